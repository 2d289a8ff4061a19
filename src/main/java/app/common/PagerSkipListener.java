/*
 * SplashAdHelper forwards the ad library's skip event to skipNextPager, which takes no arguments.
 */
package app.common;

/**
 * splash页面 广告启动完成监听，跳往下一个页面
 */
public interface PagerSkipListener {
    void skipNextPager();
}
