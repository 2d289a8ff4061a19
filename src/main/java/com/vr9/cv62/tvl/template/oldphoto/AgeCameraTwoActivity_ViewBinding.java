/*
 * Binds the layout of AgeCameraTwoActivity. Fourteen views go into the activity's fields, and six
 * of them (flash, flip, cancel, take, take-over and restart) also get a debounced listener that
 * calls onViewClicked. Each clickable view is also kept in its own field here, so unbind can
 * remove its listener after the activity's fields are nulled. The ids are the same as in
 * CameraTActivity_ViewBinding, bound one by one instead of through an array.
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

import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.vr9.cv62.tvl.R;

public class AgeCameraTwoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here means the bindings were already cleared.
   */
  public AgeCameraTwoActivity target;

  /**
   * This is the same view as iv_camera_flash. It is kept here because unbind nulls the activity's
   * field before it removes listeners.
   */
  public View flashView;

  public View flipView;

  public View cancelView;

  public View takeView;

  public View takeOverView;

  public View restartView;

  @UiThread
  public AgeCameraTwoActivity_ViewBinding(final AgeCameraTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing, and castView then
    // checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_camera_flash, "field 'iv_camera_flash' and method 'onViewClicked'");
    target.iv_camera_flash = Utils.castView(view, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    flashView = view;
    // The listener captures the activity, so it stays attached until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display get a field but no listener.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_flip, "field 'iv_camera_flip' and method 'onViewClicked'");
    target.iv_camera_flip = Utils.castView(view, R.id.iv_camera_flip, "field 'iv_camera_flip'", ImageView.class);
    flipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The preview container must be a CameraMeasureFrameLayout in the layout; any other class
    // fails the type check here.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera_preview, "field 'mPreviewLayout'", CameraMeasureFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClicked'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take, "field 'iv_camera_take' and method 'onViewClicked'");
    target.iv_camera_take = Utils.castView(view, R.id.iv_camera_take, "field 'iv_camera_take'", ImageView.class);
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take_over, "field 'iv_camera_take_over' and method 'onViewClicked'");
    target.iv_camera_take_over = Utils.castView(view, R.id.iv_camera_take_over, "field 'iv_camera_take_over'", ImageView.class);
    takeOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tv_restart' and method 'onViewClicked'");
    target.tv_restart = Utils.castView(view, R.id.tv_restart, "field 'tv_restart'", TextView.class);
    restartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups follow no particular order; only the set of ids matters, and every one of them
    // must exist in the layout.
    target.csl_bottom_over = Utils.findRequiredViewAsType(source, R.id.csl_bottom_over, "field 'csl_bottom_over'", ConstraintLayout.class);
    target.csl_bottom_gone = Utils.findRequiredViewAsType(source, R.id.csl_bottom_gone, "field 'csl_bottom_gone'", ConstraintLayout.class);
    target.iv_face_t = Utils.findRequiredViewAsType(source, R.id.iv_face_t, "field 'iv_face_t'", ImageView.class);
    target.csl_photo_crop = Utils.findRequiredViewAsType(source, R.id.csl_photo_crop, "field 'csl_photo_crop'", ConstraintLayout.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.iv_test_mb = Utils.findRequiredViewAsType(source, R.id.iv_test_mb, "field 'iv_test_mb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeCameraTwoActivity target = this.target;
    // A second call fails here rather than on the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the activity must not touch these views again.
    target.iv_camera_flash = null;
    target.iv_screen = null;
    target.iv_camera_flip = null;
    target.mPreviewLayout = null;
    target.iv_cancel = null;
    target.iv_camera_take = null;
    target.iv_camera_take_over = null;
    target.tv_restart = null;
    target.csl_bottom_over = null;
    target.csl_bottom_gone = null;
    target.iv_face_t = null;
    target.csl_photo_crop = null;
    target.iv_test = null;
    target.iv_test_mb = null;

    // Each listener is removed from its view before the reference is dropped, for the same six
    // views the constructor set up.
    flashView.setOnClickListener(null);
    flashView = null;
    flipView.setOnClickListener(null);
    flipView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    takeView.setOnClickListener(null);
    takeView = null;
    takeOverView.setOnClickListener(null);
    takeOverView = null;
    restartView.setOnClickListener(null);
    restartView = null;
  }
}
