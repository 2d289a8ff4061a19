/*
 * Binds the three views of a TabAdapter row holder: the constructor finds each one in the source
 * view by its id through ButterKnife's required-view lookup, and unbind() clears the same fields
 * again.
 */
package com.vr9.cv62.tvl.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TabAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TabAdapter.ViewHolder target;

  @UiThread
  public TabAdapter$ViewHolder_ViewBinding(TabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because the first call sets target to null and any later
    // call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab = null;
    target.iv_hot = null;
    target.rtl_main = null;
  }
}
