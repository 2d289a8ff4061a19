/*
 * Places the user's picture into a frame template, lets the user switch templates through category
 * tabs, and saves the composed screen to the album. initView reads the template name, category and
 * picture path from preferences and looks the template up with LitePal. It then builds one
 * TemplateMbItemFragment per entry of TemplateRepository.categoryNames, with the current
 * category's tab preselected, and defers buildPuzzle until rl_tem has been laid out. buildPuzzle
 * puts a PuzzleView holding the picture into the template's rectangle, whose values are fractions
 * of rl_tem's size. saveToAlbum captures flRoot, encodes and writes it on a worker thread, then
 * opens SaveActivity. The "hasWater" preference records whether the watermark is still shown and
 * decides whether a second capture is made.
 */
package com.vr9.cv62.tvl.template;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.adapter.TabMbAdapter;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.fragmnet.TemplateMbItemFragment;
import com.vr9.cv62.tvl.template.view.puzzle.PuzzleView;
import com.vr9.cv62.tvl.utils.CenterLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import app.ad.callback.TemplateRepository;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;
import app.common.SaveCallback;
import app.template.puzzle.layout.base.PuzzleLayoutListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateActivity extends BaseActivity {

    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.cl_water_2)
    public ImageView cl_water_2;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.rl_tem)
    public RelativeLayout rl_tem;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    /**
     * Index into TemplateRepository.categoryNames of the current category. It stays 0 when classes
     * matches no entry.
     */
    public int tabIndex;
    /**
     * Position of templateName among the rows of its category, counted in initTabs and passed only
     * to that category's fragment.
     */
    public int selectedPosition;
    public String templateName;
    public CenterLayoutManager layoutManager;
    /**
     * Path of the user's picture file read from preferences. An empty string means no picture, and
     * buildPuzzle then draws nothing.
     */
    public String userPicturePath;
    public PuzzleView puzzleView;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.iv_mb)
    public ImageView iv_mb;

    @BindView(R.id.iv_edit)
    public ImageView iv_edit;
    public List<String> tabNames = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public TabMbAdapter tabAdapter;
    List<String> paths = new ArrayList<>();
    /**
     * Row for the current template. Its x, y, width and height are fractions that buildPuzzle
     * multiplies by rl_tem's size.
     */
    public TemplateData templateData;
    public String classes;

    @Override
    public int getLayout() {
        return R.layout.activity_template;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Every visit starts with the watermark on and no cached watermark-free image, so state
        // from an earlier save does not carry into this one.
        getSwipeBackLayout().setEnableGesture(false);
        PrefsUtil.setPref("hasWater", true);
        AppCache.waterPhotoBytes = null;

        List<TemplateData> list = LitePal.where("classes!= ?", "收藏").find(TemplateData.class);

        templateName = PrefsUtil.getString2("templateName", "");
        classes = PrefsUtil.getString2("templateClasses", "");
        userPicturePath = PrefsUtil.getString2("userTemplatePicture", "");
        // Only a single exact match is used. With zero or several rows templateData stays null,
        // and buildPuzzle returns without drawing.
        List<TemplateData> temp = LitePal.where("classes = ? and name = ?", classes, templateName).find(TemplateData.class);
        if (temp.size() == 1) {
            templateData = temp.get(0);
            // A non-empty URL is handed to the b.a chain for iv_mb. Otherwise getSrc() is parsed
            // with Integer.valueOf, which throws NumberFormatException on a non-numeric value.
            if (!templateData.getUrl().equals("")) {
                Glide.with(this).load(templateData.getUrl()).into(iv_mb);
            } else {
                Glide.with(this).load(Integer.valueOf(templateData.getSrc())).into(iv_mb);
            }
        }

        initTabs();
        // A positive stored screenTopH overrides iv_screen's height. The default of 0 leaves the
        // layout's own height.
        if (PrefsUtil.getInt2("screenTopH", 0) > 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_screen.getLayoutParams();
            layoutParams.height = PrefsUtil.getInt2("screenTopH", 0);
            iv_screen.setLayoutParams(layoutParams);
        }

        // Posting runs buildPuzzle after rl_tem is measured, which it needs: it returns early
        // while flRoot's width is 0 and scales the template rectangle by rl_tem's size.
        rl_tem.post(() -> {
            buildPuzzle();
        });
    }

    public final void initTabs() {
        List<TemplateData> classesList = LitePal.where("classes= ?", classes).find(TemplateData.class);
        // Counts the rows before the first one named templateName, adding to the field's current
        // value of 0. For rows A, B, C with templateName C it gives 2; with no match it gives the
        // row count.
        for (TemplateData c : classesList) {
            if (c.getName().equals(templateName)) {
                break;
            } else {
                selectedPosition++;
            }
        }
        Log.e("初始化定位", "定位到类别：" + classes + " pos = " + selectedPosition);
        tabNames = new ArrayList<>();
        for (int i = 0; i < TemplateRepository.categoryNames.length; i++) {
            tabNames.add(TemplateRepository.categoryNames[i]);
            Fragment fragment = new TemplateMbItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", TemplateRepository.categoryNames[i]);
            // Only the fragment of the current category receives selectedPosition as "pos"; every
            // other fragment receives -1.
            int pos = -1;
            if (TemplateRepository.categoryNames[i].equals(classes)) {
                tabIndex = i;
                pos = selectedPosition;
            }
            bundle.putInt("pos", pos);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(layoutManager);
        // A tab click moves the pager and scrolls the tab strip to i. It also notifies item i with
        // payload 102, so only that row is rebound.
        tabAdapter = new TabMbAdapter(this, tabNames, i -> {
            viewPager.setCurrentItem(i);
            layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), i);
            tabAdapter.notifyItemChanged(i, 102);
        });
        recyclerview_tab.setAdapter(tabAdapter);
        viewPager.setAdapter(new TemplateActivity.FragmentAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(tabIndex);
        // The limit equals the page count, so once a fragment is created the pager keeps it
        // instead of destroying it when it scrolls out of range.
        viewPager.setOffscreenPageLimit(TemplateRepository.categoryNames.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page callbacks can arrive after unbind has nulled the views, and in that case
                // there is no tab strip to update.
                if (recyclerview_tab == null) {
                    return;
                }
                tabAdapter.selectTab(i);
                layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), i);
                tabAdapter.notifyItemChanged(i, 102);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabAdapter.selectTab(tabIndex);


        // Finds the same index as tabIndex when classes names a category. With no match, pos ends
        // at categoryNames.length.
        int pos = 0;
        for (int i = 0; i < TemplateRepository.categoryNames.length; i++) {
            if (classes.equals(TemplateRepository.categoryNames[i])) {
                break;
            } else {
                pos++;
            }
        }
        layoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), pos);
    }

    /**
     * Serves the fragments built in initTabs, so pager position i is always the category at
     * categoryNames[i].
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Does nothing until flRoot is measured and both a template and a picture path exist. Each
     * call rebuilds the PuzzleView from scratch.
     */
    public final void buildPuzzle() {
        if (flRoot == null) return;
        if (templateData == null) return;
        if (flRoot.getWidth() <= 0) return;
        if (userPicturePath.equals("")) return;
        Log.e("asf1asf3", "userPath= " + userPicturePath);

        // Clearing rl_tem first means repeated calls, after a new picture or a template switch,
        // leave exactly one PuzzleView.
        rl_tem.removeAllViews();
        puzzleView = new PuzzleView(this);
        puzzleView.setPuzzleLayout(new PuzzleLayoutListener() {
            @Override
            public void layout() {

            }
        });
        puzzleView.setTouchEnable(true);
        puzzleView.setAnimateDuration(300);
        puzzleView.setSelectedLineColor(Color.BLACK);
        puzzleView.setLineSize(0);
        Bitmap bitmap = AppUtil.getBitmapFromUri(this, Uri.parse("file://" + userPicturePath));
        puzzleView.addPiece(bitmap);

        // Example: with x 0.1, y 0.2, width 0.5 and height 0.4 in a 1000×1500 rl_tem, the view
        // gets margins 100, 300 and a size of 500×600. The int casts truncate fractions of a
        // pixel.
        int x = (int) (templateData.getX() * rl_tem.getWidth());
        int y = (int) (templateData.getY() * rl_tem.getHeight());
        int width = (int) (rl_tem.getWidth() * templateData.getWidth());
        int height = (int) (rl_tem.getHeight() * templateData.getHeight());

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
        layoutParams1.setMargins(x, y, 0, 0);
        puzzleView.setLayoutParams(layoutParams1);

        // iv_edit gets the same size and margins as the puzzle view. It is hidden while saving and
        // shown again in onResume or after a failed save.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_edit.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(x, y, 0, 0);
        iv_edit.setLayoutParams(layoutParams);

        rl_tem.addView(puzzleView);
    }

    @OnClick({R.id.iv_close, R.id.tv_rotate, R.id.tv_another, R.id.tv_change, R.id.tv_add_user_picture, R.id.iv_cancel_water, R.id.iv_save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel_water:
                // When AdGate.canShowAd() is true the watermark is removed at once. Otherwise the
                // removal runs only through the callback of the watermark dialog, which checks
                // tv_water because the activity may have been unbound by then.
                if (AdGate.canShowAd()) {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PrefsUtil.setPref("hasWater", false);
                    AppUtil.showToast(this, "去水印成功");
                } else {
                    IdentifyDialogs.showWatermarkRemoval(this, AppUtil.getAdConfig(), () -> {
                        if (tv_water == null) {
                            return;
                        }
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        PrefsUtil.setPref("hasWater", false);
                        AppUtil.showToast(this, "去水印成功");
                    });
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_save:
                // iv_edit is hidden before saveToAlbum captures flRoot.
                iv_edit.setVisibility(View.INVISIBLE);
                saveToAlbum();
                break;
            case R.id.tv_rotate:
                // Rotate, "another" and "change" act on the piece being handled, and select the
                // default piece first when none is. They do nothing before buildPuzzle has created
                // the view.
                if (puzzleView != null) {
                    if (puzzleView.getHandlingPiece() == null) {
                        puzzleView.selectDefaultPiece();
                    }
                    puzzleView.rotate(90f);
                }
                break;
            case R.id.tv_another:
                if (puzzleView != null) {
                    if (puzzleView.getHandlingPiece() == null) {
                        puzzleView.selectDefaultPiece();
                    }
                    puzzleView.applyAnother();
                }
                break;
            case R.id.tv_change:
                if (puzzleView != null) {
                    if (puzzleView.getHandlingPiece() == null) {
                        puzzleView.selectDefaultPiece();
                    }
                    puzzleView.applyChange();
                }
                break;
            case R.id.tv_add_user_picture:
                // Request code 128 pairs with result 129 in onActivityResult, which reloads the
                // picture path.
                PrefsUtil.setPref("mainInto", false);
                startActivityForResult(new Intent(this, AllPhotoActivity.class), 128);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after unbind are ignored, because buildPuzzle and the views are
        // unusable then.
        if (rl_tem == null) return;
        switch (requestCode) {
            case 128:
                if (resultCode == 129) {
                    // The new path is read back from the "userTemplatePicture" preference rather
                    // than from the result Intent.
                    userPicturePath = PrefsUtil.getString2("userTemplatePicture", "");
                    buildPuzzle();
                }
                break;
            case 1048:
                // Request 1048 is SaveActivity; its result 1181 closes this activity as well.
                if (resultCode == 1181) {
                    finish();
                }
                break;
        }
    }

    /**
     * Shows a progress dialog and hands flRoot to PictureSaver. Success is finished on the UI
     * thread: the dialog is dismissed, the category event is reported and SaveActivity opens.
     */
    public final void saveToAlbum() {
        IdentifyDialogs.showIdProduction(this, "正在存入相册");
        try {
            PictureSaver pictureSaver = new PictureSaver(this);
            Bitmap bitmap = null;
            // With the watermark on, bitmap gets a second capture without it. With it off, bitmap
            // stays null and AppCache.waterPhotoBytes keeps the null set in initView.
            if (PrefsUtil.getBoolean2("hasWater", false)) {
                // capture the layout once more with the watermark text hidden
                tv_water.setVisibility(View.INVISIBLE);
                bitmap = ImageUtils.view2Bitmap(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            // onSaved is called from the worker thread in saveComposite, which is why all UI work
            // below goes through runOnUiThread.
            pictureSaver.saveComposite(flRoot, bitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null flRoot means the activity was unbound while the save ran, so
                            // the dialog, preferences and navigation are skipped.
                            if (flRoot == null) {
                                return;
                            }
                            PrefsUtil.setPref("isGif", false);
                            PrefsUtil.setPref("saveItem", 6);
                            IdentifyDialogs.dismissCurrent();

                            // For the "热门" category, each other row with the same name whose
                            // classes differs replaces classes, and the last such row wins. The
                            // event report below then uses that category.
                            if (getClasses(TemplateActivity.this).equals("热门")) {

                                for (TemplateData bean : LitePal.where("name = ? ", getTemplateName(TemplateActivity.this)).find(TemplateData.class)) {
                                    if (!bean.getClasses().equals("热门")) {
                                        setClasses(TemplateActivity.this, bean.getClasses());
                                    }
                                }
                            }

                            // Each listed category sends its own event id with the template name.
                            // Any other category sends no event.
                            if (getClasses(TemplateActivity.this).equals("清新少女")) {
                                AppUtil.logEvent(TemplateActivity.this, "029-2.0.0-ui2", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("杂志大片")) {
                                AppUtil.logEvent(TemplateActivity.this, "030-2.0.0-ui3", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("复古文艺")) {
                                AppUtil.logEvent(TemplateActivity.this, "031-2.0.0-ui4", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("暗调")) {
                                AppUtil.logEvent(TemplateActivity.this, "032-2.0.0-ui5", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("Ootd")) {
                                AppUtil.logEvent(TemplateActivity.this, "033-2.0.0-ui6", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("Y2k辣妹")) {
                                AppUtil.logEvent(TemplateActivity.this, "034-2.0.0-ui7", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("氛围感")) {
                                AppUtil.logEvent(TemplateActivity.this, "035-2.0.0-ui8", "useName", getTemplateName(TemplateActivity.this));
                            } else if (getClasses(TemplateActivity.this).equals("韩综画报")) {
                                AppUtil.logEvent(TemplateActivity.this, "036-2.0.0-ui9", "useName", getTemplateName(TemplateActivity.this));
                            }
                            AppUtil.showToast(TemplateActivity.this, "成功保存至相册");
                            Intent intent = new Intent(TemplateActivity.this, SaveActivity.class);
                            startActivityForResult(intent, 1048);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                IdentifyDialogs.dismissCurrent();
                AppUtil.showToast(TemplateActivity.this, "存入相册失败");
                if (iv_edit != null) {
                    iv_edit.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public class PictureSaver {
        public PictureSaver(Context ctx) {
        }

        public void saveComposite(View view, final Bitmap blackBitmap, SaveCallback callback) throws ParseException {
            // The capture happens on the calling thread before the worker starts, and cl_water_2
            // is made visible only after it.
            final Bitmap viewBitmap = ImageUtils.view2Bitmap(view);
            if (cl_water_2 != null) {
                cl_water_2.setVisibility(View.VISIBLE);
            }
            PrefsUtil.getBoolean2("hasWater", false);
            // The file name is the bitmap's toString() plus ".png", and it is also stored under
            // "mattingSaveFileName".
            String fileName = viewBitmap.toString() + ".png";
            PrefsUtil.setPref("mattingSaveFileName", fileName);
            // Encoding and writing run off the UI thread. AppCache.waterPhotoBytes and
            // AppCache.photoBytes are assigned from this thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (blackBitmap != null) {
                        AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(blackBitmap);
                    }
                    AppCache.photoBytes = AppUtil.bitmapToBytes(viewBitmap);
                    try {
                        AppUtil.saveBitmap(viewBitmap, fileName, TemplateActivity.this);
                        // The callback runs only after saveBitmap returns. On IOException the
                        // trace is printed and onSaved is never called.
                        callback.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            IdentifyDialogs.dismissCurrent();
                            AppUtil.showToast(TemplateActivity.this, "存入相册失败");
                            if (iv_edit != null) {
                                iv_edit.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows iv_edit again when the user returns, for example from SaveActivity, after it was
        // hidden for the save.
        if (iv_edit != null) {
            iv_edit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static accessors give other classes access to this activity's fields. setClasses returns the
     * value it stored.
     */
    public static String setClasses(TemplateActivity templateActivity, String classes) {
        templateActivity.classes = classes;
        return classes;
    }

    public static void rebuildPuzzle(TemplateActivity templateActivity) {
        templateActivity.buildPuzzle();
    }

    public static TabMbAdapter getTabAdapter(TemplateActivity templateActivity) {
        return templateActivity.tabAdapter;
    }

    public static CenterLayoutManager getLayoutManager(TemplateActivity templateActivity) {
        return templateActivity.layoutManager;
    }

    public static String getClasses(TemplateActivity templateActivity) {
        return templateActivity.classes;
    }

    public static String getTemplateName(TemplateActivity templateActivity) {
        return templateActivity.templateName;
    }

    public static List getFragments(TemplateActivity templateActivity) {
        return templateActivity.fragments;
    }

    /**
     * Switches to another template and keeps the current picture. A null row or an unbound
     * activity is ignored, and otherwise the name, category and data change, iv_mb reloads and the
     * puzzle is rebuilt.
     */
    public void bindTemplate(TemplateData set) {
        if (set == null) return;
        if (rl_tem == null) return;
        this.templateName = set.getName();
        this.classes = set.getClasses();
        this.templateData = set;
        // Same choice as in initView: the URL when it is non-empty, otherwise getSrc() parsed as
        // an integer.
        if (!this.templateData.getUrl().equals("")) {
            Glide.with(this).load(this.templateData.getUrl()).into(iv_mb);
        } else {
            Glide.with(this).load(Integer.valueOf(this.templateData.getSrc())).into(iv_mb);
        }
        buildPuzzle();
    }

}
