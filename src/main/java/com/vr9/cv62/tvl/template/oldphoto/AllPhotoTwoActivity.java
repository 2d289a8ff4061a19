/*
 * Shows the device's photos in a three-column grid, lets the user switch albums or open a camera
 * screen, and runs a picked photo through a processing dialog before handing it to
 * OldPhotoActivity. initView checks storage permissions, wires the adapter to the shared items
 * list and calls loadPhotos. The album popup refills that same list through populateItems.
 * processPhoto decodes a preview bitmap and opens the dialog built by showProcessingDialog
 * (timeout timer, scan animation, cycling dots), then either converts the photo on a background
 * thread or opens the next screen after a delay. The destroyed flag and dismissLayer keep late
 * callbacks from touching the UI after onDestroy.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.vr9.cv62.tvl.template.util.SquareProgressBar;
import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import com.blankj.utilcode.util.ImageUtils;
import app.ui.delay.AllPhotoHintTask;
import app.ui.delay.HintHost;
import app.template.adapter.PhotoAdapter;
import app.photo.api.PhotoConverter;
import app.common.AdGate;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;
import app.common.photo.FolderPopup;
import app.common.photo.MediaCallback;
import app.common.photo.PhotoBean;
import app.common.photo.MediaLoader;
import app.permission.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements HintHost by exposing the destroyed flag, the dialog's hint text view and a way to
 * restart the dot cycle, which AllPhotoHintTask is given in showProcessingDialog.
 */
