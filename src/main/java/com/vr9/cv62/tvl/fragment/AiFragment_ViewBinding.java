/*
 * Connects an AiFragment to its layout: the constructor finds each required view in the source
 * view, stores it in the fragment's fields, and gives the seven tile views click listeners that
 * call onViewClicked. The tile views are also kept here so unbind can detach those listeners.
 * unbind then clears every bound field and the target, and may run only once per binding.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class AiFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that was already
   * cleared.
   */
  public AiFragment target;

  /**
   * Own reference to the first tile, kept so unbind can remove its listener after the fragment's
   * field is nulled; homeView2 to homeView7 do the same for the other tiles.
   */
  public View homeView1;

  public View homeView2;

  public View homeView3;

  public View homeView4;

  public View homeView5;

  public View homeView6;

  public View homeView7;

  @UiThread
  public AiFragment_ViewBinding(final AiFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes these lookups throw with the field named in
    // the message, so a layout without cl_top or banner fails here at binding.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
    View view;
    // One lookup serves both the field and the click handler, so the failure description names
    // both.
    view = Utils.findRequiredView(source, R.id.cl_home_1, "field 'cl_home_1' and method 'onViewClicked'");
    target.cl_home_1 = Utils.castView(view, R.id.cl_home_1, "field 'cl_home_1'", ConstraintLayout.class);
    homeView1 = view;
    // ButterKnife's debouncing listener sits in front of onViewClicked, which also applies its own
    // 800 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_2, "field 'cl_home_2' and method 'onViewClicked'");
    target.cl_home_2 = Utils.castView(view, R.id.cl_home_2, "field 'cl_home_2'", ConstraintLayout.class);
    homeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_3, "field 'cl_home_3' and method 'onViewClicked'");
    target.cl_home_3 = Utils.castView(view, R.id.cl_home_3, "field 'cl_home_3'", ConstraintLayout.class);
    homeView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_4, "field 'cl_home_4' and method 'onViewClicked'");
    target.cl_home_4 = Utils.castView(view, R.id.cl_home_4, "field 'cl_home_4'", ConstraintLayout.class);
    homeView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_5, "field 'cl_home_5' and method 'onViewClicked'");
    target.cl_home_5 = Utils.castView(view, R.id.cl_home_5, "field 'cl_home_5'", ConstraintLayout.class);
    homeView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_6, "field 'cl_home_6' and method 'onViewClicked'");
    target.cl_home_6 = Utils.castView(view, R.id.cl_home_6, "field 'cl_home_6'", ConstraintLayout.class);
    homeView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_7, "field 'cl_home_7' and method 'onViewClicked'");
    target.cl_home_7 = Utils.castView(view, R.id.cl_home_7, "field 'cl_home_7'", ConstraintLayout.class);
    homeView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a failure partway still leaves the
    // binding marked as cleared.
    this.target = null;

    target.cl_top = null;
    target.banner_home = null;
    target.cl_home_1 = null;
    target.cl_home_2 = null;
    target.cl_home_3 = null;
    target.cl_home_4 = null;
    target.cl_home_5 = null;
    target.cl_home_6 = null;
    target.cl_home_7 = null;

    // Listeners are removed before each view reference is dropped, so the tile views no longer
    // call back into the fragment.
    homeView1.setOnClickListener(null);
    homeView1 = null;
    homeView2.setOnClickListener(null);
    homeView2 = null;
    homeView3.setOnClickListener(null);
    homeView3 = null;
    homeView4.setOnClickListener(null);
    homeView4 = null;
    homeView5.setOnClickListener(null);
    homeView5 = null;
    homeView6.setOnClickListener(null);
    homeView6 = null;
    homeView7.setOnClickListener(null);
    homeView7 = null;
  }
}
