/*
 * Shows the About screen and handles its actions. It fills in the app name and a version line, and
 * keeps the version line hidden until the background is tapped five times in quick succession. A
 * red dot appears when the stored privacy-policy value differs from the configured one. Each row
 * click goes to another screen, a URL or an update check. The busy flag, cleared in onResume, lets
 * only one navigating click through until the screen is shown again, while the update row uses its
 * own one-second throttle instead.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import lib.app.core.base.AppConstants;
import app.common.AppUtil;

import java.text.SimpleDateFormat;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_red)
    public ImageView iv_red; // 小红点
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    // 防止重复点击
    public boolean busy = false;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;
    /**
     * State for registerTap: tapCount is the length of the current run of quick taps and
     * lastTapTime is the millisecond time of the previous tap. Both start at zero, so the very
     * first tap always starts a run at 1.
     */
    public int tapCount = 0;
    public long lastTapTime;

    // 400ms 内连续点击 5 次返回 true
    public final boolean registerTap() {
        long now = System.currentTimeMillis();
        // Math.abs keeps a backwards clock jump inside the window instead of breaking the run.
        // Example: taps at 0, 300, 600, 900 and 1200 ms give counts 1 to 5, and the fifth returns
        // true. A gap of 400 ms or more restarts the count at 1.
        if (Math.abs(now - lastTapTime) < 400) {
            tapCount++;
        } else {
            tapCount = 1;
        }
        lastTapTime = now;
        if (tapCount >= 5) {
            // Resetting to zero makes a sixth quick tap start a new run at 1 instead of returning
            // true again.
            tapCount = 0;
            return true;
        }
        return false;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    public final void initTitle() {
        this.mImmersionBar.statusBarDarkFont(true, 0.0F).init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 初始化标题顶进刘海
        initTitle();
        //在需要获取版本的地方
        try {
            //1.从包管理类里获取
            PackageManager pm = getPackageManager();
            //2.获取包信息
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            //3.获取版本号
            int versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Combines the app's version name with the value BFYMethod returns for the dependency key.
        // The line is hidden just below until the tap gesture reveals it.
        tv_about_version.setText("Version " + AppUtil.getVersionName(this) + " / " + BFYMethod.getRelyVersion(AppConstants.relyVersionKey));

        tv_about_title_en.setText(AppUtils.getAppName());

        // The update badge depends only on App.isLaunched and is read once here, not refreshed on
        // resume.
        updateNewUpdateIcon();
        tv_about_version.setVisibility(View.INVISIBLE);

        // Every tap on the root layout feeds registerTap. Once the version is visible, later
        // bursts set it visible again and change nothing.
        cl_about.setOnClickListener(v -> {
            if (AboutActivity.this.registerTap()) {
                tv_about_version.setVisibility(View.VISIBLE);
            }
        });
    }

    public long lastUpdateClickTime = 0;

    public final void updateNewUpdateIcon() {
        if (App.isLaunched) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐私政策更新小红点
        if (!SPUtils.getInstance().getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            // 配置项中的隐私政策url地址和本地保存参数不一致说明有新的地址
            iv_red.setVisibility(View.VISIBLE);
        } else {
            // Stored and configured values match, either because both fall back to the empty
            // default or because the privacy row saved the configured value, so the dot is hidden.
            iv_red.setVisibility(View.INVISIBLE);
        }
        // Clearing busy on every resume re-enables the guarded rows once the user returns from the
        // screen or page they opened.
        busy = false;
    }

    @OnClick({R.id.rl_setting_score, R.id.rl_setting_invited, R.id.rl_about_update, R.id.rl_test_google, R.id.iv_about_back, R.id.rl_about_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_notice:
                if (busy) return;
                busy = true;
                //公告
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
            case R.id.rl_test_google:
                if (busy) return;
                busy = true;
                // Saving the configured value before opening the page makes the next onResume hide
                // the red dot.
                SPUtils.getInstance().put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.iv_about_back:
                // Back has no busy guard, so it works even while a navigating click is pending.
                finish();
                break;
            case R.id.rl_about_update:
                long now = System.currentTimeMillis();
                // This row is throttled by time and leaves busy untouched. A click 800 ms after
                // the previous accepted one is dropped; one at 1000 ms or later goes through.
                if (now - lastUpdateClickTime < 1000) return;
                lastUpdateClickTime = now;
                // The callback receives the update type. ShowUpdateTypeNone shows the
                // latest-version toast and stops; any other type goes on to updateApk.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        // 没有更新弹窗提示
                        String txt = getResources().getString(R.string.lastest_version);
                        AppUtil.showToast(this, txt);
                        return;
                    }
                    // 有更新时执行更新
                    BFYMethod.updateApk(AboutActivity.this);
                });
                break;
            case R.id.rl_setting_score:
                if (busy) return;
                busy = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                if (busy) return;
                busy = true;
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
        }
    }
}
