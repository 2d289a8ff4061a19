package com.vr9.cv62.tvl;

import app.common.AppUtil;
import app.common.BitmapUtils;
import app.common.ImageProcessor;

/**
 * Off the UI thread: scales the cropped bitmap to half the screen size, prepares and processes it,
 * stores it on the activity and sends it to the face check.
 */
public class SaveCropRunnable implements Runnable{
    public final CropRunnable cropRunnable;

    public SaveCropRunnable(CropRunnable cropRunnable) {
        this.cropRunnable = cropRunnable;
    }

    @Override
    public void run() {
        cropRunnable.showCapturedRunnable.captureListener.activity.bitmap = ImageProcessor.process(AppUtil.bitmapToBytes(BitmapUtils.scaleBitmap(cropRunnable.showCapturedRunnable.captureListener.activity.bitmap, cropRunnable.showCapturedRunnable.halfWidth, cropRunnable.showCapturedRunnable.halfHeight)));
        cropRunnable.showCapturedRunnable.captureListener.activity.detectFace(ImageProcessor.toBase64(AppUtil.bitmapToBytes(cropRunnable.showCapturedRunnable.captureListener.activity.bitmap)));
    }
}
