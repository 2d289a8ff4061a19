/*
 * Holds six preview beauty strengths as public floats that callers set directly; reset() restores
 * their starting values.
 */
package app.camera.config;

/**
 * Beauty strengths of the preview.
 */
public class BeautyParam {
    public float beautyIntensity;
    public float complexionIntensity;
    public float faceLift;
    // -1 to 1
    public float chinIntensity;
    public float eyeEnlargeIntensity;
    public float teethBeautyIntensity;

    public void reset() {
        // Only beauty and complexion start above zero.
        beautyIntensity = 0.16f;
        complexionIntensity = 0.5f;
        faceLift = 0f;
        chinIntensity = 0f;
        eyeEnlargeIntensity = 0f;
        teethBeautyIntensity = 0f;
    }
}
