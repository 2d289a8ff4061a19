/*
 * Receives each capture, pauses the controller to freeze the preview, and passes a non-null Bitmap
 * to the activity's UI thread through PhotoReadyRunnable.
 */
package com.vr9.cv62.tvl.template;

import android.graphics.Bitmap;

import app.camera.core.callback.FlashMode;

/**
 * 监听拍照状态
 */
public class PhotoCaptureListener implements FlashMode {

    public final CameraTActivity activity;

    public PhotoCaptureListener(CameraTActivity cameraTActivity)
    {
        this.activity=cameraTActivity;
    }


    @Override
    public void onPreviewCapture(Bitmap bitmap) {

        if (bitmap != null) {
            this.activity.cameraManager.onPause();
            activity.runOnUiThread(new PhotoReadyRunnable(this,bitmap));
        }

    }
}
