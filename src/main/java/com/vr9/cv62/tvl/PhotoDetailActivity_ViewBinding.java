/*
 * Connects a PhotoDetailActivity to its view hierarchy. The constructor looks up four required
 * views and stores them in the activity's fields. It then gives three more views debounced click
 * listeners that forward to target.onViewClicked. It keeps those three views in its own fields so
 * unbind can detach their listeners later. unbind clears target before anything else, so it works
 * once; a second call throws IllegalStateException.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound, and unbind sets it to null; that null is how a repeated
   * unbind is detected.
   */
  public PhotoDetailActivity target;

  /**
   * The back view is held only so unbind can remove its listener, because the activity keeps no
   * field for it.
   */
  public View viewEditBack;

  public View viewDetailAlbum;

  public View viewDetailShare;

  /**
   * source is the root view searched by id, and each description string names the field or method
   * in ButterKnife's error when a required view is missing or has the wrong type.
   */
  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_edit_title = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tv_edit_title'", TextView.class);
    target.iv_photo_detail = Utils.findRequiredViewAsType(source, R.id.iv_photo_detail, "field 'iv_photo_detail'", ImageView.class);
    target.iv_paiban = Utils.findRequiredViewAsType(source, R.id.iv_paiban, "field 'iv_paiban'", ImageView.class);
    target.iv_print_paiban = Utils.findRequiredViewAsType(source, R.id.iv_print_paiban, "field 'iv_print_paiban'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_back, "method 'onViewClicked'");
    viewEditBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_album, "method 'onViewClicked'");
    viewDetailAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_share, "method 'onViewClicked'");
    viewDetailShare = view;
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
    // The field is copied to a local and nulled at once, so the rest of unbind still has the
    // activity while any later call hits the guard.
    PhotoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edit_title = null;
    target.iv_photo_detail = null;
    target.iv_paiban = null;
    target.iv_print_paiban = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    viewEditBack.setOnClickListener(null);
    viewEditBack = null;
    viewDetailAlbum.setOnClickListener(null);
    viewDetailAlbum = null;
    viewDetailShare.setOnClickListener(null);
    viewDetailShare = null;
  }
}
