package app.camera.mode;

/**
 * Preview aspect ratio.
 */
public enum AspectRatio {
    Ratio_16_9
}
