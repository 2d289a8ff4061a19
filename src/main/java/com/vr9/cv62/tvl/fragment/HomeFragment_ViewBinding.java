/*
 * Binds and releases HomeFragment's three view fields: the constructor looks each view up by id in
 * the inflated layout and assigns it, typed, to the fragment, and unbind sets the fields back to
 * null.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner_home'", Banner.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
    target.iv_home_title = Utils.findRequiredViewAsType(source, R.id.iv_home_title, "field 'iv_home_title'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_home = null;
    target.ll_point_group = null;
    target.iv_home_title = null;
  }
}
