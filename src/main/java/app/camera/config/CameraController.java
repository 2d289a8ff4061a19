/*
 * Defines the camera control contract: register frame, texture and preview-data callbacks, then
 * open, capture, query state and close the camera.
 */
package app.camera.config;

public interface CameraController {
    void setFrameListener(FrameListener listener);

    void setTextureListener(TextureListener listener);

    void setPreviewListener(PreviewDataListener listener);

    void setAutoFocus(boolean autoFocus);

    void open();

    void takePicture();

    int getZoomLevel();

    void close();

    boolean isOpened();

    int getCameraId();

    int getOrientation();
}
