// Stands in for the maker's ad library callback com.bfy.adlibrary.impl.RewardVideoAdCallBack (private ad service).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean b);

    void onErrorRewardVideo(boolean b, String platform, int errorCode, boolean b2);

    // true: watched to the end
    void onCloseRewardVideo(boolean b);

    void onGetReward(boolean b, int type, String name, int amount, String message);
}
