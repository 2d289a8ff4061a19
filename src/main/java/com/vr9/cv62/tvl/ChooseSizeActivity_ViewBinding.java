/*
 * Connects ChooseSizeActivity to its layout. The constructor finds the two lists and the close
 * button in source, then stores the lists in the target's fields. It wires the close button to the
 * target's onViewClicked through a debouncing click listener. unbind undoes all of this and may
 * run only once.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseSizeActivity_ViewBinding implements Unbinder {
  public ChooseSizeActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  public View sizeCloseView;

  @UiThread
  public ChooseSizeActivity_ViewBinding(final ChooseSizeActivity target, View source) {
    this.target = target;

    View view;
    target.rc_common_size = Utils.findRequiredViewAsType(source, R.id.rc_common_size, "field 'rc_common_size'", RecyclerView.class);
    target.rc_type_certificate = Utils.findRequiredViewAsType(source, R.id.rc_type_certificate, "field 'rc_type_certificate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_size_close, "method 'onViewClicked'");
    sizeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSizeActivity target = this.target;
    // Clearing target first makes any second call to unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_common_size = null;
    target.rc_type_certificate = null;

    sizeCloseView.setOnClickListener(null);
    sizeCloseView = null;
  }
}
