/*
 * Shows a saved print record as a preview sheet holding one, two, four or eight copies of the same
 * image. When the fragment attaches, loadHistory looks up a HistoryInfo row in LitePal by the
 * "time" argument, derives an aspect-ratio string from its pixel size, and posts a 250 ms delayed
 * task on the fragment's Handler. That task reads the record's print standard and shows only the
 * matching container. It sizes the image frames from the background layout and the record's print
 * width or height, then fills each frame of that layout with the record's image bytes. The record,
 * ratio and margin live in fields shared between loadHistory and the posted task, and
 * onDestroyView clears the Handler so the task cannot run against a torn-down view.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.bean.HistoryInfo;

import com.bumptech.glide.Glide;
import app.common.BitmapUtils;

import java.util.List;

import org.litepal.LitePal;

/**
 * Every branch of the posted task writes to the views bound through BindView without null checks,
 * so those bindings must be in place by the time the delayed task runs.
 */
public class UnlimitedFragment extends BaseFragment {
    @BindView(R.id.rc_print_photo)
    public RecyclerView rc_print_photo;

    /**
     * The two frames of the two-copy layout; each gets dimensionRatio and the raw image bytes.
     */
    @BindView(R.id.iv_two_one)
    public ImageView iv_two_one;
    @BindView(R.id.iv_two_two)
    public ImageView iv_two_two;

    /**
     * The four frames of the four-copy layout; each gets its own decoded, rotated bitmap.
     */
    @BindView(R.id.iv_four_one)
    public ImageView iv_four_one;
    @BindView(R.id.iv_four_two)
    public ImageView iv_four_two;
    @BindView(R.id.iv_four_three)
    public ImageView iv_four_three;
    @BindView(R.id.iv_four_four)
    public ImageView iv_four_four;

    /**
     * The eight frames of the eight-copy layout; unlike the four-copy frames they keep the image
     * unrotated and use a width:height ratio.
     */
    @BindView(R.id.iv_eight_one)
    public ImageView iv_eight_one;
    @BindView(R.id.iv_eight_two)
    public ImageView iv_eight_two;
    @BindView(R.id.iv_eight_three)
    public ImageView iv_eight_three;
    @BindView(R.id.iv_eight_four)
    public ImageView iv_eight_four;
    @BindView(R.id.iv_eight_five)
    public ImageView iv_eight_five;
    @BindView(R.id.iv_eight_six)
    public ImageView iv_eight_six;
    @BindView(R.id.iv_eight_seven)
    public ImageView iv_eight_seven;
    @BindView(R.id.iv_eight_eight)
    public ImageView iv_eight_eight;
    /**
     * Containers for the two-, four- and eight-copy layouts; each branch of the posted task leaves
     * at most one of them visible.
     */
    @BindView(R.id.ll_unlimited_center)
    public LinearLayout ll_unlimited_center;
    @BindView(R.id.ll_unlimited_center_four)
    public LinearLayout ll_unlimited_center_four;

    @BindView(R.id.ll_unlimited_center_eight)
    public LinearLayout ll_unlimited_center_eight;
    /**
     * Single frame used only when the print standard is 1, shaped by a fixed 1499:1050 ratio
     * rather than the record's pixel size.
     */
    @BindView(R.id.iv_wucun)
    public ImageView iv_wucun;
    /**
     * Its width sets the side margins of the single frame, and its measured height sets the
     * vertical margins of the multi-copy layouts, so it must already be laid out when the posted
     * task reads it.
     */
    @BindView(R.id.csl_unlimited_background)
    public ConstraintLayout csl_unlimited_background;
    @BindView(R.id.csl_print_real)
    public ConstraintLayout csl_print_real;

