package app.ad.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    /**
     * 结果回调
     *
     * @param base64 图片 base64
     * @param info   API返回结果
     */
    void onResult(String base64, String info);

    /**
     * 结果回调
     *
     * @param info API返回结果
     */
    void onResult(String info);
}
