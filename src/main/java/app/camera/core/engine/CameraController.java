package app.camera.core.engine;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.cgfay.camera.camera.Camera1Controller;

import app.camera.config.CameraSettings;

/**
 * Drives the camera device for a camera screen: the screen forwards its lifecycle and preview
 * surface here. A picture comes back from the device as encoded bytes on a worker thread and is
 * decoded for the capture listener set through CameraLauncher.
 */
public class CameraController {
    private app.camera.config.CameraController device;

    public CameraController(Activity activity) {
    }

    public void attach(Activity activity) {
    }

    public void prepare() {
        createDevice(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private void createDevice(int cameraId) {
        device = new Camera1Controller(cameraId);
        device.setPreviewListener(data -> CameraSettings.getInstance().captureListener.onPreviewCapture(BitmapFactory.decodeByteArray(data, 0, data.length)));
    }

    // The device has no preview stream, so nothing is drawn on the surface.
    public void bindSurfaceTexture(SurfaceTexture surfaceTexture) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void releaseSurface() {
    }

    public void onStart() {
    }

    public void onResume() {
        device.open();
    }

    public void onPause() {
        device.close();
    }

    public void onStop() {
    }

    public void onDestroy() {
        device.close();
    }

    public void setFlashLight(boolean on) {
        CameraSettings.getInstance().flashEnabled = on;
    }

    /**
     * Held down shows the preview without effects; no effects are drawn, so nothing changes.
     */
    public void showCompare(boolean enable) {
    }

    public void switchCamera() {
        boolean opened = device.isOpened();
        device.close();
        createDevice(device.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        if (opened) {
            device.open();
        }
    }

    public void takePicture() {
        new Thread(device::takePicture).start();
    }
}
