/*
 * Binds views of an AgeChangeActivity layout to the activity's fields and sends clicks on five of
 * them to its onViewClicked method. The constructor looks up each view by id under the source
 * view, failing at once if one is missing or has the wrong type. It keeps every clickable view in
 * a field of this binder so that unbind can detach its listener later. unbind clears the
 * activity's fields and these listeners, and may run only once per binding.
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

public class AgeChangeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  public AgeChangeActivity target;

  /**
   * Clickable views are kept here, apart from the activity's own fields, so unbind can remove
   * their listeners.
   */
  public View clAdView;

  public View ivSaveView;

  public View tvShareView;

  public View ivCancelWaterView;

  public View ivCloseView;

  @UiThread
  public AgeChangeActivity_ViewBinding(final AgeChangeActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then cast into the typed field where one exists.
    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.rv_mb = Utils.findRequiredViewAsType(source, R.id.rv_mb, "field 'rv_mb'", RecyclerView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_ad, "field 'cl_ad' and method 'onViewClicked'");
    target.cl_ad = Utils.castView(view, R.id.cl_ad, "field 'cl_ad'", ConstraintLayout.class);
    clAdView = view;
    // Every clickable view shares the single onViewClicked handler, which must tell them apart by
    // the view it receives; the debounced listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onViewClicked'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    ivCancelWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_close is bound only for its click and has no field on the activity, so ivCloseView is its
    // sole reference here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeChangeActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener stops the view from keeping the activity reachable through the
    // anonymous listener after unbinding.
    clAdView.setOnClickListener(null);
    clAdView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCancelWaterView.setOnClickListener(null);
    ivCancelWaterView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
