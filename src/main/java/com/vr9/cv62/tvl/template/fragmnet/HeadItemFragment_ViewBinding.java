/*
 * Connects HeadItemFragment's rl_mb and tv_tips fields to views in the inflated layout, failing at
 * once if either id is missing or has the wrong type; unbind() sets both fields back to null.
 */
package com.vr9.cv62.tvl.template.fragmnet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HeadItemFragment_ViewBinding implements Unbinder {
  public HeadItemFragment target;

  @UiThread
  public HeadItemFragment_ViewBinding(HeadItemFragment target, View source) {
    this.target = target;

    target.rl_mb = Utils.findRequiredViewAsType(source, R.id.rl_mb, "field 'rl_mb'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadItemFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mb = null;
    target.tv_tips = null;
  }
}
