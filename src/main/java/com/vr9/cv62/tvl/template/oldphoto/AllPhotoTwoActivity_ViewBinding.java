/*
 * Binds the views of AllPhotoTwoActivity's layout into the activity's fields and sends clicks on
 * five of them to its onViewClicked. The constructor looks up each id in the source view and casts
 * it where the field needs a concrete type. It keeps each clickable view in a field of its own so
 * that unbind can detach its listener. unbind can succeed only once, because it nulls target and a
 * second call throws.
 */
package com.vr9.cv62.tvl.template.oldphoto;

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

public class AllPhotoTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks for null to detect a second call.
   */
  public AllPhotoTwoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, as are the other four View fields
   * below.
   */
  public View tvCameraView;

  public View ivAllCancelView;

  public View tvGetTitleView;

  public View ivAdCloseView;

  public View clMidView;

  @UiThread
  public AllPhotoTwoActivity_ViewBinding(AllPhotoTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source hierarchy, and the description string
    // goes into the message. A layout that drops this id therefore fails here at bind time instead
    // of later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", ConstraintLayout.class);
    tvCameraView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // finished, so a double tap reaches onViewClicked once.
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
    // Views bound with findRequiredViewAsType only fill a field and get no listener, so unbind
    // just nulls them.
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
    // cl_mid has a click handler but no activity field, so it is looked up but not cast or
    // assigned to the target.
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
    AllPhotoTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.tv_camera = null;
    target.iv_all_cancel = null;
    target.cl_top = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.cl_photo_test = null;
    target.fl_banner_ad = null;
    target.tv_sky_tips = null;
    target.iv_ad_close = null;

    // Each listener is removed before its view reference is cleared, so the view no longer holds a
    // listener that captured target.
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
