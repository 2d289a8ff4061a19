/*
 * Gives the base activity the settings layout and adds a new SettingFragment to fl_setting only on
 * a first creation, because after recreation the fragment manager restores the earlier fragment.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.SettingFragment;

/**
 * Settings screen: hosts SettingFragment.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_setting, new SettingFragment()).commit();
        }
    }
}
