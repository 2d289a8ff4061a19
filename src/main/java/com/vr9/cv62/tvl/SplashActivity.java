/*
 * On each launch, compares the stored app_version with the running version name to choose between
 * going straight to the splash ad and first asking for consent. Both paths end in showSplashAd,
 * whose callback opens FirstActivity and closes this screen; only rejecting the dialog ends the
 * launch without it.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.common.ConsentCallback;
import app.common.PrefsUtil;
import app.common.PrivacyDialogs;
import app.common.SplashAdHelper;

/**
 * Launcher: on a first start (saved app_version differs) asks for privacy consent; accepting saves
 * the version, allows the data sync and starts the SDKs. Then the splash ad, then FirstActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The swipe-back gesture is turned off so the launcher cannot be swiped away in the middle
        // of this flow.
        getSwipeBackLayout().setEnableGesture(false);
        if (PrefsUtil.getString("app_version", "").equals(AppUtils.getAppVersionName())) {
            showSplashAd();
            return;
        }
        PrivacyDialogs.showPrivacyDialog(this, new ConsentCallback() {
            @Override
            public void onAccept() {
                // Saving the version here makes later launches of the same version skip the
                // dialog; a new version name asks again.
                PrefsUtil.putString("app_version", AppUtils.getAppVersionName());
                PrefsUtil.putBoolean("allowInit", true);
                PrefsUtil.putBoolean("initPopularData2", true);
                App.getInstance().initThirdPartySdk();
                showSplashAd();
            }

            @Override
            public void onReject() {
                // Nothing is saved on reject, so the dialog comes back on the next launch.
                finish();
            }
        });
    }

    private void showSplashAd() {
        SplashAdHelper.showSplashAd(this, findViewById(R.id.fl_splash), true, () -> {
            startActivity(new Intent(this, FirstActivity.class));
            finish();
        });
    }
}
