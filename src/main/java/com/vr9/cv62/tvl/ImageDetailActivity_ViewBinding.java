/*
 * Binds vp_detail and tv_page_num on ImageDetailActivity and sends clicks on the back view through
 * a DebouncingOnClickListener to onViewClicked. unbind nulls the fields and detaches the listener.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  public ImageDetailActivity target;

  public View backView;

  @UiThread
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vp_detail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vp_detail'", ViewPager.class);
    target.tv_page_num = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tv_page_num'", TextView.class);
    // The back view has no field on the activity, so it is held in backView only for unbind to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_detail = null;
    target.tv_page_num = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
