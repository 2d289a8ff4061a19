/*
 * Runs on the UI thread and waits 500 ms before ShowBottomPanelRunnable stores the photo and
 * switches to the confirm panel.
 */
package com.vr9.cv62.tvl.template;

import android.graphics.Bitmap;
import android.os.Handler;

public class PhotoReadyRunnable implements Runnable {
   public final PhotoCaptureListener listener;
    public final Bitmap bitmap;

    public PhotoReadyRunnable(PhotoCaptureListener photoCaptureListener, Bitmap mbitmap) {
        this.listener=photoCaptureListener;
        this.bitmap=mbitmap;

    }

    @Override
    public void run() {
        new Handler().postDelayed(new ShowBottomPanelRunnable(this), 500L);
    }
}
