// Stands in for the camera device of CainCamera (the app's fork of CainCamera is not published; the device is hardware).
// It has no preview stream. A picture is the file named by the system property "camera.picture": takePicture
// hands its bytes to the preview listener; with no such file nothing is captured.
package com.cgfay.camera.camera;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.camera.config.CameraController;
import app.camera.config.FrameListener;
import app.camera.config.PreviewDataListener;
import app.camera.config.TextureListener;

public class Camera1Controller implements CameraController {
    private final int cameraId;
    private PreviewDataListener previewListener;
    private boolean opened;

    public Camera1Controller(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void setFrameListener(FrameListener listener) {
    }

    @Override
    public void setTextureListener(TextureListener listener) {
    }

    @Override
    public void setPreviewListener(PreviewDataListener listener) {
        previewListener = listener;
    }

    @Override
    public void setAutoFocus(boolean autoFocus) {
    }

    @Override
    public void open() {
        opened = true;
    }

    @Override
    public void takePicture() {
        String path = System.getProperty("camera.picture");
        if (!opened || path == null) {
            return;
        }
        try {
            previewListener.onPreviewFrame(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            // unreadable: nothing captured
        }
    }

    @Override
    public int getZoomLevel() {
        return 0;
    }

    @Override
    public void close() {
        opened = false;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public int getOrientation() {
        return 0;
    }
}
