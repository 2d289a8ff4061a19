/*
 * Looks up CertificateTypeActivity's two RecyclerViews and its close icon in the inflated layout,
 * assigns them to the activity's fields, and routes clicks on the icon to onViewClicked; unbind
 * undoes all of it.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CertificateTypeActivity_ViewBinding implements Unbinder {
  public CertificateTypeActivity target;

  public View viewSizeClose;

  @UiThread
  public CertificateTypeActivity_ViewBinding(final CertificateTypeActivity target, View source) {
    this.target = target;

    View view;
    target.rc_common_size = Utils.findRequiredViewAsType(source, R.id.rc_common_size, "field 'rc_common_size'", RecyclerView.class);
    target.rc_type_certificate = Utils.findRequiredViewAsType(source, R.id.rc_type_certificate, "field 'rc_type_certificate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_size_close, "method 'onViewClicked'");
    viewSizeClose = view;
    // The debouncing listener forwards the click to the activity's handler.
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
    CertificateTypeActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_common_size = null;
    target.rc_type_certificate = null;

    // Removing the listener releases the click callback's reference to the activity.
    viewSizeClose.setOnClickListener(null);
    viewSizeClose = null;
  }
}
