package app.camera.core.callback;

import android.graphics.Bitmap;

/**
 * Receives the captured picture (despite the name), on the engine's worker thread; null when the
 * picture cannot be decoded.
 */
public interface FlashMode {
    void onPreviewCapture(Bitmap bitmap);
}
