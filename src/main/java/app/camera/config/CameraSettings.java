/*
 * Holds mutable camera state in public fields reached through one static instance, covering
 * facing, flash, zoom, recording flags, preview config, beauty parameters and screen brightness.
 * The constructor runs reset, so a new object and a reset one start from the same defaults. The
 * aspect ratio is stored as a short-side-over-long-side float, not as the enum.
 */
package app.camera.config;

import app.camera.option.CameraFacing;
import app.camera.option.FlashMode;
import app.camera.option.PreviewConfig;
import app.camera.mode.AspectRatio;
import app.camera.mode.CaptureMode;
import app.common.core.base.stats.FrameStats;

/**
 * 相机属性静态信息 单例
 *
 */

public final class CameraSettings {
    /**
     * Created when the class loads, and getInstance returns this same object, though the public
     * constructor still lets other instances be made.
     */
    public static final CameraSettings instance = new CameraSettings();

    public static CameraSettings getInstance() {
        return instance;
    }

    public boolean gridEnabled;
    public boolean mirrored;
    public boolean stabilized;
    public boolean shutterSoundEnabled;
    public CameraFacing facing;

    public boolean videoMode;
    public boolean flashEnabled;
    public FlashMode flashMode;
    public float aspectRatio;

    public boolean autoExposureLocked;

    public int zoomLevel;
    //是否录制
    public boolean recording;
    //是否暂停
    public boolean paused;
    public boolean capturing;
    public int cameraId;

    public int selectedSizeIndex;

    public FrameStats frameStats;
    public PreviewConfig previewConfig;
    public CaptureMode captureMode;
    //夜光补偿
    public boolean luminousEnhancement;
    //屏幕亮度，-1 为系统亮度
    public int brightness;
    public final BeautyParam beauty = new BeautyParam();
    public app.camera.core.callback.FlashMode captureListener;

    public CameraSettings() {
        reset();
    }

    public final void reset() {
        autoExposureLocked = false;
        flashEnabled = false;
        AspectRatio ratio = AspectRatio.Ratio_16_9;
        //16:9 对应 9/16
        aspectRatio = 0.5625F;
        zoomLevel = 0;
        recording = false;
        paused = false;
        capturing = false;
        videoMode = false;
        // -1 marks that no size has been picked yet.
        selectedSizeIndex = -1;
        captureMode = CaptureMode.PICTURE;
        flashMode = null;
        previewConfig = null;
        facing = null;
        gridEnabled = false;
        mirrored = false;
        stabilized = false;
        shutterSoundEnabled = false;
        // Replaced with a new object on each reset rather than cleared.
        frameStats = new FrameStats();
        luminousEnhancement = false;
        brightness = -1;
        beauty.reset();
    }

    /**
     * For example, Ratio_16_9 gives 9/16 = 0.5625, and any other value, null included, gives 3/4 =
     * 0.75.
     */
    public void setAspectRatio(AspectRatio ratio) {
        //16:9 取 9/16，其余取 3/4
        aspectRatio = ratio == AspectRatio.Ratio_16_9 ? 0.5625F : 0.75F;
    }
}
