/*
 * Lists the device's photo folders in a three-column grid and sends the photo the user picks into
 * one of several flows, chosen by flags read from PrefsUtil. loadMediaFolders fills the first
 * folder into items, and the folder popup rebuilds items through loadFolder. Three public handlers
 * consume a picked path: selectTemplate opens TemplateActivity or returns result 129,
 * applyCustomHead opens HeadActivity, and uploadAndMerge shows a scan dialog and runs a face merge
 * on a worker thread before opening FaceActivity. The destroyed flag, pictureBitmap, the dialog's
 * text view, the countdown timer and the AppCache byte arrays are shared between the UI thread,
 * that worker thread and the dialog callbacks.
 */
package com.vr9.cv62.tvl.template;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.PlayBean;
import com.vr9.cv62.tvl.template.util.SquareProgressBar;
import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import com.blankj.utilcode.util.ImageUtils;
import app.permission.dialog.PermissionDialog;
import app.ui.delay.AllPhotoHintTask;
import app.ui.delay.HintHost;
import app.template.adapter.PhotoAdapter;
import app.common.AccessTokenClient;
import app.ad.callback.BaiduFaceMerge;
import app.ad.callback.RewardCallback;
import app.ad.callback.TemplateRepository;
import app.common.PrefsUtil;
import app.common.photo.FolderPopup;
import app.common.photo.MediaLoader;
import app.common.photo.MediaCallback;
import app.common.photo.PhotoBean;
import app.common.AdGate;
import app.common.AppCache;
import app.common.ImageProcessor;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Also acts as the HintHost for AllPhotoHintTask, exposing its destroyed flag, the dialog's text
 * view and a way to restart the dot animation.
 */
