/*
 * Binds the back view of AboutNoticeActivity. The constructor finds iv_back under source and sets
 * a debouncing listener that calls onViewClicked, keeping the view so unbind can detach it later.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutNoticeActivity_ViewBinding implements Unbinder {
    public AboutNoticeActivity target;

    public View viewBack;

    @UiThread
    public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutNoticeActivity target = this.target;
        // Calling unbind twice throws. Otherwise target is cleared first, then the listener is
        // removed and the view reference dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
