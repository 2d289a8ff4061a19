/*
 * Connects HistoryFragment's annotated fields to views in the inflated layout and routes both tab
 * buttons to onViewClicked. The constructor fills each field by id. unbind nulls those fields and
 * detaches the click listeners, after which HistoryFragment.onResume's null check makes it return
 * early.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has already been
   * cleared.
   */
  public View certificateTabView;

  public View imageTabView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;


    // ButterKnife's findRequiredViewAsType throws when the id is absent from the layout or the
    // view has a different type, so a layout mismatch fails at bind time.
    target.rc_history = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rc_history'", SwipeRecyclerView.class);
    target.tv_no_history = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tv_no_history'", TextView.class);
    target.tv_no_history_image = Utils.findRequiredViewAsType(source, R.id.tv_no_history_image, "field 'tv_no_history_image'", TextView.class);

    View viewrbt_history_certificate;
    viewrbt_history_certificate = Utils.findRequiredView(source, R.id.rbt_history_certificate, "field 'rbt_history_certificate' and method 'onViewClicked'");
    target.rbt_history_certificate = Utils.castView(viewrbt_history_certificate, R.id.rbt_history_certificate, "field 'rbt_history_certificate'", RadioButton.class);
    certificateTabView = viewrbt_history_certificate;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before forwarding the
    // view to onViewClicked, which tells the two tabs apart by id.
    viewrbt_history_certificate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    View viewrbt_history_image;
    viewrbt_history_image = Utils.findRequiredView(source, R.id.rbt_history_image, "field 'rbt_history_image' and method 'onViewClicked'");
    target.rbt_history_image = Utils.castView(viewrbt_history_image, R.id.rbt_history_image, "field 'rbt_history_image'", RadioButton.class);
    imageTabView = viewrbt_history_image;
    viewrbt_history_image.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    target.rc_history_image = Utils.findRequiredViewAsType(source, R.id.rc_history_image, "field 'rc_history_image'", SwipeRecyclerView.class);
    target.csl_history = Utils.findRequiredViewAsType(source, R.id.csl_history, "field 'csl_history'", ConstraintLayout.class);
    target.csl_history_image = Utils.findRequiredViewAsType(source, R.id.csl_history_image, "field 'csl_history_image'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.rc_history = null;
    target.tv_no_history = null;
    target.tv_no_history_image = null;
    target.rbt_history_certificate = null;
    target.rbt_history_image = null;
    target.rc_history_image = null;
    target.csl_history = null;
    target.csl_history_image = null;


    // Detaching the listeners drops the reference back to the fragment held by the anonymous click
    // handlers.
    certificateTabView.setOnClickListener(null);
    certificateTabView = null;
    imageTabView.setOnClickListener(null);
    imageTabView = null;
  }
}
