/*
 * Runs on the UI thread after the captured frame is shown. It renders the crop container into the
 * activity's bitmap and, only when that yields a bitmap, starts scaling and face detection on a
 * new thread.
 */
package com.vr9.cv62.tvl;

import app.common.AppUtil;

public class CropRunnable implements Runnable{
    public final ShowCapturedRunnable showCapturedRunnable;

    public CropRunnable(ShowCapturedRunnable showCapturedRunnable) {
        this.showCapturedRunnable = showCapturedRunnable;
    }

    @Override
    public void run() {
        showCapturedRunnable.captureListener.activity.bitmap = AppUtil.captureView(showCapturedRunnable.captureListener.activity.csl_photo_crop);
        if (showCapturedRunnable.captureListener.activity.bitmap == null) {
            return;
        }
        new Thread(new SaveCropRunnable(this)).start();
    }

}
