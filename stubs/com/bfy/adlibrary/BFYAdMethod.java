// Stands in for the maker's ad library com.bfy.adlibrary.BFYAdMethod (private ad service): no real ads; the callbacks are posted on
// the main looper: splash goes straight on, a reward video is shown and closed as watched to the end, a full-screen video shows and closes.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    public static void initAd(Context context, String appName, boolean b, String adConfig, boolean b2) {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean showLaunchAd, String splashType, SplashAdCallBack callback) {
        new Handler(Looper.getMainLooper()).post(callback::skipNextPager);
    }

    public static void showRewardVideoAd(Activity activity, boolean b, String adServer, String adJson, RewardVideoAdCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onShowRewardVideo(true);
            callback.onGetReward(true, 0, "", 1, "");
            callback.onCloseRewardVideo(true);
        });
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardSuccessShow();
            callback.OnClose();
        });
    }

    public static void showBannerAd(Activity activity, ViewGroup container, String adServer, String adJson, BannerAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onShow);
    }
}
