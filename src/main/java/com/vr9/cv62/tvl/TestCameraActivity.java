/*
 * Runs the ID-photo camera screen: it reads the photo spec from the launching intent, sets up the
 * camera preview, and builds posture, filter and beauty pickers whose sliders store per-entry
 * levels. A shutter tap, once the identification-limit check calls back, either shows the loading
 * dialog and requests a picture or starts the countdown view. The captured frame passes through
 * CaptureListener, ShowCapturedRunnable, CropRunnable and SaveCropRunnable into detectFace on a
 * worker thread, which posts the outcome to the UI thread: exactly one face opens the crop screen,
 * anything else resumes the preview. Panel animations share the animating flag.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cgfay.camera.widget.CainTextureView;
import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.cgfay.camera.widget.RecordCountDownView;
import com.cgfay.facedetect.engine.FaceTracker;
import com.cgfay.uitls.utils.BrightnessUtils;
import com.cgfay.uitls.widget.RoundOutlineProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.BackgroundBean;
import com.vr9.cv62.tvl.bean.BeautyParamBean;
import com.vr9.cv62.tvl.bean.FaceResult;
import com.vr9.cv62.tvl.bean.PostureBean;

import app.camera.config.CameraSettings;
import app.camera.core.CameraLauncher;
import app.camera.core.engine.CameraController;
import app.camera.core.layout.PreviewMeasureListener;
import app.camera.mode.AspectRatio;
import app.camera.mode.CaptureMode;
import app.ui.progress.BannerImageLoader;
import app.idphoto.main.core.CaptureCountDownTimer;
import app.idphoto.main.core.CountDownCallback;
import app.ui.adapter.BeautyAdapter;
import app.ui.adapter.BackgroundFilterAdapter;
import app.ui.adapter.PostureAdapter;
import app.permission.dialog.PermissionDialog;
import app.common.AccessTokenClient;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.BitmapUtils;
import app.common.HttpUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.common.JsonUtils;
import app.ad.listener.ProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Most fields are public because CaptureListener and its runnables read and write them directly,
 * for example bitmap, previewController, iv_test and csl_photo_crop.
 */
public class TestCameraActivity extends BaseActivity {


    /**
     * The menu that the more button zooms in and out; csl_more below is the backdrop behind it,
     * and tapping that backdrop calls hideMoreMenu.
     */
    @BindView(R.id.ll_camera_more)
    public ViewGroup ll_camera_more;

    @BindView(R.id.csl_more)
    public ConstraintLayout csl_more;

    /**
     * Runs the delayed-capture countdown; onDestroy cancels it and sets it to null.
     */
    @BindView(R.id.count_view)
    public RecordCountDownView mCountDownView;

    /**
     * Tip shown by showFilterTip with the picked filter's title from tv_filter_tip.
     */
    @BindView(R.id.ll_filter_tip)
    public LinearLayout ll_filter_tip;

    @BindView(R.id.tv_filter_tip)
    public TextView tv_filter_tip;

    /**
     * Created in initView before setupPreview. The lifecycle callbacks, surface listener, flash,
     * compare and capture all go through it; CaptureListener pauses it when a frame arrives, and
     * the detectFace outcome runnables resume it.
     */
    public CameraController previewController;
    /**
     * Built in code by setupPreview and added to mPreviewLayout, not bound from the layout.
     */
    public CainTextureView textureView;

    @BindView(R.id.layout_camera_preview)
    public CameraMeasureFrameLayout mPreviewLayout;
    @BindView(R.id.tv_beauty_choose)
    public TextView tv_beauty_choose;
    @BindView(R.id.iv_beauty_choose)
    public ImageView iv_beauty_choose;

    @BindView(R.id.tv_filter_choose)
    public TextView tv_filter_choose;
    @BindView(R.id.iv_filter_choose)
    public ImageView iv_filter_choose;

    @BindView(R.id.rc_camera_beauty)
    public RecyclerView rc_camera_beauty;
    /**
     * Its selected index picks which beauty field the seekbar reads and writes.
     */
    public BeautyAdapter beautyAdapter;
    @BindView(R.id.csl_camera_filter)
    public ConstraintLayout csl_camera_filter;
    @BindView(R.id.iv_night_mode)
    public ImageView iv_night_mode;
    @BindView(R.id.tv_night_mode)
    public TextView tv_night_mode;
    @BindView(R.id.iv_camera_flash)
    public ImageView iv_camera_flash;
    @BindView(R.id.tv_camera_flash)
    public TextView tv_camera_flash;
    @BindView(R.id.iv_camera_grid)
    public ImageView iv_camera_grid;
    @BindView(R.id.tv_camera_grid)
    public TextView tv_camera_grid;
    @BindView(R.id.ll_camera_delay)
    public LinearLayout ll_camera_delay;
    @BindView(R.id.iv_camera_delay)
    public ImageView iv_camera_delay;
    @BindView(R.id.tv_camera_delay)
    public TextView tv_camera_delay;
    @BindView(R.id.iv_camera_more)
    public ImageView iv_camera_more;
    @BindView(R.id.iv_camera_template)
    public ImageView iv_camera_template;
    @BindView(R.id.rl_posture)
    public RelativeLayout rl_posture;
    @BindView(R.id.rc_posture)
    public RecyclerView rc_posture;
    @BindView(R.id.tv_choose_man)
    public TextView tv_choose_man;
    @BindView(R.id.tv_choose_women)
    public TextView tv_choose_women;
    @BindView(R.id.iv_posture)
    public ImageView iv_posture;
    /**
     * Beauty slider; syncSeekBar and setBeautyValue convert between its progress and the selected
     * entry's field.
     */
    @BindView(R.id.seekbar)
    public SeekBar seekbar;
    @BindView(R.id.csl_camera_posture)
    public ConstraintLayout csl_camera_posture;

    /**
     * iv_camera_filter and iv_photo_filter always receive the same drawable and the same alpha, in
     * the filter callback, setFilterValue and resetEffects.
     */
    @BindView(R.id.iv_camera_filter)
    public ImageView iv_camera_filter;
    @BindView(R.id.iv_photo_filter)
    public ImageView iv_photo_filter;

    /**
     * CropRunnable renders this container to a bitmap, so whatever it shows is what goes to face
     * detection.
     */
    @BindView(R.id.csl_photo_crop)
    public ConstraintLayout csl_photo_crop;
    @BindView(R.id.csl_bottom_gone)
    public ConstraintLayout csl_bottom_gone;
    /**
     * ShowCapturedRunnable puts the raw captured frame here before the crop container is rendered.
     */
    @BindView(R.id.iv_test)
    public ImageView iv_test;

    /**
     * Filter strength slider; its progress is the level of the selected filter position.
     */
    @BindView(R.id.seekbar_filter)
    public SeekBar seekbar_filter;
    /**
     * Container of the beauty slider, shown and hidden together with rc_camera_beauty.
     */
    @BindView(R.id.csl_seekbar)
    public ConstraintLayout csl_seekbar;

    /**
     * Replaced on each showLoadingDialog call; every dismiss path checks it for null and isShow
     * first.
     */
    public AnyLayer loadingLayer = null;

    @BindView(R.id.tv_camera_album)
    public ImageView tv_camera_album;

    public PostureAdapter postureAdapter;

    @BindView(R.id.rc_filter)
    public RecyclerView rc_filter;
    /**
     * Its selected position indexes both filterList and the matching filterLevel field.
     */
    public BackgroundFilterAdapter filterAdapter;
    public LinearLayoutManager filterLayoutManager;
    @BindView(R.id.iv_compare)
    public ImageView iv_compare;

