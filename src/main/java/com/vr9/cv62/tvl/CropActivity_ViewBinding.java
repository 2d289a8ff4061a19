/*
 * Binds the views of a CropActivity layout into the activity's fields and sends clicks on four of
 * them to its onViewClicked, using ButterKnife's Utils lookups. The constructor runs on the UI
 * thread after the layout has been inflated into source. Each required lookup throws if its id is
 * missing or the view has the wrong type. The four clickable views are kept in fields so that
 * unbind can later detach their listeners. Unbind nulls the target first, so a second call fails
 * at once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.view.ClipViewLayout;

public class CropActivity_ViewBinding implements Unbinder
{
  /**
   * The activity whose fields receive the views. Unbind sets it to null and uses that null as the
   * sign that bindings are already cleared.
   */
  public CropActivity target;

  /**
   * Kept only so unbind can remove its click listener. The next three fields follow the same rule.
   */
  public View resultMakeView;

  public View guideOneView;

  public View guideTwoView;

  public View resultBackView;

  @UiThread public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.rc_crop = Utils.findRequiredViewAsType(source, R.id.rc_crop, "field 'rc_crop'", RecyclerView.class);
    target.rc_crop_guide = Utils.findRequiredViewAsType(source, R.id.rc_crop_guide, "field 'rc_crop_guide'", RecyclerView.class);
    target.iv_dialog_result_photo = Utils.findRequiredViewAsType(source, R.id.iv_dialog_result_photo, "field 'iv_dialog_result_photo'", ClipViewLayout.class);
    target.iv_crop_origin = Utils.findRequiredViewAsType(source, R.id.iv_crop_origin, "field 'iv_crop_origin'", ImageView.class);
    // The view is fetched as a plain View first, so the same reference can be cast into the field
    // and also given a listener. The quoted description appears only in the exception message when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_result_make, "field 'iv_result_make' and method 'onViewClicked'");
    target.iv_result_make = Utils.castView(view, R.id.iv_result_make, "field 'iv_result_make'", ImageView.class);
    resultMakeView = view;
    // DebouncingOnClickListener ignores further clicks until its queued re-enable runs, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_crop_model = Utils.findRequiredViewAsType(source, R.id.iv_crop_model, "field 'iv_crop_model'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.csl_crop_guide_one, "field 'csl_crop_guide_one' and method 'onViewClicked'");
    target.csl_crop_guide_one = Utils.castView(view, R.id.csl_crop_guide_one, "field 'csl_crop_guide_one'", ConstraintLayout.class);
    guideOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_crop_guide_two, "field 'csl_crop_guide_two' and method 'onViewClicked'");
    target.csl_crop_guide_two = Utils.castView(view, R.id.csl_crop_guide_two, "field 'csl_crop_guide_two'", ConstraintLayout.class);
    guideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_scale_point = Utils.findRequiredViewAsType(source, R.id.iv_scale_point, "field 'iv_scale_point'", ImageView.class);
    target.csl_crop_toast = Utils.findRequiredViewAsType(source, R.id.csl_crop_toast, "field 'csl_crop_toast'", ConstraintLayout.class);
    target.rc_type = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rc_type'", RecyclerView.class);
    target.rc_type_guide = Utils.findRequiredViewAsType(source, R.id.rc_type_guide, "field 'rc_type_guide'", RecyclerView.class);
    target.iv_finger = Utils.findRequiredViewAsType(source, R.id.iv_finger, "field 'iv_finger'", ImageView.class);
    target.ll_filter_tip = Utils.findRequiredViewAsType(source, R.id.ll_filter_tip, "field 'll_filter_tip'", LinearLayout.class);
    target.tv_filter_tip = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'tv_filter_tip'", TextView.class);
    // This view gets no activity field, only a click binding, so unbind has no field of it to
    // null.
    view = Utils.findRequiredView(source, R.id.tv_result_back, "method 'onViewClicked'");
    resultBackView = view;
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
    CropActivity target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference means the activity no longer holds its views after unbinding.
    target.rc_crop = null;
    target.rc_crop_guide = null;
    target.iv_dialog_result_photo = null;
    target.iv_crop_origin = null;
    target.iv_result_make = null;
    target.iv_crop_model = null;
    target.csl_crop_guide_one = null;
    target.csl_crop_guide_two = null;
    target.iv_scale_point = null;
    target.csl_crop_toast = null;
    target.rc_type = null;
    target.rc_type_guide = null;
    target.iv_finger = null;
    target.ll_filter_tip = null;
    target.tv_filter_tip = null;

    // Each anonymous listener holds the target activity, so detaching the listeners drops those
    // references too.
    resultMakeView.setOnClickListener(null);
    resultMakeView = null;
    guideOneView.setOnClickListener(null);
    guideOneView = null;
    guideTwoView.setOnClickListener(null);
    guideTwoView = null;
    resultBackView.setOnClickListener(null);
    resultBackView = null;
  }
}
