/*
 * Receives reward-video ad events for a DownloadActivity and passes them on. When an ad is shown,
 * RewardShowTask runs on the UI thread. When an ad closes, RewardCloseTask runs half a second
 * later and either reports success to the RewardListener or shows a toast. adType is passed
 * through so the show task can pick which analytics event to log.
 */
package com.vr9.cv62.tvl;

import android.os.Handler;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

import app.ad.listener.RewardListener;

import java.util.Properties;

public class RewardCallback implements RewardVideoAdCallBack {

    public final RewardListener listener;
    public final DownloadActivity activity;
    public final int adType;

    public RewardCallback(DownloadActivity activity, int adType, RewardListener listener) {
        this.activity = activity;
        this.adType = adType;
        this.listener = listener;
    }

    @Override
    public void onShowRewardVideo(boolean success) {

        activity.runOnUiThread(new RewardShowTask(this));
    }

    @Override
    public void onErrorRewardVideo(boolean android, String ids, int errorCode, boolean success) {
        // Error code is keyed by ad platform; the properties are not used further
        Properties properties = new Properties();
        // Only the exact id "tt" selects the first key. Any other id string falls to the second
        // key.
        if (ids.equals("tt")) {
            properties.setProperty("chuanshanjia", String.valueOf(errorCode));
        } else {
            properties.setProperty("youlianghui", String.valueOf(errorCode));
        }
    }

    @Override
    public void onGetReward(boolean b, int i, String s, int i1, String s1) {

    }

    @Override
    public void onCloseRewardVideo(boolean bl) {
        // new Handler() attaches to the calling thread's Looper, so this callback must arrive on a
        // thread that has one. The outcome is handled 500 ms later.
        new Handler().postDelayed(new RewardCloseTask(this, bl), 500);
    }
}
