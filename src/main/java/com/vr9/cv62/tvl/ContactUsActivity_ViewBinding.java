/*
 * Wires ContactUsActivity's back icon to its onViewClicked handler through a debouncing listener
 * and detaches it on unbind. The constructor is annotated for the UI thread and needs the inflated
 * view. unbind works once; a second call throws IllegalStateException.
 */
package com.vr9.cv62.tvl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContactUsActivity_ViewBinding implements Unbinder {
  public ContactUsActivity activity;

  public View backView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity activity, View view) {
    this.activity = activity;

    // Throws if the layout has no iv_back view.
    backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
