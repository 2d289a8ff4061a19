/*
 * Binds the views of an AgeCameraActivity's layout to its fields and routes clicks on seven of
 * them to its onViewClicked method, using ButterKnife. The constructor looks up each view under
 * the given root. Clickable views are also kept in this object's own View fields, and each gets a
 * debouncing listener that forwards the clicked view. unbind clears the activity's fields, then
 * detaches every listener through those kept references. It can run only once, since the first
 * call nulls the target.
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

public class AgeCameraActivity_ViewBinding implements Unbinder {
  public AgeCameraActivity target;

  /**
   * This and the six View fields below keep the clickable views so that unbind can remove their
   * listeners even after the activity's own fields are nulled.
   */
  public View flipView;

  public View cancelView;

  public View takeView;

  public View flashView;

  public View restartView;

  public View takeOverView;

  public View albumView;

  @UiThread
  public AgeCameraActivity_ViewBinding(final AgeCameraActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable view, so it is reassigned before every lookup
    // and never read afterwards.
    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera_preview, "field 'mPreviewLayout'", CameraMeasureFrameLayout.class);
    // Clickable views are found as plain Views and then cast in a separate step, because the same
    // view is stored untyped here for unbind and typed on the activity.
    view = Utils.findRequiredView(source, R.id.iv_camera_flip, "field 'iv_camera_flip' and method 'onViewClicked'");
    target.iv_camera_flip = Utils.castView(view, R.id.iv_camera_flip, "field 'iv_camera_flip'", ImageView.class);
    flipView = view;
    // Every listener forwards to the same onViewClicked with the clicked view, so that method must
    // tell the views apart, for example by their id. The debouncing base class drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_camera_flash, "field 'iv_camera_flash' and method 'onViewClicked'");
    target.iv_camera_flash = Utils.castView(view, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks use the single-step typed lookup and get no kept reference.
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.csl_photo_crop = Utils.findRequiredViewAsType(source, R.id.csl_photo_crop, "field 'csl_photo_crop'", ConstraintLayout.class);
    target.csl_bottom_over = Utils.findRequiredViewAsType(source, R.id.csl_bottom_over, "field 'csl_bottom_over'", ConstraintLayout.class);
    target.csl_bottom_gone = Utils.findRequiredViewAsType(source, R.id.csl_bottom_gone, "field 'csl_bottom_gone'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tv_restart' and method 'onViewClicked'");
    target.tv_restart = Utils.castView(view, R.id.tv_restart, "field 'tv_restart'", TextView.class);
    restartView = view;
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
    target.iv_test_mb = Utils.findRequiredViewAsType(source, R.id.iv_test_mb, "field 'iv_test_mb'", ImageView.class);
    target.iv_face_t = Utils.findRequiredViewAsType(source, R.id.iv_face_t, "field 'iv_face_t'", ImageView.class);
    // The album view has no field on the activity; albumView is the only reference to it, and it
    // is used just to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.iv_picture_album, "method 'onViewClicked'");
    albumView = view;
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
    // The target is copied to a local so its fields can be cleared after the instance field is
    // nulled.
    AgeCameraActivity target = this.target;
    // A repeated call throws here, which also keeps the listener removal below from running twice
    // on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views; the click views are still
    // reachable through the kept View fields for the steps below.
    target.iv_screen = null;
    target.mPreviewLayout = null;
    target.iv_camera_flip = null;
    target.iv_cancel = null;
    target.iv_camera_take = null;
    target.iv_camera_flash = null;
    target.iv_test = null;
    target.csl_photo_crop = null;
    target.csl_bottom_over = null;
    target.csl_bottom_gone = null;
    target.tv_restart = null;
    target.iv_camera_take_over = null;
    target.iv_test_mb = null;
    target.iv_face_t = null;

    // Removing each listener matters because the anonymous listeners capture the activity, so a
    // view left holding one would keep the activity reachable.
    flipView.setOnClickListener(null);
    flipView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    takeView.setOnClickListener(null);
    takeView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    restartView.setOnClickListener(null);
    restartView = null;
    takeOverView.setOnClickListener(null);
    takeOverView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
