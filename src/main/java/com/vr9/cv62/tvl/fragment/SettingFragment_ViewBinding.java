/*
 * Connects SettingFragment to its inflated layout. The constructor looks up views by id, stores
 * three of them in the fragment's fields and sends clicks on five rows to the fragment's
 * onViewClicked; unbind undoes both. The five clicked views are also kept here so that unbind can
 * detach their listeners, including rows the fragment has no field for.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class SettingFragment_ViewBinding implements Unbinder {
  public SettingFragment target;

  public View viewrly_moreapp;

  public View viewrly_score;

  public View viewrly_share;

  public View viewrly_feedback;

  public View viewrly_l_about;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the layout lacks the id, and
    // castView checks the type, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", ConstraintLayout.class);
    viewrly_moreapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are fields only and get no click listener.
    target.banner_more = Utils.findRequiredViewAsType(source, R.id.banner_more, "field 'banner_more'", Banner.class);
    target.ll_specification_top = Utils.findRequiredViewAsType(source, R.id.ll_specification_top, "field 'll_specification_top'", LinearLayout.class);
    // Score, share, feedback and about have no fragment field, so the fragment can tell them apart
    // only by the id of the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    viewrly_score = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    viewrly_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    viewrly_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    viewrly_l_about = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields leaves it holding no views once its view is gone.
    target.rly_moreapp = null;
    target.banner_more = null;
    target.ll_specification_top = null;

    // Each listener captures the fragment, so listeners are removed before the references are
    // dropped.
    viewrly_moreapp.setOnClickListener(null);
    viewrly_moreapp = null;
    viewrly_score.setOnClickListener(null);
    viewrly_score = null;
    viewrly_share.setOnClickListener(null);
    viewrly_share = null;
    viewrly_feedback.setOnClickListener(null);
    viewrly_feedback = null;
    viewrly_l_about.setOnClickListener(null);
    viewrly_l_about = null;
  }
}
