// Stands in for the maker's pay library com.bafenyi.zh.bafenyipaylib.PayUtil (private billing service): it always answers unpaid,
// so no success callback is ever called.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {

    public interface PayCallback {
        void onSuccess();
    }

    public static void setGoodInfo(String goodsId, String goodsName) {
    }

    public static void pay(Activity activity, String price, PayCallback callback) {
    }

    public static void checkOrderForHome(Application app, Activity activity, String payAppId, String paySecret, String title, String content, String price, boolean b, PayCallback callback) {
    }
}
