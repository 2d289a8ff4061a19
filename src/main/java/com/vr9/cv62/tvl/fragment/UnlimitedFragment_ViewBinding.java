/*
 * Binds the views of an UnlimitedFragment's layout to that fragment's fields using ButterKnife.
 * The constructor looks up each view by id under the given root and stores it on the fragment.
 * unbind then reverses this by setting every one of those fields to null. The constructor must run
 * first, and unbind can run only once per binding, because the first call clears the stored
 * target.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class UnlimitedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in; it is non-null from construction until unbind,
   * and null afterwards marks the binding as cleared.
   */
  public UnlimitedFragment target;

  @UiThread
  public UnlimitedFragment_ViewBinding(UnlimitedFragment target, View source) {
    // The target is kept so that unbind can later reach and clear the same fields this constructor
    // sets.
    this.target = target;

    // Each lookup searches under source for the id and casts the result to the given class; if the
    // view is absent or of another type, the library throws, and the quoted field text names the
    // field in that error.
    target.rc_print_photo = Utils.findRequiredViewAsType(source, R.id.rc_print_photo, "field 'rc_print_photo'", RecyclerView.class);
    target.csl_unlimited_background = Utils.findRequiredViewAsType(source, R.id.csl_unlimited_background, "field 'csl_unlimited_background'", ConstraintLayout.class);
    target.iv_wucun = Utils.findRequiredViewAsType(source, R.id.iv_wucun, "field 'iv_wucun'", ImageView.class);
    target.ll_unlimited_center = Utils.findRequiredViewAsType(source, R.id.ll_unlimited_center, "field 'll_unlimited_center'", LinearLayout.class);
    target.iv_two_one = Utils.findRequiredViewAsType(source, R.id.iv_two_one, "field 'iv_two_one'", ImageView.class);
    target.iv_two_two = Utils.findRequiredViewAsType(source, R.id.iv_two_two, "field 'iv_two_two'", ImageView.class);
    // The two-, four- and eight-image groups each have their own container field, which is bound
    // alongside the images inside it.
    target.ll_unlimited_center_four = Utils.findRequiredViewAsType(source, R.id.ll_unlimited_center_four, "field 'll_unlimited_center_four'", LinearLayout.class);
    target.iv_four_one = Utils.findRequiredViewAsType(source, R.id.iv_four_one, "field 'iv_four_one'", ImageView.class);
    target.iv_four_two = Utils.findRequiredViewAsType(source, R.id.iv_four_two, "field 'iv_four_two'", ImageView.class);
    target.iv_four_three = Utils.findRequiredViewAsType(source, R.id.iv_four_three, "field 'iv_four_three'", ImageView.class);
    target.iv_four_four = Utils.findRequiredViewAsType(source, R.id.iv_four_four, "field 'iv_four_four'", ImageView.class);
    target.ll_unlimited_center_eight = Utils.findRequiredViewAsType(source, R.id.ll_unlimited_center_eight, "field 'll_unlimited_center_eight'", LinearLayout.class);
    target.iv_eight_one = Utils.findRequiredViewAsType(source, R.id.iv_eight_one, "field 'iv_eight_one'", ImageView.class);
    target.iv_eight_two = Utils.findRequiredViewAsType(source, R.id.iv_eight_two, "field 'iv_eight_two'", ImageView.class);
    target.iv_eight_three = Utils.findRequiredViewAsType(source, R.id.iv_eight_three, "field 'iv_eight_three'", ImageView.class);
    target.iv_eight_four = Utils.findRequiredViewAsType(source, R.id.iv_eight_four, "field 'iv_eight_four'", ImageView.class);
    target.iv_eight_five = Utils.findRequiredViewAsType(source, R.id.iv_eight_five, "field 'iv_eight_five'", ImageView.class);
    target.iv_eight_six = Utils.findRequiredViewAsType(source, R.id.iv_eight_six, "field 'iv_eight_six'", ImageView.class);
    target.iv_eight_seven = Utils.findRequiredViewAsType(source, R.id.iv_eight_seven, "field 'iv_eight_seven'", ImageView.class);
    target.iv_eight_eight = Utils.findRequiredViewAsType(source, R.id.iv_eight_eight, "field 'iv_eight_eight'", ImageView.class);
    // This is the last lookup, so the fragment's fields are all set only once the constructor
    // returns without an exception.
    target.csl_print_real = Utils.findRequiredViewAsType(source, R.id.csl_print_real, "field 'csl_print_real'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the instance field
    // is nulled just below.
    UnlimitedFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing, because the first call
    // has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means that if a field write below fails, the binding
    // still counts as cleared.
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so using them after unbind
    // gives a NullPointerException instead of touching stale views.
    target.rc_print_photo = null;
    target.csl_unlimited_background = null;
    target.iv_wucun = null;
    target.ll_unlimited_center = null;
    target.iv_two_one = null;
    target.iv_two_two = null;
    target.ll_unlimited_center_four = null;
    target.iv_four_one = null;
    target.iv_four_two = null;
    target.iv_four_three = null;
    target.iv_four_four = null;
    target.ll_unlimited_center_eight = null;
    target.iv_eight_one = null;
    target.iv_eight_two = null;
    target.iv_eight_three = null;
    target.iv_eight_four = null;
    target.iv_eight_five = null;
    target.iv_eight_six = null;
    target.iv_eight_seven = null;
    target.iv_eight_eight = null;
    target.csl_print_real = null;
  }
}
