/*
 * Runs after a reward video closes. A true flag notifies the callback's listener of the reward,
 * and false shows a toast on the callback's activity instead.
 */
package com.vr9.cv62.tvl;

import app.common.AppUtil;

public class RewardCloseTask implements Runnable {
    public final RewardCallback callback;

    public final boolean success;

    public RewardCloseTask(RewardCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            callback.listener.onRewardSuccessShow();
        } else {
            AppUtil.showToast(callback.activity, "未看完，不能获得奖励！");
        }
    }
}