    /**
     * From the intent extra, default 0. The value 8 sends the photo to PostCropActivity instead of
     * CropActivity, and the value is forwarded to the album and crop screens.
     */
    public int type = 0;
    /**
     * title, background and the pixel and print values form the photo spec. They are forwarded
     * unchanged to ImageSelectActivity and the crop screen, and a 1002 result in onActivityResult
     * replaces them.
     */
    public String title;
    public String background;
    public int pixelWidth;
    public int pixelHeight;
    public int printWidth;
    public int printHeight;
    public int printStandard;
    /**
     * Shared across threads: CropRunnable sets it on the UI thread, SaveCropRunnable and the album
     * branch of onActivityResult replace it on worker threads, and showResultAndFinish turns it
     * into bytes for AppCache.originalPhoto.
     */
    public Bitmap bitmap = null;
    /**
     * Shared settings object. Its beauty values back the slider, luminousEnhancement and
     * brightness feed applyNightMode, and captureMode gates captureIfPicture.
     */
    public CameraSettings cameraConfig;
    /**
     * Changed only by the flip button. While it is true, the flash toggle does nothing.
     */
    public boolean frontCamera = false;
    /**
     * Toggled by the grid button; false keeps iv_camera_template invisible.
     */
    public boolean gridVisible = true;
    /**
     * Cycles 0, 3, 6, 10 and back to 0 on the delay button. 0 captures at once; any other value
     * runs the countdown view first.
     */
    public int delaySeconds = 0;
    /**
     * 0 selects the man posture list and 1 the women list. It starts at 1 to match the adapter,
     * which is created with womenPostures.
     */
    public int gender = 1;

    /**
     * Filled once in initView. A list index equals the adapter position, and for filters it also
     * equals the number of the filterLevel field.
     */
    public ArrayList<BackgroundBean> filterList = new ArrayList<>();
    public ArrayList<BeautyParamBean> beautyList = new ArrayList<>();
    public ArrayList<PostureBean> manPostures = new ArrayList<>();
    public ArrayList<PostureBean> womenPostures = new ArrayList<>();

    /**
     * Written only by the tutorial banner, which stores the selected page index here.
     */
    public int faceCount;

    /**
     * Shared guard for the filter and posture panel slides. It is set when a slide starts and
     * cleared in onAnimationEnd, and any show or hide request made while it is true is dropped, so
     * at most one panel animates at a time.
     */
    public boolean animating;

    /**
     * Created with 7000 ms total and 1000 ms ticks on an immediate capture; the
     * showResultAndFinish, dismissDialog and dismissDialogOnError runnables cancel it.
     */
    public CountDownTimer countDownTimer;

    /**
     * One level per filter position from 0 to 14, each starting at 80. setFilterValue divides a
     * level by 100 for the overlay alpha, so 80 gives 0.8.
     */
    public int filterLevel0 = 80;
    public int filterLevel1 = 80;
    public int filterLevel2 = 80;
    public int filterLevel3 = 80;
    public int filterLevel4 = 80;
    public int filterLevel5 = 80;
    public int filterLevel6 = 80;
    public int filterLevel7 = 80;
    public int filterLevel8 = 80;
    public int filterLevel9 = 80;
    public int filterLevel10 = 80;
    public int filterLevel11 = 80;
    public int filterLevel12 = 80;
    public int filterLevel13 = 80;
    public int filterLevel14 = 80;

