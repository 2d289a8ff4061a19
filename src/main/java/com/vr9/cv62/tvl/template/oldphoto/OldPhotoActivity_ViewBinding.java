/*
 * Connects OldPhotoActivity's view fields to views in an inflated layout and sends clicks on five
 * of them to its single onViewClicked handler. The constructor looks each view up by id and casts
 * it into the matching activity field. It also keeps every clickable view in a field here so that
 * unbind can later remove the listener. unbind clears target first, so a second call throws
 * instead of running again.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class OldPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value is how a repeated unbind is
   * detected.
   */
  public OldPhotoActivity target;

  /**
   * The view* fields keep each clicked view only so unbind can detach its listener; iv_close has
   * no activity field, so viewIvClose is its only reference here.
   */
  public View viewClAd;

  public View viewIvSave;

  public View viewTvShare;

  public View viewIvCancelWater;

  public View viewIvClose;

  @UiThread
  public OldPhotoActivity_ViewBinding(final OldPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // class, so a layout without one of these ids fails when binding rather than later with a null
    // field.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_ad, "field 'cl_ad' and method 'onViewClicked'");
    target.cl_ad = Utils.castView(view, R.id.cl_ad, "field 'cl_ad'", ConstraintLayout.class);
    viewClAd = view;
    // The debouncing listener collapses rapid repeated taps into one call; all five listeners
    // forward to the same handler, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onViewClicked'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    viewIvCancelWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csl_cancel_water = Utils.findRequiredViewAsType(source, R.id.csl_cancel_water, "field 'csl_cancel_water'", ConstraintLayout.class);
    // Only a listener is attached here; the description names no field because the activity keeps
    // none for this view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.flRoot = null;
    target.iv_bg = null;
    target.cl_ad = null;
    target.iv_save = null;
    target.tv_share = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.csl_cancel_water = null;

    // Each anonymous listener captures target, so removing them stops these views from keeping the
    // activity reachable after unbind.
    viewClAd.setOnClickListener(null);
    viewClAd = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvCancelWater.setOnClickListener(null);
    viewIvCancelWater = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
