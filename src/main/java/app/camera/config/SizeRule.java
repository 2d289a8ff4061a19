package app.camera.config;

/**
 * 尺寸规则
 *
 */
public enum SizeRule {
    /***
     * 最小
     */
    Min,
    /***
     * 最大
     */
    Max,
    /**
     * 比尺寸大的最小的
     */
    Larger,
    /**
     * 比尺寸小的最大的
     */
    Lower
}