    @Override
    public int getLayout() {
        return R.layout.activity_test_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing int extras fall back to 0, and missing string extras stay null.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        background = getIntent().getStringExtra("background");
        pixelWidth = getIntent().getIntExtra("pixelWidth", 0);
        pixelHeight = getIntent().getIntExtra("pixelHeight", 0);
        printWidth = getIntent().getIntExtra("printWidth", 0);
        printHeight = getIntent().getIntExtra("printHeight", 0);
        printStandard = getIntent().getIntExtra("printStandard", 0);
        // Starts the face tracker's network request on its own thread before the camera is set up;
        // nothing here waits for it.
        startBackgroundTask();
        // 初始化相机配置
        cameraConfig = CameraSettings.getInstance();

        // 初始化预览控制层
        previewController = new CameraController(this);
        // The controller is attached and prepared before setupPreview installs the surface
        // listener, because that listener hands the texture to this controller.
        previewController.attach(this);
        previewController.prepare();
        previewController.switchCamera();
        setupPreview();

        // Seven man postures with entry 0 preselected. Each entry pairs src, which goes into
        // iv_posture, with gridSrc, which goes into iv_camera_template.
        for (int i = 0; i < 7; i++) {
            PostureBean bean = new PostureBean();
            if (i == 0) {
                bean.setSrc(R.mipmap.icon_posture_one);
                bean.setSelect(true);
                bean.setGridSrc(R.mipmap.icon_grid_man_one);
            } else if (i == 1) {
                bean.setSrc(R.mipmap.icon_posture_five);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_man_five);
            } else if (i == 2) {
                bean.setSrc(R.mipmap.icon_posture_six);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_man_six);
            } else if (i == 3) {
                bean.setSrc(R.mipmap.icon_posture_seven);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_man_seven);
            } else if (i == 4) {
                bean.setSrc(R.mipmap.icon_posture_two);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_man_two);
            } else if (i == 5) {
                bean.setSrc(R.mipmap.icon_posture_three);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_man_three);
            } else if (i == 6) {
                bean.setSrc(R.mipmap.icon_posture_four);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_man_four);
            }

            manPostures.add(bean);
        }

        // The seven women postures use the same layout, again with entry 0 preselected.
        for (int i = 0; i < 7; i++) {
            PostureBean bean = new PostureBean();
            if (i == 0) {
                bean.setSrc(R.mipmap.icon_posture_women_one);
                bean.setSelect(true);
                bean.setGridSrc(R.mipmap.icon_grid_women_one);
            } else if (i == 1) {
                bean.setSrc(R.mipmap.icon_posture_women_two);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_women_two);
            } else if (i == 2) {
                bean.setSrc(R.mipmap.icon_posture_women_three);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_women_three);
            } else if (i == 3) {
                bean.setSrc(R.mipmap.icon_posture_women_four);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_women_four);
            } else if (i == 4) {
                bean.setSrc(R.mipmap.icon_posture_women_five);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_women_five);
            } else if (i == 5) {
                bean.setSrc(R.mipmap.icon_posture_women_six);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_women_six);
            } else if (i == 6) {
                bean.setSrc(R.mipmap.icon_posture_women_seven);
                bean.setSelect(false);
                bean.setGridSrc(R.mipmap.icon_grid_women_seven);
            }


            womenPostures.add(bean);
        }

        // The adapter starts on womenPostures to match gender 1; tv_choose_man and tv_choose_women
        // swap its list.
        postureAdapter = new PostureAdapter(this, womenPostures, new ProgressListener() {
            @Override
            public void onComplete(int clickPosition) {
                rl_posture.setVisibility(View.VISIBLE);
                iv_camera_template.setVisibility(View.VISIBLE);
                if (gender == 0) {
                    iv_camera_template.setImageResource(manPostures.get(clickPosition).getGridSrc());
                    iv_posture.setImageResource(manPostures.get(clickPosition).getSrc());
                    clearWomenSelection();
                } else {
                    iv_camera_template.setImageResource(womenPostures.get(clickPosition).getGridSrc());
                    iv_posture.setImageResource(womenPostures.get(clickPosition).getSrc());
                    clearManSelection();
                }
            }

            @Override
            public void onProgress(int clickPosition) {

            }
        });
        // Horizontal single-row strip for the posture thumbnails.
        LinearLayoutManager manager = new LinearLayoutManager(TestCameraActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_posture.setLayoutManager(manager);
        rc_posture.setAdapter(postureAdapter);

        // Fifteen filters. Position i matches filterLevel i, and entry 0 (filter_original) is the
        // one resetEffects restores.
        for (int i = 0; i < 15; i++) {
            BackgroundBean bean = new BackgroundBean();
            if (i == 0) {
                bean.setSelect(true);
                bean.setTitle(getResources().getString(R.string.filter_original));
                bean.setColor(R.drawable.bg_filter_yuantu);
                bean.setOriginSrc(R.mipmap.icon_filter_image_yuantu);
            } else if (i == 1) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_ziran));
                bean.setColor(R.drawable.bg_filter_ziran);
                bean.setOriginSrc(R.mipmap.icon_filter_image_ziran);
            } else if (i == 2) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_baixi));
                bean.setColor(R.drawable.bg_filter_baixi);
                bean.setOriginSrc(R.mipmap.icon_filter_image_baixi);
            } else if (i == 3) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_fenxia));
                bean.setColor(R.drawable.bg_filter_fenxia);
                bean.setOriginSrc(R.mipmap.icon_filter_image_fenxia);
            } else if (i == 4) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_makalong));
                bean.setColor(R.drawable.bg_filter_makalong);
                bean.setOriginSrc(R.mipmap.icon_filter_image_makalong);
            } else if (i == 5) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_jiari));
                bean.setColor(R.drawable.bg_filter_holiday);
                bean.setOriginSrc(R.mipmap.icon_filter_image_jiari);
            } else if (i == 6) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_musi));
                bean.setColor(R.drawable.bg_filter_musi);
                bean.setOriginSrc(R.mipmap.icon_filter_image_musi);
            } else if (i == 7) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_qingxin));
                bean.setColor(R.drawable.bg_filter_qingxin);
                bean.setOriginSrc(R.mipmap.icon_filter_image_qingxin);
            } else if (i == 8) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_bingqilin));
                bean.setColor(R.drawable.bg_filter_bingqilin);
                bean.setOriginSrc(R.mipmap.icon_filter_image_bingqilin);
            } else if (i == 9) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_jizhou));
                bean.setColor(R.drawable.bg_filter_jizhou);
                bean.setOriginSrc(R.mipmap.icon_filter_image_jizhou);
            } else if (i == 10) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_huidiao));
                bean.setColor(R.drawable.bg_filter_huidiao);
                bean.setOriginSrc(R.mipmap.icon_filter_image_huidiao);
            } else if (i == 11) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_wuyu));
                bean.setColor(R.drawable.bg_filter_wuyu);
                bean.setOriginSrc(R.mipmap.icon_filter_image_wuyu);
            } else if (i == 12) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_baicha));
                bean.setColor(R.drawable.bg_filter_baicha);
                bean.setOriginSrc(R.mipmap.icon_filter_image_baicha);
            } else if (i == 13) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_keda));
                bean.setColor(R.drawable.bg_filter_keda);
                bean.setOriginSrc(R.mipmap.icon_filter_image_keda);
            } else if (i == 14) {
                bean.setSelect(false);
                bean.setTitle(getResources().getString(R.string.filter_one_night));
                bean.setColor(R.drawable.bg_filter_1980);
                bean.setOriginSrc(R.mipmap.icon_filter_image_onenine);
            }

            filterList.add(bean);
        }
        filterLayoutManager = new LinearLayoutManager(TestCameraActivity.this);
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_filter.setLayoutManager(filterLayoutManager);
        filterAdapter = new BackgroundFilterAdapter(TestCameraActivity.this, filterList, new ProgressListener() {
            @Override
            public void onProgress(int clickPosition) {
            }

            @Override
            public void onComplete(int clickPosition) {
                iv_camera_filter.setImageResource(filterList.get(clickPosition).getColor());
                iv_photo_filter.setImageResource(filterList.get(clickPosition).getColor());
                tv_filter_tip.setText(filterList.get(clickPosition).getTitle());
                showFilterTip();
                syncFilterSeekBar(clickPosition);
            }
        });
        rc_filter.setAdapter(filterAdapter);

        // Six beauty entries. Their order must match the field each index maps to in syncSeekBar
        // and setBeautyValue: 0 beautyIntensity, 1 complexionIntensity, 2 faceLift, 3
        // eyeEnlargeIntensity, 4 chinIntensity, 5 teethBeautyIntensity.
        for (int i = 0; i < 6; i++) {
            BeautyParamBean bean = new BeautyParamBean();
            if (i == 0) {
                bean.setTitle("磨皮");
                bean.setSelect(true);
            } else if (i == 1) {
                bean.setTitle("美白");
                bean.setSelect(false);
            } else if (i == 2) {
                bean.setTitle("瘦脸");
                bean.setSelect(false);
            } else if (i == 3) {
                bean.setTitle("大眼");
                bean.setSelect(false);
            } else if (i == 4) {
                bean.setTitle("尖下巴");
                bean.setSelect(false);
            } else if (i == 5) {
                bean.setTitle("美牙");
                bean.setSelect(false);
            }

            beautyList.add(bean);
        }
        beautyAdapter = new BeautyAdapter(TestCameraActivity.this, beautyList, new ProgressListener() {
            @Override
            public void onProgress(int clickPosition) {

            }

            @Override
            public void onComplete(int clickPosition) {
                // Tapping an entry loads its stored value into the bar. If the progress changes,
                // the listener writes the rounded bar value back into that entry's field.
                syncSeekBar(clickPosition);
            }
        });
        // Six columns, so all six beauty entries sit in one row.
        GridLayoutManager manager1 = new GridLayoutManager(TestCameraActivity.this, 6);
        rc_camera_beauty.setLayoutManager(manager1);
        rc_camera_beauty.setAdapter(beautyAdapter);
        // The bar is synced before its listener is attached, so this first setProgress does not
        // write a rounded value back into the beauty settings.
        syncSeekBar(beautyAdapter.getSelectedIndex());

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires on every progress change, including setProgress from syncSeekBar, and
                // writes to the field of the entry currently selected in the adapter.
                setBeautyValue(beautyAdapter.getSelectedIndex(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Also synced before its listener is set, so the initial level does not pass through
        // setFilterValue and the overlay alpha stays untouched until the user moves the bar or
        // picks a filter.
        syncFilterSeekBar(filterAdapter.getSelectedPosition());
        seekbar_filter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setFilterValue(filterAdapter.getSelectedPosition(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Registers CaptureListener as the capture callback with a 16:9 ratio; its
        // onPreviewCapture is where a captured frame enters the crop-and-detect chain.
        CameraLauncher.from(this)
                .setAspectRatio(AspectRatio.Ratio_16_9)
                .setCaptureListener(new CaptureListener(this));

        // The comparison view is on only while a finger is down. Returning true consumes
        // ACTION_DOWN, which the view needs in order to receive the later UP or CANCEL that turns
        // the comparison off.
        iv_compare.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previewController.showCompare(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    previewController.showCompare(false);
                    break;
            }

            return true;
        });

        // Shows the tutorial 500 ms after setup, only while the preference flag is false. The flag
        // is set right after, so later launches skip the automatic dialog, while the tutorial
        // button still opens it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PrefsUtil.getBoolean("isImageTutatialShow", false)) {
                    showTutorialDialog();
                    PrefsUtil.putBoolean("isImageTutatialShow", true);
                }
            }
        }, 500);



        // An event whose value is 18 closes this screen, unless it is already finishing.
        createEventBus(message -> {
            if (isFinishing()) {
                return;
            }
            if (message.getValue() == 18) {
                finish();
            }
        });
    }


    public final void startBackgroundTask() {
        new Thread(() -> FaceTracker.requestFaceNetwork(TestCameraActivity.this)).start();
    }

    /**
     * textType 0 and 1 choose the message; any other value keeps the layout's own text. The layer
     * cannot be closed by touch or back, so code must dismiss it through loadingLayer, as
     * detectFace's outcome paths do.
     */
    public final void showLoadingDialog(int textType) {
        loadingLayer = AnyLayer.with(this);
        loadingLayer
                .contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    TextView content = layer.getView(R.id.tv_id_content);
                    if (textType == 0) {
                        content.setText(getResources().getString(R.string.id_in_progress));
                    } else if (textType == 1) {
                        content.setText(getResources().getString(R.string.in_portrait_recognition));
                    }
                    LinearLayout ll_loading = layer.getView(R.id.ll_dialog_production);
                    // The rotate animation runs with a linear interpolator on the loading
                    // container for as long as the layer is shown.
                    Animation operatingAnim = AnimationUtils.loadAnimation(TestCameraActivity.this, R.anim.rotate);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    ll_loading.startAnimation(operatingAnim);
                })
                .show();
    }


    @OnClick({R.id.csl_more, R.id.iv_camera_back, R.id.iv_camera_flip, R.id.iv_camera_more, R.id.iv_filter_take, R.id.iv_camera_take,
            R.id.tv_camera_reset, R.id.tv_camera_toturial, R.id.tv_camera_album, R.id.tv_camera_filter, R.id.tv_camera_beauty, R.id.ll_beauty_choose,
            R.id.ll_filter_choose, R.id.ll_night_mode, R.id.ll_camera_flash, R.id.ll_camera_grid, R.id.ll_camera_delay, R.id.tv_camera_posture, R.id.tv_choose_man,
            R.id.tv_choose_women, R.id.iv_photo_flip, R.id.iv_posture_pull, R.id.iv_camera_pull, R.id.iv_close_posture, R.id.iv_compare})
    public void onViewClicked(View v) {
        long currentTime;
        switch (v.getId()) {
            case R.id.csl_more: {
                hideMoreMenu();
                break;
            }

            case R.id.iv_camera_pull: {
                hideFilterPanel();
                break;

            }

            case R.id.iv_posture_pull:
                hidePosturePanel();
                break;

            case R.id.iv_camera_back:
                finish();
                break;

            case R.id.iv_camera_flip: {
                currentTime = System.currentTimeMillis();
                // lastClickTime is shared with the album button. A flip within 2000 ms of the last
                // accepted flip or album tap is ignored; for example, album at 0 ms and then flip
                // at 1500 ms does nothing.
                if (currentTime - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = currentTime;
                // Switching to the front lens first turns the flash off and resets its icon and
                // text, because the flash toggle only acts while frontCamera is false.
                if (frontCamera) {
                    frontCamera = false;
                } else {
                    frontCamera = true;
                    if (flashOn) {
                        previewController.setFlashLight(false);
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_flash_n);
                        tv_camera_flash.setTextColor(getResources().getColor(R.color.white_99));
                    }
                }
                previewController.switchCamera();
                break;
            }

            case R.id.iv_camera_more: {
                if (!moreMenuShown) {
                    moreMenuShown = true;
                    iv_camera_more.setImageResource(R.mipmap.icon_camera_more_v);
                    // ZoomIn makes the menu and its backdrop visible as the animation starts. The
                    // ZoomOut branch below hides only the backdrop, at the end, the same way
                    // hideMoreMenu does.
                    YoYo.with(Techniques.ZoomIn).duration(500).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            ll_camera_more.setVisibility(View.VISIBLE);
                            csl_more.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(ll_camera_more);
                } else {
                    moreMenuShown = false;
                    iv_camera_more.setImageResource(R.mipmap.icon_camera_more);

                    YoYo.with(Techniques.ZoomOut).duration(500).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            csl_more.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(ll_camera_more);

                }
                break;
            }

            case R.id.iv_camera_take:
            case R.id.iv_filter_take: {
                // The capture steps run only inside the callback passed to the
                // identification-limit check.
                IdentifyDialogs.checkIdentificationLimit(this, () -> {
                    AppUtil.logEvent(TestCameraActivity.this, "camera_click_take");
                    AppUtil.logEvent(TestCameraActivity.this, frontCamera ? "use_front_take" : "use_back_take");
                    // With no delay: log the events, show the loading dialog, start the 7000 ms
                    // timer, then request the picture.
                    if (delaySeconds == 0) {
                        showLoadingDialog(1);
                        countDownTimer = new CaptureCountDownTimer(this, 7000, 1000);
                        countDownTimer.start();
                        captureIfPicture();
                    } else {
                        // With a delay, the filter panel closes if it is open, the bottom controls
                        // are hidden, and the countdown view runs for delaySeconds, reporting to a
                        // CountDownCallback bound to this activity.
                        if (csl_camera_filter.getVisibility() == View.VISIBLE) {
                            hideFilterPanel();
                        }
                        csl_bottom_gone.setVisibility(View.GONE);
                        mCountDownView.setCountDown(delaySeconds);
                        mCountDownView.addOnCountDownListener(new CountDownCallback(this));
                        mCountDownView.start();
                    }
                });

                break;

            }

            case R.id.tv_camera_reset: {
                resetEffects();
                break;
            }

            case R.id.iv_photo_flip: {
                // Mirrors both the grid overlay and the posture image around the vertical axis;
                // photoRotation only records whether 0 or 180 is applied.
                if (photoRotation == 0) {
                    photoRotation = 180;
                    iv_camera_template.setRotationY(180);
                    rl_posture.setRotationY(180);
                } else {
                    photoRotation = 0;
                    iv_camera_template.setRotationY(0);
                    rl_posture.setRotationY(0);
                }
                break;
            }

            case R.id.tv_choose_man: {
                // gender is set before the adapter list is swapped, because the posture callback
                // reads gender to choose which list a tapped position refers to.
                gender = 0;
                tv_choose_man.setTextColor(getResources().getColor(R.color.text_blue));
                tv_choose_women.setTextColor(getResources().getColor(R.color.color_876A6C));
                if (postureAdapter != null) {
                    postureAdapter.setPostures(manPostures);
                }
                break;
            }

            case R.id.tv_choose_women: {
                gender = 1;
                tv_choose_women.setTextColor(getResources().getColor(R.color.text_blue));
                tv_choose_man.setTextColor(getResources().getColor(R.color.color_876A6C));
                if (postureAdapter != null) {
                    postureAdapter.setPostures(womenPostures);
                }
                break;
            }

            case R.id.iv_close_posture: {
                // Hides the posture and grid overlays and clears the adapter's selection.
                // iv_camera_template becomes INVISIBLE, not GONE, just as in the grid toggle.
                rl_posture.setVisibility(View.GONE);
                iv_camera_template.setVisibility(View.INVISIBLE);
                if (postureAdapter != null) {
                    postureAdapter.clearSelection();
                    postureAdapter.notifyDataSetChanged();
                }
                break;
            }

            case R.id.tv_camera_posture: {
                showPosturePanel();
                break;
            }

            case R.id.tv_camera_album: {
                long nowTime = System.currentTimeMillis();
                // Debounced at 1000 ms against the shared lastClickTime. Without storage write
                // permission, a dialog asks first, and the grant is handled in
                // onRequestPermissionsResult, which opens the same screen with the same extras.
                if (nowTime - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = nowTime;
                if (ContextCompat.checkSelfPermission(TestCameraActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(TestCameraActivity.this, 388, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(TestCameraActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    },
                                    102);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(TestCameraActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Intent intent = new Intent(this, ImageSelectActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("type", type);
                    intent.putExtra("pixelWidth", pixelWidth);
                    intent.putExtra("pixelHeight", pixelHeight);
                    intent.putExtra("printWidth", printWidth);
                    intent.putExtra("printHeight", printHeight);
                    intent.putExtra("background", background);
                    intent.putExtra("printStandard", printStandard);
                    startActivity(intent);
                    AppUtil.logEvent(this, "camera_click_album");

                }
                break;
            }


            case R.id.tv_camera_toturial: {
                showTutorialDialog();
                break;
            }

            case R.id.tv_camera_beauty: {
                showFilterPanel(0);
                break;
            }

            case R.id.tv_camera_filter: {
                showFilterPanel(1);
                break;
            }

            case R.id.ll_beauty_choose: {
                // Switches the open panel to the beauty tab without animation. These visibility
                // settings mirror showFilterPanel's tab 0 branch, together with the slider it
                // shows when the slide ends.
                tv_beauty_choose.setTextColor(this.getResources().getColor(R.color.text_blue));
                iv_beauty_choose.setVisibility(View.VISIBLE);

                tv_filter_choose.setTextColor(this.getResources().getColor(R.color.color_876A6C));
                iv_filter_choose.setVisibility(View.INVISIBLE);

                rc_camera_beauty.setVisibility(View.VISIBLE);
                rc_filter.setVisibility(View.GONE);

                csl_seekbar.setVisibility(View.VISIBLE);
                seekbar_filter.setVisibility(View.GONE);
                break;
            }

            case R.id.ll_filter_choose: {
                // Switches to the filter tab: rc_filter and seekbar_filter show, the beauty list
                // and its slider hide, matching showFilterPanel's tab 1.
                tv_beauty_choose.setTextColor(this.getResources().getColor(R.color.color_876A6C));
                iv_beauty_choose.setVisibility(View.INVISIBLE);

                tv_filter_choose.setTextColor(this.getResources().getColor(R.color.text_blue));
                iv_filter_choose.setVisibility(View.VISIBLE);

                rc_camera_beauty.setVisibility(View.GONE);
                rc_filter.setVisibility(View.VISIBLE);

                csl_seekbar.setVisibility(View.GONE);
                seekbar_filter.setVisibility(View.VISIBLE);

                break;
            }

            // cameraConfig.luminousEnhancement carries the night flag that applyNightMode reads, so
            // the field must be set before that call.
            case R.id.ll_night_mode: {
                if (nightMode) {
                    nightMode = false;
                    cameraConfig.luminousEnhancement = false;
                    applyNightMode();
                    tv_night_mode.setTextColor(getResources().getColor(R.color.white_99));
                    iv_night_mode.setImageResource(R.mipmap.icon_night_mode_n);
                } else {
                    nightMode = true;
                    cameraConfig.luminousEnhancement = true;
                    applyNightMode();
                    tv_night_mode.setTextColor(Color.WHITE);
                    iv_night_mode.setImageResource(R.mipmap.icon_night_mode_s);
                }
                break;
            }

            case R.id.ll_camera_flash: {
                // Ignored on the front lens. Otherwise the torch, flashOn, the icon and the text
                // colour flip together.
                if (!frontCamera) {
                    if (flashOn) {
                        previewController.setFlashLight(false);
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_flash_n);
                        tv_camera_flash.setTextColor(getResources().getColor(R.color.white_99));
                    } else {
                        previewController.setFlashLight(true);
                        flashOn = true;
                        iv_camera_flash.setImageResource(R.mipmap.icon_flash_s);
                        tv_camera_flash.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                break;
            }

            case R.id.ll_camera_grid: {
                // Hiding the grid also hides whatever posture grid iv_camera_template holds, and
                // showing the grid makes that view visible again.
                if (gridVisible) {
                    gridVisible = false;
                    iv_camera_grid.setImageResource(R.mipmap.icon_camera_grid_n);
                    tv_camera_grid.setTextColor(getResources().getColor(R.color.white_99));
                    iv_camera_template.setVisibility(View.INVISIBLE);
                } else {
                    gridVisible = true;
                    iv_camera_grid.setImageResource(R.mipmap.icon_camera_grid_s);
                    tv_camera_grid.setTextColor(getResources().getColor(R.color.white));
                    iv_camera_template.setVisibility(View.VISIBLE);
                }
                break;
            }

            case R.id.ll_camera_delay: {
                // Only the four values 0, 3, 6 and 10 are handled, each moving to the next; 10
                // returns to 0 with the dimmed icon and text.
                if (delaySeconds == 0) {
                    delaySeconds = 3;
                    iv_camera_delay.setImageResource(R.mipmap.icon_delay_three);
                    tv_camera_delay.setTextColor(getResources().getColor(R.color.white));
                } else if (delaySeconds == 3) {
                    delaySeconds = 6;
                    iv_camera_delay.setImageResource(R.mipmap.icon_delay_six);
                    tv_camera_delay.setTextColor(getResources().getColor(R.color.white));
                } else if (delaySeconds == 6) {
                    delaySeconds = 10;
                    iv_camera_delay.setImageResource(R.mipmap.icon_delay_ten);
                    tv_camera_delay.setTextColor(getResources().getColor(R.color.white));
                } else if (delaySeconds == 10) {
                    delaySeconds = 0;
                    iv_camera_delay.setImageResource(R.mipmap.icon_camera_delay_n);
                    tv_camera_delay.setTextColor(getResources().getColor(R.color.white_99));
                }
                break;
            }
        }
    }

    public final void setupPreview() {
        // Touch scroller and surface listener are set before the view joins mPreviewLayout, so the
        // listener is in place when the surface becomes available.
        textureView = new CainTextureView(this);
        textureView.addOnTouchScroller(cameraListener);
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        mPreviewLayout.addView(textureView);

        // Rounded-corner clipping through an outline needs API 21 or later; on older devices the
        // preview keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textureView.setOutlineProvider(new RoundOutlineProvider(this.getResources().getDimension(R.dimen.dp7)));
            textureView.setClipToOutline(true);
        }

        mPreviewLayout.setOnMeasureListener(new PreviewMeasureListener(mPreviewLayout));

    }

    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The texture is bound to the controller before the size is reported; a size change
            // only reports the new size.
            previewController.bindSurfaceTexture(surface);
            previewController.onSurfaceChanged(width, height);
            Log.d("2005", "onSurfaceTextureAvailable: ");
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            previewController.onSurfaceChanged(width, height);
            Log.d("2005", "onSurfaceTextureSizeChanged: ");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true after releasing the controller's surface lets the TextureView release
            // the SurfaceTexture itself.
            previewController.releaseSurface();
            Log.d("2005", "onSurfaceTextureDestroyed: ");
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * The swipe callbacks only log; no swipe changes camera or filter state.
     */
    public CainTextureView.OnTouchScroller cameraListener = new CainTextureView.OnTouchScroller() {
        @Override
        public void swipeBack() {

        }

        @Override
        public void swipeFrontal() {

        }

        @Override
        public void swipeDown(boolean startInLeft, float distance) {
            Log.d("2005", "swipeDown, startInLeft ? " + startInLeft + ", distance = " + distance);
        }

        @Override
        public void swipeUpper(boolean startInLeft, float distance) {
            Log.d("2005", "swipeUpper, startInLeft ? " + startInLeft + ", distance = " + distance);
        }
    };


    /**
     * Toggle state for the more menu, night mode and flash, plus the mirror angle. flashOn is
     * cleared whenever the front lens is selected.
     */
    public boolean moreMenuShown = false;
    public boolean nightMode = false;
    public boolean flashOn = false;
    public int photoRotation = 0;

    /**
     * Loads the stored level for the given filter position into seekbar_filter; a position outside
     * 0 to 14 leaves the bar unchanged. When the new progress differs, the bar's listener calls
     * setFilterValue with it.
     */
    public final void syncFilterSeekBar(int selectedIndex) {
        if (selectedIndex == 0) {
            seekbar_filter.setProgress(filterLevel0);
        } else if (selectedIndex == 1) {
            seekbar_filter.setProgress(filterLevel1);
        } else if (selectedIndex == 2) {
            seekbar_filter.setProgress(filterLevel2);
        } else if (selectedIndex == 3) {
            seekbar_filter.setProgress(filterLevel3);
        } else if (selectedIndex == 4) {
            seekbar_filter.setProgress(filterLevel4);
        } else if (selectedIndex == 5) {
            seekbar_filter.setProgress(filterLevel5);
        } else if (selectedIndex == 6) {
            seekbar_filter.setProgress(filterLevel6);
        } else if (selectedIndex == 7) {
            seekbar_filter.setProgress(filterLevel7);
        } else if (selectedIndex == 8) {
            seekbar_filter.setProgress(filterLevel8);
        } else if (selectedIndex == 9) {
            seekbar_filter.setProgress(filterLevel9);
        } else if (selectedIndex == 10) {
            seekbar_filter.setProgress(filterLevel10);
        } else if (selectedIndex == 11) {
            seekbar_filter.setProgress(filterLevel11);
        } else if (selectedIndex == 12) {
            seekbar_filter.setProgress(filterLevel12);
        } else if (selectedIndex == 13) {
            seekbar_filter.setProgress(filterLevel13);
        } else if (selectedIndex == 14) {
            seekbar_filter.setProgress(filterLevel14);
        }
    }

    /**
     * Stores the level for the position and sets both overlays' alpha to value / 100, so 35 gives
     * 0.35. An out-of-range position stores nothing but still updates the alpha.
     */
    public final void setFilterValue(int selectedIndex, int value) {
        if (selectedIndex == 0) {
            filterLevel0 = value;
        } else if (selectedIndex == 1) {
            filterLevel1 = value;
        } else if (selectedIndex == 2) {
            filterLevel2 = value;
        } else if (selectedIndex == 3) {
            filterLevel3 = value;
        } else if (selectedIndex == 4) {
            filterLevel4 = value;
        } else if (selectedIndex == 5) {
            filterLevel5 = value;
        } else if (selectedIndex == 6) {
            filterLevel6 = value;
        } else if (selectedIndex == 7) {
            filterLevel7 = value;
        } else if (selectedIndex == 8) {
            filterLevel8 = value;
        } else if (selectedIndex == 9) {
            filterLevel9 = value;
        } else if (selectedIndex == 10) {
            filterLevel10 = value;
        } else if (selectedIndex == 11) {
            filterLevel11 = value;
        } else if (selectedIndex == 12) {
            filterLevel12 = value;
        } else if (selectedIndex == 13) {
            filterLevel13 = value;
        } else if (selectedIndex == 14) {
            filterLevel14 = value;
        }

        iv_camera_filter.setAlpha((float) value / 100);
        iv_photo_filter.setAlpha((float) value / 100);
    }

    /**
     * Restores every level to 80 and syncs the bar to position 0, the filter that resetEffects
     * selects again.
     */
    public final void resetFilterValues() {
        filterLevel0 = 80;
        filterLevel1 = 80;
        filterLevel2 = 80;
        filterLevel3 = 80;
        filterLevel4 = 80;
        filterLevel5 = 80;
        filterLevel6 = 80;
        filterLevel7 = 80;
        filterLevel8 = 80;
        filterLevel9 = 80;
        filterLevel10 = 80;
        filterLevel11 = 80;
        filterLevel12 = 80;
        filterLevel13 = 80;
        filterLevel14 = 80;
        syncFilterSeekBar(0);
    }

    /**
     * The posture callback uses these two helpers to clear the select flags of the list that is
     * not in use.
     */
    public final void clearManSelection() {
        for (int i = 0; i < manPostures.size(); i++) {
            manPostures.get(i).setSelect(false);
        }
    }

    public final void clearWomenSelection() {
        for (int i = 0; i < womenPostures.size(); i++) {
            womenPostures.get(i).setSelect(false);
        }
    }

    /**
     * Plays a 2000 ms fade-out and makes the tip visible at its start, so each filter pick shows
     * the tip again before it fades.
     */
    public final void showFilterTip() {
        YoYo.with(Techniques.FadeOut).duration(2000).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (ll_filter_tip != null) {
                    ll_filter_tip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).playOn(ll_filter_tip);
    }

    /**
     * Tab 0 opens on the beauty list and tab 1 on filters. The matching slider appears only when
     * the slide-up ends, and animating stays true until then, so a second request is ignored.
     */
    public final void showFilterPanel(int tab) {
        if (animating) {
            return;
        }
        animating = true;
        if (tab == 0) {
            tv_beauty_choose.setTextColor(getResources().getColor(R.color.text_blue));
            iv_beauty_choose.setVisibility(View.VISIBLE);

            tv_filter_choose.setTextColor(getResources().getColor(R.color.color_876A6C));
            iv_filter_choose.setVisibility(View.INVISIBLE);

            rc_camera_beauty.setVisibility(View.VISIBLE);
            rc_filter.setVisibility(View.GONE);
        } else if (tab == 1) {

            rc_camera_beauty.setVisibility(View.GONE);
            rc_filter.setVisibility(View.VISIBLE);

            tv_beauty_choose.setTextColor(getResources().getColor(R.color.color_876A6C));
            iv_beauty_choose.setVisibility(View.INVISIBLE);

            tv_filter_choose.setTextColor(getResources().getColor(R.color.text_blue));
            iv_filter_choose.setVisibility(View.VISIBLE);
        }

        csl_camera_filter.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(TestCameraActivity.this, R.anim.preview_slide_up);
        csl_camera_filter.startAnimation(operatingAnim);

        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The guard is cleared first so another panel request works straight away; then
                // the slider for the chosen tab is revealed.
                animating = false;

                if (tab == 0) {
                    csl_seekbar.setVisibility(View.VISIBLE);
                } else {
                    seekbar_filter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Both sliders hide as the slide-down starts, and the panel goes GONE only when it ends, so it
     * stays drawn while it slides.
     */
    public final void hideFilterPanel() {
        if (animating) {
            return;
        }
        animating = true;
        Animation operatingAnim = AnimationUtils.loadAnimation(TestCameraActivity.this, R.anim.preivew_slide_down);
        csl_camera_filter.startAnimation(operatingAnim);

        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                csl_seekbar.setVisibility(View.GONE);
                seekbar_filter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                csl_camera_filter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the posture panel up under the shared animating guard, so a request made while the
     * filter panel is sliding is dropped.
     */
    public final void showPosturePanel() {

        if (animating) {
            return;
        }
        animating = true;

        csl_camera_posture.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(TestCameraActivity.this, R.anim.preview_slide_up);
        csl_camera_posture.startAnimation(operatingAnim);

        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The posture panel stays VISIBLE during the slide-down and becomes GONE once it ends.
     */
    public final void hidePosturePanel() {
        if (animating) {
            return;
        }
        animating = true;
        Animation operatingAnim = AnimationUtils.loadAnimation(TestCameraActivity.this, R.anim.preivew_slide_down);
        csl_camera_posture.startAnimation(operatingAnim);

        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                csl_camera_posture.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Closes the more menu only when it is open, with the same 500 ms ZoomOut as the toggle
     * button.
     */
    public final void hideMoreMenu() {
        if (moreMenuShown) {
            moreMenuShown = false;
            iv_camera_more.setImageResource(R.mipmap.icon_camera_more);

            YoYo.with(Techniques.ZoomOut).duration(500).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    csl_more.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).playOn(ll_camera_more);
        }
    }

    /**
     * Acts on the visible tab. With the filter list shown, the overlay drawable, all levels and
     * the selection go back to entry 0 at once. Otherwise a confirmation dialog resets the beauty
     * settings and re-syncs the bar.
     */
    public final void resetEffects() {
        if (rc_filter.getVisibility() == View.VISIBLE) {
            if (filterAdapter != null) {
                iv_photo_filter.setImageResource(R.drawable.bg_filter_yuantu);
                iv_camera_filter.setImageResource(R.drawable.bg_filter_yuantu);
                filterAdapter.clearSelection();
                resetFilterValues();
                filterList.get(0).setSelect(true);
                filterAdapter.setItems(filterList);
            }
        } else {
            AnyLayer.with(this)
                    .contentView(R.layout.dialog_reset_sure)
                    .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                    .cancelableOnTouchOutside(false)
                    .onClickToDismiss(R.id.tv_cancle)
                    .onClick(R.id.tv_sure, (layer, v) -> {
                        // After the reset, syncSeekBar moves the bar to the new value of the
                        // selected entry, and the bar's listener writes the rounded value back
                        // into that field.
                        cameraConfig.beauty.reset();
                        syncSeekBar(beautyAdapter.getSelectedIndex());
                        layer.dismiss();
                    })
                    .show();
        }
    }

    /**
     * Shared by the flip (2000 ms) and album (1000 ms) debounces, so an accepted tap on either
     * delays both.
     */
    public long lastClickTime = 0;

    // Exactly one face found: open the crop screen with the captured photo
    private Runnable showResultAndFinish = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread, posted by detectFace. The preview that CaptureListener paused
            // is resumed and the timer cancelled before the crop screen opens.
            dismissLoadingDialog();
            previewController.onResume();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // type 8 picks PostCropActivity. Request code 0 brings that screen's result codes back
            // to onActivityResult.
            Intent intent = new Intent(TestCameraActivity.this, 8 == type ? PostCropActivity.class : CropActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            intent.putExtra("pixelWidth", pixelWidth);
            intent.putExtra("pixelHeight", pixelHeight);
            intent.putExtra("printWidth", printWidth);
            intent.putExtra("printHeight", printHeight);
            intent.putExtra("background", background);
            intent.putExtra("printStandard", printStandard);
            // The photo travels as bytes in AppCache.originalPhoto rather than as an intent extra.
            AppCache.originalPhoto = AppUtil.bitmapToBytes(bitmap);
            startActivityForResult(intent, 0);
        }
    };

    private Runnable dismissDialog = new Runnable() {
        @Override
        public void run() {
            // Used when detection succeeds but the face count is not exactly one. It closes the
            // loading layer, resumes the preview, cancels the timer and shows the identification
            // failure with argument 0.
            if (loadingLayer != null && loadingLayer.isShow()) {
                loadingLayer.dismiss();
            }
            previewController.onResume();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            IdentifyDialogs.showIdentificationFailure(TestCameraActivity.this, 0);
        }
    };

    private Runnable dismissDialogOnError = new Runnable() {
        @Override
        public void run() {
            // Used when the service returns a nonzero error code. It does the same as
            // dismissDialog but checks previewController for null first.
            if (loadingLayer != null && loadingLayer.isShow()) {
                loadingLayer.dismiss();
            }
            if (previewController != null) {
                previewController.onResume();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            IdentifyDialogs.showIdentificationFailure(TestCameraActivity.this, 0);
        }
    };

    public final String detectFace(String dataa) {
        // Called from SaveCropRunnable's worker thread and blocks there on the HTTP post. Every UI
        // change is posted through runOnUiThread or dismissLoadingDialog.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("image", dataa);
            // The request body is JSON holding the Base64 image, its image_type and the requested
            // face fields, posted to the face-detection endpoint with a freshly fetched access
            // token.
            map.put("face_field", "faceshape,facetype");
            map.put("image_type", "BASE64");
            String param = JsonUtils.toJson(map);
            String result = HttpUtil.postWithToken("https://aip.baidubce.com/rest/2.0/face/v3/detect", AccessTokenClient.fetchAccessToken(), "application/json", param);
            System.out.println(result);
            Runnable runnable;
            // Outcomes: a null response, or JSON that parses to null, dismisses loading and
            // resumes the preview with no message. error_code 0 with exactly one face goes to
            // showResultAndFinish, error_code 0 with any other count to dismissDialog, and a
            // nonzero error_code to dismissDialogOnError.
            if (result != null) {
                Gson gson = new Gson();
                FaceResult pidResult = gson.fromJson(result, FaceResult.class);
                if (pidResult != null) {
                    if (pidResult.getError_code() == 0) {
                        if (pidResult.getResult().getFace_num() == 1) {
                            runnable = showResultAndFinish;
                        } else {
                            runnable = dismissDialog;
                        }
                    } else {
                        runnable = dismissDialogOnError;
                    }

                } else {
                    dismissLoadingDialog();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            previewController.onResume();
                        }
                    };
                }
            } else {
                dismissLoadingDialog();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        previewController.onResume();
                    }
                };
            }
            // Exactly one outcome runnable is posted per call that does not throw, and the raw
            // response string is returned.
            runOnUiThread(runnable);
            return result;
        } catch (Exception e) {
            // Any exception, including a parse failure, takes the same quiet path as a null
            // response: dismiss loading, resume the preview, return null.
            dismissLoadingDialog();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    previewController.onResume();
                }
            });
            e.printStackTrace();
            return null;
        }
    }

    public final void dismissLoadingDialog() {
        // The dismissal is posted to the UI thread, so worker threads such as detectFace's can
        // call this; it does nothing when no layer is showing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingLayer != null && loadingLayer.isShow()) {
                    loadingLayer.dismiss();
                }
            }
        });
    }

    public final void syncSeekBar(int selectedIndex) {
        // Converts the selected entry's stored value to bar progress. For example, beautyIntensity
        // 0.16 × 500 = 80, faceLift 1.2 × 83.3 = 99.96 rounds to 100, and chinIntensity 0 gives (1
        // − 0) × 50 = 50. Indices outside 0 to 5 leave the bar unchanged.
        if (selectedIndex == 0) {
            seekbar.setProgress(Math.round(cameraConfig.beauty.beautyIntensity * 500));
        } else if (selectedIndex == 2) {
            seekbar.setProgress(Math.round(cameraConfig.beauty.faceLift * 83.3f));
        } else if (selectedIndex == 3) {
            seekbar.setProgress(Math.round(cameraConfig.beauty.eyeEnlargeIntensity * 100));
        } else if (selectedIndex == 4) {
            seekbar.setProgress(Math.round((1 - cameraConfig.beauty.chinIntensity) * 50));
        } else if (selectedIndex == 1) {
            seekbar.setProgress(Math.round(cameraConfig.beauty.complexionIntensity * 100));
        } else if (selectedIndex == 5) {
            seekbar.setProgress(Math.round(cameraConfig.beauty.teethBeautyIntensity * 100));
        }
    }

    /**
     * Inverse of syncSeekBar: e.g. bar 80 gives smoothing 0.16, and the chin bar 50 gives f = 0,
     * bar 100 gives −1. Index 2 divides by 83.3; syncSeekBar multiplies back by the same factors
     * and rounds.
     */
    public final void setBeautyValue(int selectedIndex, int p) {
        if (selectedIndex == 0) {
            cameraConfig.beauty.beautyIntensity = (float) p / 500;
        } else if (selectedIndex == 2) {
            // Progress 100 gives 100 / 83.3 ≈ 1.2005; syncSeekBar maps that back to 100.
            cameraConfig.beauty.faceLift = (float) p / 83.3f;
        } else if (selectedIndex == 3) {
            cameraConfig.beauty.eyeEnlargeIntensity = (float) p / 100;
        } else if (selectedIndex == 4) {
            // Progress 0 gives 1 and progress 25 gives 0.5, so values run from 1 down to −1 across
            // the bar.
            cameraConfig.beauty.chinIntensity = (float) (50 - p) / 50;
        } else if (selectedIndex == 1) {
            cameraConfig.beauty.complexionIntensity = (float) p / 100;
        } else if (selectedIndex == 5) {
            cameraConfig.beauty.teethBeautyIntensity = (float) p / 100;
        }

    }

    /**
     * Night mode forces the level to 255; otherwise the stored level in cameraConfig.brightness is
     * used.
     */
    public final void applyNightMode() {
        int index = cameraConfig.luminousEnhancement ? 255 : cameraConfig.brightness;
        // Called after luminousEnhancement has been updated, so turning night mode off puts back
        // the stored brightness level.
        BrightnessUtils.setWindowBrightness(this, index);
    }

    public final void captureIfPicture() {
        // A picture is requested only in PICTURE capture mode; other modes request nothing here.
        if (cameraConfig.captureMode == CaptureMode.PICTURE) {
            previewController.takePicture();
        }
    }

    /**
     * Each lifecycle step calls super first and then forwards to previewController, so the preview
     * follows the activity's start, resume, pause and stop.
     */
    @Override
    public void onResume() {
        super.onResume();
        previewController.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        previewController.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        previewController.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        previewController.onStop();
    }

    @Override
    public void onDestroy() {
        // 释放资源
        previewController.onDestroy();
        // The controller is destroyed and the countdown view cancelled before super.onDestroy; the
        // null check covers a view that is not bound.
        if (mCountDownView != null) {
            mCountDownView.cancel();
            mCountDownView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is checked, whatever the request code. When
        // granted, ImageSelectActivity opens with the same extras as the album button; otherwise
        // the no-permission toast shows.
        if ((permissions.length > 0) && (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ImageSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                intent.putExtra("pixelWidth", pixelWidth);
                intent.putExtra("pixelHeight", pixelHeight);
                intent.putExtra("printWidth", printWidth);
                intent.putExtra("printHeight", printHeight);
                intent.putExtra("background", background);
                intent.putExtra("printStandard", printStandard);
                startActivity(intent);
                AppUtil.logEvent(this, "camera_click_album");
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from the crop screen: 1001, 1003, 1004 and 1005 are passed up with
        // setResult and close this screen, while 1002 replaces the photo spec from the returned
        // extras and stays.
        final int SHOW_RESULT = 1001, SHOW_TEMPLATE = 1002, CLOSE = 1003, PHOTO_UPLOAD_X = 1004, CUT_IMAGE = 1005;
        // Request code 101 with data shows the loading dialog and decodes the picked image on a
        // new thread, scaled to half the screen, into bitmap. The method still goes on to the
        // result-code switch afterwards.
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            showLoadingDialog(1);
            Uri uri = data.getData();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            final int width = displayMetrics.widthPixels / 2;
            final int height = displayMetrics.heightPixels / 2;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bitmap = BitmapUtils.scaleBitmap(AppUtil.getBitmapFromUri(TestCameraActivity.this, uri), width, height);
                    bitmap = ImageProcessor.process(AppUtil.bitmapToBytes(BitmapUtils.scaleBitmap(AppUtil.getBitmapFromUri(TestCameraActivity.this, uri), width, height)));
                }
            }).start();
        }
        switch (resultCode) {
            case SHOW_RESULT:
                setResult(SHOW_RESULT);
                finish();
                break;
            case SHOW_TEMPLATE:
                // Without data, the current spec is kept.
                if (data == null) {
                    return;
                }
                title = data.getStringExtra("title");
                background = data.getStringExtra("background");
                pixelWidth = data.getIntExtra("pixelWidth", 0);
                pixelHeight = data.getIntExtra("pixelHeight", 0);
                printWidth = data.getIntExtra("printWidth", 0);
                printHeight = data.getIntExtra("printHeight", 0);
                printStandard = data.getIntExtra("printStandard", 0);
                break;
            case CLOSE:
                setResult(CLOSE);
                finish();
                break;
            case CUT_IMAGE:
                setResult(CUT_IMAGE);
                finish();
                break;
            case PHOTO_UPLOAD_X:
                setResult(PHOTO_UPLOAD_X);
                finish();
                break;
        }
    }

    public final void showTutorialDialog() {
        // Five tutorial pages in a banner, each with a 15 × 15 px dot. Dots after the first get a
        // 30 px left margin, all get 10 px below, and only the first starts enabled.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_tutarial)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .backgroundColorInt(getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .onClickToDismiss(R.id.iv_data_error_close)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_turarial_content = anyLayer.getView(R.id.tv_turarial_content);
                        Banner banner = anyLayer.getView(R.id.banner_tutarial);
                        LinearLayout ll_point_group = anyLayer.getView(R.id.ll_point_group);
                        List<Integer> dataList = new ArrayList<>();
                        dataList.add(R.mipmap.icon_image_tutorial_one);
                        dataList.add(R.mipmap.icon_image_tutorial_two);
                        dataList.add(R.mipmap.icon_image_tutorial_three);
                        dataList.add(R.mipmap.icon_image_tutorial_four);
                        dataList.add(R.mipmap.icon_image_tutorial_five);
                        banner.setPages(dataList, new BannerImageLoader()).setBannerStyle(0).start();
                        //添加要动态显示的点的指示器
                        for (int i = 0; i < dataList.size(); i++) {
                            ImageView point = new ImageView(TestCameraActivity.this);
                            point.setBackgroundResource(R.drawable.point_selector);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                            if (i == 0) {
                                point.setEnabled(true);
                            } else {
                                point.setEnabled(false);
                                //不是第一个点 设置点的左间距
                                params.leftMargin = 30;
                            }
                            params.bottomMargin = 10;
                            point.setLayoutParams(params);
                            //把指示点添加到线行布局器中
                            ll_point_group.addView(point);
                        }

                        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Enables the selected dot and disables the other four by fixed
                                // index, so positions 0 to 4 must match the five pages added
                                // above. The caption follows the page, and faceCount records the
                                // position.
                                ll_point_group.getChildAt(position).setEnabled(true);
                                if (position == 0) {
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                    ll_point_group.getChildAt(4).setEnabled(false);
                                    tv_turarial_content.setText("1.优先使用后置摄像头拍摄");
                                } else if (position == 1) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                    ll_point_group.getChildAt(4).setEnabled(false);
                                    tv_turarial_content.setText("2.请使用纯色墙面做背景");
                                } else if (position == 2) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                    ll_point_group.getChildAt(4).setEnabled(false);
                                    tv_turarial_content.setText("3.请在光线均匀的环境内拍摄");
                                } else if (position == 3) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                    ll_point_group.getChildAt(4).setEnabled(false);
                                    tv_turarial_content.setText("4.请避免拍摄背景与衣服同色");
                                } else if (position == 4) {
                                    ll_point_group.getChildAt(0).setEnabled(false);
                                    ll_point_group.getChildAt(1).setEnabled(false);
                                    ll_point_group.getChildAt(2).setEnabled(false);
                                    ll_point_group.getChildAt(3).setEnabled(false);
                                    tv_turarial_content.setText("5.请按照规范姿势正确拍摄");
                                }
                                faceCount = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                })
                .show();
    }
}
