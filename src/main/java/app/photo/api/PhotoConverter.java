package app.photo.api;

import android.graphics.Bitmap;

import app.common.AppUtil;
import app.common.ImageProcessor;

/**
 * Old-photo restore: stretches the faded contrast and lifts the washed-out colour of the picture.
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
        int min = 255, max = 0;
        for (int c : px) {
            int l = ((c >> 16 & 0xff) * 3 + (c >> 8 & 0xff) * 6 + (c & 0xff)) / 10;
            min = Math.min(min, l);
            max = Math.max(max, l);
        }
        float scale = 255f / Math.max(1, max - min);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            float r = ((c >> 16 & 0xff) - min) * scale, g = ((c >> 8 & 0xff) - min) * scale, b = ((c & 0xff) - min) * scale;
            float grey = (r * 3 + g * 6 + b) / 10;
            px[i] = (c & 0xff000000) | clamp(grey + (r - grey) * 1.3f) << 16 | clamp(grey + (g - grey) * 1.3f) << 8 | clamp(grey + (b - grey) * 1.3f);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return ImageProcessor.toBase64(AppUtil.bitmapToBytes(result));
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
