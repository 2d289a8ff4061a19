/*
 * Looks up the five views of TemplateFragment by id in the inflated root view and assigns them to
 * its public fields. unbind clears the fields and the stored target, so a second call is rejected.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TemplateFragment_ViewBinding implements Unbinder {
  public TemplateFragment target;

  @UiThread
  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and its
    // message names the field it was meant to fill.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.iv_template_1 = Utils.findRequiredViewAsType(source, R.id.iv_template_1, "field 'iv_template_1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so every later unbind call hits the exception
    // above.
    this.target = null;

    // Nulling these fields lets the null checks in hideLoading and onPageSelected notice that the
    // views are gone.
    target.cl_top = null;
    target.tv_load = null;
    target.viewPager = null;
    target.recyclerview_tab = null;
    target.iv_template_1 = null;
  }
}
