package com.vr9.cv62.tvl;

import android.widget.ImageView;

/**
 * Camera for the standard certificate sizes: the personal-image camera's screen with an album
 * button.
 */
public class CameraActivity extends TestCameraActivity {

    public ImageView iv_camera_album;
}
