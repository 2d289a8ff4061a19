/*
 * Binds the seven view fields of PhotoSaveAdapter.ViewHolder to views found by id in one inflated
 * item view, and clears them again. The constructor fills every field from the source view. unbind
 * nulls the stored target and each field, so it can succeed only once per binding.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class PhotoSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PhotoSaveAdapter.ViewHolder target;

  @UiThread
  public PhotoSaveAdapter$ViewHolder_ViewBinding(PhotoSaveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item layout or the view is not
    // the given class; the quoted field name appears in that error message.
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.rtl_image = Utils.findRequiredViewAsType(source, R.id.rtl_image, "field 'rtl_image'", ConstraintLayout.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.iv_bg_color = Utils.findRequiredViewAsType(source, R.id.iv_bg_color, "field 'iv_bg_color'", ImageView.class);
    target.iv_foreground = Utils.findRequiredViewAsType(source, R.id.iv_foreground, "field 'iv_foreground'", ImageView.class);
    target.tv_down_success = Utils.findRequiredViewAsType(source, R.id.tv_down_success, "field 'tv_down_success'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSaveAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_main = null;
    target.rtl_image = null;
    target.iv_ad = null;
    target.tv_down = null;
    target.iv_bg_color = null;
    target.iv_foreground = null;
    target.tv_down_success = null;
  }
}
