/*
 * Adds callbacks for a successful reward display and for cancellation to the reward listener.
 */
package app.ad.callback;

import app.ad.listener.RewardListener;

public interface RewardCallback extends RewardListener {
    /**
     * 回调奖励成功时触发
     */
    void onRewardSuccessShow();

    /**
     * 回调取消
     */
    void onCancel();
}
