/*
 * Runs on the UI thread once a reward video is shown. It logs an event chosen by adType, then a
 * fixed event, then cancels the activity's timer and hides its loading indicator.
 */
package com.vr9.cv62.tvl;

import app.common.AppUtil;

public class RewardShowTask implements Runnable {
    public final RewardCallback callback;

    public RewardShowTask(RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // An adType other than 0, 1 or 2 skips the per-type event but still logs the fixed one.
        if (callback.adType == 1) {
            AppUtil.logEvent(callback.activity, "014_.2.0.0_ad6");
        } else if (callback.adType == 0) {
            AppUtil.logEvent(callback.activity, "018_.2.0.0_ad7");
        } else if (callback.adType == 2) {
            AppUtil.logEvent(callback.activity, "019_.2.0.0_ad8");
        }
        AppUtil.logEvent(callback.activity, "reward_load_success_of_free_to_save");
        callback.activity.timer.cancel();
        callback.activity.dismissLoading();
    }
}
