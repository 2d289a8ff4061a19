/*
 * Connects a DownloadActivity to the views of its layout. The constructor looks up each view by
 * resource id inside a source view and stores it in a field of the activity. It also attaches a
 * click listener to seventeen of those views, and every listener forwards the click to the
 * activity's single onViewClicked method. The binding keeps the activity and those seventeen
 * clicked views until unbind runs, so the constructor must come first and unbind exactly once
 * after it. Unbind clears the activity's view fields and detaches every listener the constructor
 * attached.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, so whatever created this binding can later release it through
 * unbind() without knowing the activity's fields. All lookups happen in one pass in the
 * constructor, and nothing is looked up lazily afterwards.
 */
public class DownloadActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the end of the constructor until unbind runs. Unbind treats null here as the
     * sign that the bindings were already cleared, which makes a second unbind call throw rather
     * than silently do nothing.
     */
    public DownloadActivity target;

    /**
     * Each of these seventeen fields holds a view that received a click listener in the
     * constructor. They are kept here, not read back from the activity, because unbind needs them
     * to remove the listeners after it has already nulled the activity's own fields. Ten of them
     * also have no matching field on the activity at all.
     */
    public View backToMainView;
    public View downloadBackView;
    public View vipPrintView;
    public View singlePhotoView;
    public View clickDownView;
    public View downloadHomeView;
    /**
     * This field and every one after it refers to a view that the activity never stores. For these
     * views the reference here is the only handle unbind has for detaching the listener.
     */
    public View singleDownloadView;
    public View unlimitedDownloadView;
    public View restoreView;
    public View seeDetailView;
    public View saveCertificateView;
    public View priceOneView;
    public View priceTwoView;
    public View priceThreeView;
    public View extraOneView;
    public View extraTwoView;
    public View extraThreeView;

    /**
     * Must run on the main thread, because it attaches listeners to live views. The source is
     * searched for every id below; if any required id is missing, construction stops with an
     * exception and the activity is left partly bound.
     */
    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        // Storing the activity comes first so that unbind can reach it later. The anonymous
        // listeners below capture the final parameter rather than this field, so nulling this
        // field in unbind alone would not stop clicks from reaching the activity.
        this.target = target;

        // findRequiredViewAsType looks the id up in source and casts the result. If the id is
        // absent it throws IllegalStateException carrying the quoted description, which names the
        // activity field, so a failure points straight at the field whose id is missing. A wrong
        // view class also fails here, with a message naming the same field.
        target.tv_single_download = Utils.findRequiredViewAsType(source, R.id.tv_single_download, "field 'tv_single_download'", TextView.class);
        target.tv_unlimited_download = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_download, "field 'tv_unlimited_download'", TextView.class);
        // Bound as a plain View with no cast, so any widget type at this id is accepted. The same
        // holds for view_unlimited on the next line.
        target.view_single = Utils.findRequiredView(source, R.id.view_single, "field 'view_single'");
        target.view_unlimited = Utils.findRequiredView(source, R.id.view_unlimited, "field 'view_unlimited'");
        target.csl_single_download = Utils.findRequiredViewAsType(source, R.id.csl_single_download, "field 'csl_single_download'", ConstraintLayout.class);
        target.csl_unlimited_download = Utils.findRequiredViewAsType(source, R.id.csl_unlimited_download, "field 'csl_unlimited_download'", ConstraintLayout.class);
        // The layout must declare this id as a ViewPager or a subclass of it, or the cast fails
        // during construction.
        target.vp_download = Utils.findRequiredViewAsType(source, R.id.vp_download, "field 'vp_download'", ViewPager.class);
        target.csl_download_unvip = Utils.findRequiredViewAsType(source, R.id.csl_download_unvip, "field 'csl_download_unvip'", ConstraintLayout.class);
        target.csl_download_vip = Utils.findRequiredViewAsType(source, R.id.csl_download_vip, "field 'csl_download_vip'", ConstraintLayout.class);
        target.tv_unlimited_price = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_price, "field 'tv_unlimited_price'", TextView.class);
        // Bound for reading only; no listener is attached to this container.
        target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
        // A single local is reused for every view that needs both a field and a listener, and for
        // those needing only a listener. Each block overwrites it before use, so no block depends
        // on the value left by the one before.
        View view;
        // The description names both the field and the handler method, so a missing id reports
        // both. The lookup and the cast are split into two calls here because the untyped view is
        // still needed afterwards to attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_back_to_main, "field 'tv_back_to_main' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView before it is stored on the
        // activity; a different class throws with this field's description.
        target.tv_back_to_main = Utils.castView(view, R.id.tv_back_to_main, "field 'tv_back_to_main'", TextView.class);
        // Kept so unbind can detach the listener once the activity's tv_back_to_main field has
        // been nulled.
        backToMainView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners. After a click it ignores further clicks until a re-enable posted to the
        // view's message queue runs, so a rapid second tap on this or any other bound view in that
        // window is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click goes to this same method with the tapped view, so
                // onViewClicked must tell the seventeen sources apart by the view's id. Adding a
                // new clickable view here without a branch for it there leaves its clicks with no
                // effect.
                target.onViewClicked(v);
            }
        });
        // Same pattern as the previous block: look up, cast to ImageView, remember the view for
        // unbind, then route clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_download_back, "field 'iv_download_back' and method 'onViewClicked'");
        target.iv_download_back = Utils.castView(view, R.id.iv_download_back, "field 'iv_download_back'", ImageView.class);
        downloadBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Three price TextViews bound for display only; none of them receives a listener, so
        // tapping them does nothing on their own.
        target.tv_unlimited_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_origin_price, "field 'tv_unlimited_origin_price'", TextView.class);
        target.tv_single_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_single_origin_price, "field 'tv_single_origin_price'", TextView.class);
        target.tv_single_price = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tv_single_price'", TextView.class);
        // A clickable ImageView bound both as an activity field and as a click source. Its
        // reference is kept in vipPrintView for later detachment.
        view = Utils.findRequiredView(source, R.id.iv_vip_print, "field 'iv_vip_print' and method 'onViewClicked'");
        target.iv_vip_print = Utils.castView(view, R.id.iv_vip_print, "field 'iv_vip_print'", ImageView.class);
        vipPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The expected class is LinearLayout even though other csl_ fields in this binding are
        // ConstraintLayouts, so the layout must declare a LinearLayout or a subclass at this id.
        target.csl_vip_save = Utils.findRequiredViewAsType(source, R.id.csl_vip_save, "field 'csl_vip_save'", LinearLayout.class);
        target.csl_download_normal = Utils.findRequiredViewAsType(source, R.id.csl_download_normal, "field 'csl_download_normal'", ConstraintLayout.class);
        // Another clickable ImageView; its listener is recorded in singlePhotoView so unbind can
        // remove it.
        view = Utils.findRequiredView(source, R.id.iv_single_photo, "field 'iv_single_photo' and method 'onViewClicked'");
        target.iv_single_photo = Utils.castView(view, R.id.iv_single_photo, "field 'iv_single_photo'", ImageView.class);
        singlePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here until the next listener block, only display fields are bound, and the order of
        // these lookups has no effect on behaviour.
        target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
        target.tv_print_size = Utils.findRequiredViewAsType(source, R.id.tv_print_size, "field 'tv_print_size'", TextView.class);
        target.tv_pixed_size = Utils.findRequiredViewAsType(source, R.id.tv_pixed_size, "field 'tv_pixed_size'", TextView.class);
        target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
        target.ll_vip_one = Utils.findRequiredViewAsType(source, R.id.ll_vip_one, "field 'll_vip_one'", LinearLayout.class);
        // Bound as a RecyclerView; the cast fails at construction if the layout uses another list
        // widget at this id.
        target.rc_photo = Utils.findRequiredViewAsType(source, R.id.rc_photo, "field 'rc_photo'", RecyclerView.class);
        target.ll_specification = Utils.findRequiredViewAsType(source, R.id.ll_specification, "field 'll_specification'", LinearLayout.class);
        // Bound without a listener; clicks in this area are handled through ll_click_down further
        // down.
        target.iv_click_expand = Utils.findRequiredViewAsType(source, R.id.iv_click_expand, "field 'iv_click_expand'", ImageView.class);
        // These three images get no listener of their own. Clicks in the price area reach the
        // activity through the csl_price_one to csl_price_three containers bound near the end of
        // the constructor.
        target.iv_price_one = Utils.findRequiredViewAsType(source, R.id.iv_price_one, "field 'iv_price_one'", ImageView.class);
        target.iv_price_two = Utils.findRequiredViewAsType(source, R.id.iv_price_two, "field 'iv_price_two'", ImageView.class);
        target.iv_price_three = Utils.findRequiredViewAsType(source, R.id.iv_price_three, "field 'iv_price_three'", ImageView.class);
        target.tv_save_certificate = Utils.findRequiredViewAsType(source, R.id.tv_save_certificate, "field 'tv_save_certificate'", TextView.class);
        // The LinearLayout is both stored on the activity and wired to onViewClicked; its
        // reference goes into clickDownView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_click_down, "field 'll_click_down' and method 'onViewClicked'");
        target.ll_click_down = Utils.castView(view, R.id.ll_click_down, "field 'll_click_down'", LinearLayout.class);
        clickDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This group has a fixed shape of nineteen views: one container, three LinearLayouts, one
        // iv_white_wucun image and fourteen images split 2, 4 and 8 across the three
        // LinearLayouts. The blue and red groups below repeat exactly the same shape, so a change
        // to one layout group usually needs the same change in all three and in unbind.
        target.csl_white_print_real = Utils.findRequiredViewAsType(source, R.id.csl_white_print_real, "field 'csl_white_print_real'", ConstraintLayout.class);
        target.ll_white_two = Utils.findRequiredViewAsType(source, R.id.ll_white_two, "field 'll_white_two'", LinearLayout.class);
        target.ll_white_four = Utils.findRequiredViewAsType(source, R.id.ll_white_four, "field 'll_white_four'", LinearLayout.class);
        // Bound between ll_white_four and ll_white_eight; the lookup order here matches the unbind
        // order but has no effect on behaviour.
        target.iv_white_wucun = Utils.findRequiredViewAsType(source, R.id.iv_white_wucun, "field 'iv_white_wucun'", ImageView.class);
        target.ll_white_eight = Utils.findRequiredViewAsType(source, R.id.ll_white_eight, "field 'll_white_eight'", LinearLayout.class);
        target.iv_white_two_one = Utils.findRequiredViewAsType(source, R.id.iv_white_two_one, "field 'iv_white_two_one'", ImageView.class);
        target.iv_white_two_two = Utils.findRequiredViewAsType(source, R.id.iv_white_two_two, "field 'iv_white_two_two'", ImageView.class);
        target.iv_white_four_one = Utils.findRequiredViewAsType(source, R.id.iv_white_four_one, "field 'iv_white_four_one'", ImageView.class);
        target.iv_white_four_two = Utils.findRequiredViewAsType(source, R.id.iv_white_four_two, "field 'iv_white_four_two'", ImageView.class);
        target.iv_white_four_three = Utils.findRequiredViewAsType(source, R.id.iv_white_four_three, "field 'iv_white_four_three'", ImageView.class);
        target.iv_white_four_four = Utils.findRequiredViewAsType(source, R.id.iv_white_four_four, "field 'iv_white_four_four'", ImageView.class);
        target.iv_white_eight_one = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_one, "field 'iv_white_eight_one'", ImageView.class);
        target.iv_white_eight_two = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_two, "field 'iv_white_eight_two'", ImageView.class);
        target.iv_white_eight_three = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_three, "field 'iv_white_eight_three'", ImageView.class);
        target.iv_white_eight_four = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_four, "field 'iv_white_eight_four'", ImageView.class);
        target.iv_white_eight_five = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_five, "field 'iv_white_eight_five'", ImageView.class);
        target.iv_white_eight_six = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_six, "field 'iv_white_eight_six'", ImageView.class);
        target.iv_white_eight_seven = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_seven, "field 'iv_white_eight_seven'", ImageView.class);
        target.iv_white_eight_eight = Utils.findRequiredViewAsType(source, R.id.iv_white_eight_eight, "field 'iv_white_eight_eight'", ImageView.class);
        // The blue group repeats the nineteen-view shape of the white group above: one container,
        // three LinearLayouts, one iv_blue_wucun image and 2 + 4 + 8 images.
        target.csl_blue_print_real = Utils.findRequiredViewAsType(source, R.id.csl_blue_print_real, "field 'csl_blue_print_real'", ConstraintLayout.class);
        target.ll_blue_two = Utils.findRequiredViewAsType(source, R.id.ll_blue_two, "field 'll_blue_two'", LinearLayout.class);
        target.ll_blue_four = Utils.findRequiredViewAsType(source, R.id.ll_blue_four, "field 'll_blue_four'", LinearLayout.class);
        target.iv_blue_wucun = Utils.findRequiredViewAsType(source, R.id.iv_blue_wucun, "field 'iv_blue_wucun'", ImageView.class);
        target.ll_blue_eight = Utils.findRequiredViewAsType(source, R.id.ll_blue_eight, "field 'll_blue_eight'", LinearLayout.class);
        // The two-, four- and eight-image sets follow the same numbering as the white group, from
        // _one to the count of the set.
        target.iv_blue_two_one = Utils.findRequiredViewAsType(source, R.id.iv_blue_two_one, "field 'iv_blue_two_one'", ImageView.class);
        target.iv_blue_two_two = Utils.findRequiredViewAsType(source, R.id.iv_blue_two_two, "field 'iv_blue_two_two'", ImageView.class);
        target.iv_blue_four_one = Utils.findRequiredViewAsType(source, R.id.iv_blue_four_one, "field 'iv_blue_four_one'", ImageView.class);
        target.iv_blue_four_two = Utils.findRequiredViewAsType(source, R.id.iv_blue_four_two, "field 'iv_blue_four_two'", ImageView.class);
        target.iv_blue_four_three = Utils.findRequiredViewAsType(source, R.id.iv_blue_four_three, "field 'iv_blue_four_three'", ImageView.class);
        target.iv_blue_four_four = Utils.findRequiredViewAsType(source, R.id.iv_blue_four_four, "field 'iv_blue_four_four'", ImageView.class);
        target.iv_blue_eight_one = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_one, "field 'iv_blue_eight_one'", ImageView.class);
        target.iv_blue_eight_two = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_two, "field 'iv_blue_eight_two'", ImageView.class);
        target.iv_blue_eight_three = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_three, "field 'iv_blue_eight_three'", ImageView.class);
        target.iv_blue_eight_four = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_four, "field 'iv_blue_eight_four'", ImageView.class);
        target.iv_blue_eight_five = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_five, "field 'iv_blue_eight_five'", ImageView.class);
        target.iv_blue_eight_six = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_six, "field 'iv_blue_eight_six'", ImageView.class);
        target.iv_blue_eight_seven = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_seven, "field 'iv_blue_eight_seven'", ImageView.class);
        target.iv_blue_eight_eight = Utils.findRequiredViewAsType(source, R.id.iv_blue_eight_eight, "field 'iv_blue_eight_eight'", ImageView.class);
        // The red group repeats the same nineteen-view shape once more, with its own ids.
        target.csl_red_print_real = Utils.findRequiredViewAsType(source, R.id.csl_red_print_real, "field 'csl_red_print_real'", ConstraintLayout.class);
        target.ll_red_two = Utils.findRequiredViewAsType(source, R.id.ll_red_two, "field 'll_red_two'", LinearLayout.class);
        target.ll_red_four = Utils.findRequiredViewAsType(source, R.id.ll_red_four, "field 'll_red_four'", LinearLayout.class);
        target.iv_red_wucun = Utils.findRequiredViewAsType(source, R.id.iv_red_wucun, "field 'iv_red_wucun'", ImageView.class);
        target.ll_red_eight = Utils.findRequiredViewAsType(source, R.id.ll_red_eight, "field 'll_red_eight'", LinearLayout.class);
        // Each image id follows the pattern colour, set size, then position, so iv_red_four_three
        // is the third image of the four-image set.
        target.iv_red_two_one = Utils.findRequiredViewAsType(source, R.id.iv_red_two_one, "field 'iv_red_two_one'", ImageView.class);
        target.iv_red_two_two = Utils.findRequiredViewAsType(source, R.id.iv_red_two_two, "field 'iv_red_two_two'", ImageView.class);
        target.iv_red_four_one = Utils.findRequiredViewAsType(source, R.id.iv_red_four_one, "field 'iv_red_four_one'", ImageView.class);
        target.iv_red_four_two = Utils.findRequiredViewAsType(source, R.id.iv_red_four_two, "field 'iv_red_four_two'", ImageView.class);
        target.iv_red_four_three = Utils.findRequiredViewAsType(source, R.id.iv_red_four_three, "field 'iv_red_four_three'", ImageView.class);
        target.iv_red_four_four = Utils.findRequiredViewAsType(source, R.id.iv_red_four_four, "field 'iv_red_four_four'", ImageView.class);
        target.iv_red_eight_one = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_one, "field 'iv_red_eight_one'", ImageView.class);
        target.iv_red_eight_two = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_two, "field 'iv_red_eight_two'", ImageView.class);
        target.iv_red_eight_three = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_three, "field 'iv_red_eight_three'", ImageView.class);
        target.iv_red_eight_four = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_four, "field 'iv_red_eight_four'", ImageView.class);
        target.iv_red_eight_five = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_five, "field 'iv_red_eight_five'", ImageView.class);
        target.iv_red_eight_six = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_six, "field 'iv_red_eight_six'", ImageView.class);
        target.iv_red_eight_seven = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_seven, "field 'iv_red_eight_seven'", ImageView.class);
        target.iv_red_eight_eight = Utils.findRequiredViewAsType(source, R.id.iv_red_eight_eight, "field 'iv_red_eight_eight'", ImageView.class);
        // Twenty ConstraintLayouts, csl_photo_one to csl_photo_twenty, followed by twenty
        // ImageViews with the same suffixes. The name thirdteen is spelled the same in the field,
        // the R.id and the description, so renaming any one of them alone breaks the lookup or the
        // build.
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
        // Spelled thirdteen on both sides of the lookup; the layout id must use this exact
        // spelling.
        target.csl_photo_thirdteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_thirdteen, "field 'csl_photo_thirdteen'", ConstraintLayout.class);
        target.csl_photo_fourteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_fourteen, "field 'csl_photo_fourteen'", ConstraintLayout.class);
        target.csl_photo_fifteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_fifteen, "field 'csl_photo_fifteen'", ConstraintLayout.class);
        target.csl_photo_sixteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_sixteen, "field 'csl_photo_sixteen'", ConstraintLayout.class);
        target.csl_photo_seventeen = Utils.findRequiredViewAsType(source, R.id.csl_photo_seventeen, "field 'csl_photo_seventeen'", ConstraintLayout.class);
        target.csl_photo_eighteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_eighteen, "field 'csl_photo_eighteen'", ConstraintLayout.class);
        target.csl_photo_nineteen = Utils.findRequiredViewAsType(source, R.id.csl_photo_nineteen, "field 'csl_photo_nineteen'", ConstraintLayout.class);
        target.csl_photo_twenty = Utils.findRequiredViewAsType(source, R.id.csl_photo_twenty, "field 'csl_photo_twenty'", ConstraintLayout.class);
        // Pairs by suffix with the containers above, giving twenty image slots in total; the
        // binding itself does not enforce that each image sits inside its same-named container.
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
        // Uses the same thirdteen spelling as its container above.
        target.iv_photo_thirdteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_thirdteen, "field 'iv_photo_thirdteen'", ImageView.class);
        target.iv_photo_fourteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_fourteen, "field 'iv_photo_fourteen'", ImageView.class);
        target.iv_photo_fifteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_fifteen, "field 'iv_photo_fifteen'", ImageView.class);
        target.iv_photo_sixteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_sixteen, "field 'iv_photo_sixteen'", ImageView.class);
        target.iv_photo_seventeen = Utils.findRequiredViewAsType(source, R.id.iv_photo_seventeen, "field 'iv_photo_seventeen'", ImageView.class);
        target.iv_photo_eighteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_eighteen, "field 'iv_photo_eighteen'", ImageView.class);
        target.iv_photo_nineteen = Utils.findRequiredViewAsType(source, R.id.iv_photo_nineteen, "field 'iv_photo_nineteen'", ImageView.class);
        target.iv_photo_twenty = Utils.findRequiredViewAsType(source, R.id.iv_photo_twenty, "field 'iv_photo_twenty'", ImageView.class);
        // Origin-price and price TextViews are bound in the order three, two, one. They carry no
        // listeners here; the clickable areas are the csl_price_ containers.
        target.tv_price_origin_three = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_three, "field 'tv_price_origin_three'", TextView.class);
        target.tv_price_three = Utils.findRequiredViewAsType(source, R.id.tv_price_three, "field 'tv_price_three'", TextView.class);
        target.tv_price_origin_two = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_two, "field 'tv_price_origin_two'", TextView.class);
        target.tv_price_two = Utils.findRequiredViewAsType(source, R.id.tv_price_two, "field 'tv_price_two'", TextView.class);
        target.tv_price_origin_one = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_one, "field 'tv_price_origin_one'", TextView.class);
        target.tv_price_one = Utils.findRequiredViewAsType(source, R.id.tv_price_one, "field 'tv_price_one'", TextView.class);
        // iv_single_maker and iv_single_marker are two separate ids and two separate activity
        // fields; both must exist in the layout.
        target.iv_single_maker = Utils.findRequiredViewAsType(source, R.id.iv_single_maker, "field 'iv_single_maker'", ImageView.class);
        target.iv_single_marker = Utils.findRequiredViewAsType(source, R.id.iv_single_marker, "field 'iv_single_marker'", ImageView.class);
        target.iv_print_marker = Utils.findRequiredViewAsType(source, R.id.iv_print_marker, "field 'iv_print_marker'", ImageView.class);
        // A fourth group with the same two-, four- and eight-image structure as the coloured
        // groups, but under unprefixed names such as iv_two_one and iv_eight_eight.
        target.csl_unlimited_background = Utils.findRequiredViewAsType(source, R.id.csl_unlimited_background, "field 'csl_unlimited_background'", ConstraintLayout.class);
        target.iv_wucun = Utils.findRequiredViewAsType(source, R.id.iv_wucun, "field 'iv_wucun'", ImageView.class);
        target.ll_unlimited_center = Utils.findRequiredViewAsType(source, R.id.ll_unlimited_center, "field 'll_unlimited_center'", LinearLayout.class);
        target.iv_two_one = Utils.findRequiredViewAsType(source, R.id.iv_two_one, "field 'iv_two_one'", ImageView.class);
        target.iv_two_two = Utils.findRequiredViewAsType(source, R.id.iv_two_two, "field 'iv_two_two'", ImageView.class);
        // The four-image row of the unprefixed group, holding iv_four_one through iv_four_four.
        target.ll_unlimited_center_four = Utils.findRequiredViewAsType(source, R.id.ll_unlimited_center_four, "field 'll_unlimited_center_four'", LinearLayout.class);
        target.iv_four_one = Utils.findRequiredViewAsType(source, R.id.iv_four_one, "field 'iv_four_one'", ImageView.class);
        target.iv_four_two = Utils.findRequiredViewAsType(source, R.id.iv_four_two, "field 'iv_four_two'", ImageView.class);
        target.iv_four_three = Utils.findRequiredViewAsType(source, R.id.iv_four_three, "field 'iv_four_three'", ImageView.class);
        target.iv_four_four = Utils.findRequiredViewAsType(source, R.id.iv_four_four, "field 'iv_four_four'", ImageView.class);
        // The eight-image row of the same group, holding iv_eight_one through iv_eight_eight.
        target.ll_unlimited_center_eight = Utils.findRequiredViewAsType(source, R.id.ll_unlimited_center_eight, "field 'll_unlimited_center_eight'", LinearLayout.class);
        target.iv_eight_one = Utils.findRequiredViewAsType(source, R.id.iv_eight_one, "field 'iv_eight_one'", ImageView.class);
        target.iv_eight_two = Utils.findRequiredViewAsType(source, R.id.iv_eight_two, "field 'iv_eight_two'", ImageView.class);
        target.iv_eight_three = Utils.findRequiredViewAsType(source, R.id.iv_eight_three, "field 'iv_eight_three'", ImageView.class);
        target.iv_eight_four = Utils.findRequiredViewAsType(source, R.id.iv_eight_four, "field 'iv_eight_four'", ImageView.class);
        target.iv_eight_five = Utils.findRequiredViewAsType(source, R.id.iv_eight_five, "field 'iv_eight_five'", ImageView.class);
        target.iv_eight_six = Utils.findRequiredViewAsType(source, R.id.iv_eight_six, "field 'iv_eight_six'", ImageView.class);
        target.iv_eight_seven = Utils.findRequiredViewAsType(source, R.id.iv_eight_seven, "field 'iv_eight_seven'", ImageView.class);
        target.iv_eight_eight = Utils.findRequiredViewAsType(source, R.id.iv_eight_eight, "field 'iv_eight_eight'", ImageView.class);
        // Last display container bound before the remaining listener blocks.
        target.csl_print_real = Utils.findRequiredViewAsType(source, R.id.csl_print_real, "field 'csl_print_real'", ConstraintLayout.class);
        // The handler is attached here even though the name suggests an image.
        view = Utils.findRequiredView(source, R.id.iv_download_home, "field 'iv_download_home' and method 'onViewClicked'");
        // Cast to TextView, not ImageView, so the layout must place a TextView or subclass at this
        // id.
        target.iv_download_home = Utils.castView(view, R.id.iv_download_home, "field 'iv_download_home'", TextView.class);
        downloadHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The activity keeps this image as a field, but no click listener is attached to it here.
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        // From here on, the description names only the method. The activity has no field for these
        // views, so the references kept in this binding are the only way to reach them again.
        view = Utils.findRequiredView(source, R.id.ll_single_download, "method 'onViewClicked'");
        singleDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same listener-only pattern; clicks arrive at onViewClicked with this LinearLayout as the
        // argument.
        view = Utils.findRequiredView(source, R.id.ll_unlimited_download, "method 'onViewClicked'");
        unlimitedDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only binding; the layout must still contain this id, or construction fails.
        view = Utils.findRequiredView(source, R.id.rl_see_detail, "method 'onViewClicked'");
        seeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container gets the listener, while tv_save_certificate inside it was bound earlier
        // as a display field only.
        view = Utils.findRequiredView(source, R.id.ll_save_certificate, "method 'onViewClicked'");
        saveCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Listener-only TextView; the reference is kept in restoreView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_restore, "method 'onViewClicked'");
        restoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // First of three price containers, each forwarding its click to onViewClicked; the
        // matching iv_price_ and tv_price_ views inside were bound earlier without listeners.
        view = Utils.findRequiredView(source, R.id.csl_price_one, "method 'onViewClicked'");
        priceOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Second price container; identical wiring to the first.
        view = Utils.findRequiredView(source, R.id.csl_price_two, "method 'onViewClicked'");
        priceTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Third price container; identical wiring to the first two.
        view = Utils.findRequiredView(source, R.id.csl_price_three, "method 'onViewClicked'");
        priceThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // First of three listener-only images that close the constructor; none of them is stored
        // on the activity.
        view = Utils.findRequiredView(source, R.id.iv_extra_one, "method 'onViewClicked'");
        extraOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same wiring as iv_extra_one.
        view = Utils.findRequiredView(source, R.id.iv_extra_two, "method 'onViewClicked'");
        extraTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding in the constructor; after this block all seventeen click sources are live
        // and all the activity's view fields are set.
        view = Utils.findRequiredView(source, R.id.iv_extra_three, "method 'onViewClicked'");
        extraThreeView = view;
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
        // Copied to a local so the field can be cleared before the activity's views are touched,
        // while the local still reaches the activity.
        DownloadActivity target = this.target;
        // A second call finds this field already null and throws IllegalStateException, so callers
        // must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any view field is nulled, so the binding stops referring to the activity
        // even though the views below are still being released.
        this.target = null;

        // Every field the constructor set on the activity is nulled, in the same order it was
        // assigned. Any activity code that reads one of these fields after unbind gets null, so
        // such code has to check for it or run only while bound.
        target.tv_single_download = null;
        target.tv_unlimited_download = null;
        target.view_single = null;
        target.view_unlimited = null;
        target.csl_single_download = null;
        target.csl_unlimited_download = null;
        target.vp_download = null;
        target.csl_download_unvip = null;
        target.csl_download_vip = null;
        target.tv_unlimited_price = null;
        target.ll_point_group = null;
        target.tv_back_to_main = null;
        target.iv_download_back = null;
        target.tv_unlimited_origin_price = null;
        target.tv_single_origin_price = null;
        target.tv_single_price = null;
        target.iv_vip_print = null;
        target.csl_vip_save = null;
        target.csl_download_normal = null;
        target.iv_single_photo = null;
        target.tv_title_left = null;
        target.tv_print_size = null;
        target.tv_pixed_size = null;
        target.tv_file_size = null;
        target.ll_vip_one = null;
        target.rc_photo = null;
        target.ll_specification = null;
        target.iv_click_expand = null;
        target.iv_price_one = null;
        target.iv_price_two = null;
        target.iv_price_three = null;
        target.tv_save_certificate = null;
        target.ll_click_down = null;
        target.csl_white_print_real = null;
        target.ll_white_two = null;
        target.ll_white_four = null;
        target.iv_white_wucun = null;
        target.ll_white_eight = null;
        target.iv_white_two_one = null;
        target.iv_white_two_two = null;
        target.iv_white_four_one = null;
        target.iv_white_four_two = null;
        target.iv_white_four_three = null;
        target.iv_white_four_four = null;
        target.iv_white_eight_one = null;
        target.iv_white_eight_two = null;
        target.iv_white_eight_three = null;
        target.iv_white_eight_four = null;
        target.iv_white_eight_five = null;
        target.iv_white_eight_six = null;
        target.iv_white_eight_seven = null;
        target.iv_white_eight_eight = null;
        target.csl_blue_print_real = null;
        target.ll_blue_two = null;
        target.ll_blue_four = null;
        target.iv_blue_wucun = null;
        target.ll_blue_eight = null;
        target.iv_blue_two_one = null;
        target.iv_blue_two_two = null;
        target.iv_blue_four_one = null;
        target.iv_blue_four_two = null;
        target.iv_blue_four_three = null;
        target.iv_blue_four_four = null;
        target.iv_blue_eight_one = null;
        target.iv_blue_eight_two = null;
        target.iv_blue_eight_three = null;
        target.iv_blue_eight_four = null;
        target.iv_blue_eight_five = null;
        target.iv_blue_eight_six = null;
        target.iv_blue_eight_seven = null;
        target.iv_blue_eight_eight = null;
        target.csl_red_print_real = null;
        target.ll_red_two = null;
        target.ll_red_four = null;
        target.iv_red_wucun = null;
        target.ll_red_eight = null;
        target.iv_red_two_one = null;
        target.iv_red_two_two = null;
        target.iv_red_four_one = null;
        target.iv_red_four_two = null;
        target.iv_red_four_three = null;
        target.iv_red_four_four = null;
        target.iv_red_eight_one = null;
        target.iv_red_eight_two = null;
        target.iv_red_eight_three = null;
        target.iv_red_eight_four = null;
        target.iv_red_eight_five = null;
        target.iv_red_eight_six = null;
        target.iv_red_eight_seven = null;
        target.iv_red_eight_eight = null;
        // The twenty photo containers and the twenty photo images that follow are released in the
        // same one-to-twenty order used in the constructor.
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
        target.iv_print_marker = null;
        target.csl_unlimited_background = null;
        target.iv_wucun = null;
        target.ll_unlimited_center = null;
        target.iv_two_one = null;
        target.iv_two_two = null;
        target.ll_unlimited_center_four = null;
        target.iv_four_one = null;
        target.iv_four_two = null;
        target.iv_four_three = null;
        target.iv_four_four = null;
        target.ll_unlimited_center_eight = null;
        target.iv_eight_one = null;
        target.iv_eight_two = null;
        target.iv_eight_three = null;
        target.iv_eight_four = null;
        target.iv_eight_five = null;
        target.iv_eight_six = null;
        target.iv_eight_seven = null;
        target.iv_eight_eight = null;
        target.csl_print_real = null;
        // Last two activity fields; after this the activity holds no view reference that this
        // binding assigned.
        target.iv_download_home = null;
        target.iv_ad = null;

        // Listeners must be removed explicitly because each one captured the activity through the
        // constructor parameter. Nulling the target field alone would leave clicks still reaching
        // onViewClicked on an unbound activity. Each listener is detached before its reference is
        // dropped; reversing the two steps would throw NullPointerException.
        backToMainView.setOnClickListener(null);
        backToMainView = null;
        downloadBackView.setOnClickListener(null);
        downloadBackView = null;
        vipPrintView.setOnClickListener(null);
        vipPrintView = null;
        singlePhotoView.setOnClickListener(null);
        singlePhotoView = null;
        clickDownView.setOnClickListener(null);
        clickDownView = null;
        downloadHomeView.setOnClickListener(null);
        downloadHomeView = null;
        // From here on, the views are ones the activity never stored; these references are the
        // only way to detach their listeners.
        singleDownloadView.setOnClickListener(null);
        singleDownloadView = null;
        unlimitedDownloadView.setOnClickListener(null);
        unlimitedDownloadView = null;
        seeDetailView.setOnClickListener(null);
        seeDetailView = null;
        saveCertificateView.setOnClickListener(null);
        saveCertificateView = null;
        restoreView.setOnClickListener(null);
        restoreView = null;
        // The three price containers are detached in the same order they were bound.
        priceOneView.setOnClickListener(null);
        priceOneView = null;
        priceTwoView.setOnClickListener(null);
        priceTwoView = null;
        priceThreeView.setOnClickListener(null);
        priceThreeView = null;
        // The three listener-only images close the sequence; once extraThreeView is cleared, the
        // binding holds no views and no activity, and a further unbind call throws.
        extraOneView.setOnClickListener(null);
        extraOneView = null;
        extraTwoView.setOnClickListener(null);
        extraTwoView = null;
        extraThreeView.setOnClickListener(null);
        extraThreeView = null;
    }
}
