package app.camera.mode;

/**
 * What the shutter does.
 */
public enum CaptureMode {
    PICTURE
}
