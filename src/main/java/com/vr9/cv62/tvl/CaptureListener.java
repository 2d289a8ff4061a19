/*
 * Receives each captured preview frame, pauses the camera preview, and passes the bitmap with half
 * the screen's width and height to the UI thread, where ShowCapturedRunnable starts the
 * crop-and-detect chain.
 */
package com.vr9.cv62.tvl;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.camera.core.callback.FlashMode;

public class CaptureListener implements FlashMode {
    public final TestCameraActivity activity;

    public CaptureListener(TestCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewCapture(Bitmap bitmap) {
        if (bitmap != null) {
            activity.previewController.onPause();
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            final int width = displayMetrics.widthPixels / 2;
            final int height = displayMetrics.heightPixels / 2;
            activity.runOnUiThread(new ShowCapturedRunnable(this, bitmap, width, height));
        }
    }
}
