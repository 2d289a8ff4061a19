/*
 * Connects AgePhotoActivity's fields to views found under a layout root, and sends clicks on five
 * of those views to the activity's single onViewClicked handler. The constructor runs once on the
 * UI thread. It looks up each id in source, casts the view and stores it on the target, and it
 * keeps its own references to the clickable views. unbind undoes all of this and may be called
 * only once per binding.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.FrameLayout;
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

public class AgePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as released, so a second unbind call
   * fails.
   */
  public AgePhotoActivity target;

  /**
   * Held only so unbind can remove the click listener; the same view is also stored in
   * target.tv_camera.
   */
  public View tvCameraView;

  public View ivAllCancelView;

  public View tvGetTitleView;

  /**
   * The target has no field for cl_mid, so this reference is the only way unbind can reach its
   * listener.
   */
  public View clMidView;

  public View ivAdCloseView;

  @UiThread
  public AgePhotoActivity_ViewBinding(final AgePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", ConstraintLayout.class);
    tvCameraView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled. All five views share onViewClicked, so the handler must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_cancel, "field 'iv_all_cancel' and method 'onViewClicked'");
    target.iv_all_cancel = Utils.castView(view, R.id.iv_all_cancel, "field 'iv_all_cancel'", ImageView.class);
    ivAllCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which looks up and casts in
    // one call and keeps no extra reference here.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    tvGetTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cl_photo_test = Utils.findRequiredViewAsType(source, R.id.cl_photo_test, "field 'cl_photo_test'", ImageView.class);
    target.fl_banner_ad = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'fl_banner_ad'", FrameLayout.class);
    target.tv_sky_tips = Utils.findRequiredViewAsType(source, R.id.tv_sky_tips, "field 'tv_sky_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'iv_ad_close' and method 'onViewClicked'");
    target.iv_ad_close = Utils.castView(view, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    ivAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a click is bound for this id; the view is never assigned to a target field.
    view = Utils.findRequiredView(source, R.id.cl_mid, "method 'onViewClicked'");
    clMidView = view;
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
    AgePhotoActivity target = this.target;
    // If this throws on a second call, nothing below runs and nothing is released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.tv_camera = null;
    target.iv_all_cancel = null;
    target.cl_top = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.cl_photo_test = null;
    target.fl_banner_ad = null;
    target.tv_sky_tips = null;
    target.iv_ad_close = null;

    // Removing each listener drops the anonymous class that holds the target, so the view no
    // longer keeps the activity reachable.
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    ivAllCancelView.setOnClickListener(null);
    ivAllCancelView = null;
    tvGetTitleView.setOnClickListener(null);
    tvGetTitleView = null;
    ivAdCloseView.setOnClickListener(null);
    ivAdCloseView = null;
    clMidView.setOnClickListener(null);
    clMidView = null;
  }
}
