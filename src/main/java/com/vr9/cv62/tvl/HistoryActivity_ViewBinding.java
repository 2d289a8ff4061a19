/*
 * Binds rc_history and tv_no_history on HistoryActivity and sends clicks on the close view to
 * onViewClicked through a DebouncingOnClickListener; unbind reverses both.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  public View closeView;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rc_history = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rc_history'", SwipeRecyclerView.class);
    target.tv_no_history = Utils.findRequiredViewAsType(source, R.id.tv_no_history, "field 'tv_no_history'", TextView.class);
    // iv_size_close has no field on the activity; its view is kept only in closeView so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_size_close, "method 'onViewClicked'");
    closeView = view;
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
    HistoryActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_history = null;
    target.tv_no_history = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
