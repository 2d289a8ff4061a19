/*
 * Shows a static screen from the activity_test layout. Its only behaviour is closing itself when
 * the back icon is tapped, and initView does no setup.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
