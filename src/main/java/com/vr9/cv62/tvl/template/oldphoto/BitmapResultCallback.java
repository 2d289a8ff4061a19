/*
 * Receives each captured picture for AgeCameraTwoActivity, pauses the preview, and half a second
 * later on the UI thread stores the bitmap and swaps in the confirm bar.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.camera.core.callback.FlashMode;

/**
 * 拍照完成后暂停预览，保存照片并显示确认按钮
 */
public class BitmapResultCallback implements FlashMode {
    public final AgeCameraTwoActivity activity;
    public BitmapResultCallback(AgeCameraTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewCapture(@Nullable Bitmap bitmap) {
        // A null capture is ignored, so the preview keeps running and the bars stay as they are.
        if (bitmap != null) {
            activity.cameraPresenter.onPause();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The Handler is created inside runOnUiThread, so the 500 ms delay and the
                    // view changes run on the main looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.capturedBitmap = bitmap;
                            ViewGroup csl_bottom_over = activity.csl_bottom_over;
                            // The view changes are skipped if the bound view reference is null,
                            // but the bitmap has already been stored.
                            if (csl_bottom_over != null) {
                                csl_bottom_over.setVisibility(View.VISIBLE);
                                activity.csl_bottom_gone.setVisibility(View.INVISIBLE);
                                activity.iv_face_t.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 500);
                }
            });
        }
    }
}
