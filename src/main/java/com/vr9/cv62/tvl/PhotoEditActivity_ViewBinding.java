/*
 * Connects a PhotoEditActivity to its layout. The constructor fills ten view fields of the
 * activity by id. It also gives the export and back views debounced click listeners that forward
 * to target.onViewClicked. The export view is both a field and a click source, so it is looked up
 * once, cast for the field, and kept in viewEditExport. unbind nulls target first, so a second
 * call throws IllegalStateException, and then clears the activity's fields and both listeners.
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

public class PhotoEditActivity_ViewBinding implements Unbinder {
  public PhotoEditActivity target;

  /**
   * This is the same View object as target.iv_edit_export. It is kept here because unbind nulls
   * the activity's field before it detaches the listener.
   */
  public View viewEditExport;

  /**
   * The back view has no field in the activity, so this reference is the only way unbind can reach
   * its listener.
   */
  public View viewEditBack;

  @UiThread
  public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
    this.target = target;

    View view;
    target.csl_photo_background = Utils.findRequiredViewAsType(source, R.id.csl_photo_background, "field 'csl_photo_background'", ConstraintLayout.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.iv_portrait_origin_photo = Utils.findRequiredViewAsType(source, R.id.iv_portrait_origin_photo, "field 'iv_portrait_origin_photo'", ImageView.class);
    // The view is fetched as a plain View, since it is both stored and clicked. castView then
    // checks that it is an ImageView, and fails with the field description if it is not.
    view = Utils.findRequiredView(source, R.id.iv_edit_export, "field 'iv_edit_export' and method 'onViewClicked'");
    target.iv_edit_export = Utils.castView(view, R.id.iv_edit_export, "field 'iv_edit_export'", ImageView.class);
    viewEditExport = view;
    // Clicks that come too soon after a handled click are ignored by the debouncing listener, so a
    // double tap on export calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.csl_edit_alp = Utils.findRequiredViewAsType(source, R.id.csl_edit_alp, "field 'csl_edit_alp'", ConstraintLayout.class);
    target.rc_background = Utils.findRequiredViewAsType(source, R.id.rc_background, "field 'rc_background'", RecyclerView.class);
    target.rc_background_type = Utils.findRequiredViewAsType(source, R.id.rc_background_type, "field 'rc_background_type'", RecyclerView.class);
    target.ll_filter_tip = Utils.findRequiredViewAsType(source, R.id.ll_filter_tip, "field 'll_filter_tip'", LinearLayout.class);
    target.tv_filter_tip = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'tv_filter_tip'", TextView.class);
    target.iv_edit_marker = Utils.findRequiredViewAsType(source, R.id.iv_edit_marker, "field 'iv_edit_marker'", ImageView.class);
    // This description names only the method, since the back view is bound for clicks and not to
    // an activity field.
    view = Utils.findRequiredView(source, R.id.iv_edit_back, "method 'onViewClicked'");
    viewEditBack = view;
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
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // is nulled.
    PhotoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to views of a layout that is going
    // away.
    target.csl_photo_background = null;
    target.iv_portrait = null;
    target.iv_portrait_origin_photo = null;
    target.iv_edit_export = null;
    target.csl_edit_alp = null;
    target.rc_background = null;
    target.rc_background_type = null;
    target.ll_filter_tip = null;
    target.tv_filter_tip = null;
    target.iv_edit_marker = null;

    // Listeners are removed before the references are dropped, so the retained views no longer
    // call back into the activity.
    viewEditExport.setOnClickListener(null);
    viewEditExport = null;
    viewEditBack.setOnClickListener(null);
    viewEditBack = null;
  }
}