public class AllPhotoActivity extends BaseActivity implements HintHost {
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.iv_all_cancel)
    public ImageView iv_all_cancel;
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;

    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.tv_sky_tips)
    public TextView tv_sky_tips;

    /**
     * Renders items directly, so every change to items must be followed by an adapter refresh
     * before it shows.
     */
    public PhotoAdapter adapter;
    /**
     * The grid's backing list: loadMediaFolders appends to it and loadFolder clears and refills
     * it, with a blank full-width entry at position 9.
     */
    public ArrayList<PhotoBean> items = new ArrayList<>();
    public MediaLoader mediaLoader = new MediaLoader(this);

    /**
     * Stays null until the first loader callback brings data; showFolderPopup does nothing while
     * it is null, and index 0 is the folder shown first.
     */
    public List<MediaSelectorFolder> folders;
    public FolderPopup folderPopup;

    @Override
    public int getLayout() {
        return R.layout.activity_all_photo;
    }

    /**
     * One-shot guard: set true once the screen starts leaving (navigation, finish or onDestroy),
     * and checked at the top of the pick handlers, dialog helpers and loader so that repeat taps
     * or late callbacks do nothing.
     */
    public boolean destroyed;

    /**
     * True only when the "mainInto" flag was set; it decides whether a picked template path opens
     * TemplateActivity or is returned to the caller.
     */
    public boolean fromMain;

    @BindView(R.id.fl_banner_ad)
    public FrameLayout fl_banner_ad;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;
    /**
     * Scaled copy of the picked photo, written on the UI thread and read by the worker thread and
     * by the dialog binder to size its preview.
     */
    public Bitmap pictureBitmap;

    public View headerView;

    /**
     * When true, a camera tile with path "a0" is placed first in the grid; the pick handlers treat
     * that path as a request to take a photo.
     */
    public boolean showCameraItem = false;

    /**
     * Assigned when the scan dialog binds its content, so it is null before the first dialog;
     * dotsRunnable stops reposting while it is null.
     */
    public TextView idContent;

    public String extraText;

    /**
     * Counts dot-animation steps; restartDots resets it to 0 so the cycle starts again from one
     * dot.
     */
    public int tickCount;

    public boolean rewardShown;

    /** 倒计时定时器 */
    public CountDownTimer timeoutTimer;

    @Override
    public void initView(Bundle bundle) {
        // Both storage permissions must already be granted; otherwise the activity finishes with a
        // toast and returns before any view setup.
        if (ContextCompat.checkSelfPermission(AllPhotoActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AllPhotoActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
        ){

        }else {
            finish();
            AppUtil.showToast(this,"存储权限缺失请重启应用");
            return;
        }

        // Turns off the swipe-back gesture for this screen.
        getSwipeBackLayout().setEnableGesture(false);

        setStatusHeight(cl_top);
        addScaleTouch(iv_all_cancel);

        destroyed = false;

        // Either face or head flow being active raises the "show_insert_2" flag for later screens.
        if (PrefsUtil.get("changeHead",false) || PrefsUtil.get("changeFace",false)){
            PrefsUtil.put("show_insert_2",true);
        }
        if (PrefsUtil.get("mainInto",false)){
            fromMain = true;
        }
        // The tip text changes only for the background and template flows; both template types set
        // the same text, and any other flow keeps the layout's text.
        if (PrefsUtil.get("chooseBg",false)){
            tv_sky_tips.setText("点击拍照或选择一张背景图");
        }else if (PrefsUtil.get("chooseTemplate",false)){
            if (PrefsUtil.get("chooseTemplateType",0) == 1){
                tv_sky_tips.setText("点击拍照或选择一张图片");
            }else {
                tv_sky_tips.setText("点击拍照或选择一张图片");
            }

        }
        //创建适配器
        adapter = new PhotoAdapter(this, items);
        //创建布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        // 第10个位置占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Pairs with the blank entry the item builders insert at index 9: that cell spans
                // all 3 columns, so the first nine photos fill three rows and a full-width row
                // follows.
                if (position == 9) {
                    return 3;
                }
                return 1;
            }
        });
        rc_all_photo.setLayoutManager(layoutManager);
        rc_all_photo.setAdapter(adapter);
        // Starts the asynchronous folder load; the grid stays empty until its callback adds items
        // and refreshes the adapter.
        loadMediaFolders();

        // The banner is requested only while "newShowBannerAd1" is true, and tapping iv_ad_close
        // sets it false, so the banner stays off on later visits.
        if (PrefsUtil.get("newShowBannerAd1",false)){
            AdGate.showBanner(AllPhotoActivity.this, fl_banner_ad, new BannerAdCallback() {
                @Override
                public void onHide() {
                    Log.e("243413413", "onShow:2 ");
                    // The callbacks may run after the views are unbound, hence the null checks
                    // before changing visibility.
                    if (fl_banner_ad != null) {
                        fl_banner_ad.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onShow() {
                    Log.e("243413413", "onShow: 1");

                    if (fl_banner_ad != null) {
                        fl_banner_ad.setVisibility(View.VISIBLE);
                    }
                    if (iv_ad_close != null){
                        iv_ad_close.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

        // Chooses the template image for the face merge from "changeFacePos", defaulting to 1;
        // uploadAndMerge later sends imageUrl to the merge call.
        if (PrefsUtil.get("changeFace", false)) {
            facePosition = PrefsUtil.get("changeFacePos",1);
            imageUrl = "http://cdn.example/album/icon_play_1_1.jpg";
            // Position 100 keeps the default URL set just above; positions 1 to 6 replace it, and
            // any other value also keeps the default.
            if (facePosition != 100) {//普通换脸样式处理
                if (facePosition == 1) {//默认换脸
                    imageUrl = "http://cdn.example/album/icon_play_1_1.jpg";

                    // Positions 1 and 6 take the URL of the first stored PlayBean in a fixed
                    // class; if none exists the method returns and imageUrl keeps the fixed URL
                    // assigned just before the lookup.
                    List<PlayBean> beanList = LitePal.where("classes = ?", "古代的你").find(PlayBean.class);
                    if (beanList.size() > 0) {
                        imageUrl = beanList.get(0).getUrl();
                    } else {
                        return;
                    }
                } else if (facePosition == 2) {
                    imageUrl = "http://cdn.example/album/icon_play_2_1.jpg";
                } else if (facePosition == 3) {
                    imageUrl = "http://cdn.example/album/icon_play_3_1.jpg";
                } else if (facePosition == 4) {
                    imageUrl = "http://cdn.example/album/icon_play_4_1.jpg";
                } else if (facePosition == 5) {
                    imageUrl = "http://cdn.example/album/icon_play_5_1.jpg";
                } else if (facePosition == 6) {
                    imageUrl = "http://cdn.example/album/icon_play_6_1.jpg";

                    List<PlayBean> beanList = LitePal.where("classes = ?", "角色扮演").find(PlayBean.class);
                    if (beanList.size() > 0) {
                        imageUrl = beanList.get(0).getUrl();
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Set once a reward ad has succeeded, so later picks skip the reward dialog and go straight to
     * navigation.
     */
    public boolean rewardRequested = false;

    /**
     * Stores the picked path as the user's template picture and moves on; paths that are null or
     * empty, or calls made after the screen is leaving or before tv_camera is bound, are ignored.
     */
    public void selectTemplate(String path) {
        if (destroyed) return;
        if (tv_camera == null) return;
        if (path == null || path.equals("")) return;
        // From the main screen with "mattingIntoVip" set, the pick is held behind a reward dialog;
        // the path is saved as "zPath" first so it is kept while the dialog is open.
        if (!rewardRequested &&fromMain && PrefsUtil.get("mattingIntoVip", false)){
            PrefsUtil.put("zPath",path);
            IdentifyDialogs.showFreeUse(this, AppUtil.getAdConfig(), new RewardCallback() {
                @Override
                public void onRewardSuccessShow() {
                    // The reward callback can arrive after the screen started leaving, so the flag
                    // is set first and the destroyed and view checks are repeated here.
                    rewardRequested = true;
                    if (destroyed) return;
                    if (tv_camera == null) return;

                    // Clears the VIP entry flag, stamps the template named by "mattingIntoName"
                    // with the current time, copies that name to "ab_name" and posts event 10
                    // before navigating.
                    PrefsUtil.put("mattingIntoVip",false);
                    TemplateRepository.updateTemplateTime(PrefsUtil.get("mattingIntoName",""),System.currentTimeMillis());
                    PrefsUtil.put("ab_name",PrefsUtil.get("mattingIntoName",""));
                    postEventBus(10);
                    // Marked before navigation so a second tap during the transition is dropped by
                    // the guard at the top.
                    destroyed = true;
                    PrefsUtil.put("userTemplatePicture",path);
                    if (fromMain){
                        Intent intent = new Intent(AllPhotoActivity.this, TemplateActivity.class);
                        startActivityForResult(intent, 0);
                    }else {
                        Intent intent = new Intent();
                        setResult(129, intent);
                    }
                    finish();
                }
                @Override
                public void onCancel() {
                    // Dismissing the reward dialog closes the whole picker without saving the path
                    // as the template picture.
                    finish();
                }
            },887);
            return;
        }

        // Same guard as in the reward path: the screen counts as leaving from here on.
        destroyed = true;

        PrefsUtil.put("userTemplatePicture",path);
        // From the main screen the next step is TemplateActivity; otherwise result 129 tells the
        // caller to read "userTemplatePicture" itself, and the picker finishes in both cases.
        if (fromMain){
            Intent intent = new Intent(AllPhotoActivity.this, TemplateActivity.class);
            startActivityForResult(intent, 0);
        }else {
            Intent intent = new Intent();
            setResult(129, intent);
        }
        finish();
    }

    /**
     * Head flow: a real path is saved as "customHeadBg" and HeadActivity opens; the camera tile's
     * "a0" path asks for the camera instead.
     */
    public void applyCustomHead(String path) {
        if (destroyed) return;
        if (tv_camera == null) return;
        if (path == null || path.equals("")) return;
        // "a0" is the path given to the camera tile when showCameraItem is on (k = 0 in the
        // builders).
        if (path.equals("a0")) {

            requestCameraPermission(1);
            return;
        }else {
            destroyed = true;
            PrefsUtil.put("customHeadBg", path);
            Intent intent = new Intent(AllPhotoActivity.this, HeadActivity.class);
            startActivityForResult(intent, 0);
            finish();
        }
    }

    /**
     * Template image URL used by uploadAndMerge; an empty value makes the worker thread stop
     * before the merge call.
     */
    public String imageUrl = "";
    public int facePosition = 1;

    /**
     * Face-merge flow: decodes the picked photo, shows the scan dialog with its 60-second timeout,
     * then calls the merge service on a new thread and opens FaceActivity on success.
     */
    public void uploadAndMerge(String path) {
        if (destroyed) return;
        if (tv_camera == null) return;
        if (path == null || path.equals("")) return;
        if (path.equals("a0")) {

            requestCameraPermission(1);
            return;
        }

        ImageView iv_photo = cl_photo_test;
        if (iv_photo == null) return;
        int width = iv_photo.getWidth();
        int height = iv_photo.getHeight();
        // The bitmap is decoded at the size of cl_photo_test and kept in pictureBitmap so the
        // dialog binder can show it and compute its height.
        pictureBitmap = ImageUtils.getBitmap(path,width,height);
        if (pictureBitmap == null) return;
        // Must run before the thread starts: it creates the timeout timer and the dialog that the
        // worker's success and failure branches cancel and dismiss.
        showScanDialog("图像扫描中...", "人像识别中...", "人像融合中");
        new Thread( new Runnable() {
            @Override
            public void run() {
                if (pictureBitmap == null) return;
                // Clears the previous merge output so a failed run leaves no old image for
                // FaceActivity; the scaled photo bytes are stored for later screens.
                AppCache.mergedBytes = null;
                AppCache.photoBytes = AppUtil.bitmapToBytes(pictureBitmap);
                try {
                    String userImage = ImageProcessor.toBase64(FileUtils.readFileBytes(path));
                    // Returns without closing the dialog; the 60-second timer then calls
                    // cancelScanning and shows its retry toast.
                    if (imageUrl.equals("")) return;
                    String image = imageUrl;
                    String result = BaiduFaceMerge.mergeFaces(image,userImage);
                    // Success is detected by a plain substring match on the raw reply before any
                    // JSON parsing.
                    if (result != null && (result.contains("success") || result.contains("SUCCESS"))){
                        // Stopped first so the timeout cannot fire while the reply is parsed and
                        // the next screen opens.
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        try {
                            // The reply's "result" field holds a JSON string, so it is parsed a
                            // second time to reach "merge_image".
                            JSONObject jsonObject = new JSONObject(result);
                            String descText = jsonObject.getString("result");
                            JSONObject obj = new JSONObject(descText);
                            String uid =  obj.getString("merge_image");
                            if (!uid.equals("")){
                                // The merged image comes back as Base64 text and is decoded into
                                // AppCache.mergedBytes for FaceActivity.
                                AppCache.mergedBytes = Base64.decode(uid, Base64.DEFAULT);
                                destroyed = true;
                                Intent intent = new Intent(AllPhotoActivity.this, FaceActivity.class);
                                startActivityForResult(intent, 0);
                                finish();
                            } else {
                                // An empty merge image is handled like a failed reply: the dialog
                                // closes and the photo tip appears.
                                cancelScanning();
                                showPhotoTip();
                            }

                        } catch (JSONException e) {
                            // A reply that matched the success text but lacks the expected fields
                            // lands here and gets the same dialog close and tip.
                            e.printStackTrace();
                            cancelScanning();
                            showPhotoTip();
                            e.printStackTrace();
                        }
                    }else {
                        // Any reply without the success text, including null, closes the dialog
                        // and shows the tip before the token check below.
                        cancelScanning();
                        showPhotoTip();

                        // For a reply carrying one of these two token errors, a new token is fetched and
                        // stored for later calls. The current selection is not retried.
                        if (result != null && (result.contains("Access token invalid or no longer valid") || result.contains("Access token expired"))){
                            String token = AccessTokenClient.fetchAccessToken();
                            if (token != null && !token.equals("")){
                                PrefsUtil.put("baiduToken",token);
                            }

                        }
                    }
                } catch (IOException e) {
                    // Reading the photo file failed, so the merge call is never made.
                    cancelScanning();
                    showPhotoTip();
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Posts to the UI thread, so the worker thread can call it; it does nothing once the screen is
     * leaving.
     */
    public final void showPhotoTip() {
        if (destroyed) return;
        runOnUiThread(() -> IdentifyDialogs.showCutFail(this,"请选择背景清晰的人像照片","去换一张"));
    }

    /**
     * Stops the timeout and dismisses the scan dialog on the UI thread, which makes it callable
     * from the worker thread and from the timer.
     */
    public final void cancelScanning() {

        if (destroyed) return;

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        // 关闭扫描对话框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing the layer fires its onDismissed listener, which stops the dot
                // animation and the scan animation.
                if (mAnyLayer != null && mAnyLayer.isShow()) {
                    mAnyLayer.dismiss();
                }
            }
        });
    }


    /**
     * Rebuilds items from the chosen folder and inserts a blank entry so grid position 9 becomes
     * the full-width row.
     */
    public final void loadFolder(int index){
        items.clear();
        tv_get_title.setText(folders.get(index).name);
        // Folder 0 starts from image 1, as loadMediaFolders does, and may be preceded by the
        // camera tile.
        if (index == 0){
            if (showCameraItem){
                for (int k = 0; k < 1;k++){
                    PhotoBean bean = new PhotoBean();
                    bean.setPath("a" + k);
                    bean.setChecked(true);
                    items.add(bean);
                }
            }

            for (int i = 1; i < folders.get(index).images.size(); i++){
                // Checks the list size, not the loop index, so the blank still lands at position 9
                // when the camera tile shifts the images by one.
                if (items.size() == 9){
                    PhotoBean bean = new PhotoBean();
                    bean.setPath("");
                    bean.setChecked(false);
                    items.add(bean);
                }

                PhotoBean bean = new PhotoBean();
                bean.setPath(folders.get(index).images.get(i).path);
                bean.setChecked(false);
                items.add(bean);
            }
        }else {
            for (int i = 0; i < folders.get(index).images.size(); i++){
                // No camera tile in other folders, so index 9 and list position 9 coincide.
                if (i == 9){
                    PhotoBean bean = new PhotoBean();
                    bean.setPath("");
                    bean.setChecked(false);
                    items.add(bean);
                }
                PhotoBean bean = new PhotoBean();
                bean.setPath(folders.get(index).images.get(i).path);
                bean.setChecked(false);
                items.add(bean);
            }
        }
        adapter.setPreviewView(headerView);
    }

    /**
     * Builds the folder popup on first use with a listener that reloads the grid; later calls
     * toggle it, so a tap while it is open closes it.
     */
    public final void showFolderPopup(View anchorView) {
        if (folders == null) return;
        if (folderPopup == null) {
            folderPopup = new FolderPopup(this, folders);
            folderPopup.setOnItemClickListener(new FolderPopup.ItemClickListener() {
                @Override
                public void onItemClick(@NonNull View itemView, int position) {
                    loadFolder(position);
                }
            });
        } else {
            if (folderPopup.getPopupWindow().isShowing()) {
                folderPopup.dismiss();
                return;
            }
        }
        folderPopup.show(anchorView);
    }

    /** 线性扫描动画 */
    public Animation scanAnimation;

    public final void startScanAnimation(RelativeLayout rlt) {
        // Moves the scanner line down from the top of its parent to 80% of the parent's height;
        // for a 500 px tall parent it travels 400 px in 1500 ms.
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.8f);
        // 设置循环模式
        scanAnimation.setRepeatMode(Animation.REVERSE);
        // REVERSE with INFINITE repeats sweeps it back up and down until onDismissed clears the
        // animation.
        scanAnimation.setRepeatCount(Animation.INFINITE);
        // 设置插值器
        scanAnimation.setInterpolator(new LinearInterpolator());
        // 设置时长
        scanAnimation.setDuration(1500);
        if (rlt != null) {
            rlt.startAnimation(scanAnimation);
        }
    }

    /**
     * Shows the non-cancelable scan dialog with idName first; idInfo and idStatus are handed to
     * AllPhotoHintTask, and idStatus is also kept in extraText as the base text for the dots.
     */
    public final void showScanDialog(String idName, String idInfo, final String idStatus) {
        if (destroyed) return;
        this.extraText = idStatus;

        // A timer left from an earlier dialog is cancelled so only one timeout can fire.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // 倒计时总好秒数,每隔1s响应一次onTick(long)
        timeoutTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // 超时提示请重试
                cancelScanning();
                AppUtil.showToast(AllPhotoActivity.this,"数据异常，请重试");
            }
        };
        timeoutTimer.start();

        // 显示身份验证进度的对话框
        mAnyLayer = AnyLayer.with(this);
        // Outside taps and the back key cannot close it; only cancelScanning, the timeout or
        // leaving the screen end the scan.
        mAnyLayer.contentView(R.layout.dialog_photo_production).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b)).gravity(Gravity.CENTER).onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer anyLayer) {
            }

            @Override
            public void onDismissed(AnyLayer anyLayer) {
                // Stops the dot text loop and the scanner animation when the dialog closes, so
                // neither keeps running after it.
                if (handler != null) {
                    handler.removeCallbacks(dotsRunnable);
                }
                // 关闭扫描动画
                RelativeLayout rlt = anyLayer.getView(R.id.rtl_scanner);
                if (rlt != null) {
                    rlt.clearAnimation();
                }
            }
        }).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View content) {
                return AnimHelper.createBottomInAnim(content);
            }

            @Override
            public Animator outAnim(View content) {
                return AnimHelper.createBottomOutAnim(content);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                // 开启扫描动画
                RelativeLayout rlt = anyLayer.getView(R.id.rtl_scanner);
                startScanAnimation(rlt);
                ConstraintLayout cl = anyLayer.getView(R.id.cl_dialog_production);
                ImageView iv_photo = anyLayer.getView(R.id.iv_photo);

                idContent = anyLayer.getView(R.id.tv_id_content);
                idContent.setText(idName);
                // 1500ms后执行提示任务
                new Handler().postDelayed(new AllPhotoHintTask(AllPhotoActivity.this, idInfo, idStatus), 1500);

                SquareProgressBar squareProgressBar = anyLayer.getView(R.id.progress);
                squareProgressBar.setProgress(100);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl.getLayoutParams();

                // Values 1 to 3 leave the layout size alone; only 0, which openCamera sets,
                // resizes the card to the photo's aspect ratio.
                if (PrefsUtil.get("selectYP",0) == 1||PrefsUtil.get("selectYP",0) == 2||PrefsUtil.get("selectYP",0) == 3){

                }else if (PrefsUtil.get("selectYP",0) == 0) {
                    if (pictureBitmap != null){
                        // Scales the photo to a 203 dp wide view: a 1000x1500 bitmap gives
                        // 203*1500/1000 = 304 (integer division), and the card becomes 24 + 304 =
                        // 328 dp tall.
                        int stopHeight = (203 * pictureBitmap.getHeight()) / pictureBitmap.getWidth();
                        layoutParams.height = SizeUtils.dp2px((24 + stopHeight));
                        cl.setLayoutParams(layoutParams);

                        iv_photo.setImageBitmap(pictureBitmap);
                    }
                }
            }
        }).show();
    }

    /**
     * 验证人脸动画
     */
    public Handler handler = new Handler();
    /**
     * Animates the status text with one, two or three dots; it reposts itself every 400 ms while
     * idContent exists and stops when the dialog is dismissed or the activity is destroyed.
     */
    public Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // 每隔400毫秒提示1个小点
            tickCount++;
            if (idContent != null) {
                // tickCount 1 shows one dot, 2 shows two, 3 shows three with rewardShown set, 4
                // starts again at one dot.
                if (tickCount % 3 == 0) {
                    rewardShown = true;
                    idContent.setText(extraText + "...");
                } else if (tickCount % 3 == 1) {
                    idContent.setText(extraText + ".");
                } else {
                    idContent.setText(extraText + "..");
                }
                handler.postDelayed(dotsRunnable, 400);
            }
        }
    };

    @Override
    public boolean isScreenDestroyed() {
        return destroyed;
    }

    @Override
    public TextView getHintView() {
        return idContent;
    }

    @Override
    public void restartDots() {
        tickCount = 0;
        handler.postDelayed(dotsRunnable, 400);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(dotsRunnable);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        destroyed = true;
    }

    /**
     * Resets "selectYP" to 0 before opening the camera screen; showScanDialog uses that value to
     * size its photo preview.
     */
    public final void openCamera() {
        PrefsUtil.put("selectYP",0);

        startActivityForResult(new Intent(AllPhotoActivity.this, CameraTActivity.class), 0);

    }

    /**
     * Opens the camera when CAMERA is already granted; otherwise asks for it with request code
     * 102, and onRequestPermissionsResult opens the camera once it is granted.
     */
    public final void requestCameraPermission(int id){
//        id 1-拍照
        if ( ContextCompat.checkSelfPermission(AllPhotoActivity.this,
                Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(AllPhotoActivity.this,new String[]{Manifest.permission.CAMERA},  102);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches on the first requested permission rather than the request code, so any CAMERA
        // request answered here opens the camera or shows a toast.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }else {
                AppUtil.showToast(this,"当前功能需要获取相机权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0){
            if (resultCode == 1028){
                setResult(181,new Intent());
                finish();
            }
            if (resultCode == 1029){
                finish();
            }
            if (resultCode == 1030){
                setResult(129,new Intent());
                finish();
            }
        }
    }

    @BindView(R.id.tv_camera)
    public ConstraintLayout tv_camera;

    @BindView(R.id.cl_screen)
    public ConstraintLayout cl_screen;
    @BindView(R.id.cl_photo_test)
    public ImageView cl_photo_test;

    /**
     * Loads all media folders and fills the grid from folder 0 in the same layout as loadFolder,
     * also leaving out entries whose path is null or contains "jpush_uid".
     */
    public final void loadMediaFolders() {
        if (destroyed) return;

        mediaLoader.loadFolders(true, false, new MediaCallback() {
            @Override
            public void onLoaded(List<MediaSelectorFolder> data) {
                if (showCameraItem){
                    for (int k = 0; k < 1;k++){
                        PhotoBean bean = new PhotoBean();
                        bean.setPath("a" + k);
                        bean.setChecked(true);
                        items.add(bean);
                    }
                }

                // A second callback appends its folders instead of replacing them; an empty or
                // null list leaves folders as it was.
                if (data != null && data.size() > 0) {
                    if (folders == null) {
                        folders = data;
                    } else {
                        folders.addAll(data);
                    }
                    // The blank full-width entry is added once, when the ninth item is in place; a
                    // filtered path after it does not change its position.
                    for (int i = 1; i < folders.get(0).images.size(); i++){
                        if (items.size() == 9){
                            PhotoBean bean = new PhotoBean();
                            bean.setPath("");
                            bean.setChecked(false);
                            items.add(bean);
                        }

                        PhotoBean bean = new PhotoBean();
                        bean.setPath(folders.get(0).images.get(i).path);
                        bean.setChecked(false);
                        // The filter is applied after the blank check, so skipped images never
                        // shift the blank away from position 9.
                        if (folders.get(0).images.get(i).path != null && !folders.get(0).images.get(i).path.contains("jpush_uid")){
                            items.add(bean);
                        }

                    }
                }

                // An empty result skips the refresh and the grid stays blank.
                if (items.size() > 0){
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        postEventBus(12);
    }

    /**
     * Time of the last accepted tap, used to debounce the click handler.
     */
    public long curTime = 0L;
    @OnClick({R.id.cl_mid,R.id.iv_ad_close,R.id.iv_all_cancel,R.id.tv_camera,R.id.tv_get_title})
    public void onViewClicked(View view) {
        // Taps within 600 ms of the previous accepted tap are ignored, across all five views.
        if (System.currentTimeMillis() - curTime < 600) {
            return;
        }
        curTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.cl_mid:
            case R.id.tv_get_title:
                showFolderPopup(view);
                break;
            case R.id.iv_ad_close:
                // The flag is saved so initView does not request the banner on later visits.
                PrefsUtil.put("newShowBannerAd1",false);
                iv_ad_close.setVisibility(View.GONE);
                fl_banner_ad.setVisibility(View.GONE);
                break;
            case R.id.iv_all_cancel:
                finish();
                break;
            case R.id.tv_camera:

                // Without camera permission, an explanation dialog comes first and the system
                // request is made only on confirm; declining shows a toast and the camera stays
                // closed.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(AllPhotoActivity.this, 4, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(AllPhotoActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(AllPhotoActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();

                        }

                    });
                } else {
                    openCamera();

                }
                break;
            default:
                break;
        }
    }


}
