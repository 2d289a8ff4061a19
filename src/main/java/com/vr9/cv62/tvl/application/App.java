/*
 * Application class that installs multidex, publishes itself as a static singleton and configures
 * the BFY library at startup. Crash reporting and ads start only when the stored "app_version"
 * preference equals the running version name. instance is assigned in onCreate, so getInstance
 * returns null before then, and initThirdPartySdk depends on instance already being set.
 */
package com.vr9.cv62.tvl.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;

import com.blankj.utilcode.util.AppUtils;
import app.common.PrefsUtil;
import app.common.AppUtil;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

    public static App instance;
    public boolean initialized = false;
    public static boolean isLaunched = false;

    public static synchronized App getInstance() {
        return instance;
    }

    public void initThirdPartySdk(){
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        // The ad SDK gets the app name with "_android" appended and the ad config from AppUtil.
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, AppUtil.getAdConfig(), false);
    }

    @Override public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, which comes before onCreate, so classes in
        // secondary dex files can load before any other startup code uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before BFYConfig.init and initThirdPartySdk, which both pass or use this instance.
        instance = this;
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "vivo", this);
        // When the stored version differs from the running version name, the crash and ad SDKs are
        // not started from here.
        if(PrefsUtil.get("app_version", "").equals(AppUtils.getAppVersionName())){
            initThirdPartySdk();
        }
    }

}
