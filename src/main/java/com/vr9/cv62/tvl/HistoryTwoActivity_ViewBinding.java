/*
 * Assigns the close button and the fragment container of HistoryTwoActivity from the inflated
 * layout and nulls both fields on unbind; no click listeners are bound here.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryTwoActivity_ViewBinding implements Unbinder {
  public HistoryTwoActivity target;

  @UiThread
  public HistoryTwoActivity_ViewBinding(HistoryTwoActivity target, View source) {
    this.target = target;

    target.iv_size_close = Utils.findRequiredViewAsType(source, R.id.iv_size_close, "field 'iv_size_close'", ImageView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTwoActivity target = this.target;
    // The cleared target makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_size_close = null;
    target.tb = null;
  }
}
