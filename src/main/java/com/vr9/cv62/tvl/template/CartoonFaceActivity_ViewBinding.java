/*
 * Connects CartoonFaceActivity to its layout. The constructor finds each required view under the
 * given root and assigns it to the activity's public fields. For cl_ad, iv_save, tv_share,
 * iv_cancel_water and iv_close it also attaches a debouncing click listener that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, which is
 * why the activity's asynchronous callbacks check for null views; a second unbind throws.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class CartoonFaceActivity_ViewBinding implements Unbinder {

    /**
     * Views that got listeners are kept here so unbind can detach them; iv_close is kept only for
     * that, since the activity has no field for it.
     */
    public CartoonFaceActivity target;
    public View clAdView;
    public View ivSaveView;
    public View tvShareView;
    public View ivCancelWaterView;
    public View ivCloseView;

    @UiThread
    public CartoonFaceActivity_ViewBinding(CartoonFaceActivity target, View view) {
        this.target = target;
        // The description string is used in the exception thrown when the id is missing or the
        // view has the wrong type.
        target.iv_screen = Utils.findRequiredViewAsType(view, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.rv_mb = Utils.findRequiredViewAsType(view, R.id.rv_mb, "field 'rv_mb'", RecyclerView.class);
        target.flRoot = Utils.findRequiredViewAsType(view, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.cl_ad, "field 'cl_ad' and method 'onViewClicked'");
        target.cl_ad = Utils.castView(view2, R.id.cl_ad, "field 'cl_ad'", ConstraintLayout.class);
        this.clAdView = view2;
        // DebouncingOnClickListener ignores further clicks on any bound view until a reset posted
        // to the main thread runs, so fast repeated taps are not all handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.iv_save, "field 'iv_save' and method 'onViewClicked'");
        target.iv_save = Utils.castView(view3, R.id.iv_save, "field 'iv_save'", ImageView.class);
        this.ivSaveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
        target.tv_share = Utils.castView(view4, R.id.tv_share, "field 'tv_share'", TextView.class);
        this.tvShareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_water = Utils.findRequiredViewAsType(view, R.id.tv_water, "field 'tv_water'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
        target.iv_cancel_water = Utils.castView(view5, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
        this.ivCancelWaterView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_close gets only a listener; no activity field holds it.
        View view6 = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        this.ivCloseView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CartoonFaceActivity target = this.target;
        // target is cleared on the first unbind, so a second call ends up here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.iv_screen = null;
        target.rv_mb = null;
        target.flRoot = null;
        target.iv_bg = null;
        target.cl_ad = null;
        target.iv_save = null;
        target.tv_share = null;
        target.tv_water = null;
        target.iv_cancel_water = null;
        // Removing the listeners drops the views' references back to this binding and its
        // activity.
        this.clAdView.setOnClickListener(null);
        this.clAdView = null;
        this.ivSaveView.setOnClickListener(null);
        this.ivSaveView = null;
        this.tvShareView.setOnClickListener(null);
        this.tvShareView = null;
        this.ivCancelWaterView.setOnClickListener(null);
        this.ivCancelWaterView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
    }
}
