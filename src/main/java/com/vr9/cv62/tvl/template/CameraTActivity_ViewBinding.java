/*
 * Looks up fourteen views of CameraTActivity in its layout and writes each one into a field of the
 * activity. Six of them then get a debounced click listener through one shared array, and unbind
 * clears the fields and those listeners. A lookup throws at bind time if an id is missing or the
 * view has another type. unbind may run only once; a second call throws.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.vr9.cv62.tvl.R;

/**
 * Binds the views of CameraTActivity and routes its six buttons to onViewClicked.
 */
public class CameraTActivity_ViewBinding implements Unbinder {
  public CameraTActivity target;

  /**
   * Keeps the six click targets so unbind can still reach them after the activity's fields are set
   * to null.
   */
  public View[] clickViews;

  @UiThread
  public CameraTActivity_ViewBinding(final CameraTActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; the description string is used only in
    // its error message.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera_preview, "field 'mPreviewLayout'", CameraMeasureFrameLayout.class);
    target.iv_face_t = Utils.findRequiredViewAsType(source, R.id.iv_face_t, "field 'iv_face_t'", ImageView.class);
    target.csl_bottom_gone = Utils.findRequiredViewAsType(source, R.id.csl_bottom_gone, "field 'csl_bottom_gone'", ConstraintLayout.class);
    target.iv_camera_take_over = Utils.findRequiredViewAsType(source, R.id.iv_camera_take_over, "field 'iv_camera_take_over'", ImageView.class);
    target.csl_bottom_over = Utils.findRequiredViewAsType(source, R.id.csl_bottom_over, "field 'csl_bottom_over'", ConstraintLayout.class);
    target.csl_photo_crop = Utils.findRequiredViewAsType(source, R.id.csl_photo_crop, "field 'csl_photo_crop'", ConstraintLayout.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    target.iv_camera_flip = Utils.findRequiredViewAsType(source, R.id.iv_camera_flip, "field 'iv_camera_flip'", ImageView.class);
    target.iv_camera_flash = Utils.findRequiredViewAsType(source, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    target.iv_camera_take = Utils.findRequiredViewAsType(source, R.id.iv_camera_take, "field 'iv_camera_take'", ImageView.class);
    target.tv_restart = Utils.findRequiredViewAsType(source, R.id.tv_restart, "field 'tv_restart'", TextView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.iv_test_mb = Utils.findRequiredViewAsType(source, R.id.iv_test_mb, "field 'iv_test_mb'", ImageView.class);
    // The array is built from the activity's fields after all of them are assigned above, so no
    // element is null; moving this line earlier would put nulls in it.
    clickViews = new View[]{target.iv_cancel, target.iv_camera_flip, target.iv_camera_flash, target.iv_camera_take,
        target.tv_restart, target.iv_camera_take_over};
    for (View view : clickViews) {
      // Every button shares one path, so onViewClicked must tell the buttons apart by the view's
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of clearing everything
    // twice.
    this.target = null;

    target.mPreviewLayout = null;
    target.iv_face_t = null;
    target.csl_bottom_gone = null;
    target.iv_camera_take_over = null;
    target.csl_bottom_over = null;
    target.csl_photo_crop = null;
    target.iv_screen = null;
    target.iv_cancel = null;
    target.iv_camera_flip = null;
    target.iv_camera_flash = null;
    target.iv_camera_take = null;
    target.tv_restart = null;
    target.iv_test = null;
    target.iv_test_mb = null;

    // This loop reads clickViews rather than the activity's fields, which are already null at this
    // point.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
