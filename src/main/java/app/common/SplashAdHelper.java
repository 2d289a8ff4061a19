/*
 * Shows the launch splash ad in vgSplash through the ad library, reading the "adJson" and
 * "splashAd" settings from BFYConfig, with defaults of empty and "one". Only skipNextPager is
 * forwarded to the listener, and error, click and show events are ignored. A finishing activity
 * gets no ad and no callback.
 */
package app.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class SplashAdHelper {
    public static void showSplashAd(Activity activity, ViewGroup vgSplash, boolean showLaunchAd, PagerSkipListener listener){
        if (activity.isFinishing()) return;
        BFYAdMethod.showSplashAd(activity, vgSplash, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), showLaunchAd, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnError(boolean isSuccess, String message, int errorCode) {
            }

            @Override
            public void OnClick() {
            }

            @Override
            public void OnShow(boolean isSuccess) {
            }

            @Override
            public void skipNextPager() {
                listener.skipNextPager();
            }
        });
    }
}
