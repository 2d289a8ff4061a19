/*
 * Shows a photo picker for the age and cartoon face effects, sends a chosen picture to a remote
 * face service, and opens the result screen. initView checks storage permission, sets up a
 * three-column grid and calls loadPhotos, which fills the shared items list from MediaLoader
 * folders; the folder popup rebuilds that list through selectFolder. processAgePhoto and
 * processCartoonPhoto decode the picture into capturedBitmap, show the AnyLayer loading dialog
 * with a 60-second timeout, and run the request on worker threads. Results come back on the UI
 * thread and are handed on through AppCache. The destroyed flag lets late callbacks skip UI work
 * after onDestroy.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.AgeBean;
import com.vr9.cv62.tvl.template.util.SquareProgressBar;
import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import app.common.BitmapUtils;
import app.ui.delay.AgePhotoHintTask;
import app.template.adapter.PhotoAdapter;
import app.ad.callback.TencentFaceApi;
import app.common.PrefsUtil;
import app.common.photo.FolderPopup;
import app.common.photo.MediaCallback;
import app.common.photo.MediaLoader;
import app.common.photo.PhotoBean;
import app.common.AppCache;
import app.common.ImageProcessor;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.IdentifyDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄变脸
 */
public class AgePhotoActivity extends BaseActivity {

    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.tv_camera)
    public ConstraintLayout tv_camera;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.tv_sky_tips)
    public TextView tv_sky_tips;
    @BindView(R.id.cl_photo_test)
    public ImageView cl_photo_test;
    @BindView(R.id.iv_all_cancel)
    public ImageView iv_all_cancel;
    @BindView(R.id.fl_banner_ad)
    public FrameLayout fl_banner_ad;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;

    /**
     * Backing list shared with photoAdapter; loadPhotos and selectFolder both write to it, so its
     * order is the grid order, including the optional camera tile and the blank entry at index 9.
     */
    public ArrayList<PhotoBean> items = new ArrayList<>();
    /**
     * When true, a camera tile (image type true, name "a0") goes in front of the photos of the
     * first folder.
     */
    public boolean hasCamera = false;
    /**
     * Set by the first load and appended to by later ones; stays null until MediaLoader answers,
     * and showFolderPopup does nothing while it is null.
     */
    public List<MediaSelectorFolder> folders;
    public PhotoAdapter photoAdapter;
    public MediaLoader photoPicker = new MediaLoader(this);
    public FolderPopup folderPopup;

    /**
     * Decoded picture shared by the worker thread, the loading dialog's height calculation and its
     * preview image.
     */
    public Bitmap capturedBitmap;
    /**
     * Time of the last accepted click; rejected clicks do not update it, so the 600 ms window
     * counts from the last accepted click.
     */
    public long lastClickTime;

    public Handler handler = new Handler();
    /**
     * Only one timeout runs at a time: showLoadingDialog cancels the previous timer before it
     * starts a new one, and a received result or dismissLoading cancels it.
     */
    public CountDownTimer timeoutTimer;

    // 动画相关
    public TextView loadingText;
    /**
     * Only its remainder modulo 3 matters; the counter is never reset, so a restarted animation
     * resumes the dot cycle where it stopped.
     */
    public int dotCount = 0;
    public String loadingMessage;

    // 销毁状态标志，防止异步回调访问已销毁的 View
    public boolean destroyed = false;

    /**
     * Appends one, two or three dots to loadingMessage and reposts itself every 400 ms, so the
     * dots cycle as ".", "..", "..." for counts 1, 2, 3. It stops when loadingText is null or when
     * it is removed from handler on dismiss or destroy.
     */
    public Runnable dotAnimRunnable = new Runnable() {
        @Override
        public void run() {
            dotCount++;
            if (loadingText != null) {
                if (dotCount % 3 == 0) {
                    loadingText.setText(loadingMessage + "...");
                } else if (dotCount % 3 == 1) {
                    loadingText.setText(loadingMessage + ".");
                } else {
                    loadingText.setText(loadingMessage + "..");
                }
                handler.postDelayed(this, 400);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_age_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 检查存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // finish is called before the toast, and the return skips all the view setup below.
            finish();
            AppUtil.showToast(this, "权限缺失请重启应用");
            return;
        }

        // 禁用滑动返回
        getSwipeBackLayout().setEnableGesture(false);

        // 设置状态栏高度
        setStatusHeight(cl_top);

        // 添加缩放动画
        addScaleTouch(iv_all_cancel);

        // Resets the flag in case the field kept a value from before; loadPhotos and the dialog
        // methods check it.
        destroyed = false;

        photoAdapter = new PhotoAdapter(this, items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Gives the item at position 9 the full width of three columns and every other item one
        // column. Both list builders put a blank entry at index 9, so it fills a row of its own.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 9) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        rc_all_photo.setLayoutManager(gridLayoutManager);
        rc_all_photo.setAdapter(photoAdapter);

        loadPhotos();
    }

    public final void loadPhotos() {
        if (destroyed) return;
        // The load is asynchronous. The callback appends to items and folders rather than
        // replacing them, so each call adds another set of entries.
        photoPicker.loadFolders(true, false, new MediaCallback() {
            @Override
            public void onLoaded(List<MediaSelectorFolder> list) {
                // 第一项是拍照按钮
                if (hasCamera) {
                    for (int i = 0; i < 1; i++) {
                        PhotoBean photoItem = new PhotoBean();
                        photoItem.setName("a" + i);
                        photoItem.setImgType(true);
                        items.add(photoItem);
                    }
                }

                // 加载相册
                if (list != null && list.size() > 0) {
                    if (folders == null) {
                        folders = list;
                    } else {
                        folders.addAll(list);
                    }

                    // Starts at index 1, so the folder's entry at index 0 is not added. When the
                    // list reaches nine entries, a blank entry is added before the current photo.
                    // Because the size then moves past 9, at most one blank entry is added per
                    // pass.
                    for (int i = 1; i < folders.get(0).images.size(); i++) {
                        if (items.size() == 9) {
                            PhotoBean photoItem = new PhotoBean();
                            photoItem.setName("");
                            photoItem.setImgType(false);
                            items.add(photoItem);
                        }
                        PhotoBean photoItem = new PhotoBean();
                        photoItem.setName(folders.get(0).images.get(i).path);
                        photoItem.setImgType(false);
                        // Paths that are null or contain "jpush_uid" are skipped. The blank entry
                        // check above runs first, so a skipped photo can still trigger the blank
                        // entry.
                        if (folders.get(0).images.get(i).path != null &&
                                !folders.get(0).images.get(i).path.contains("jpush_uid")) {
                            items.add(photoItem);
                        }
                    }
                }

                // An empty result leaves the adapter without a refresh.
                if (items.size() > 0) {
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Rebuilds items from the folder chosen in the popup and shows its name as the title; index
     * must be a valid position in folders.
     */
    public final void selectFolder(int index) {
        items.clear();
        tv_get_title.setText(folders.get(index).name);

        // Folder 0 follows loadPhotos: an optional camera tile, entries from index 1, and a blank
        // entry once nine are present. The path filter is not applied here.
        if (index == 0) {
            if (hasCamera) {
                for (int i = 0; i < 1; i++) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setName("a" + i);
                    photoBean.setImgType(true);
                    items.add(photoBean);
                }
            }

            for (int i = 1; i < folders.get(index).images.size(); i++) {
                if (items.size() == 9) {
                    PhotoBean photoItem = new PhotoBean();
                    photoItem.setName("");
                    photoItem.setImgType(false);
                    items.add(photoItem);
                }

                PhotoBean photoItem = new PhotoBean();
                photoItem.setName(folders.get(index).images.get(i).path);
                photoItem.setImgType(false);
                items.add(photoItem);
            }
        } else {
            // Other folders start at entry 0 with no camera tile, so i == 9 is the point where the
            // list holds nine photos. For example, with twelve images the list becomes nine
            // photos, one blank, then three photos.
            for (int i = 0; i < folders.get(index).images.size(); i++) {
                if (i == 9) {
                    PhotoBean photoItem = new PhotoBean();
                    photoItem.setName("");
                    photoItem.setImgType(false);
                    items.add(photoItem);
                }

                PhotoBean photoItem = new PhotoBean();
                photoItem.setName(folders.get(index).images.get(i).path);
                photoItem.setImgType(false);
                items.add(photoItem);
            }
        }
        // Called after the list is rebuilt; no other adapter call follows in this method.
        photoAdapter.setPreviewView(null);
    }

    /**
     * One handler for all bound clicks; cl_mid and tv_get_title both toggle the folder popup, and
     * iv_all_cancel and tv_camera both lead to the camera.
     */
    @OnClick({R.id.cl_mid, R.id.iv_ad_close, R.id.tv_camera, R.id.iv_all_cancel, R.id.tv_get_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        // 防止快速点击
        if (System.currentTimeMillis() - lastClickTime < 600) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (id) {
            case R.id.cl_mid:
            case R.id.tv_get_title:
                showFolderPopup(view);
                break;
            case R.id.iv_ad_close:
                // Saves the preference as false before hiding the banner and its close button.
                PrefsUtil.putBoolean("newShowBannerAd2", false);
                iv_ad_close.setVisibility(View.GONE);
                fl_banner_ad.setVisibility(View.GONE);
                break;
            case R.id.iv_all_cancel:
            case R.id.tv_camera:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 102; the result handler matches on the permission name rather
                    // than this code.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
                } else {
                    openCamera();
                }
                break;
        }
    }

    public final void openCamera() {
        // Stores 0 under "selectYP" before AgeCameraActivity starts, then this screen finishes, so
        // the picker is not left on the back stack.
        PrefsUtil.putInt("selectYP", 0);
        Intent intent = new Intent(this, AgeCameraActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Creates the popup once and reuses it; a second click while it is showing dismisses it
     * instead of showing it again.
     */
    public final void showFolderPopup(View anchorView) {
        if (folders == null) return;
        if (folderPopup == null) {
            folderPopup = new FolderPopup(this, folders);
            folderPopup.setOnItemClickListener(new FolderPopup.ItemClickListener() {
                @Override
                public void onItemClick(@NonNull View view, int index) {
                    selectFolder(index);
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

    @Override
    public void onDestroy() {
        // Stops the dot animation and the timeout timer. The flag then makes loadPhotos,
        // showLoadingDialog and dismissLoading return early for any callback that arrives later.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(dotAnimRunnable);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // 标记 Activity 已销毁，防止异步回调中 UI 操作导致崩溃
        destroyed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, and only when it is the camera permission;
        // grantResults[0] is read on the assumption that it matches permissions[0].
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                AppUtil.showToast(this, "当前功能需要获取相机权限");
            }
        }
    }

    // 年龄变脸处理
    public void processAgePhoto(String photoPath) {
        // The bitmap is sampled to the preview view's current size, so the view needs to be laid
        // out; a failed decode returns before any dialog is shown.
        if (cl_photo_test == null) return;
        capturedBitmap = BitmapUtils.decodeSampledBitmap(photoPath, cl_photo_test.getWidth(), cl_photo_test.getHeight());
        if (capturedBitmap == null) {
            return;
        }

        // The dialog starts before the worker thread, so the 60-second timeout covers encoding,
        // the request and the delayed branch.
        showLoadingDialog("图像扫描中...", "人像识别中...", "特效处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (capturedBitmap == null) return;
                // The encoded bytes stay in AppCache.photoBytes; both branches below rely on them.
                AppCache.photoBytes = AppUtil.bitmapToBytes(capturedBitmap);
                // The preference "intoAgeIsOld" picks which of the two keys stores the seen flag,
                // so the older and younger variants are tracked apart.
                String isOld = "asz1a1z6c";
                if (PrefsUtil.getBoolean("intoAgeIsOld", false)) {
                    isOld = "aswf1a3f";
                }
                // The first run per key, or any run for a VIP, sends a request.
                // Later runs skip the request and open the result screen after 3000 ms, with the
                // loading dialog still showing.
                if (AppUtil.isVip() || !PrefsUtil.getBoolean(isOld, false)) {
                    // The flag is saved before the request is made, so it counts as used even if
                    // the request then fails.
                    PrefsUtil.putBoolean(isOld, true);
                    requestAgeEffectFor(ImageProcessor.toBase64(AppCache.photoBytes));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Created inside runOnUiThread, so the new Handler is tied to the main
                            // looper and the delayed start runs on the UI thread.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The null check on the bound view is the only guard before
                                    // the delayed screen change.
                                    if (cl_photo_test == null) return;
                                    Intent intent = new Intent(AgePhotoActivity.this, AgeChangeActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 3000);
                        }
                    });
                }
            }
        }).start();
    }

    // 漫画特效处理
    public void processCartoonPhoto(String photoPath) {
        // Works like processAgePhoto, but uses a single seen flag and the cartoon request, and
        // opens CartoonFaceActivity.
        if (cl_photo_test == null) return;
        capturedBitmap = BitmapUtils.decodeSampledBitmap(photoPath, cl_photo_test.getWidth(), cl_photo_test.getHeight());
        if (capturedBitmap == null) {
            return;
        }

        showLoadingDialog("图像扫描中...", "人像识别中...", "特效处理中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (capturedBitmap == null) return;
                AppCache.photoBytes = AppUtil.bitmapToBytes(capturedBitmap);
                String isOld = "dsgxv";
                // Same gating as the age path: a VIP, or a first run for this key, sends the
                // request; otherwise the result screen opens after 3000 ms.
                if (AppUtil.isVip() || !PrefsUtil.getBoolean(isOld, false)) {
                    PrefsUtil.putBoolean(isOld, true);
                    requestCartoonEffectFor(ImageProcessor.toBase64(AppCache.photoBytes));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (cl_photo_test == null) return;
                                    Intent intent = new Intent(AgePhotoActivity.this, CartoonFaceActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 3000);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread in processAgePhoto, it runs the blocking changeAge call on
     * another thread and handles the reply on the UI thread.
     */
    public final void requestAgeEffectFor(String imageBase64) {
        final String imgInfo = imageBase64;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target age is 25, or 40 when "intoAgeIsOld" is set; the same preference
                // chose the seen flag key.
                int age = 25;  // 默认值
                if (PrefsUtil.getBoolean("intoAgeIsOld", false)) {
                    age = 40;
                }
                final String ret = TencentFaceApi.changeAge(imgInfo, age);
                Log.e("asf13x1v", "ret= " + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty reply closes the dialog and shows the failure dialog
                        // with empty texts.
                        if (ret == null || ret.length() <= 0) {
                            dismissLoading();
                            IdentifyDialogs.showCutFail(AgePhotoActivity.this, "", "");
                            return;
                        }

                        Gson gson = new Gson();
                        AgeBean ageBean = gson.fromJson(ret, AgeBean.class);
                        if (ageBean != null) {
                            // Any parsed reply stops the timeout, even one that leads to the
                            // failure branch.
                            if (timeoutTimer != null) {
                                timeoutTimer.cancel();
                            }
                            // Goes on only if the reply has an image and the loading dialog is
                            // still showing. If the 60-second timeout has already closed it, the
                            // reply is dropped and the failure dialog shows.
                            if (ageBean.getResultImage() != null && ageBean.getResultImage().length() > 0
                                    && mAnyLayer != null && mAnyLayer.isShow()) {
                                // Flag 0 is Base64.DEFAULT; the decoded bytes are stored in
                                // AppCache.resultImageBytes before AgeChangeActivity starts.
                                AppCache.resultImageBytes = Base64.decode(ageBean.getResultImage(), 0);
                                Intent intent = new Intent(AgePhotoActivity.this, AgeChangeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                dismissLoading();
                                IdentifyDialogs.showCutFail(AgePhotoActivity.this, "", "");
                            }
                        } else {
                            dismissLoading();
                            IdentifyDialogs.showCutFail(AgePhotoActivity.this, "", "");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as requestAgeEffectFor, but with the cartoonize call and CartoonFaceActivity;
     * every case that does not reach the early return falls through to the failure handling at the
     * end.
     */
    public final void requestCartoonEffectFor(String imageBase64) {
        final String imgInfo = imageBase64;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String ret = TencentFaceApi.cartoonize(imgInfo);
                Log.e("asf13x1v", "ret= " + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == null || ret.length() <= 0) {
                            dismissLoading();
                            IdentifyDialogs.showCutFail(AgePhotoActivity.this, "", "");
                            return;
                        }
                        Log.e("asf13x1v", "111= ");
                        Gson gson = new Gson();
                        AgeBean ageBean = gson.fromJson(ret, AgeBean.class);
                        if (ageBean != null) {
                            Log.e("asf13x1v", "222= ");
                            if (timeoutTimer != null) {
                                timeoutTimer.cancel();
                            }
                            // Both a non-empty result image and a showing dialog are needed;
                            // either one missing falls through to the failure dialog.
                            if (ageBean.getResultImage() != null && ageBean.getResultImage().length() > 0) {
                                Log.e("asf13x1v", "333= ");
                                if (mAnyLayer != null && mAnyLayer.isShow()) {
                                    AppCache.resultImageBytes = Base64.decode(ageBean.getResultImage(), 0);
                                    Intent intent = new Intent(AgePhotoActivity.this, CartoonFaceActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                            }
                        }
                        dismissLoading();
                        IdentifyDialogs.showCutFail(AgePhotoActivity.this, "", "");
                    }
                });
            }
        }).start();
    }

    /**
     * Must run on the UI thread because it builds and shows the dialog. The message argument also
     * becomes loadingMessage for the dot animation.
     */
    public final void showLoadingDialog(String title, final String hint, final String message) {
        if (destroyed) return;
        loadingMessage = message;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // A single 60-second countdown; the one-second ticks do nothing, and at the end the dialog
        // closes and an error toast is shown.
        timeoutTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissLoading();
                AppUtil.showToast(AgePhotoActivity.this, "数据异常，请重试");
            }
        };
        timeoutTimer.start();

        // The dialog can't be cancelled by an outside touch or the back key, so it closes only
        // through dismissLoading.
        mAnyLayer = per.goweii.anylayer.AnyLayer.with(this)
                .contentView(R.layout.dialog_photo_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(17)
                .onLayerDismissListener(new per.goweii.anylayer.LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(per.goweii.anylayer.AnyLayer layer) {
                    }

                    @Override
                    public void onDismissed(per.goweii.anylayer.AnyLayer layer) {
                        // When the dialog is dismissed, the dot animation and the infinite scanner
                        // animation stop, so neither keeps running after the layer is gone.
                        if (handler != null) {
                            handler.removeCallbacks(dotAnimRunnable);
                        }
                        RelativeLayout rtlScanner = layer.getView(R.id.rtl_scanner);
                        if (rtlScanner != null) {
                            rtlScanner.clearAnimation();
                        }
                    }
                })
                .contentAnim(new per.goweii.anylayer.LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return per.goweii.anylayer.AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return per.goweii.anylayer.AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(new per.goweii.anylayer.AnyLayer.IDataBinder() {
                    @Override
                    public void bindData(per.goweii.anylayer.AnyLayer anyLayer) {
                        startScanAnimation(anyLayer.getView(R.id.rtl_scanner));
                        final ConstraintLayout clDialogProduction = anyLayer.getView(R.id.cl_dialog_production);
                        ImageView imageView = anyLayer.getView(R.id.iv_photo);

                        // loadingText stays set after dismiss, so a posted dot runnable still has
                        // a view to update until it is removed.
                        loadingText = anyLayer.getView(R.id.tv_id_content);
                        loadingText.setText(title);

                        Handler handler = new Handler();
                        // After 1500 ms, AgePhotoHintTask gets the hint and message; it is posted
                        // on a local handler that the dismiss listener does not clear.
                        handler.postDelayed(new AgePhotoHintTask(AgePhotoActivity.this, hint, message), 1500);

                        SquareProgressBar squareProgressBar = (SquareProgressBar) anyLayer.getView(R.id.progress);
                        squareProgressBar.setProgress(100);

                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clDialogProduction.getLayoutParams();
                        if (capturedBitmap != null) {
                            // The card height in dp is the bitmap's height scaled to a width of
                            // 203 dp, plus 24, using integer division. For example, a 1080 x 1920
                            // bitmap gives 1920*203/1080 = 360, then 384 dp.
                            int dpHeight = ((capturedBitmap.getHeight() * 203) / capturedBitmap.getWidth()) + 24;
                            layoutParams.height = SizeUtils.dp2px(dpHeight);
                            clDialogProduction.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(capturedBitmap);
                        }
                    }
                });
        mAnyLayer.show();
    }

    public Animation animation;

    /**
     * Moves the view down from 0 to 80% of its parent's height and back over 1500 ms at a steady
     * speed, repeating with no end. The Animation is kept in the field, and a null view is
     * skipped.
     */
    public final void startScanAnimation(RelativeLayout view) {
        animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        animation.setDuration(1500);
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * Safe to call from the timer, worker replies or UI code: the timer is cancelled right away,
     * and the dismiss is posted to the UI thread. It only runs if the layer is still showing, so a
     * second call does nothing.
     */
    public final void dismissLoading() {
        if (destroyed) return;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnyLayer != null && mAnyLayer.isShow()) {
                    mAnyLayer.dismiss();
                }
            }
        });
    }
}
