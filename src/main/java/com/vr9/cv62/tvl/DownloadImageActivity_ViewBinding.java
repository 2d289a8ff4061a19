/*
 * Binds the views of DownloadImageActivity's layout to that activity's fields and routes taps on
 * nine of them to its onViewClicked method. The constructor looks up each required view by id
 * under the given root, casts it to the field's type and stores it on the activity. For clickable
 * views it also keeps its own reference and installs a debouncing listener. unbind later clears
 * the activity's fields and every listener this binding installed, and it may be called only once.
 * It must run on the UI thread, after the layout has been inflated, so that every id can be found.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadImageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and it doubles as the
   * flag that makes a second unbind call fail.
   */
  public DownloadImageActivity activity;

  /**
   * The nine View fields below hold the tapped views so that unbind can detach their listeners,
   * even for views whose activity field is cleared first or that have no activity field at all.
   */
  public View tvBackToMainView;

  public View ivDownloadBackView;

  public View ivSinglePhotoView;

  public View llClickDownView;

  public View ivDownloadHomeView;

  public View llSaveCertificateView;

  /**
   * The three price containers and the save-certificate row have only a click binding, so these
   * references are the only handle this class keeps on them.
   */
  public View cslPriceOneView;

  public View cslPriceTwoView;

  public View cslPriceThreeView;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field or method when the id is
   * missing from source or the view has the wrong type, so a layout change that drops or retypes
   * any of these ids fails here, at bind time, not later on first use.
   */
  @UiThread
  public DownloadImageActivity_ViewBinding(DownloadImageActivity target, View source) {
    this.activity = target;

    // One local is reused for every view that needs both a field and a listener, so each block
    // must finish with the listener before the next lookup overwrites it.
    View view;
    // The description string names both the field and the method, so an error message for a
    // missing view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_back_to_main, "field 'tv_back_to_main' and method 'onViewClicked'");
    // castView checks the view found above against TextView; the same view object then goes to the
    // activity field, the local reference and the listener.
    target.tv_back_to_main = Utils.castView(view, R.id.tv_back_to_main, "field 'tv_back_to_main'", TextView.class);
    tvBackToMainView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any debounced
    // view is still pending re-enable, so two fast taps, even on different views here, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view itself, so onViewClicked has to tell the nine
        // sources apart by the view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download_back, "field 'iv_download_back' and method 'onViewClicked'");
    target.iv_download_back = Utils.castView(view, R.id.iv_download_back, "field 'iv_download_back'", ImageView.class);
    ivDownloadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound only as fields get no listener; findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.csl_vip_save = Utils.findRequiredViewAsType(source, R.id.csl_vip_save, "field 'csl_vip_save'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_single_photo, "field 'iv_single_photo' and method 'onViewClicked'");
    target.iv_single_photo = Utils.castView(view, R.id.iv_single_photo, "field 'iv_single_photo'", ImageView.class);
    ivSinglePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These text views, the list and the price markers are bound for the activity to fill or
    // toggle, with no click handling.
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_print_size = Utils.findRequiredViewAsType(source, R.id.tv_print_size, "field 'tv_print_size'", TextView.class);
    target.tv_pixed_size = Utils.findRequiredViewAsType(source, R.id.tv_pixed_size, "field 'tv_pixed_size'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    // The RecyclerView is only stored here; setting its adapter and layout manager is up to the
    // activity.
    target.rc_photo = Utils.findRequiredViewAsType(source, R.id.rc_photo, "field 'rc_photo'", RecyclerView.class);
    target.ll_specification = Utils.findRequiredViewAsType(source, R.id.ll_specification, "field 'll_specification'", LinearLayout.class);
    target.iv_click_expand = Utils.findRequiredViewAsType(source, R.id.iv_click_expand, "field 'iv_click_expand'", ImageView.class);
    target.iv_price_one = Utils.findRequiredViewAsType(source, R.id.iv_price_one, "field 'iv_price_one'", ImageView.class);
    target.iv_price_two = Utils.findRequiredViewAsType(source, R.id.iv_price_two, "field 'iv_price_two'", ImageView.class);
    target.iv_price_three = Utils.findRequiredViewAsType(source, R.id.iv_price_three, "field 'iv_price_three'", ImageView.class);
    target.tv_save_certificate = Utils.findRequiredViewAsType(source, R.id.tv_save_certificate, "field 'tv_save_certificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_click_down, "field 'll_click_down' and method 'onViewClicked'");
    target.ll_click_down = Utils.castView(view, R.id.ll_click_down, "field 'll_click_down'", LinearLayout.class);
    llClickDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Twenty containers and, below, twenty image views are bound one field per id; adding a
    // twenty-first means a new id, a new activity field, a line here and a matching null in
    // unbind.
    target.csl_photo_one = Utils.findRequiredViewAsType(source, R.id.csl_photo_one, "field 'csl_photo_one'", ConstraintLayout.class);
    target.csl_photo_two = Utils.findRequiredViewAsType(source, R.id.csl_photo_two, "field 'csl_photo_two'", ConstraintLayout.class);
    target.csl_photo_three = Utils.findRequiredViewAsType(source, R.id.csl_photo_three, "field 'csl_photo_three'", ConstraintLayout.class);
    target.csl_photo_four = Utils.findRequiredViewAsType(source, R.id.csl_photo_four, "field 'csl_photo_four'", ConstraintLayout.class);
    target.csl_photo_five = Utils.findRequiredViewAsType(source, R.id.csl_photo_five, "field 'csl_photo_five'", ConstraintLayout.class);
    target.csl_photo_six = Utils.findRequiredViewAsType(source, R.id.csl_photo_six, "field 'csl_photo_six'", ConstraintLayout.class);
    target.csl_photo_seven = Utils.findRequiredViewAsType(source, R.id.csl_photo_seven, "field 'csl_photo_seven'", ConstraintLayout.class);
    target.csl_photo_eight = Utils.findRequiredViewAsType(source, R.id.csl_photo_eight, "field 'csl_photo_eight'", ConstraintLayout.class);
    target.csl_photo_nine = Utils.findRequiredViewAsType(source, R.id.csl_photo_nine, "field 'csl_photo_nine'", ConstraintLayout.class);
    target.csl_photo_ten = Utils.findRequiredViewAsType(source, R.id.csl_photo_ten, "field 'csl_photo_ten'", ConstraintLayout.class);
    target.csl_photo_eleven = Utils.findRequiredViewAsType(source, R.id.csl_photo_eleven, "field 'csl_photo_eleven'", ConstraintLayout.class);
    target.csl_photo_twelve = Utils.findRequiredViewAsType(source, R.id.csl_photo_twelve, "field 'csl_photo_twelve'", ConstraintLayout.class);
    target.csl_photo_thirdteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_thirdteen, "field 'csl_photo_thirdteen'", ConstraintLayout.class);
    target.csl_photo_fourteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_fourteen, "field 'csl_photo_fourteen'", ConstraintLayout.class);
    target.csl_photo_fifteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_fifteen, "field 'csl_photo_fifteen'", ConstraintLayout.class);
    target.csl_photo_sixteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_sixteen, "field 'csl_photo_sixteen'", ConstraintLayout.class);
    target.csl_photo_seventeen = Utils.findRequiredViewAsType(source, R.id.csl_photo_seventeen, "field 'csl_photo_seventeen'", ConstraintLayout.class);
    target.csl_photo_eighteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_eighteen, "field 'csl_photo_eighteen'", ConstraintLayout.class);
    target.csl_photo_nineteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_nineteen, "field 'csl_photo_nineteen'", ConstraintLayout.class);
    target.csl_photo_twenty = Utils.findRequiredViewAsType(source, R.id.csl_photo_twenty, "field 'csl_photo_twenty'", ConstraintLayout.class);
    // Each image view is looked up separately from its container, so a container without its image
    // id, or the reverse, fails binding.
    target.iv_photo_one = Utils.findRequiredViewAsType(source, R.id.iv_photo_one, "field 'iv_photo_one'", ImageView.class);
    target.iv_photo_two = Utils.findRequiredViewAsType(source, R.id.iv_photo_two, "field 'iv_photo_two'", ImageView.class);
    target.iv_photo_three = Utils.findRequiredViewAsType(source, R.id.iv_photo_three, "field 'iv_photo_three'", ImageView.class);
    target.iv_photo_four = Utils.findRequiredViewAsType(source, R.id.iv_photo_four, "field 'iv_photo_four'", ImageView.class);
    target.iv_photo_five = Utils.findRequiredViewAsType(source, R.id.iv_photo_five, "field 'iv_photo_five'", ImageView.class);
    target.iv_photo_six = Utils.findRequiredViewAsType(source, R.id.iv_photo_six, "field 'iv_photo_six'", ImageView.class);
    target.iv_photo_seven = Utils.findRequiredViewAsType(source, R.id.iv_photo_seven, "field 'iv_photo_seven'", ImageView.class);
    target.iv_photo_eight = Utils.findRequiredViewAsType(source, R.id.iv_photo_eight, "field 'iv_photo_eight'", ImageView.class);
    target.iv_photo_nine = Utils.findRequiredViewAsType(source, R.id.iv_photo_nine, "field 'iv_photo_nine'", ImageView.class);
    target.iv_photo_ten = Utils.findRequiredViewAsType(source, R.id.iv_photo_ten, "field 'iv_photo_ten'", ImageView.class);
    target.iv_photo_eleven = Utils.findRequiredViewAsType(source, R.id.iv_photo_eleven, "field 'iv_photo_eleven'", ImageView.class);
    target.iv_photo_twelve = Utils.findRequiredViewAsType(source, R.id.iv_photo_twelve, "field 'iv_photo_twelve'", ImageView.class);
    target.iv_photo_thirdteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_thirdteen, "field 'iv_photo_thirdteen'", ImageView.class);
    target.iv_photo_fourteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_fourteen, "field 'iv_photo_fourteen'", ImageView.class);
    target.iv_photo_fifteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_fifteen, "field 'iv_photo_fifteen'", ImageView.class);
    target.iv_photo_sixteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_sixteen, "field 'iv_photo_sixteen'", ImageView.class);
    target.iv_photo_seventeen = Utils.findRequiredViewAsType(source, R.id.iv_photo_seventeen, "field 'iv_photo_seventeen'", ImageView.class);
    target.iv_photo_eighteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_eighteen, "field 'iv_photo_eighteen'", ImageView.class);
    target.iv_photo_nineteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_nineteen, "field 'iv_photo_nineteen'", ImageView.class);
    target.iv_photo_twenty = Utils.findRequiredViewAsType(source, R.id.iv_photo_twenty, "field 'iv_photo_twenty'", ImageView.class);
    // Original and current prices come in pairs for three tiers, and all six are required text
    // views.
    target.tv_price_origin_three = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_three, "field 'tv_price_origin_three'", TextView.class);
    target.tv_price_three = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tv_price_three'", TextView.class);
    target.tv_price_origin_two = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_two, "field 'tv_price_origin_two'", TextView.class);
    target.tv_price_two = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tv_price_two'", TextView.class);
    target.tv_price_origin_one = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_one, "field 'tv_price_origin_one'", TextView.class);
    target.tv_price_one = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tv_price_one'", TextView.class);
    // iv_single_maker and iv_single_marker are two different ids and two different fields, both
    // bound as ImageView.
    target.iv_single_maker = Utils.findRequiredViewAsType(source, R.id.iv_single_maker, "field 'iv_single_maker'", ImageView.class);
    target.iv_single_marker = Utils.findRequiredViewAsType(source, R.id.iv_single_marker, "field 'iv_single_marker'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_download_home, "field 'iv_download_home' and method 'onViewClicked'");
    // This id is cast to TextView, so the layout view with this id must be a TextView or a
    // subclass of it, or binding throws.
    target.iv_download_home = Utils.castView(view, R.id.iv_download_home, "field 'iv_download_home'", TextView.class);
    ivDownloadHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    // Only a method is bound here, so nothing is written to the activity and the description names
    // just onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_save_certificate, "method 'onViewClicked'");
    llSaveCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each price tier's container gets its own listener; which tier was tapped is known only from
    // the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.csl_price_one, "method 'onViewClicked'");
    cslPriceOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_price_two, "method 'onViewClicked'");
    cslPriceTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last lookup; if any earlier lookup threw, no later listener was installed and
    // the activity holds partly filled fields.
    view = Utils.findRequiredView(source, R.id.csl_price_three, "method 'onViewClicked'");
    cslPriceThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Undoes everything the constructor set, in three steps: it takes and clears the activity
   * reference, nulls the activity's view fields, and detaches and drops the nine listeners.
   * Subclasses that override it must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    DownloadImageActivity target = activity;
    // A null reference means unbind has already run, so a second call throws, not silently repeats
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the rest of the work means that if any later step throws, a
    // retry still fails fast here.
    activity = null;

    // All 66 activity fields set in the constructor are nulled here, counting the 5 that also have
    // listeners; a field added to the constructor but left out here keeps its view alive after
    // unbind.
    target.tv_back_to_main = null;
    target.iv_download_back = null;
    target.csl_vip_save = null;
    target.iv_single_photo = null;
    target.tv_title_left = null;
    target.tv_print_size = null;
    target.tv_pixed_size = null;
    target.tv_file_size = null;
    target.rc_photo = null;
    target.ll_specification = null;
    target.iv_click_expand = null;
    target.iv_price_one = null;
    target.iv_price_two = null;
    target.iv_price_three = null;
    target.tv_save_certificate = null;
    target.ll_click_down = null;
    target.csl_photo_one = null;
    target.csl_photo_two = null;
    target.csl_photo_three = null;
    target.csl_photo_four = null;
    target.csl_photo_five = null;
    target.csl_photo_six = null;
    target.csl_photo_seven = null;
    target.csl_photo_eight = null;
    target.csl_photo_nine = null;
    target.csl_photo_ten = null;
    target.csl_photo_eleven = null;
    target.csl_photo_twelve = null;
    target.csl_photo_thirdteen = null;
    target.csl_photo_fourteen = null;
    target.csl_photo_fifteen = null;
    target.csl_photo_sixteen = null;
    target.csl_photo_seventeen = null;
    target.csl_photo_eighteen = null;
    target.csl_photo_nineteen = null;
    target.csl_photo_twenty = null;
    target.iv_photo_one = null;
    target.iv_photo_two = null;
    target.iv_photo_three = null;
    target.iv_photo_four = null;
    target.iv_photo_five = null;
    target.iv_photo_six = null;
    target.iv_photo_seven = null;
    target.iv_photo_eight = null;
    target.iv_photo_nine = null;
    target.iv_photo_ten = null;
    target.iv_photo_eleven = null;
    target.iv_photo_twelve = null;
    target.iv_photo_thirdteen = null;
    target.iv_photo_fourteen = null;
    target.iv_photo_fifteen = null;
    target.iv_photo_sixteen = null;
    target.iv_photo_seventeen = null;
    target.iv_photo_eighteen = null;
    target.iv_photo_nineteen = null;
    target.iv_photo_twenty = null;
    target.tv_price_origin_three = null;
    target.tv_price_three = null;
    target.tv_price_origin_two = null;
    target.tv_price_two = null;
    target.tv_price_origin_one = null;
    target.tv_price_one = null;
    target.iv_single_maker = null;
    target.iv_single_marker = null;
    target.iv_download_home = null;
    target.iv_ad = null;

    // Listeners are removed through this class's own references, since the activity fields for the
    // same views were nulled above and four of these views never had an activity field.
    tvBackToMainView.setOnClickListener(null);
    tvBackToMainView = null;
    ivDownloadBackView.setOnClickListener(null);
    ivDownloadBackView = null;
    ivSinglePhotoView.setOnClickListener(null);
    ivSinglePhotoView = null;
    llClickDownView.setOnClickListener(null);
    llClickDownView = null;
    ivDownloadHomeView.setOnClickListener(null);
    ivDownloadHomeView = null;
    llSaveCertificateView.setOnClickListener(null);
    llSaveCertificateView = null;
    cslPriceOneView.setOnClickListener(null);
    cslPriceOneView = null;
    cslPriceTwoView.setOnClickListener(null);
    cslPriceTwoView = null;
    // Detaching each listener before dropping the reference removes the anonymous listener, which
    // holds the activity, from the view, so a view that outlives this binding no longer reaches
    // the activity.
    cslPriceThreeView.setOnClickListener(null);
    cslPriceThreeView = null;
  }
}
