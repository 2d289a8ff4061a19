/*
 * Connects MainActivity's layout to its fields and click handler. The constructor looks up fifteen
 * views by id into the activity's fields and attaches a debouncing click listener to six more,
 * each forwarding to onViewClicked. The six clickable views are kept in this object's own fields
 * because unbind needs them to remove the listeners after the activity's fields are cleared.
 * Binding must happen before MainActivity reads any bound field, and unbind may run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept only so that unbind can detach this view's listener. The five fields below serve the same
   * purpose for their views.
   */
  public View beatsView;

  public View rhythmView;

  public View settingView;

  public View dressUpView;

  public View startMakeView;

  public View homeHistoryView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each click target in turn. The copy saved in a field is the one unbind uses
    // later.
    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // and the field types must match.
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_specification = Utils.findRequiredViewAsType(source, R.id.rbt_main_specification, "field 'rbt_main_specification'", RadioButton.class);
    target.rbt_main_history = Utils.findRequiredViewAsType(source, R.id.rbt_main_history, "field 'rbt_main_history'", RadioButton.class);
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    target.rl_save_tip = Utils.findRequiredViewAsType(source, R.id.rl_save_tip, "field 'rl_save_tip'", RelativeLayout.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // The field name and the layout id differ here: tab_layout is looked up by include_layout,
    // which matters when renaming either one.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'tab_layout'", LinearLayout.class);
    target.iv_red = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
    target.rl_main_top = Utils.findRequiredViewAsType(source, R.id.rl_main_top, "field 'rl_main_top'", ConstraintLayout.class);
    target.tv_bottom_1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_1, "field 'tv_bottom_1'", TextView.class);
    target.tv_bottom_2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tv_bottom_2'", TextView.class);
    target.tv_bottom_3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'tv_bottom_3'", TextView.class);
    target.tv_bottom_4 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_4, "field 'tv_bottom_4'", TextView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // These six views are not stored in MainActivity. All of them call the same onViewClicked,
    // which receives the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_main_beats, "method 'onViewClicked'");
    beatsView = view;
    // DebouncingOnClickListener ignores repeated clicks on any debounced view until the main
    // thread re-enables clicks after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_rhythm, "method 'onViewClicked'");
    rhythmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dress_up, "method 'onViewClicked'");
    dressUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_make, "method 'onViewClicked'");
    startMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_history, "method 'onViewClicked'");
    homeHistoryView = view;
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
    MainActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views from the activity. Any activity code that runs after
    // unbind must check them for null.
    target.rbt_main_home = null;
    target.rbt_main_specification = null;
    target.rbt_main_history = null;
    target.rbt_main_setting = null;
    target.rl_save_tip = null;
    target.csl_main = null;
    target.ll_top = null;
    target.tab_layout = null;
    target.iv_red = null;
    target.rl_main_top = null;
    target.tv_bottom_1 = null;
    target.tv_bottom_2 = null;
    target.tv_bottom_3 = null;
    target.tv_bottom_4 = null;
    target.iv_new_update = null;

    // Removing each listener drops the reference it holds to target, so the view no longer keeps
    // the activity reachable.
    beatsView.setOnClickListener(null);
    beatsView = null;
    rhythmView.setOnClickListener(null);
    rhythmView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    dressUpView.setOnClickListener(null);
    dressUpView = null;
    startMakeView.setOnClickListener(null);
    startMakeView = null;
    homeHistoryView.setOnClickListener(null);
    homeHistoryView = null;
  }
}
