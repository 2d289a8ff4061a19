/*
 * Sets the preview layout's height to its measured width divided by the shared CameraSettings
 * aspectRatio each time the layout is measured, so the preview keeps that shape.
 */
package app.camera.core.layout;

import android.view.ViewGroup;

import com.cgfay.camera.widget.CameraMeasureFrameLayout;

import app.camera.config.CameraSettings;

/**
 * Gives the preview layout the height that matches its width at the settings' aspect ratio.
 */
public class PreviewMeasureListener implements CameraMeasureFrameLayout.OnMeasureListener {
    public final CameraMeasureFrameLayout layout;

    public PreviewMeasureListener(CameraMeasureFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onMeasure(int width, int height) {
        int previewHeight = (int) (width / CameraSettings.getInstance().aspectRatio);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Zero width is skipped, and so is an unchanged height, so setLayoutParams does not ask
        // for another layout pass after every measure.
        if (width > 0 && params.height != previewHeight) {
            params.height = previewHeight;
            layout.setLayoutParams(params);
        }
    }
}
