/*
 * Connects the fragment's two annotated view fields to views inside the inflated layout. The
 * constructor looks up each id in source and assigns it to target; the lookup throws if a view is
 * missing or has the wrong type. unbind detaches the target and nulls both fields.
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

public class TemplateMbItemFragment_ViewBinding implements Unbinder {
  public TemplateMbItemFragment target;

  @UiThread
  public TemplateMbItemFragment_ViewBinding(TemplateMbItemFragment target, View source) {
    this.target = target;

    target.rl_mb = Utils.findRequiredViewAsType(source, R.id.rl_mb, "field 'rl_mb'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateMbItemFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mb = null;
    target.tv_tips = null;
  }
}
