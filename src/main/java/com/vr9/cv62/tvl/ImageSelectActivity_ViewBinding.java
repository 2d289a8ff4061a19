/*
 * Binds the four views of ImageSelectActivity from its inflated layout into the activity's public
 * fields, and sets them back to null on unbind. The constructor must run on the UI thread before
 * the activity uses those fields. Each lookup fails if an id is absent or the view has a different
 * type.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageSelectActivity_ViewBinding implements Unbinder {
  public ImageSelectActivity target;

  @UiThread
  public ImageSelectActivity_ViewBinding(ImageSelectActivity target, View source) {
    this.target = target;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    target.tv_loading_tips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tv_loading_tips'", TextView.class);
    target.tv_get_title = Utils.findRequiredViewAsType(source, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectActivity target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.rc_all_photo = null;
    target.tv_loading_tips = null;
    target.tv_get_title = null;
  }
}
