/*
 * Callback contract with one hook signalling a reward was shown successfully.
 */
package app.ad.listener;

public interface RewardListener {
    void onRewardSuccessShow();
}
