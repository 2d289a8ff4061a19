/*
 * Gates ads and paid content. showRewardAd runs a rewarded video: VIP users skip the ad, offline
 * users get a toast, and everyone else sees a loading dialog while a six-second timer runs and the
 * ad library is asked for the video. Both the timer and the ad callbacks end in either
 * listener.onRewardSuccessShow or a toast. loadingDialog, countDownTimer and rewardState are
 * static and shared by all calls, so a new call replaces the previous dialog and timer. canShowAd
 * returns true when ads are to be suppressed.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.vr9.cv62.tvl.template.AgeChangeActivity;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.oldphoto.OldPhotoActivity;

import app.ad.listener.RewardListener;
import app.ui.progress.ProgressDialog;

public class AdGate {

    @SuppressLint("StaticFieldLeak")
    public static ProgressDialog loadingDialog;
    public static CountDownTimer countDownTimer;

    /**
     * The timer's onFinish compares this with 1 or 2, and every path in this class resets it to 0
     * after use.
     */
    public static int rewardState;

    /**
     * 记录广告播放时间
     */
    public static void savePlayTime(int entry, long millis) {
        // Only entries 0 to 6 and 101 to 103 are stored; for example, entry 102 writes millis
        // under "play_102", and any other entry is ignored. The long overload matters because
        // isPlayValid reads the value back with getLong2.
        String key = "play_";
        switch (entry) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                PrefsUtil.setPref(key + entry, millis);
                break;
        }

        switch (entry) {
            case 101:
            case 102:
            case 103:
                PrefsUtil.setPref(key + entry, millis);
                break;
        }
    }

    /**
     * 隐藏 Banner 广告容器
     */
    public static void hideBanner(Activity activity, ViewGroup container, BannerAdCallback callback) {
        container.setVisibility(View.GONE);
    }

    /**
     * 展示 Banner 广告，免广告时隐藏容器
     */
    public static void showBanner(Activity activity, ViewGroup container, BannerAdCallback callback) {
        // A true result means ads must not appear, so here it hides the banner instead of showing
        // it.
        if (canShowAd()) {
            hideBanner(activity, container, callback);
            return;
        }
        BFYAdMethod.showBannerAd(activity, container, BFYConfig.getAdServer(), AppUtil.getAdConfig(), callback);
    }

    /**
     * 激励广告+loading两用
     */
    public static void showRewardAd(Activity activity, String key, boolean isSuccessfulAd, RewardListener listener, int type) {
        if (activity.isFinishing()) return;
        if (AppUtil.isVip()) {
            listener.onRewardSuccessShow();
            return;
        }
        // With no network, type 112 still grants the reward before the toast, while every other
        // type only gets the toast.
        if (!isNetworkAvailable(activity)) {
            if (type == 112) {
                listener.onRewardSuccessShow();
            }
            AppUtil.showToast(activity,"网络未连接，请连接网络！");
            return;
        }
        // Types 1123 and 11523 get the save-after-ad text, and all other types get a plain loading
        // label.
        loadingDialog = ProgressDialog.create(activity, type == 1123 || type == 11523 ? "广告后立即保存..." : "loading...");
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // Fallback in case the ad never reports being shown. After 6000 ms, ticking every 1000 ms,
        // onFinish closes the dialog. It rewards only if rewardState is 1 for a successful-ad call
        // or 2 otherwise, and shows a retry toast in any other case. onShowRewardVideo cancels
        // this timer, so the two outcomes do not both fire.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    if (rewardState == (isSuccessfulAd ? 1 : 2)){
                        rewardState = 0;
                        listener.onRewardSuccessShow();
                    } else {
                        AppUtil.showToast(activity, "数据异常，请重试");
                        rewardState = 0;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), key, new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean isError) {
                if (type == 4670 && activity instanceof AgeChangeActivity){
                    ((AgeChangeActivity)activity).replaceImage();
                }
                if (type == 6666 && activity instanceof OldPhotoActivity) {
                    ((OldPhotoActivity)activity).replaceBackground();
                }
                // 广告已展示，关闭 loading 框并停止倒计时
                activity.runOnUiThread(() -> {
                    rewardState = 0;
                    countDownTimer.cancel();
                    try {
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onErrorRewardVideo(boolean isError, String message, int errorCode, boolean isLoadFail) {
            }

            @Override
            public void onCloseRewardVideo(boolean isError) {
                AppUtil.logEvent(activity, PrefsUtil.getBoolean2("newUser", false) ? "003-3.0.0-new3" : "011-3.0.0-ad5");
                // The Handler uses the calling thread's looper. After 100 ms a true isError grants
                // the reward and false shows the not-finished toast.
                new Handler().postDelayed(() -> {
                    rewardState = 0;
                    if (isError) {
                        listener.onRewardSuccessShow();
                    } else {
                        AppUtil.showToast(activity, "未看完，不能获得奖励！");
                    }
                }, 100);
            }

            @Override
            public void onGetReward(boolean isError, int type, String name, int rewardSize, String errorMessage) {
            }
        });
    }

    /**
     * 是否免广告：评审中、禁止展示广告或 Pro 用户时返回 true
     */
    public static boolean canShowAd() {
        if (BFYMethod.isReviewState()) return true;// 当前在评审中
        if (!BFYMethod.isShowAdState()) return true;// 当前为禁止展示广告的状态
        return PrefsUtil.getBoolean2("isPro", false);// 用户是Pro用户
    }

    /**
     * 是否存在该播放记录，在有效时间段内返回true，反之false
     *
     * @return 标志
     */

    public static boolean isPlayValid(int entry) {
        // Uses the same key scheme as savePlayTime. An unsaved key reads as 0, and unsupported
        // entries return false without touching preferences.
        boolean flag = false;
        String key = "play_";
        switch (entry) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                flag = isTimeValid(PrefsUtil.getLong2(key + entry, 0));
                break;
        }

        switch (entry) {
            case 101:
            case 102:
            case 103:
                flag = isTimeValid(PrefsUtil.getLong2(key + entry, 0));
                break;
        }
        return flag;
    }

    public static boolean isTimeValid(long duration) {
        if (AppUtil.isWithinTime(duration)) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context and a missing active network both count as offline.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isTemplateAllowed(TemplateData data) {
        // Access is granted to VIP users and to templates not marked VIP. Otherwise it holds only
        // while AppUtil.isWithinTime accepts the template's stored time.
        if (AppUtil.isVip()) return true;
        if (!data.isVip()) {
            return true;
        }
        if (AppUtil.isWithinTime(data.getTime())) {
            return true;
        }
        return false;
    }
}
