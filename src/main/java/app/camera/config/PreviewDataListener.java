/*
 * Callback handed each preview frame as a raw byte array.
 */
package app.camera.config;

public interface PreviewDataListener {
    void onPreviewFrame(byte[] data);
}
