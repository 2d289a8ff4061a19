package app.idphoto.core.shared;

import com.vr9.cv62.tvl.ImageSelectActivity;

import app.common.AppUtil;
import app.common.BitmapUtils;
import app.common.ImageProcessor;

/**
 * Off the UI thread: decodes the selected photo at about the given size, keeps it on the activity
 * for the crop screen, and sends it to the face check.
 */
public class ImageProcessTask implements Runnable {
    public final ImageSelectActivity activity;
    public final int width;
    public final int height;

    public ImageProcessTask(ImageSelectActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        activity.bitmap = BitmapUtils.decodeSampledBitmap(activity.selectedPath, width, height);
        activity.detectFace(ImageProcessor.toBase64(AppUtil.bitmapToBytes(activity.bitmap)));
    }
}
