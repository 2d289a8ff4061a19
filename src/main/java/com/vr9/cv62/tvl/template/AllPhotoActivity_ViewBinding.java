/*
 * Connects AllPhotoActivity's fields to views found under a layout root and sends clicks on five
 * of them to one onViewClicked method. The binding steps match the age-photo screen, plus one
 * extra view, cl_screen, that is bound but not clickable. The constructor must run on the UI
 * thread before the activity uses any bound field. unbind clears every field and listener, and a
 * second call throws.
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

public class AllPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses this field to detect a repeated
   * call.
   */
  public AllPhotoActivity target;

  /**
   * These five references exist only so unbind can later remove the listeners it attached.
   */
  public View tvCameraView;

  public View ivAllCancelView;

  public View tvGetTitleView;

  /**
   * cl_mid is bound for clicks only, so this field is the sole reference to that view.
   */
  public View clMidView;

  public View ivAdCloseView;

  @UiThread
  public AllPhotoActivity_ViewBinding(final AllPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids fail fast: findRequiredView throws with the given description instead of
    // returning null.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    // castView throws if the found view is not a ConstraintLayout, so a layout change to this id's
    // type is caught here.
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", ConstraintLayout.class);
    tvCameraView = view;
    // Each listener captures target and forwards to onViewClicked. Debouncing ignores an immediate
    // second click, which prevents double handling of one tap.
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
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    // cl_screen is set only on this screen and has no click handler, so unbind only needs to null
    // it.
    target.cl_screen = Utils.findRequiredViewAsType(source, R.id.cl_screen, "field 'cl_screen'", ConstraintLayout.class);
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
    // Passes only a method description because no field receives this view.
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
    AllPhotoActivity target = this.target;
    // The check comes before any clearing, so a failed second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields keeps it from holding views after the layout is gone. Code that
    // reads them after unbind will see null.
    target.tv_camera = null;
    target.iv_all_cancel = null;
    target.cl_top = null;
    target.cl_screen = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.cl_photo_test = null;
    target.fl_banner_ad = null;
    target.tv_sky_tips = null;
    target.iv_ad_close = null;

    // Each clicked view loses its listener before the reference is dropped; reversing these two
    // steps would leave the listener attached.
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
