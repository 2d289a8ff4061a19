/*
 * Shows the notice layout with no setup of its own. Its only action, bound through onViewClicked,
 * closes the screen when the back view is clicked.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class AboutNoticeActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_about_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
