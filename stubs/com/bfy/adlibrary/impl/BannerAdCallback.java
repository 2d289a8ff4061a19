// Stands in for the maker's ad library callback com.bfy.adlibrary.impl.BannerAdCallback (private ad service).
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
