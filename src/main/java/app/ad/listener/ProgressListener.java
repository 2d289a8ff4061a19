/*
 * Callback contract reporting integer progress, then completion with a type code.
 */
package app.ad.listener;

public interface ProgressListener {
    void onProgress(int progress);

    void onComplete(int type);
}
