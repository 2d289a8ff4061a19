/*
 * Carries the captured bitmap and the half-screen size from CaptureListener. On the UI thread it
 * shows the bitmap in the test image view, then waits 500 ms before CropRunnable captures the crop
 * container.
 */
package com.vr9.cv62.tvl;

import android.graphics.Bitmap;
import android.os.Handler;

public class ShowCapturedRunnable implements Runnable{
    public final CaptureListener captureListener;
    public final Bitmap bitmap;
    public final int halfWidth;
    public final int halfHeight;

    public ShowCapturedRunnable(CaptureListener captureListener, Bitmap bitmap, int halfWidth, int halfHeight) {
        this.captureListener = captureListener;
        this.bitmap = bitmap;
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
    }

    @Override
    public void run() {
        captureListener.activity.iv_test.setImageBitmap(bitmap);
        new Handler().postDelayed(new CropRunnable(this), 500);
    }
}
