/*
 * Binds the banner and container views of a TemplateAdapter banner-row holder from the inflated
 * row, and unbind() clears both fields.
 */
package com.vr9.cv62.tvl.template.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class TemplateAdapter$DrawViewHolder_ViewBinding implements Unbinder {
  public TemplateAdapter.DrawViewHolder target;

  @UiThread
  public TemplateAdapter$DrawViewHolder_ViewBinding(TemplateAdapter.DrawViewHolder target,
      View source) {
    this.target = target;

    // The field and the id have different names: banner_home is found by R.id.banner.
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.DrawViewHolder target = this.target;
    // Once cleared, the binding cannot be reused; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_home = null;
    target.rtl_main = null;
  }
}
