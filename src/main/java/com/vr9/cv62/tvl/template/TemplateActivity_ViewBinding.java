/*
 * Looks up a TemplateActivity's views inside a source view, stores ten of them in the activity's
 * fields, and sends clicks on seven views to the activity's onViewClicked. The constructor does
 * all lookups and listener wiring in one pass, and unbind undoes both. The clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. An
 * instance supports one unbind; a second call throws.
 */
package com.vr9.cv62.tvl.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  /**
   * Also acts as the bound flag: it is non-null from construction until unbind clears it.
   */
  public TemplateActivity target;

  /**
   * These fields hold the views that get click listeners, including five that the activity never
   * stores, so that unbind can reach them.
   */
  public View viewIvCancelWater;

  public View viewIvClose;

  public View viewTvRotate;

  public View viewTvAnother;

  public View viewTvChange;

  public View viewTvAddUserPicture;

  public View viewIvSave;

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class, so the layout must contain every id used here. The quoted text names the field or
    // method in that error.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_mb = Utils.findRequiredViewAsType(source, R.id.iv_mb, "field 'iv_mb'", ImageView.class);
    target.rl_tem = Utils.findRequiredViewAsType(source, R.id.rl_tem, "field 'rl_tem'", RelativeLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    // This view both fills a field and takes a click listener, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    viewIvCancelWater = view;
    // The debouncing listener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so onViewClicked must tell the views apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cl_water_2 = Utils.findRequiredViewAsType(source, R.id.cl_water_2, "field 'cl_water_2'", ImageView.class);
    // From here on the views only carry a listener and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rotate, "method 'onViewClicked'");
    viewTvRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_another, "method 'onViewClicked'");
    viewTvAnother = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user_picture, "method 'onViewClicked'");
    viewTvAddUserPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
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
    // The field is copied and cleared before anything else, so a repeat call hits the null check
    // and throws instead of clearing twice.
    TemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and its code must not use them.
    target.iv_screen = null;
    target.iv_mb = null;
    target.rl_tem = null;
    target.flRoot = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.iv_edit = null;
    target.recyclerview_tab = null;
    target.viewPager = null;
    target.cl_water_2 = null;

    // Each anonymous listener holds a reference to the activity. Removing the listeners stops the
    // views from keeping the activity reachable after unbind.
    viewIvCancelWater.setOnClickListener(null);
    viewIvCancelWater = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvRotate.setOnClickListener(null);
    viewTvRotate = null;
    viewTvAnother.setOnClickListener(null);
    viewTvAnother = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewTvAddUserPicture.setOnClickListener(null);
    viewTvAddUserPicture = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
