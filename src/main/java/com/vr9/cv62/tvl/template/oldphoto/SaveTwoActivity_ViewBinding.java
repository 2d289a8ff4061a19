/*
 * Binds SaveTwoActivity's twelve view fields to the inflated layout and sends clicks on ten views
 * to its onViewClicked handler, which tells them apart by id. Each clickable view is also held in
 * a field here so that unbind can remove its listener. unbind works once after the constructor. It
 * nulls the activity fields, which SaveTwoActivity's delayed callbacks check before touching
 * views.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.template.util.MyScrollView;

import pl.droidsonroids.gif.GifImageView;

public class SaveTwoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second call finds it null and throws.
   */
  public SaveTwoActivity target;

  public View viewClCancelWater;

  public View viewIvAdClose;

  /**
   * Eight views, starting here and ending at viewTvMoreShare, have no activity field; these
   * references are the only way unbind can reach them to drop their listeners.
   */
  public View viewIvImageFuture;

  public View viewIvImageBefore;

  public View viewIvImageBackground;

  public View viewIvBack;

  public View viewIvSave;

  public View viewTvWeixinShare;

  public View viewTvWeixinFriendShare;

  public View viewTvMoreShare;

  @UiThread
  public SaveTwoActivity_ViewBinding(final SaveTwoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different class, so a
    // layout change shows up when the activity binds.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", GifImageView.class);
    target.flt_native = Utils.findRequiredViewAsType(source, R.id.flt_native, "field 'flt_native'", FrameLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // cl_cancel_water is both a field and a click target: it is fetched once, and castView checks
    // its type before the field is set.
    view = Utils.findRequiredView(source, R.id.cl_cancel_water, "field 'cl_cancel_water' and method 'onViewClicked'");
    target.cl_cancel_water = Utils.castView(view, R.id.cl_cancel_water, "field 'cl_cancel_water'", ConstraintLayout.class);
    viewClCancelWater = view;
    // The listener is debounced so that a quick double tap reaches onViewClicked once; every
    // listener passes the view on, and the activity's switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv_save = Utils.findRequiredViewAsType(source, R.id.sv_save, "field 'sv_save'", MyScrollView.class);
    target.cl_save_photo = Utils.findRequiredViewAsType(source, R.id.cl_save_photo, "field 'cl_save_photo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'iv_ad_close' and method 'onViewClicked'");
    target.iv_ad_close = Utils.castView(view, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
    viewIvAdClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_water_content = Utils.findRequiredViewAsType(source, R.id.tv_water_content, "field 'tv_water_content'", TextView.class);
    // From here each view gets only a listener; these are the ids in the activity's @OnClick list
    // that have no @BindView field.
    view = Utils.findRequiredView(source, R.id.iv_image_future, "method 'onViewClicked'");
    viewIvImageFuture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_before, "method 'onViewClicked'");
    viewIvImageBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_background, "method 'onViewClicked'");
    viewIvImageBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_share, "method 'onViewClicked'");
    viewTvWeixinShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_friend_share, "method 'onViewClicked'");
    viewTvWeixinFriendShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_share, "method 'onViewClicked'");
    viewTvMoreShare = view;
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
    SaveTwoActivity target = this.target;
    // A repeated unbind throws here rather than failing on the listener views below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any callback still pending in SaveTwoActivity sees these fields as null, which
    // is why its reward and save callbacks check iv_photo or iv_screen.
    target.iv_screen = null;
    target.iv_photo = null;
    target.iv_gif = null;
    target.flt_native = null;
    target.tv_save = null;
    target.tv_title = null;
    target.cl_cancel_water = null;
    target.sv_save = null;
    target.cl_save_photo = null;
    target.iv_ad_close = null;
    target.tv_home = null;
    target.tv_water_content = null;

    // Removing each listener drops the anonymous class that holds target, so these views no longer
    // reach the activity.
    viewClCancelWater.setOnClickListener(null);
    viewClCancelWater = null;
    viewIvAdClose.setOnClickListener(null);
    viewIvAdClose = null;
    viewIvImageFuture.setOnClickListener(null);
    viewIvImageFuture = null;
    viewIvImageBefore.setOnClickListener(null);
    viewIvImageBefore = null;
    viewIvImageBackground.setOnClickListener(null);
    viewIvImageBackground = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewTvWeixinShare.setOnClickListener(null);
    viewTvWeixinShare = null;
    viewTvWeixinFriendShare.setOnClickListener(null);
    viewTvWeixinFriendShare = null;
    viewTvMoreShare.setOnClickListener(null);
    viewTvMoreShare = null;
  }
}
