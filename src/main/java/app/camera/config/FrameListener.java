/*
 * Callback handed the SurfaceTexture when a new frame is available.
 */
package app.camera.config;

import android.graphics.SurfaceTexture;

public interface FrameListener {
    void onFrameAvailable(SurfaceTexture texture);
}
