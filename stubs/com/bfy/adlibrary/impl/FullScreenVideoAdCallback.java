// Stands in for the maker's ad library callback com.bfy.adlibrary.impl.FullScreenVideoAdCallback (private ad service).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean b, String message, int errorCode);
}
