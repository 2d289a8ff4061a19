/*
 * Receives state changes, a start signal, and progress with a readiness flag.
 */
package app.ad.callback;

public interface StateListener {
    /**
     * 状态发生变化回调
     */
    void onStateChanged(boolean enabled, int state);

    /**
     * 开始
     */
    void onStart();

    /**
     * 进度回调
     */
    void onProgress(int progress, boolean isReady);
}