    /**
     * Record found by loadHistory; it stays null if no row matches, and in that case nothing is
     * posted.
     */
    public HistoryInfo historyInfo;
    /**
     * Vertical margin in pixels, set by the two-, four- and eight-copy branches; it is truncated
     * to int when applied, so 102.9 becomes 102.
     */
    public double margin;
    /**
     * Aspect ratio of the form 1:height/width; read only by the two-copy branch.
     */
    public String dimensionRatio;
    /**
     * Created along with the fragment, so posted tasks run on the looper of the thread that
     * constructed it.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unlimited;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback, so the delayed layout task cannot touch
        // views after they are gone. Because loadHistory is started from onAttach, a view rebuilt
        // while the fragment stays attached gets no new post.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before the view exists, which is why the layout work is deferred to the posted
        // task; the query needs the "time" argument to already be set.
        loadHistory();
    }

    public final void loadHistory() {
        // Matches rows whose currentTime equals the "time" argument; only the first match is used,
        // and an empty result leaves every view untouched.
        List<HistoryInfo> historyInfoList = LitePal.where("currentTime=?", getArguments().getString("time")).find(HistoryInfo.class);
        if (historyInfoList.size() != 0) {
            historyInfo = historyInfoList.get(0);
            dimensionRatio = "1:1.4";
            if (historyInfo.getPixelWidth() == 0 || historyInfo.getPixelHeight() == 0) {
                dimensionRatio = "1:1.4";
            } else {
                // Width is fixed at 1 and height becomes height/width, so a 600x900 image gives
                // "1:1.5". A zero in either size falls back to 1:1.4, which keeps the ratio finite
                // and nonzero.
                dimensionRatio = "1:" + (float) historyInfo.getPixelHeight() / (float) historyInfo.getPixelWidth();
            }
            Log.e("2004", "dimensionRatio: " + dimensionRatio);
            // Delayed so the background layout has been measured; dropped in onDestroyView
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Branches on the number of copies on the sheet (1, 2, 4 or 8); any other
                    // value changes no view.
                    if (historyInfo.getPrintStandard() == 1) {
                        ll_unlimited_center.setVisibility(View.GONE);
                        ll_unlimited_center_four.setVisibility(View.GONE);
                        ll_unlimited_center_eight.setVisibility(View.GONE);
                        iv_wucun.setVisibility(View.VISIBLE);
                        Log.e("2004", "width11111: " + csl_unlimited_background.getMeasuredWidth());
                        // Each side margin is half of a fixed fraction of the background width: a
                        // 1000 px wide background gives 1000 * 0.16447... / 2 ≈ 82 px per side.
                        float t = (float) (csl_unlimited_background.getWidth() * 0.16447368421052633 / 2);
                        Log.e("2004", "finishCreateView1111111: " + t);
                        // Zero width and height, with all four edges pinned to the parent, let the
                        // constraints size the view, and dimensionRatio then fixes its shape
                        // within the side margins.
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.rightMargin = layoutParams.leftMargin = (int) t;
                        layoutParams.dimensionRatio = "1499:1050";
                        iv_wucun.setLayoutParams(layoutParams);
                        // The decoded bitmap is rotated by 270 before display; the
                        // same call is used for the four-copy layout, while the two- and
                        // eight-copy layouts load the raw bytes through b.
                        iv_wucun.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(historyInfo.getImg(), 0, historyInfo.getImg().length)));
                    } else if (historyInfo.getPrintStandard() == 2) {
                        ll_unlimited_center.setVisibility(View.VISIBLE);
                        ll_unlimited_center_four.setVisibility(View.GONE);
                        ll_unlimited_center_eight.setVisibility(View.GONE);
                        iv_wucun.setVisibility(View.GONE);
                        // The row keeps the fraction printHeight / 102 of the background height,
                        // split evenly above and below. For example, printHeight 51 gives (10.2 -
                        // 5.1) / 10.2 = 0.5, so a 1000 px background gets 250 px top and bottom. A
                        // printHeight above 102 makes the margin negative.
                        margin = (float) (10.2 - historyInfo.getPrintHeight() * 1 / 10f) / 10.2 * csl_unlimited_background.getMeasuredHeight() / 2;
                        // These fresh params replace the XML ones, so only the constraints and
                        // margins set here apply to ll_unlimited_center.
                        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.topMargin = (int) margin;
                        layoutParams.bottomMargin = (int) margin;
                        ll_unlimited_center.setLayoutParams(layoutParams);
                        // Both frames take the record's ratio before Glide loads the byte array
                        // into them.
                        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) iv_two_two.getLayoutParams();
                        layoutParams2.dimensionRatio = dimensionRatio;
                        iv_two_two.setLayoutParams(layoutParams2);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_two_two);
                        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) iv_two_one.getLayoutParams();
                        layoutParams3.dimensionRatio = dimensionRatio;
                        iv_two_one.setLayoutParams(layoutParams3);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_two_one);
                    } else if (historyInfo.getPrintStandard() == 4) {
                        ll_unlimited_center.setVisibility(View.GONE);
                        ll_unlimited_center_four.setVisibility(View.VISIBLE);
                        ll_unlimited_center_eight.setVisibility(View.GONE);
                        iv_wucun.setVisibility(View.GONE);
                        // Here printWidth, not printHeight, drives the margin, doubled and spread
                        // over four margins. For example, printWidth 30 gives (10.2 - 6) / 10.2 *
                        // 1000 / 4 ≈ 102.9 for a 1000 px background, applied to each frame's top
                        // and bottom.
                        margin = (float) (10.2 - historyInfo.getPrintWidth() * 2 / 10f) / 10.2 * csl_unlimited_background.getMeasuredHeight() / 4;
                        Log.e("2004", "topMargin: " + margin);
                        // Each frame's existing params are edited in place, so its XML constraints
                        // are kept. The ratio is pixelHeight:pixelWidth to fit the bitmap turned
                        // by 270. The bytes are decoded once per frame, which builds four separate
                        // bitmaps.
                        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) iv_four_four.getLayoutParams();
                        layoutParams4.topMargin = (int) margin;
                        layoutParams4.bottomMargin = (int) margin;
                        layoutParams4.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
                        iv_four_four.setLayoutParams(layoutParams4);
                        iv_four_four.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(historyInfo.getImg(), 0, historyInfo.getImg().length)));
                        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) iv_four_three.getLayoutParams();
                        layoutParams5.topMargin = (int) margin;
                        layoutParams5.bottomMargin = (int) margin;
                        layoutParams5.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
                        iv_four_three.setLayoutParams(layoutParams5);
                        iv_four_three.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(historyInfo.getImg(), 0, historyInfo.getImg().length)));
                        ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) iv_four_two.getLayoutParams();
                        layoutParams6.topMargin = (int) margin;
                        layoutParams6.bottomMargin = (int) margin;
                        layoutParams6.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
                        iv_four_two.setLayoutParams(layoutParams6);
                        iv_four_two.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(historyInfo.getImg(), 0, historyInfo.getImg().length)));
                        ConstraintLayout.LayoutParams layoutParams7 = (ConstraintLayout.LayoutParams) iv_four_one.getLayoutParams();
                        layoutParams7.topMargin = (int) margin;
                        layoutParams7.bottomMargin = (int) margin;
                        layoutParams7.dimensionRatio = historyInfo.getPixelHeight() + ":" + historyInfo.getPixelWidth();
                        iv_four_one.setLayoutParams(layoutParams7);
                        iv_four_one.setImageBitmap(BitmapUtils.rotateBitmap(270, BitmapFactory.decodeByteArray(historyInfo.getImg(), 0, historyInfo.getImg().length)));
                    } else if (historyInfo.getPrintStandard() == 8) {
                        ll_unlimited_center.setVisibility(View.GONE);
                        ll_unlimited_center_four.setVisibility(View.GONE);
                        ll_unlimited_center_eight.setVisibility(View.VISIBLE);
                        iv_wucun.setVisibility(View.GONE);
                        // Same formula as the four-copy branch, but driven by printHeight.
                        margin = (float) (10.2 - historyInfo.getPrintHeight() * 2 / 10f) / 10.2 * csl_unlimited_background.getMeasuredHeight() / 4;
                        // The ratio is pixelWidth:pixelHeight because these frames show the image
                        // unturned, loaded from the raw bytes by Glide. A zero pixel size is used
                        // as is here, without the 1:1.4 fallback.
                        ConstraintLayout.LayoutParams layoutParams8 = (ConstraintLayout.LayoutParams) iv_eight_eight.getLayoutParams();
                        layoutParams8.topMargin = (int) margin;
                        layoutParams8.bottomMargin = (int) margin;
                        layoutParams8.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_eight.setLayoutParams(layoutParams8);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_eight);
                        ConstraintLayout.LayoutParams layoutParams9 = (ConstraintLayout.LayoutParams) iv_eight_seven.getLayoutParams();
                        layoutParams9.topMargin = (int) margin;
                        layoutParams9.bottomMargin = (int) margin;
                        layoutParams9.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_seven.setLayoutParams(layoutParams9);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_seven);
                        ConstraintLayout.LayoutParams layoutParams10 = (ConstraintLayout.LayoutParams) iv_eight_six.getLayoutParams();
                        layoutParams10.topMargin = (int) margin;
                        layoutParams10.bottomMargin = (int) margin;
                        layoutParams10.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_six.setLayoutParams(layoutParams10);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_six);
                        ConstraintLayout.LayoutParams layoutParams11 = (ConstraintLayout.LayoutParams) iv_eight_five.getLayoutParams();
                        layoutParams11.topMargin = (int) margin;
                        layoutParams11.bottomMargin = (int) margin;
                        layoutParams11.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_five.setLayoutParams(layoutParams11);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_five);
                        ConstraintLayout.LayoutParams layoutParams12 = (ConstraintLayout.LayoutParams) iv_eight_four.getLayoutParams();
                        layoutParams12.topMargin = (int) margin;
                        layoutParams12.bottomMargin = (int) margin;
                        layoutParams12.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_four.setLayoutParams(layoutParams12);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_four);
                        ConstraintLayout.LayoutParams layoutParams13 = (ConstraintLayout.LayoutParams) iv_eight_three.getLayoutParams();
                        layoutParams13.topMargin = (int) margin;
                        layoutParams13.bottomMargin = (int) margin;
                        layoutParams13.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_three.setLayoutParams(layoutParams13);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_three);
                        ConstraintLayout.LayoutParams layoutParams14 = (ConstraintLayout.LayoutParams) iv_eight_two.getLayoutParams();
                        layoutParams14.topMargin = (int) margin;
                        layoutParams14.bottomMargin = (int) margin;
                        layoutParams14.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_two.setLayoutParams(layoutParams14);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_two);
                        ConstraintLayout.LayoutParams layoutParams15 = (ConstraintLayout.LayoutParams) iv_eight_one.getLayoutParams();
                        layoutParams15.topMargin = (int) margin;
                        layoutParams15.bottomMargin = (int) margin;
                        layoutParams15.dimensionRatio = historyInfo.getPixelWidth() + ":" + historyInfo.getPixelHeight();
                        iv_eight_one.setLayoutParams(layoutParams15);
                        Glide.with(requireActivity()).load(historyInfo.getImg()).into(iv_eight_one);
                    }
                }
            }, 250);


        }
    }
}
