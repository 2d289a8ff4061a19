package app.photo.api;

import android.graphics.Bitmap;

import app.common.AppUtil;
import app.common.ImageProcessor;

/**
 * Old-photo restore: stretches the faded contrast and colour of the picture (auto levels per channel).
 * Takes and returns Base64 picture data; "" when the input is not a picture.
 */
public class PhotoConverter {

    public static String convertPhoto(String base64) {
        Bitmap source = AppUtil.decodeBitmap(base64);
        if (source == null) {
            return "";
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        // Each channel is stretched over its own range, which also takes out a faded colour cast.
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int c : px) {
            for (int k = 0; k < 3; k++) {
                int v = c >> (16 - 8 * k) & 0xff;
                min[k] = Math.min(min[k], v);
                max[k] = Math.max(max[k], v);
            }
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i] & 0xff000000;
            for (int k = 0; k < 3; k++) {
                int v = px[i] >> (16 - 8 * k) & 0xff;
                c |= (v - min[k]) * 255 / Math.max(1, max[k] - min[k]) << (16 - 8 * k);
            }
            px[i] = c;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return ImageProcessor.toBase64(AppUtil.bitmapToBytes(result));
    }
}
