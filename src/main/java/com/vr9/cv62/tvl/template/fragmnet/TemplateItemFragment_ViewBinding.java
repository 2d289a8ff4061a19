/*
 * Wires TemplateItemFragment's image_recyclerview, tv_tips and tv_collect_none fields to their
 * views by id, throwing at bind time if any is missing or has another type. unbind() clears its
 * own target first and then the three fields, so the fragment no longer references those views.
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

public class TemplateItemFragment_ViewBinding implements Unbinder {
  public TemplateItemFragment target;

  @UiThread
  public TemplateItemFragment_ViewBinding(TemplateItemFragment target, View source) {
    this.target = target;

    target.image_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'image_recyclerview'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_collect_none = Utils.findRequiredViewAsType(source, R.id.tv_collect_none, "field 'tv_collect_none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateItemFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_recyclerview = null;
    target.tv_tips = null;
    target.tv_collect_none = null;
  }
}
