package com.vr9.cv62.tvl;

import android.app.Activity;

import com.bafenyi.zh.bafenyipaylib.PayUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: keeps the order that the pay stand-in leaves unpaid, so that a test alone can pay it. */
@Implements(PayUtil.class)
public class ShadowPayUtil {

    public static PayUtil.PayCallback pending;

    @Implementation
    protected static void pay(Activity activity, String price, PayUtil.PayCallback callback) {
        pending = callback;
    }
}
