/*
 * Binds a FaceActivity to its inflated layout. The constructor looks up each required view under
 * the given root and stores a typed reference in the activity's fields. It attaches debounced
 * click listeners to the cancel-watermark, close and save views, and all three forward to the
 * activity's onViewClicked. Those three clickable views are also kept on this object so that
 * unbind can detach their listeners. Call unbind once, after construction; it nulls the activity's
 * view fields, and a second call throws IllegalStateException.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class FaceActivity_ViewBinding implements Unbinder {
  public FaceActivity target;

  public View ivCloseView;

  public View ivCancelWaterView;

  public View ivSaveView;

  @UiThread
  public FaceActivity_ViewBinding(final FaceActivity target, View source) {
    this.target = target;
    View view;

    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "", ImageView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    // The required lookup throws when the id is absent from source, so a layout missing any of
    // these views fails during binding instead of at first use.
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    ivCancelWaterView = view;
    // A DebouncingOnClickListener suppresses a click that arrives right after the previous one, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rv_mb = Utils.findRequiredViewAsType(source, R.id.rv_mb, "", RecyclerView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
    target.cl_water_2 = Utils.findRequiredViewAsType(source, R.id.cl_water_2, "field 'cl_water_2'", ImageView.class);
    // iv_close has no field on the activity, so ivCloseView holds the only reference and unbind
    // uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceActivity target = this.target;
    // Reading target and then nulling it makes unbind one-shot: a repeat call finds null and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.flRoot = null;
    target.iv_bg = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.rv_mb = null;
    target.iv_test = null;
    target.cl_water_2 = null;

    // Removing the listeners drops the anonymous listener instances, which capture target, from
    // the views.
    ivCancelWaterView.setOnClickListener(null);
    ivCancelWaterView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
  }
}
