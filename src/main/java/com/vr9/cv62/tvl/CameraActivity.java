package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Camera for the standard certificate sizes: the personal-image camera's screen without the
 * posture guides and with an album button. The posture list stays in the layout, hidden, because
 * the inherited setup fills it.
 */
public class CameraActivity extends TestCameraActivity {

    public ImageView iv_camera_album;

    @Override
    public int getLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rc_posture = findViewById(R.id.rc_posture);
        super.initView(savedInstanceState);
    }
}
