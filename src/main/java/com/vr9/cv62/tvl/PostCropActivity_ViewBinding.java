/*
 * Finds eight views of the PostCropActivity inside the source view and stores them in its fields;
 * a missing id or a view of another class makes the constructor throw. Three views, the make
 * button, the second guide and the back text, get debounced click listeners that call
 * onViewClicked. unbind() clears the fields and listeners and may be called only once.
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

/**
 * Binds PostCropActivity's views and sends its clicks to onViewClicked(View), as
 * CropActivity_ViewBinding does for the crop screen.
 */
public class PostCropActivity_ViewBinding implements Unbinder {
  public PostCropActivity target;
  public View resultMakeView;
  public View guideTwoView;
  /**
   * The back text has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  public View resultBackView;

  @UiThread
  public PostCropActivity_ViewBinding(final PostCropActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_result_make, "field 'iv_result_make' and method 'onViewClicked'");
    target.iv_result_make = Utils.castView(view, R.id.iv_result_make, "field 'iv_result_make'", ImageView.class);
    resultMakeView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_crop_origin = Utils.findRequiredViewAsType(source, R.id.iv_crop_origin, "field 'iv_crop_origin'", ImageView.class);
    target.tv_filter_tip = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'tv_filter_tip'", TextView.class);
    target.ll_filter_tip = Utils.findRequiredViewAsType(source, R.id.ll_filter_tip, "field 'll_filter_tip'", LinearLayout.class);
    target.iv_scale_point = Utils.findRequiredViewAsType(source, R.id.iv_scale_point, "field 'iv_scale_point'", ImageView.class);
    // Bound as a ClipViewLayout; a view of another class under this id makes the cast throw.
    target.iv_dialog_result_photo = Utils.findRequiredViewAsType(source, R.id.iv_dialog_result_photo, "field 'iv_dialog_result_photo'", ClipViewLayout.class);
    target.rc_crop = Utils.findRequiredViewAsType(source, R.id.rc_crop, "field 'rc_crop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.csl_crop_guide_two, "field 'csl_crop_guide_two' and method 'onViewClicked'");
    target.csl_crop_guide_two = Utils.castView(view, R.id.csl_crop_guide_two, "field 'csl_crop_guide_two'", ConstraintLayout.class);
    guideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click listener here; the activity has no field for this view.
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
    PostCropActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_result_make = null;
    target.iv_crop_origin = null;
    target.tv_filter_tip = null;
    target.ll_filter_tip = null;
    target.iv_scale_point = null;
    target.iv_dialog_result_photo = null;
    target.rc_crop = null;
    target.csl_crop_guide_two = null;
    // Removing the listeners means the views no longer reach the activity through them after
    // unbinding.
    resultMakeView.setOnClickListener(null);
    resultMakeView = null;
    guideTwoView.setOnClickListener(null);
    guideTwoView = null;
    resultBackView.setOnClickListener(null);
    resultBackView = null;
  }
}
