/*
 * Connects the four views of a TemplateAdapter template card (main image, container, VIP badge and
 * preview overlay) to its holder fields by id, and unbind() sets each field back to null.
 */
package com.vr9.cv62.tvl.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TemplateAdapter.ViewHolder target;

  @UiThread
  public TemplateAdapter$ViewHolder_ViewBinding(TemplateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateAdapter.ViewHolder target = this.target;
    // unbind() works only once, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.rtl_main = null;
    target.iv_vip = null;
    target.iv_preview = null;
  }
}
