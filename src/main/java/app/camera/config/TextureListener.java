/*
 * Callback invoked with a non-null SurfaceTexture once it is updated.
 */
package app.camera.config;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

public interface TextureListener {
    void onTextureUpdated(@NonNull SurfaceTexture texture);
}