public class AllPhotoTwoActivity extends BaseActivity implements HintHost {
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.iv_all_cancel)
    public ImageView iv_all_cancel;
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.tv_camera)
    public ConstraintLayout tv_camera;
    @BindView(R.id.tv_sky_tips)
    public TextView tv_sky_tips;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.cl_photo_test)
    public ImageView cl_photo_test;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;
    @BindView(R.id.fl_banner_ad)
    public FrameLayout fl_banner_ad;

    /**
     * Created during field initialisation with this activity as its context; it is used only by
     * loadPhotos.
     */
    public MediaLoader loader = new MediaLoader(this);

    /**
     * The same list instance is handed to PhotoAdapter in initView, so loadPhotos and
     * populateItems change it in place rather than replacing it.
     */
    public ArrayList<PhotoBean> items = new ArrayList<>();

    public PhotoAdapter adapter;

    /**
     * Stays null until the first non-empty load result arrives, so showAlbumPopup does nothing
     * before then; index 0 is treated specially when rows are built.
     */
    public List<MediaSelectorFolder> folders;
    public Handler handler = new Handler();

    //是否在列表首位显示相机项
    public boolean hasCameraItem;

    /**
     * Created lazily on the first tap after folders load and reused afterwards.
     */
    public FolderPopup albumPopup;

    /**
     * Sixty-second guard started with the processing dialog; it is cancelled when conversion
     * returns or the dialog is dismissed, otherwise it closes the dialog and shows an error toast.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Assigned when the dialog binds its views; dotsRunnable reschedules itself only while this is
     * non-null.
     */
    public TextView tvProgressText;
    /**
     * Drives the dot cycle: its remainder modulo 3 picks one, two or three dots.
     */
    public int dotCount = 0;
    /**
     * Text placed in front of the dots; set from the last argument of showProcessingDialog.
     */
    public String dotPrefix;
    /**
     * Scaled preview decoded by processPhoto; its aspect ratio sets the dialog card's height.
     */
    public Bitmap bitmap;
    public Animation scanAnimation;
    /**
     * Set false in initView and true in onDestroy; dialog, timer and conversion callbacks check it
     * before touching the UI.
     */
    public boolean destroyed;

    /**
     * Time of the last accepted click, used by onViewClicked to ignore taps that come within 600
     * ms of it.
     */
    public long lastClickTime;

    /**
     * Passed to the adapter as its preview view each time populateItems rebuilds the list.
     */
    public View adView;

    /**
     * Convenience launcher with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AllPhotoTwoActivity.class);
        context.startActivity(intent);
    }
    /**
     * Cancels the timeout first so its onFinish cannot fire after a normal close. The dismissal is
     * posted to the UI thread so this can be called from any thread; it does nothing once the
     * activity is destroyed.
     */
    public final void dismissLayer() {
        if (destroyed) return;
        if (timeoutTimer != null) timeoutTimer.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnyLayer != null && mAnyLayer.isShow()) {
                    mAnyLayer.dismiss();
                }
            }
        });
    }
    /**
     * 根据选择的相册，填充照片列表
     */
    public final void populateItems(int currentIndex) {
        // Rebuilds the rows for one album. A blank-path entry is inserted so that it lands at
        // adapter position 9, which the grid makes full width. For example, with the camera item,
        // entry 0 is the placeholder "a0", entries 1–8 are images 1–8, entry 9 is blank and image
        // 9 follows. Albums with too few images get no blank row.
        items.clear();
        tv_get_title.setText(folders.get(currentIndex).name);
        if (currentIndex == 0) {
            if (hasCameraItem) {
                for (int i = 0; i < 1; i++) {
                    PhotoBean photo = new PhotoBean();
                    photo.setPath("a" + i);
                    photo.setSelected(true);
                    items.add(photo);
                }
            }

            // Starts at 1, so image 0 of the first folder is never listed; loadPhotos uses the
            // same offset.
            for (int i = 1; i < folders.get(currentIndex).images.size(); i++) {
                if (items.size() == 9) {
                    PhotoBean photo = new PhotoBean();
                    photo.setPath("");
                    photo.setSelected(false);
                    items.add(photo);
                }
                PhotoBean photo = new PhotoBean();
                photo.setPath(folders.get(currentIndex).images.get(i).path);
                photo.setSelected(false);
                items.add(photo);
            }
        }else {
            // For other albums every image is listed, and the blank row is inserted just before
            // image 9 so it also sits at position 9.
            for (int i = 0; i < folders.get(currentIndex).images.size(); i++) {
                if (i == 9) {
                    PhotoBean photo = new PhotoBean();
                    photo.setPath("");
                    photo.setSelected(false);
                    items.add(photo);
                }
                PhotoBean photo = new PhotoBean();
                photo.setPath(folders.get(currentIndex).images.get(i).path);
                photo.setSelected(false);
                items.add(photo);
            }
        }
        adapter.setPreviewView(adView);
    }
    public final void showAlbumPopup(View view) {
        // The popup is built once, using the folders list as it is at the first tap after folders
        // have loaded. A tap while it is showing closes it instead of reopening it.
        if (folders == null) return;
        if (albumPopup == null) {
            albumPopup = new FolderPopup(this, folders);
            albumPopup.setOnItemClickListener(new FolderPopup.ItemClickListener() {
                @Override
                public void onItemClick(@NonNull View view, int position) {
                    // The position in the popup is used directly as the folder index.
                    populateItems(position);
                }
            });
        } else {
            if (albumPopup.getPopupWindow().isShowing()) {
                albumPopup.dismiss();
                return;
            }
        }
        albumPopup.show(view);
    }
    /**
     * Cycles the progress text every 400 ms: dotCount 1 gives ".", 2 gives "..", 3 gives "...".
     * The chain is stopped by removeCallbacks when the dialog is dismissed or the activity is
     * destroyed.
     */
    public Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            dotCount++;
            if (tvProgressText != null) {
                if (dotCount % 3 == 0) {
                    tvProgressText.setText(dotPrefix + "...");
                } else if (dotCount % 3 == 1) {
                    tvProgressText.setText(dotPrefix + ".");
                } else {
                    tvProgressText.setText(dotPrefix + "..");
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
        return tvProgressText;
    }

    @Override
    public void restartDots() {
        // Starts the count from zero so the cycle begins with one dot 400 ms later.
        dotCount = 0;
        handler.postDelayed(dotsRunnable, 400);
    }

    public final void startScanAnimation(RelativeLayout scannerImage) {
        // Moves the scanner vertically from the top of its parent to 80% of the parent's height. A
        // repeat count of -1 is Animation.INFINITE, and REVERSE makes it sweep back and forth, 1.5
        // s per sweep.
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        //循环效果,重复播放
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(-1);//重复次数
        scanAnimation.setInterpolator(new LinearInterpolator());//插值补间器
        scanAnimation.setDuration(1500);

        if (scannerImage != null) scannerImage.startAnimation(scanAnimation);
    }
    /**
     * Runs PhotoConverter off the main thread, then switches back to the UI thread to stop the
     * timeout. A non-empty result opens OldPhotoActivity and closes this screen; a null or empty
     * result closes the dialog and shows the failure dialog unless the activity has been
     * destroyed.
     */
    public final void processPhotoAsync(String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String localPath = AppUtil.toLocalPath(path);
                Log.e("AllPhotoTwoActivity", "run: 212313213");
                // The converted result is passed on through a static field of OldPhotoActivity,
                // and the intent gets an empty path.
                OldPhotoActivity.sourcePath = PhotoConverter.convertPhoto(localPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timeoutTimer != null) timeoutTimer.cancel();

                        if (OldPhotoActivity.sourcePath != null&& !OldPhotoActivity.sourcePath.equals("")) {
                            PrefsUtil.putBoolean("AgeCameraTwoActivity", false);
                            OldPhotoActivity.startActivity(AllPhotoTwoActivity.this, "", true);
                            dismissLayer();
                            finish();
                        } else {
                            dismissLayer();
                            if (destroyed) return;
                            IdentifyDialogs.showCutFail(AllPhotoTwoActivity.this, "", "重新选择");
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * Shows hintsw at first; after 1500 ms an AllPhotoHintTask receives hint and repairing. Any
     * earlier timer is cancelled so only one timeout runs. The layer cannot be closed by an
     * outside touch or the back key, so it closes only through dismissLayer, and its dismiss
     * listener stops the dots and the scan animation.
     */
    public final void showProcessingDialog(String hintsw, String hint, String repairing) {
        if (destroyed) return;
        dotPrefix = repairing;
        if (timeoutTimer != null) timeoutTimer.cancel();
        timeoutTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                dismissLayer();
                AppUtil.showToast(AllPhotoTwoActivity.this, "数据异常，请重试");
            }
        };
        timeoutTimer.start();
        mAnyLayer = AnyLayer.with(this);
        mAnyLayer
                .contentView(R.layout.dialog_photo_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(Gravity.CENTER).onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // Stops the dot cycle so it does not keep writing to the view of a
                        // dismissed layer.
                        if (handler != null) handler.removeCallbacks(dotsRunnable);
                        RelativeLayout scannerImage = anyLayer.getView(R.id.rtl_scanner);
                        if (scannerImage != null) {
                            scannerImage.clearAnimation();
                        }
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    public Animator inAnim(View targetView) {
                        return AnimHelper.createBottomInAnim(targetView);
                    }

                    public Animator outAnim(View targetView) {
                        return AnimHelper.createBottomOutAnim(targetView);
                    }
                })
                .bindData(layer -> {
                    RelativeLayout scannerImage = layer.getView(R.id.rtl_scanner);
                    startScanAnimation(scannerImage);
                    ConstraintLayout linearLayout = layer.getView(R.id.cl_dialog_production);
                    ImageView mImageView = layer.getView(R.id.iv_photo);
                    tvProgressText = layer.getView(R.id.tv_id_content);
                    tvProgressText.setText(hintsw);
                    // Uses a new Handler, so this delayed task is not removed by the
                    // removeCallbacks calls that target the handler field.
                    new Handler().postDelayed(new AllPhotoHintTask(this, hint, repairing), 1500);
                    SquareProgressBar squareProgress1 = layer.getView(R.id.progress);
                    // The square progress bar is always drawn full; progress is not tracked.
                    int progress1 = 100;
                    squareProgress1.setProgress(progress1);
                    ConstraintLayout.LayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) linearLayout.getLayoutParams();
                    if (bitmap != null) {
                        // The card is 203 units wide, so its height follows the image ratio with
                        // integer division. For example, a 1000×1500 bitmap gives 203*1500/1000 =
                        // 304, plus 24 for padding, so 328 dp.
                        int height = 203 * bitmap.getHeight() / bitmap.getWidth();
                        marginLayoutParams.height = SizeUtils.dp2px(height + 24);
                        linearLayout.setLayoutParams(marginLayoutParams);
                        mImageView.setImageBitmap(bitmap);
                    }
                })
                .show();
    }
    /**
     * Asks MediaLoader for folders and, in the callback, appends the camera placeholder and the
     * first folder's images (from index 1) to items. Paths that are null or contain "jpush_uid"
     * are skipped. The grid is refreshed only if something was added. It does not clear items, so
     * it relies on being called once per screen.
     */
    public final void loadPhotos() {
        if (destroyed) return;
        loader.loadFolders(true, false, new MediaCallback() {
            @Override
            public void onLoaded(List<MediaSelectorFolder> f) {
                if (hasCameraItem) {
                    for (int i = 0; i < 1; i++) {
                        PhotoBean photo = new PhotoBean();
                        photo.setPath("a" + i);
                        photo.setSelected(true);
                        items.add(photo);
                    }
                }
                if (f != null && f.size() > 0) {
                    // The first result becomes the folders list, and any later result is appended
                    // to it; rows are always built from folder 0.
                    if (folders == null) {
                        folders = f;
                    } else {
                        folders.addAll(f);
                    }
                    for (int i = 1; i < folders.get(0).images.size(); i++) {
                        // The size check runs before the path filter, so the blank row still goes
                        // at position 9 even if a later path is skipped.
                        if (items.size() == 9) {
                            PhotoBean photo = new PhotoBean();
                            photo.setPath("");
                            photo.setSelected(false);
                            items.add(photo);
                        }
                        PhotoBean photo = new PhotoBean();
                        photo.setPath(folders.get(0).images.get(i).path);
                        photo.setSelected(false);
                        //不添加非图片
                        if (folders.get(0).images.get(i).path != null && !folders.get(0).images.get(i).path.contains("jpush_uid")){
                            items.add(photo);
                        }
                    }
                }
                if (items.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    //先确定图像的宽高，再对图像进行压缩
    public void processPhoto(String path) {
        // Decodes the file scaled to the size of the hidden test view; if decoding fails, nothing
        // happens and no dialog appears.
        bitmap = ImageUtils.getBitmap(path, cl_photo_test.getWidth(), cl_photo_test.getHeight());
        if (bitmap == null) return;
        showProcessingDialog("正在修复...", "正在修复...", "正在修复...");

        // Conversion runs for VIP users or while the "AllPhotoTwoActivity" flag is still false,
        // and that flag is set at once. Otherwise, after 3 s, OldPhotoActivity is opened with the
        // raw path and false, without converting.
        if (AppUtil.isVip() || !PrefsUtil.getBoolean( "AllPhotoTwoActivity" ,false)) {
            PrefsUtil.putBoolean( "AllPhotoTwoActivity" ,true);
            processPhotoAsync(path);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrefsUtil.putBoolean("AgeCameraTwoActivity", false);
                            OldPhotoActivity.startActivity(AllPhotoTwoActivity.this, path, false);
                            dismissLayer();
                            finish();
                        }
                    }, 3000);
                }
            });
        }
    }
    /**
     * 启动照相界面
     */
    public final void openCamera() {
        // Request code 0; the results it returns are handled in onActivityResult.
        Intent intent = new Intent(this, AgeCameraTwoActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all_photo_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both storage permissions must already be granted; otherwise the screen finishes at once
        // with a toast and nothing is set up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Swipe-back is turned off for this screen.
            getSwipeBackLayout().setEnableGesture(false);
            setStatusHeight(cl_top);
            addScaleTouch(iv_all_cancel);
            addScaleTouch(tv_camera);
            destroyed = false;

            adapter = new PhotoAdapter(this, items);
            final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 9 spans all three columns, which matches the blank row that the
                    // list builders insert at index 9.
                    if (position == 9){
                        return 3;
                    }else{
                        return 1;
                    }
                }
            });
            rc_all_photo.setLayoutManager(mLayoutManager);
            rc_all_photo.setAdapter(adapter);

            // Runs after the adapter is attached, because the load callback calls
            // adapter.notifyDataSetChanged.
            loadPhotos();

            // The banner appears only while "newShowBannerAd3" is true; the close button clears
            // it, so later visits show no banner.
            if(PrefsUtil.getBoolean("newShowBannerAd3", false)){
                AdGate.showBanner(this, fl_banner_ad, new BannerAdCallback() {
                    @Override
                    public void onShow() {
                        Log.e("243413413", "onShow: 1");
                        if (fl_banner_ad != null) {
                            fl_banner_ad.setVisibility(View.VISIBLE);
                        }
                        if (iv_ad_close != null) {
                            iv_ad_close.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onHide() {
                        Log.e("243413413", "onShow:2 ");
                        if (fl_banner_ad != null)  {
                            fl_banner_ad.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            finish();
            AppUtil.showToast(this,"权限缺失请重启应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the camera screen are handled: codes 1181 and 1029 just finish, 1028
        // finishes with result 181 and 1030 finishes with result 129.
        if (requestCode == 0) {
            if (resultCode == 1181) {
                finish();
            }
            if (resultCode == 1028) {
                Intent intent1 = new Intent();
                setResult(181, intent1);
                finish();
            }
            if (resultCode == 1029) {
                finish();
            }
            if (resultCode == 1030) {
                Intent intent1 = new Intent();
                setResult(129, intent1);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the dot cycle and the timeout, then sets destroyed so conversion and dialog
        // callbacks that arrive later do nothing.
        super.onDestroy();
        if (handler != null) handler.removeCallbacks(dotsRunnable);
        if (timeoutTimer != null) timeoutTimer.cancel();
        destroyed = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Posts event code 12 through the base class each time the screen pauses.
        postEventBus(12);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission is checked, and only when it is CAMERA; a grant opens the
        // camera, a denial shows a toast.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CAMERA)){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else{
                //显示提示信息
                AppUtil.showToast(this, "当前功能需要获取相机权限");
            }
        }
    }

    @OnClick({R.id.tv_camera, R.id.iv_all_cancel, R.id.cl_mid, R.id.tv_get_title, R.id.iv_ad_close})
    public void onViewClicked(View view) {
        // One shared debounce for all five buttons: a tap within 600 ms of the last accepted one
        // is dropped.
        if (System.currentTimeMillis() - lastClickTime < 600) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_all_cancel:
                finish();
                break;
            case R.id.tv_get_title:
            case R.id.cl_mid:
                    showAlbumPopup(view);
                break;
            case R.id.tv_camera:
                // Without camera permission, an explanation dialog is shown first; confirming it
                // requests CAMERA with code 102, and the answer arrives in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(this, 4, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(AllPhotoTwoActivity.this, new String[]{Manifest.permission.CAMERA}, 102);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(AllPhotoTwoActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    openCamera();
                }
                break;
            case R.id.iv_ad_close:
                // Persists the choice so initView will not request the banner again, then hides
                // both the ad container and its close button.
                PrefsUtil.putBoolean("newShowBannerAd3", false);
                iv_ad_close.setVisibility(View.GONE);
                fl_banner_ad.setVisibility(View.GONE);
                break;
        }
    }

}
