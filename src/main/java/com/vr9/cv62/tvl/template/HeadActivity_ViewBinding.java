/*
 * Binds a HeadActivity to its inflated layout. The constructor looks up every required view under
 * the given root and assigns typed references to the activity's fields. Nine views get debounced
 * click listeners, and all of them forward to the activity's single onViewClicked, which tells
 * them apart by id. Each clicked view is also stored on this object, because btn_add, iv_close,
 * cl_cancel and iv_save have no field on the activity. unbind clears the fields and listeners; it
 * must follow the constructor and may run only once.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HeadActivity_ViewBinding implements Unbinder {
  public HeadActivity target;

  public View ivLeftView;

  public View ivRightView;

  public View btnAddView;

  public View ivCancelWaterView;

  public View tvBoyView;

  public View tvGirlView;

  public View clCancelView;

  public View ivCloseView;

  public View ivBLeftView;

  public View ivSaveView;

  @UiThread
  public HeadActivity_ViewBinding(final HeadActivity target, View source) {
    this.target = target;
    View view;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.ivUserTest = Utils.findRequiredViewAsType(source, R.id.ivUserTest, "field 'ivUserTest'", ImageView.class);
    target.cl_picture = Utils.findRequiredViewAsType(source, R.id.cl_picture, "field 'cl_picture'", ConstraintLayout.class);
    target.cl_edit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'cl_edit'", ConstraintLayout.class);
    target.cl_black_left = Utils.findRequiredViewAsType(source, R.id.cl_black_left, "field 'cl_black_left'", ConstraintLayout.class);
    // A view that is both a field and a click target is found once, cast to its type for the
    // activity field, and kept untyped here for unbinding.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debounce drops a click that closely follows another, so rapid taps on the left or right
    // arrows each reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBLeft, "field 'ivBLeft' and method 'onViewClicked'");
    target.ivBLeft = Utils.castView(view, R.id.ivBLeft, "field 'ivBLeft'", ImageView.class);
    ivBLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivBRight is bound only as a field with no listener, unlike ivBLeft, so a click on it does
    // not reach onViewClicked through this binding.
    target.ivBRight = Utils.findRequiredViewAsType(source, R.id.ivBRight, "field 'ivBRight'", ImageView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    ivCancelWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ViewPager is only stored here; its adapter and page handling are left to the activity.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // tv_boy and tv_girl are separate click targets with the same handler, so onViewClicked must
    // switch on the view id to know which one was chosen.
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tv_boy' and method 'onViewClicked'");
    target.tv_boy = Utils.castView(view, R.id.tv_boy, "", TextView.class);
    tvBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tv_girl' and method 'onViewClicked'");
    target.tv_girl = Utils.castView(view, R.id.tv_girl, "field 'tv_girl'", TextView.class);
    tvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_choose_tips = Utils.findRequiredViewAsType(source, R.id.tv_choose_tips, "field 'tv_choose_tips'", TextView.class);
    target.cl_water_2 = Utils.findRequiredViewAsType(source, R.id.cl_water_2, "field 'cl_water_2'", ImageView.class);
    // These four views are listener-only: the activity gets no field for them, and their
    // references live solely on this object.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_cancel, "method 'onViewClicked'");
    clCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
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
    HeadActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a second pass from calling
    // setOnClickListener on views released earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field assigned in the constructor is nulled here, so the activity must not
    // use these views after unbind.
    target.iv_screen = null;
    target.iv_bg = null;
    target.flRoot = null;
    target.ivUserTest = null;
    target.cl_picture = null;
    target.cl_edit = null;
    target.cl_black_left = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivBLeft = null;
    target.ivBRight = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.viewPager = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.tv_choose_tips = null;
    target.cl_water_2 = null;

    // Each of the ten listener views is detached and then dropped, so no click reaches
    // onViewClicked once unbinding is done.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivBLeftView.setOnClickListener(null);
    ivBLeftView = null;
    ivCancelWaterView.setOnClickListener(null);
    ivCancelWaterView = null;
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    clCancelView.setOnClickListener(null);
    clCancelView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
