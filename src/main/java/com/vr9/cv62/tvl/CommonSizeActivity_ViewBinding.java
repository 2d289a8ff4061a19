/*
 * Connects CommonSizeActivity to its inflated views. The constructor looks up the list view and
 * the close button and routes close taps through a debouncing listener to onViewClicked. unbind
 * clears these references and throws if it is called a second time.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonSizeActivity_ViewBinding implements Unbinder {
  public CommonSizeActivity activity;

  public View closeView;

  @UiThread
  public CommonSizeActivity_ViewBinding(CommonSizeActivity activity, View view) {
    this.activity = activity;

    activity.rc_common_size = Utils.findRequiredViewAsType(view, R.id.rc_common_size, "field 'rc_common_size'", RecyclerView.class);
    closeView = Utils.findRequiredView(view, R.id.iv_size_close, "method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSizeActivity activity = this.activity;
    // The activity field is set to null below, so a repeat unbind throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rc_common_size = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
