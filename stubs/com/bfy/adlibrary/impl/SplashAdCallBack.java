// Stands in for the maker's ad library callback com.bfy.adlibrary.impl.SplashAdCallBack (private ad service).
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void OnError(boolean b, String message, int errorCode);

    void OnClick();

    void OnShow(boolean b);

    void skipNextPager();
}
