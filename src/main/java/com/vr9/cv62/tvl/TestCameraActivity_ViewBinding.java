/*
 * Connects the views of a TestCameraActivity layout to that activity's fields and click handling,
 * using ButterKnife's Utils helpers. The constructor looks up each id in the given root view and
 * writes typed references into the activity. It also attaches a debouncing click listener to every
 * clickable view, and all of them forward to the single target.onViewClicked method. The clickable
 * views are kept in this object's own fields as well, so that unbind can later detach their
 * listeners. The expected sequence is one constructor call on the UI thread, then exactly one
 * unbind call; a second unbind throws.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Links one activity instance to its views; the target reference is the only state that tells
 * whether the bindings are still live.
 */
public class TestCameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind reads it once and treats null as its
   * already-cleared marker.
   */
  public TestCameraActivity target;

  /**
   * Each viewXxx field keeps the view that received a click listener, whether or not the activity
   * also has a field for it, so unbind can still reach every listener after the activity's own
   * fields are nulled.
   */
  public View viewIvCameraMore;

  public View viewLlCameraDelay;

  public View viewIvCameraTemplate;

  public View viewTvChooseMan;

  public View viewTvChooseWomen;

  public View viewCslMore;

  public View viewTvCameraAlbum;

  public View viewIvCameraBack;

  public View viewIvCameraTake;

  public View viewTvCameraFilter;

  public View viewIvCameraPull;

  public View viewIvCameraFlip;

  public View viewTvCameraBeauty;

  public View viewLlCameraFlash;

  public View viewLlNightMode;

  public View viewLlCameraGrid;

  public View viewTvCameraToturial;

  public View viewTvCameraReset;

  public View viewIvFilterTake;

  public View viewIvPosturePull;

  public View viewTvCameraPosture;

  public View viewIvClosePosture;

  public View viewIvPhotoFlip;

  public View viewLlBeautyChoose;

  public View viewLlFilterChoose;

  /**
   * Must run on the main thread because it reads and changes views. Every lookup is required: a
   * missing id, or a view of the wrong class, makes the Utils helper throw an
   * IllegalStateException whose message includes the quoted description. The layout given as
   * source must therefore contain all the ids used below. Work done before such a failure is not
   * undone, so the activity fields assigned earlier stay set.
   */
  @UiThread
  public TestCameraActivity_ViewBinding(final TestCameraActivity target, View source) {
    // Stored first so unbind can reach the activity; the anonymous listeners below capture the
    // final parameter rather than this field, so they keep calling the activity even after unbind
    // clears the field.
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // Plain field bindings like this one find the view by id under source and cast it to the given
    // class in one step; they get no listener.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.layout_camera_preview, "field 'mPreviewLayout'", CameraMeasureFrameLayout.class);
    target.rc_filter = Utils.findRequiredViewAsType(source, R.id.rc_filter, "field 'rc_filter'", RecyclerView.class);
    target.csl_camera_filter = Utils.findRequiredViewAsType(source, R.id.csl_camera_filter, "field 'csl_camera_filter'", ConstraintLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.rc_camera_beauty = Utils.findRequiredViewAsType(source, R.id.rc_camera_beauty, "field 'rc_camera_beauty'", RecyclerView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.ll_camera_more = Utils.findRequiredViewAsType(source, R.id.ll_camera_more, "field 'll_camera_more'", ConstraintLayout.class);
    // Views that also take clicks are looked up untyped first, because the same View object is
    // needed both for the typed activity field and for the listener; the description names both
    // bindings, so a failure message points at either one.
    view = Utils.findRequiredView(source, R.id.iv_camera_more, "field 'iv_camera_more' and method 'onViewClicked'");
    // castView only checks and converts the type; the object stored in the activity is the same
    // instance kept in viewIvCameraMore below.
    target.iv_camera_more = Utils.castView(view, R.id.iv_camera_more, "field 'iv_camera_more'", ImageView.class);
    viewIvCameraMore = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; every
    // clickable view here shares the same handler, so the view passed as v is the only thing that
    // tells onViewClicked which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the activity through the captured constructor parameter, on the main thread where
        // click events are delivered.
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
    // ll_camera_delay is bound both as a LinearLayout field and as a click source, so taps
    // anywhere on the row reach onViewClicked, while the icon and label inside it are bound just
    // below as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_camera_delay, "field 'll_camera_delay' and method 'onViewClicked'");
    target.ll_camera_delay = Utils.castView(view, R.id.ll_camera_delay, "field 'll_camera_delay'", LinearLayout.class);
    viewLlCameraDelay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_camera_delay = Utils.findRequiredViewAsType(source, R.id.iv_camera_delay, "field 'iv_camera_delay'", ImageView.class);
    target.tv_camera_delay = Utils.findRequiredViewAsType(source, R.id.tv_camera_delay, "field 'tv_camera_delay'", TextView.class);
    // The count-down view must be a RecordCountDownView or a subclass under count_view, or the
    // cast fails and construction stops here.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_view, "field 'mCountDownView'", RecordCountDownView.class);
    target.iv_photo_filter = Utils.findRequiredViewAsType(source, R.id.iv_photo_filter, "field 'iv_photo_filter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera_template, "field 'iv_camera_template' and method 'onViewClicked'");
    target.iv_camera_template = Utils.castView(view, R.id.iv_camera_template, "field 'iv_camera_template'", ImageView.class);
    viewIvCameraTemplate = view;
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
    target.iv_posture = Utils.findRequiredViewAsType(source, R.id.iv_posture, "field 'iv_posture'", ImageView.class);
    target.rc_posture = Utils.findRequiredViewAsType(source, R.id.rc_posture, "field 'rc_posture'", RecyclerView.class);
    target.csl_camera_posture = Utils.findRequiredViewAsType(source, R.id.csl_camera_posture, "field 'csl_camera_posture'", ConstraintLayout.class);
    target.rl_posture = Utils.findRequiredViewAsType(source, R.id.rl_posture, "field 'rl_posture'", RelativeLayout.class);
    target.tv_beauty_choose = Utils.findRequiredViewAsType(source, R.id.tv_beauty_choose, "field 'tv_beauty_choose'", TextView.class);
    target.iv_beauty_choose = Utils.findRequiredViewAsType(source, R.id.iv_beauty_choose, "field 'iv_beauty_choose'", ImageView.class);
    target.tv_filter_choose = Utils.findRequiredViewAsType(source, R.id.tv_filter_choose, "field 'tv_filter_choose'", TextView.class);
    target.iv_filter_choose = Utils.findRequiredViewAsType(source, R.id.iv_filter_choose, "field 'iv_filter_choose'", ImageView.class);
    // tv_choose_man and tv_choose_women are each kept as a TextView field and as a click source,
    // and they share the one handler with every other control.
    view = Utils.findRequiredView(source, R.id.tv_choose_man, "field 'tv_choose_man' and method 'onViewClicked'");
    target.tv_choose_man = Utils.castView(view, R.id.tv_choose_man, "field 'tv_choose_man'", TextView.class);
    viewTvChooseMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_women, "field 'tv_choose_women' and method 'onViewClicked'");
    target.tv_choose_women = Utils.castView(view, R.id.tv_choose_women, "field 'tv_choose_women'", TextView.class);
    viewTvChooseWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_more, "field 'csl_more' and method 'onViewClicked'");
    target.csl_more = Utils.castView(view, R.id.csl_more, "field 'csl_more'", ConstraintLayout.class);
    viewCslMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_album, "field 'tv_camera_album' and method 'onViewClicked'");
    // tv_camera_album is typed as ImageView despite its prefix, so the view under that id in the
    // layout must be an ImageView or a subclass.
    target.tv_camera_album = Utils.castView(view, R.id.tv_camera_album, "field 'tv_camera_album'", ImageView.class);
    viewTvCameraAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only carry listeners: the description mentions just the method, and
    // the activity gets no field, so viewIvCameraBack and the fields after it are the only
    // references this class keeps to these views.
    view = Utils.findRequiredView(source, R.id.iv_camera_back, "method 'onViewClicked'");
    viewIvCameraBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_take, "method 'onViewClicked'");
    viewIvCameraTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_filter, "method 'onViewClicked'");
    viewTvCameraFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_pull, "method 'onViewClicked'");
    viewIvCameraPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_flip, "method 'onViewClicked'");
    viewIvCameraFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_beauty, "method 'onViewClicked'");
    viewTvCameraBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_flash, "method 'onViewClicked'");
    viewLlCameraFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The night-mode row takes the tap, while the activity holds only the icon and label inside
    // it, bound earlier as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_night_mode, "method 'onViewClicked'");
    viewLlNightMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_grid, "method 'onViewClicked'");
    viewLlCameraGrid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_toturial, "method 'onViewClicked'");
    viewTvCameraToturial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_reset, "method 'onViewClicked'");
    viewTvCameraReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter_take, "method 'onViewClicked'");
    viewIvFilterTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_posture_pull, "method 'onViewClicked'");
    viewIvPosturePull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera_posture, "method 'onViewClicked'");
    viewTvCameraPosture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_posture, "method 'onViewClicked'");
    viewIvClosePosture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_flip, "method 'onViewClicked'");
    viewIvPhotoFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty_choose, "method 'onViewClicked'");
    viewLlBeautyChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener attached; once this returns, every field and click route set up here is live
    // until unbind.
    view = Utils.findRequiredView(source, R.id.ll_filter_choose, "method 'onViewClicked'");
    viewLlFilterChoose = view;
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
    // Read into a local so the field can be cleared before the activity fields are touched.
    TestCameraActivity target = this.target;
    // A second call, or any call after target was cleared, throws here instead of failing later on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a retry reports the
    // bindings as already cleared rather than running the teardown twice.
    this.target = null;

    // Nulling the activity's fields drops its references to views from the old layout; activity
    // code that runs after unbind will see null for every one of them.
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
    target.iv_posture = null;
    target.rc_posture = null;
    target.csl_camera_posture = null;
    target.rl_posture = null;
    target.tv_beauty_choose = null;
    target.iv_beauty_choose = null;
    target.tv_filter_choose = null;
    target.iv_filter_choose = null;
    target.tv_choose_man = null;
    target.tv_choose_women = null;
    target.csl_more = null;
    // Last activity field the constructor assigned; views bound only for clicks have no activity
    // field to clear.
    target.tv_camera_album = null;

    // Listeners are removed before the references are dropped, since the views may outlive this
    // binding and would otherwise still call onViewClicked on the activity through the captured
    // parameter.
    viewIvCameraMore.setOnClickListener(null);
    viewIvCameraMore = null;
    viewLlCameraDelay.setOnClickListener(null);
    viewLlCameraDelay = null;
    viewIvCameraTemplate.setOnClickListener(null);
    viewIvCameraTemplate = null;
    viewTvChooseMan.setOnClickListener(null);
    viewTvChooseMan = null;
    viewTvChooseWomen.setOnClickListener(null);
    viewTvChooseWomen = null;
    viewCslMore.setOnClickListener(null);
    viewCslMore = null;
    viewTvCameraAlbum.setOnClickListener(null);
    viewTvCameraAlbum = null;
    viewIvCameraBack.setOnClickListener(null);
    viewIvCameraBack = null;
    viewIvCameraTake.setOnClickListener(null);
    viewIvCameraTake = null;
    viewTvCameraFilter.setOnClickListener(null);
    viewTvCameraFilter = null;
    viewIvCameraPull.setOnClickListener(null);
    viewIvCameraPull = null;
    viewIvCameraFlip.setOnClickListener(null);
    viewIvCameraFlip = null;
    viewTvCameraBeauty.setOnClickListener(null);
    viewTvCameraBeauty = null;
    viewLlCameraFlash.setOnClickListener(null);
    viewLlCameraFlash = null;
    viewLlNightMode.setOnClickListener(null);
    viewLlNightMode = null;
    viewLlCameraGrid.setOnClickListener(null);
    viewLlCameraGrid = null;
    viewTvCameraToturial.setOnClickListener(null);
    viewTvCameraToturial = null;
    viewTvCameraReset.setOnClickListener(null);
    viewTvCameraReset = null;
    viewIvFilterTake.setOnClickListener(null);
    viewIvFilterTake = null;
    viewIvPosturePull.setOnClickListener(null);
    viewIvPosturePull = null;
    viewTvCameraPosture.setOnClickListener(null);
    viewTvCameraPosture = null;
    viewIvClosePosture.setOnClickListener(null);
    viewIvClosePosture = null;
    viewIvPhotoFlip.setOnClickListener(null);
    viewIvPhotoFlip = null;
    viewLlBeautyChoose.setOnClickListener(null);
    viewLlBeautyChoose = null;
    // Every viewXxx field is non-null here because construction completed; a binding whose
    // constructor threw is never returned, so its unbind can never run.
    viewLlFilterChoose.setOnClickListener(null);
    viewLlFilterChoose = null;
  }
}
