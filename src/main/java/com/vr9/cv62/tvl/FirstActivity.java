/*
 * Start screen whose only action, tv_start, opens MainActivity and finishes this activity.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class FirstActivity extends BaseActivity {

    @BindView(R.id.tv_start)
    public TextView tv_start;

    @Override
    public int getLayout() {
        return R.layout.activity_first;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(tv_start);
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                startActivity(new Intent(this , MainActivity.class));
                // Finishing here removes this screen from the back stack, so going back from
                // MainActivity does not return to it.
                finish();
                break;
            default:
                break;
        }
    }
}
