package app.camera.core;

import android.app.Activity;

import app.camera.config.CameraSettings;
import app.camera.core.callback.FlashMode;
import app.camera.mode.AspectRatio;

/**
 * Sets up the shared camera settings before the preview starts.
 */
public class CameraLauncher {

    public static CameraLauncher from(Activity activity) {
        return new CameraLauncher();
    }

    public CameraLauncher setAspectRatio(AspectRatio ratio) {
        CameraSettings.getInstance().setAspectRatio(ratio);
        return this;
    }

    /**
     * The engine hands every captured picture to this listener.
     */
    public CameraLauncher setCaptureListener(FlashMode listener) {
        CameraSettings.getInstance().captureListener = listener;
        return this;
    }
}
