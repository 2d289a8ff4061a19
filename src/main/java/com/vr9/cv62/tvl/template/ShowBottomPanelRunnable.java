/*
 * Stores the captured Bitmap in the activity, then swaps the capture controls for the confirm
 * panel and hides iv_face_t, which tv_restart later reverses.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;

public class ShowBottomPanelRunnable implements Runnable {

    public final PhotoReadyRunnable readyRunnable;

    public ShowBottomPanelRunnable(PhotoReadyRunnable photoReadyRunnable){
        this.readyRunnable=photoReadyRunnable;
    }

    @Override
    public void run() {
        CameraTActivity cameraTActivity = readyRunnable.listener.activity;
        cameraTActivity.capturedBitmap = readyRunnable.bitmap;

        // The views change only when csl_bottom_over is bound, but the bitmap is stored in every
        // case.
        if (cameraTActivity.csl_bottom_over != null) {
            cameraTActivity.csl_bottom_over.setVisibility(View.VISIBLE);
            cameraTActivity.csl_bottom_gone.setVisibility(View.INVISIBLE);
            cameraTActivity.iv_face_t.setVisibility(View.INVISIBLE);
        }
    }
}
