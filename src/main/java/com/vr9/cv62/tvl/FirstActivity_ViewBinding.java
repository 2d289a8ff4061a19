/*
 * Binds tv_start on FirstActivity and routes its clicks through a DebouncingOnClickListener to
 * onViewClicked. unbind clears the field and removes the listener.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirstActivity_ViewBinding implements Unbinder {
  public FirstActivity target;

  public View startView;

  @UiThread
  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    // The view is kept in startView so that unbind can detach the click listener after the field
    // on the activity is cleared.
    startView = view;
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
    FirstActivity target = this.target;
    // unbind is single use: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start = null;

    startView.setOnClickListener(null);
    startView = null;
  }
}
