/*
 * Binds the views of a camera screen's layout to fields of a CameraActivity and sends every
 * tappable view's clicks to the activity's single onViewClicked(View) handler. The constructor
 * must run after the layout exists and looks up every view in it. The required-view lookups fail
 * if an id is missing or has the wrong type, so the screen never starts half bound. Views that get
 * a click listener are also kept in this object's own fields, which unbind() later uses to detach
 * those listeners. unbind() reverses the whole binding and may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.cgfay.camera.widget.RecordCountDownView;

/**
 * A ButterKnife Unbinder, so the owner keeps the returned instance and calls unbind() when it is
 * done with the views.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings were already
   * released, and a second unbind() call relies on that to throw.
   */
  public CameraActivity target;

  /**
   * This and the following View fields keep each view that got a click listener, whether or not
   * the activity also holds it in a field. unbind() needs them because listener-only views have no
   * other reference to reach them through.
   */
  public View cameraMoreView;

  public View moreView;

  public View cameraBackView;

  public View cameraTakeView;

  public View cameraFilterView;

  public View cameraPullView;

  public View cameraFlipView;

  public View cameraBeautyView;

  public View cameraFlashView;

  public View nightModeView;

  public View cameraGridView;

  public View cameraDelayView;

  public View cameraTutorialView;

  public View cameraAlbumView;

  public View cameraTemplateView;

  public View cameraResetView;

  public View filterTakeView;

  public View beautyChooseView;

  public View filterChooseView;

  /**
   * Precondition: source is the inflated root that contains every id below. Each lookup throws,
   * with the quoted description in its message, when a view is absent or, for the typed lookups,
   * not of the stated class. That stops the constructor partway, with earlier fields already
   * assigned.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Scratch holder, reused for each view that gets both a field and a click listener. It is
    // needed because that view is looked up once and then used twice.
    View view;
    // The layout id and the field name need not match. Only the id in the first argument decides
    // which view is found, as count_view feeding mCountDownView shows further down.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera_preview, "field 'mPreviewLayout'", CameraMeasureFrameLayout.class);
    target.rc_filter = Utils.findRequiredViewAsType(source, R.id.rc_filter, "field 'rc_filter'", RecyclerView.class);
    target.csl_camera_filter = Utils.findRequiredViewAsType(source, R.id.csl_camera_filter, "field 'csl_camera_filter'", ConstraintLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.rc_camera_beauty = Utils.findRequiredViewAsType(source, R.id.rc_camera_beauty, "field 'rc_camera_beauty'", RecyclerView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.ll_camera_more = Utils.findRequiredViewAsType(source, R.id.ll_camera_more, "field 'll_camera_more'", LinearLayout.class);
    // The view is found once without a type and then cast, so the activity field and the click
    // listener refer to the same instance. The description names both the field and the method, so
    // an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_camera_more, "field 'iv_camera_more' and method 'onViewClicked'");
    // castView checks the already-found view against the expected class and throws if it does not
    // match.
    target.iv_camera_more = Utils.castView(view, R.id.iv_camera_more, "field 'iv_camera_more'", ImageView.class);
    cameraMoreView = view;
    // ButterKnife's DebouncingOnClickListener passes a click to doClick only while clicks are
    // enabled. It then disables them until the main thread re-enables them. So two fast taps, even
    // on two different views bound here, lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same handler with the tapped view, so the activity has to
        // tell the views apart from v. The anonymous class captures target, which keeps the
        // activity reachable from the view until the listener is removed.
        target.onViewClicked(v);
      }
    });
    target.iv_night_mode = Utils.findRequiredViewAsType(source, R.id.iv_night_mode, "field 'iv_night_mode'", ImageView.class);
    target.tv_night_mode = Utils.findRequiredViewAsType(source, R.id.tv_night_mode, "field 'tv_night_mode'", TextView.class);
    target.iv_camera_flash = Utils.findRequiredViewAsType(source, R.id.iv_camera_flash, "field 'iv_camera_flash'", ImageView.class);
    target.tv_camera_flash = Utils.findRequiredViewAsType(source, R.id.tv_camera_flash, "field 'tv_camera_flash'", TextView.class);
    target.iv_camera_filter = Utils.findRequiredViewAsType(source, R.id.iv_camera_filter, "field 'iv_camera_filter'", ImageView.class);
    target.iv_compare = Utils.findRequiredViewAsType(source, R.id.iv_compare, "field 'iv_compare'", ImageView.class);
    target.iv_camera_grid = Utils.findRequiredViewAsType(source, R.id.iv_camera_grid, "field 'iv_camera_grid'", ImageView.class);
    target.tv_camera_grid = Utils.findRequiredViewAsType(source, R.id.tv_camera_grid, "field 'tv_camera_grid'", TextView.class);
    // A container used as a click target. Taps anywhere inside it reach the handler, and it is
    // also exposed to the activity as a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_camera_delay, "field 'll_camera_delay' and method 'onViewClicked'");
    target.ll_camera_delay = Utils.castView(view, R.id.ll_camera_delay, "field 'll_camera_delay'", LinearLayout.class);
    cameraDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_camera_delay = Utils.findRequiredViewAsType(source, R.id.iv_camera_delay, "field 'iv_camera_delay'", ImageView.class);
    target.tv_camera_delay = Utils.findRequiredViewAsType(source, R.id.tv_camera_delay, "field 'tv_camera_delay'", TextView.class);
    // The count_view id binds to mCountDownView, so renaming either the id or the field must keep
    // this pairing.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountDownView'", RecordCountDownView.class);
    target.iv_photo_filter = Utils.findRequiredViewAsType(source, R.id.iv_photo_filter, "field 'iv_photo_filter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_template, "field 'iv_camera_template' and method 'onViewClicked'");
    target.iv_camera_template = Utils.castView(view, R.id.iv_camera_template, "field 'iv_camera_template'", ImageView.class);
    cameraTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.csl_bottom_gone = Utils.findRequiredViewAsType(source, R.id.csl_bottom_gone, "field 'csl_bottom_gone'", ConstraintLayout.class);
    target.csl_seekbar = Utils.findRequiredViewAsType(source, R.id.csl_seekbar, "field 'csl_seekbar'", ConstraintLayout.class);
    target.csl_photo_crop = Utils.findRequiredViewAsType(source, R.id.csl_photo_crop, "field 'csl_photo_crop'", ConstraintLayout.class);
    target.ll_filter_tip = Utils.findRequiredViewAsType(source, R.id.ll_filter_tip, "field 'll_filter_tip'", LinearLayout.class);
    target.tv_filter_tip = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'tv_filter_tip'", TextView.class);
    target.seekbar_filter = Utils.findRequiredViewAsType(source, R.id.seekbar_filter, "field 'seekbar_filter'", SeekBar.class);
    target.tv_beauty_choose = Utils.findRequiredViewAsType(source, R.id.tv_beauty_choose, "field 'tv_beauty_choose'", TextView.class);
    target.iv_beauty_choose = Utils.findRequiredViewAsType(source, R.id.iv_beauty_choose, "field 'iv_beauty_choose'", ImageView.class);
    target.tv_filter_choose = Utils.findRequiredViewAsType(source, R.id.tv_filter_choose, "field 'tv_filter_choose'", TextView.class);
    target.iv_filter_choose = Utils.findRequiredViewAsType(source, R.id.iv_filter_choose, "field 'iv_filter_choose'", ImageView.class);
    // The field name moreView belongs to csl_more, not to iv_camera_more, which went into
    // cameraMoreView. Keep this pairing if either is renamed.
    view = Utils.findRequiredView(source, R.id.csl_more, "field 'csl_more' and method 'onViewClicked'");
    target.csl_more = Utils.castView(view, R.id.csl_more, "field 'csl_more'", ConstraintLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_camera_album = Utils.findRequiredViewAsType(source, R.id.iv_camera_album, "field 'iv_camera_album'", ImageView.class);
    // From here on the views only get a listener and no activity field, which is why the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_camera_back, "method 'onViewClicked'");
    cameraBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take, "method 'onViewClicked'");
    cameraTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_filter, "method 'onViewClicked'");
    cameraFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_pull, "method 'onViewClicked'");
    cameraPullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_flip, "method 'onViewClicked'");
    cameraFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_beauty, "method 'onViewClicked'");
    cameraBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_flash, "method 'onViewClicked'");
    cameraFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_night_mode, "method 'onViewClicked'");
    nightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_grid, "method 'onViewClicked'");
    cameraGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is spelled tv_camera_toturial and must match the layout exactly, or this lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_camera_toturial, "method 'onViewClicked'");
    cameraTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_album, "method 'onViewClicked'");
    cameraAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_reset, "method 'onViewClicked'");
    cameraResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter_take, "method 'onViewClicked'");
    filterTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty_choose, "method 'onViewClicked'");
    beautyChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_choose, "method 'onViewClicked'");
    filterChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, on the thread that owns the views. Afterwards the activity's
   * bound fields are null and none of these views call back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Guards against double release. The check reads the field before it is cleared, so a second
    // call sees null and fails loudly instead of dereferencing cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the object counts as unbound even though the lines below still use the
    // local copy.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Code that reads these
    // fields after unbind gets null, so such code must check for null.
    target.mPreviewLayout = null;
    target.rc_filter = null;
    target.csl_camera_filter = null;
    target.seekbar = null;
    target.rc_camera_beauty = null;
    target.iv_test = null;
    target.ll_camera_more = null;
    target.iv_camera_more = null;
    target.iv_night_mode = null;
    target.tv_night_mode = null;
    target.iv_camera_flash = null;
    target.tv_camera_flash = null;
    target.iv_camera_filter = null;
    target.iv_compare = null;
    target.iv_camera_grid = null;
    target.tv_camera_grid = null;
    target.ll_camera_delay = null;
    target.iv_camera_delay = null;
    target.tv_camera_delay = null;
    target.mCountDownView = null;
    target.iv_photo_filter = null;
    target.iv_camera_template = null;
    target.csl_bottom_gone = null;
    target.csl_seekbar = null;
    target.csl_photo_crop = null;
    target.ll_filter_tip = null;
    target.tv_filter_tip = null;
    target.seekbar_filter = null;
    target.tv_beauty_choose = null;
    target.iv_beauty_choose = null;
    target.tv_filter_choose = null;
    target.iv_filter_choose = null;
    target.csl_more = null;
    target.iv_camera_album = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners, and
    // nulling the field drops this object's own reference. The order of these pairs is free, but
    // every field set in the constructor must appear here, or that view would keep calling a
    // released activity.
    cameraMoreView.setOnClickListener(null);
    cameraMoreView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    cameraBackView.setOnClickListener(null);
    cameraBackView = null;
    cameraTakeView.setOnClickListener(null);
    cameraTakeView = null;
    cameraFilterView.setOnClickListener(null);
    cameraFilterView = null;
    cameraPullView.setOnClickListener(null);
    cameraPullView = null;
    cameraFlipView.setOnClickListener(null);
    cameraFlipView = null;
    cameraBeautyView.setOnClickListener(null);
    cameraBeautyView = null;
    cameraFlashView.setOnClickListener(null);
    cameraFlashView = null;
    nightModeView.setOnClickListener(null);
    nightModeView = null;
    cameraGridView.setOnClickListener(null);
    cameraGridView = null;
    cameraDelayView.setOnClickListener(null);
    cameraDelayView = null;
    cameraTutorialView.setOnClickListener(null);
    cameraTutorialView = null;
    cameraAlbumView.setOnClickListener(null);
    cameraAlbumView = null;
    cameraTemplateView.setOnClickListener(null);
    cameraTemplateView = null;
    cameraResetView.setOnClickListener(null);
    cameraResetView = null;
    filterTakeView.setOnClickListener(null);
    filterTakeView = null;
    beautyChooseView.setOnClickListener(null);
    beautyChooseView = null;
    filterChooseView.setOnClickListener(null);
    filterChooseView = null;
  }
}
