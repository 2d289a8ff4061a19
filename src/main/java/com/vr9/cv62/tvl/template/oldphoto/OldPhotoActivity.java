/*
 * Shows a photo, runs it through PhotoConverter on a worker thread, and displays the result with
 * save, share and watermark-removal controls. startActivity passes a path and a "doing" flag. With
 * the flag set, initView shows the image at sourcePath with save and share already visible.
 * Otherwise it decodes the source and shows it blurred under an ad panel. Tapping that panel,
 * directly or after a reward ad, runs decodeAndShow, which swaps in the converted image or falls
 * back to the original. Saving and sharing both capture flRoot as a bitmap, and a single static
 * loadingLayer tracks the loading dialog across calls.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import app.ad.listener.RewardListener;
import app.photo.api.PhotoConverter;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.common.SaveCallback;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class OldPhotoActivity extends BaseActivity {

    /**
     * Read by initView when the "AgeCameraTwoActivity" preference is set; this class never assigns
     * it, so it must be filled before launch.
     */
    public static Bitmap sourceBitmap;
    /**
     * Holds the one loading dialog: showLoading overwrites it, and dismissLoading dismisses it and
     * sets it back to null.
     */
    public static AnyLayer loadingLayer;
    /**
     * Decoded by initView when the screen is launched with doing=true; this class never assigns
     * it.
     */
    public static String sourcePath = "";
    /**
     * Image shown after conversion, assigned only through setResultBitmap from decodeAndShow.
     */
    public Bitmap resultBitmap;
    /**
     * Filled from AppUtil.getAdConfig in initView and passed to the reward ad and to the
     * watermark-removal dialog.
     */
    public String dialogText = "";

    /**
     * These static helpers let the anonymous Runnables and listeners below read and write instance
     * members through an explicit activity argument.
     */
    public static Bitmap setResultBitmap(OldPhotoActivity oldPhotoActivity, Bitmap bitmap) {
        oldPhotoActivity.resultBitmap = bitmap;
        return bitmap;
    }

    /**
     * Builds a centred dialog that neither an outside touch nor the back key can close. The
     * layout's rotate animation runs on ll_dialog_production while the dialog is shown.
     */
    public static void showLoading(Context activity, String sd) {
        loadingLayer = AnyLayer.with(activity);
        loadingLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(layer -> {
                    TextView contentTv = layer.getView(R.id.tv_id_content);
                    // An empty sd keeps the layout's own text; sd must not be null, or equals
                    // throws inside bindData.
                    if (!sd.equals("")) {
                        contentTv.setText(sd);
                    }

                    LinearLayout animation = layer.getView(R.id.ll_dialog_production);
                    Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
                    myAnim.setInterpolator(new LinearInterpolator());
                    animation.startAnimation(myAnim);
                })
                .show();
    }

    public static void loadImageFrom(OldPhotoActivity oldPhotoActivity, String str) {
        oldPhotoActivity.decodeAndShow(str);
    }

    public static boolean isReplacing(OldPhotoActivity oldPhotoActivity) {
        return oldPhotoActivity.replacing;
    }

    public static String setFileName(OldPhotoActivity oldPhotoActivity, String str) {
        oldPhotoActivity.fileName = str;
        return str;
    }

    public static byte[] getPhotoBytes(OldPhotoActivity oldPhotoActivity) {
        return oldPhotoActivity.photoBytes;
    }

    public static String getFileName(OldPhotoActivity oldPhotoActivity) {
        return oldPhotoActivity.fileName;
    }

    public static void shareImage(OldPhotoActivity oldPhotoActivity) {
        oldPhotoActivity.shareFile();
    }

    public static CountDownTimer getTimer(OldPhotoActivity oldPhotoActivity) {
        return oldPhotoActivity.timer;
    }

    public static Bitmap getResultBitmap(OldPhotoActivity oldPhotoActivity) {
        return oldPhotoActivity.resultBitmap;
    }

    /**
     * Any exception from dismiss is caught and loadingLayer is still nulled, so a repeated call,
     * or a call after the dialog has closed, does nothing.
     */
    public static void dismissLoading() {
        try {
            if (loadingLayer != null && loadingLayer.isShow()) {
                loadingLayer.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingLayer = null;
    }

    public static String getOldPhotoPath(OldPhotoActivity oldPhotoActivity) {
        return oldPhotoActivity.oldPhotoPath;
    }

    /**
     * "oldPhoto" becomes oldPhotoPath, and "doing" selects the branch initView takes.
     */
    public static void startActivity(Context context, String oldPhotoPath, boolean fromDoing) {
        Intent intent = new Intent(context, OldPhotoActivity.class);
        intent.putExtra("oldPhoto", oldPhotoPath);
        intent.putExtra("doing", fromDoing);
        context.startActivity(intent);
    }

    /**
     * Set by replaceBackground before its conversion starts. The reward-ad callback checks it so
     * it does not start a second conversion.
     */
    public boolean replacing;
    public String oldPhotoPath = "";
    /**
     * Name of the last PNG that shareFile found on disk. prepareShare reuses it to skip a new
     * capture, and watermark removal clears it so the next share captures the changed view.
     */
    public String savedFileName = "";
    public Bitmap photoBitmap;
    /**
     * Encoded bytes of photoBitmap; they are base64-encoded and handed to decodeAndShow for
     * conversion.
     */
    public byte[] photoBytes;
    public String fileName = "";
    public boolean fromDoing;

    /**
     * Never assigned in this class; decodeAndShow cancels it only if it is non-null.
     */
    public CountDownTimer timer;

    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_save)
    public ImageView iv_save;
    @BindView(R.id.tv_share)
    public TextView tv_share;
    @BindView(R.id.cl_ad)
    public ConstraintLayout cl_ad;
    @BindView(R.id.csl_cancel_water)
    public ConstraintLayout csl_cancel_water;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;

    public OldPhotoActivity() {
        new ArrayList<>();
    }

    /**
     * Shares the remembered file if there is one. Otherwise it captures flRoot, writes the PNG on
     * a worker thread and shares it once the file is written.
     */
    public final void prepareShare() {
        Log.e("saf1as3f", "1");
        fileName = "";
        if (!savedFileName.equals("")) {
            fileName = savedFileName;
        }
        if (fileName.equals("")) {
            IdentifyDialogs.showIdProduction(this, "图片生成中");
            // The view is drawn into a bitmap on the UI thread before the worker starts; the
            // worker only writes the bitmap out.
            Bitmap bitmap = ImageUtils.view2Bitmap(flRoot);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A null tv_share means the bound views are gone, so the worker stops without
                    // saving or posting back.
                    if (tv_share == null) {
                        return;
                    }
                    // The name is derived from the bitmap's toString plus ".png", and shareFile
                    // later looks for this same name under the save directory's "shard" folder.
                    fileName = bitmap.toString() + ".png";
                    app.ad.callback.ImageSaver.saveBitmap(bitmap, fileName);
                    // The bitmap is recycled after saving, so it cannot be drawn or saved again.
                    bitmap.recycle();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_share == null) {
                                return;
                            }
                            IdentifyDialogs.dismissCurrent();
                            shareFile();
                        }
                    });
                }
            }).start();
        } else {
            Log.e("saf1as3f", "2");
            shareFile();
        }
    }

    /**
     * str is the base64 form of photoBytes. The conversion call blocks, so it runs on a new thread
     * and only the UI update is posted back.
     */
    public final void decodeAndShow(String str) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String sudName = PhotoConverter.convertPhoto(str);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer is cancelled on both outcomes, before the result is shown.
                        if (getTimer(OldPhotoActivity.this) != null) {
                            getTimer(OldPhotoActivity.this).cancel();
                        }
                        // Both branches show the same controls and hide the ad panel; they differ
                        // only in where the bitmap comes from. A null or empty result falls back
                        // to the original image.
                        if (sudName != null && !sudName.equals("")) {
                            iv_save.setVisibility(View.VISIBLE);
                            tv_share.setVisibility(View.VISIBLE);
                            cl_ad.setVisibility(View.GONE);
                            csl_cancel_water.setVisibility(View.VISIBLE);
                            setResultBitmap(OldPhotoActivity.this, AppUtil.decodeBitmap(sudName));
                        } else {
                            iv_save.setVisibility(View.VISIBLE);
                            tv_share.setVisibility(View.VISIBLE);
                            cl_ad.setVisibility(View.GONE);
                            csl_cancel_water.setVisibility(View.VISIBLE);
                            // Under this preference initView replaced oldPhotoPath with base64
                            // text, so it is decoded with AppUtil.decodeBitmap rather than read as
                            // a file path.
                            if (PrefsUtil.getBoolean("AgeCameraTwoActivity", false)) {
                                setResultBitmap(OldPhotoActivity.this, AppUtil.decodeBitmap(getOldPhotoPath(OldPhotoActivity.this)));
                            } else {
                                setResultBitmap(OldPhotoActivity.this, BitmapFactory.decodeFile(getOldPhotoPath(OldPhotoActivity.this)));
                            }
                        }

                        // Replaces the blurred preview set by initView with the converted or
                        // fallback bitmap.
                        iv_bg.setImageBitmap(getResultBitmap(OldPhotoActivity.this));
                        dismissLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * The clean copy, taken with the watermark hidden, is kept in AppCache.waterPhotoBytes alongside
     * the saved image; the watermark is restored before the full view is captured again in
     * saveView.
     */
    public final void saveToAlbum() {
        showLoading(OldPhotoActivity.this, "正在存入相册");
        // Cleared first so that a save without the watermark leaves no clean copy from an earlier
        // save behind.
        AppCache.waterPhotoBytes = null;
        try {
            ImageSaver imageSaver = new ImageSaver(this);
            Bitmap bitmap = null;
            // hasWater is set true by initView and false by watermark removal. Only while it is
            // true is an extra capture taken with tv_water hidden.
            if (PrefsUtil.getBoolean("hasWater", false)) {
                tv_water.setVisibility(View.INVISIBLE);
                bitmap = ImageUtils.view2Bitmap(flRoot);
                // The watermark is made visible again before saveView captures flRoot, so the
                // saved image carries it and the clean copy does not.
                tv_water.setVisibility(View.VISIBLE);
            }
            // saveView calls onSaved from its worker thread, which is why the callback posts its
            // UI work with runOnUiThread.
            imageSaver.saveView(flRoot, bitmap, new SaveCallback() {

                @Override
                public void onSaved() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_bg == null) {
                                return;
                            }
                            PrefsUtil.putBoolean("isGif", false);
                            IdentifyDialogs.dismissCurrent();
                            dismissLoading();
                            // Stores 154 under "saveItem", then opens SaveTwoActivity with request
                            // code 1048. onActivityResult finishes this screen if a result code of
                            // 1181 comes back.
                            PrefsUtil.putInt("saveItem", 154);
                            AppUtil.showToast(OldPhotoActivity.this, "成功保存至相册");
                            Intent intent = new Intent(OldPhotoActivity.this, SaveTwoActivity.class);
                            OldPhotoActivity.this.startActivityForResult(intent, 1048);
                        }
                    });
                }
            });

        } catch (Exception e) {
            // This catch covers only the synchronous part; an IOException from writing the file is
            // handled inside saveView's worker.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IdentifyDialogs.dismissCurrent();
                    dismissLoading();
                    AppUtil.showToast(OldPhotoActivity.this, "存入相册失败");
                }
            });
        }
    }

    /**
     * The path must match where ImageSaver.saveBitmap wrote it, or the share is silently skipped.
     */
    public final void shareFile() {
        // The path must match where ImageSaver.saveBitmap wrote it, or the share is silently
        // skipped.
        File share = new File(AppUtil.getSaveDir() + "/shard/" + fileName);
        if (share.exists()) {
            // Remembered so the next prepareShare shares this file again without a new capture.
            savedFileName = fileName;
            Log.e("saf1as3f", "3");
            // The authority, the package name plus ".fileprovider", must match a FileProvider
            // declared in the manifest, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(OldPhotoActivity.this, getPackageName() + ".fileprovider", share);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        }
    }

    public void replaceBackground() {
        // A null cl_ad means the bound views are gone, so nothing is started.
        if (cl_ad == null) {
            return;
        }
        replacing = true;
        showLoading(OldPhotoActivity.this, "正在替换中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The conversion input is built on the worker thread; decodeAndShow then starts a
                // second thread for the conversion call itself.
                loadImageFrom(OldPhotoActivity.this, ImageProcessor.toBase64(getPhotoBytes(OldPhotoActivity.this)));
            }
        }).start();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_old_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each opening of the screen starts in the watermarked state, whatever an earlier visit
        // stored.
        PrefsUtil.putBoolean("hasWater", true);
        getSwipeBackLayout().setEnableGesture(false);

        setStatusHeight(iv_screen);
        PrefsUtil.getBoolean("changeAd", false);
        dialogText = AppUtil.getAdConfig();
        Intent intent = getIntent();
        oldPhotoPath = intent.getStringExtra("oldPhoto");
        fromDoing = intent.getBooleanExtra("doing", false);
        // With doing=true the image from sourcePath is shown as is. Otherwise the source is shown
        // blurred under the ad panel until a conversion replaces it.
        if (fromDoing) {
            photoBitmap = AppUtil.decodeBitmap(sourcePath);
            photoBytes = AppUtil.bitmapToBytes(photoBitmap);
            iv_bg.setImageBitmap(photoBitmap);
        } else {
            if (PrefsUtil.getBoolean("AgeCameraTwoActivity", false)) {
                Log.e("OldPhotoActivity", "initView: " + oldPhotoPath);
                // The path from the intent is logged and then replaced by base64 text of
                // sourceBitmap, which AppUtil.decodeBitmap turns back into a bitmap.
                oldPhotoPath = ImageProcessor.toBase64(AppUtil.bitmapToBytes(sourceBitmap));
                photoBitmap = AppUtil.decodeBitmap(oldPhotoPath);
                photoBytes = AppUtil.bitmapToBytes(photoBitmap);
                Log.e("OldPhotoActivity", "initView: " + Arrays.toString(photoBytes));
            } else {
                photoBitmap = BitmapFactory.decodeFile(oldPhotoPath);
                photoBytes = AppUtil.bitmapToBytes(photoBitmap);
                Log.e("OldPhotoActivity", "initView: " + Arrays.toString(photoBytes));
            }
            cl_ad.setVisibility(View.VISIBLE);
            csl_cancel_water.setVisibility(View.GONE);

            // BlurTransformation(10, 1) blurs with radius 10 and sampling 1, so the preview keeps
            // full resolution but is blurred.
            Glide.with(this).load(photoBitmap).transform(new BlurTransformation(10, 1)).into(iv_bg);

            tv_water.setVisibility(View.GONE);
        }
        iv_save.setVisibility(fromDoing ? View.VISIBLE : View.GONE);
        tv_share.setVisibility(fromDoing ? View.VISIBLE : View.GONE);
        // Sets flRoot's aspect ratio to the photo's, for example a 1080x1440 bitmap gives
        // "1080:1440", so captures of flRoot keep the photo's proportions. This is skipped if
        // decoding failed or either side is 0.
        if (photoBitmap != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
            Bitmap bitmap = photoBitmap;
            if (bitmap != null && bitmap.getWidth() > 0 && photoBitmap.getHeight() > 0) {
                params.dimensionRatio = photoBitmap.getWidth() + ":" + photoBitmap.getHeight();
            }
            flRoot.setLayoutParams(params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }
        // Any started activity returning 1181 closes this screen as well.
        if (resultCode == 1181) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The static dialog is dismissed before the activity goes away, so it does not outlive its
        // window.
        dismissLoading();
        super.onDestroy();
    }

    @OnClick({R.id.cl_ad, R.id.iv_save, R.id.tv_share, R.id.iv_cancel_water, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.cl_ad:
                // When canShowAd returns true the conversion starts at once; otherwise it waits
                // for the reward ad's success callback.
                if (AdGate.canShowAd()) {
                    replaceBackground();
                } else {
                    // Reset so that the reward callback starts a conversion, unless
                    // replaceBackground has set this again in the meantime.
                    replacing = false;
                    AdGate.showRewardAd(activity, dialogText, true, new RewardListener() {
                        @Override
                        public void onRewardSuccessShow() {
                            // The watermark is shown over the result of a conversion started
                            // through the reward ad.
                            tv_water.setVisibility(View.VISIBLE);

                            if (!isReplacing(OldPhotoActivity.this)) {
                                showLoading(OldPhotoActivity.this, "正在替换中");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadImageFrom(OldPhotoActivity.this, ImageProcessor.toBase64(getPhotoBytes(OldPhotoActivity.this)));
                                    }
                                }).start();
                            }
                        }
                    }, 6666);
                }

                break;

            case R.id.iv_save:
                // Saving needs both storage permissions; otherwise they are requested with code 0,
                // and sharing uses code 1.
                if (ContextCompat.checkSelfPermission(OldPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(OldPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveToAlbum();
                } else {
                    ActivityCompat.requestPermissions(OldPhotoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
                break;

            case R.id.tv_share:
                if (ContextCompat.checkSelfPermission(OldPhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(OldPhotoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    prepareShare();
                } else {
                    ActivityCompat.requestPermissions(OldPhotoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                break;

            case R.id.iv_cancel_water:
                // Removing the watermark clears savedFileName so the next share captures a fresh
                // image. It also stores hasWater=false so that saveToAlbum skips the clean copy.
                if (AdGate.canShowAd()) {
                    savedFileName = "";
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.INVISIBLE);
                    PrefsUtil.putBoolean("hasWater", false);
                    AppUtil.showToast(this, "去水印成功");
                } else {
                    IdentifyDialogs.showWatermarkRemoval(this, dialogText, () -> {
                        savedFileName = "";
                        // The dialog callback can run after the views are gone, so it stops if
                        // tv_water is null.
                        if (tv_water == null) {
                            return;
                        }
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.INVISIBLE);
                        PrefsUtil.putBoolean("hasWater", false);
                        AppUtil.showToast(OldPhotoActivity.this, "去水印成功");
                    });
                }

                break;

            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Captures a view to PNG on a worker thread and calls back only on success; an IOException is
     * logged, the loading dialog is closed and a failure toast is shown.
     */
    public class ImageSaver {

        /**
         * The context argument is not used.
         */
        public ImageSaver(Context context) {

        }

        /**
         * view is captured on the calling thread. bitmap is the optional watermark-free copy and
         * may be null. The file name is also stored under "mattingSaveFileName".
         */
        public void saveView(View view, Bitmap bitmap, SaveCallback inters) throws ParseException {
            Bitmap viewBitmap = ImageUtils.view2Bitmap(view);
            PrefsUtil.getBoolean("hasWater", false);
            String name = viewBitmap.toString() + ".png";
            PrefsUtil.putBoolean("isGif", false);
            PrefsUtil.putString("mattingSaveFileName", name);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        // AppCache is filled on the worker before the file is written and before
                        // onSaved runs, so code reacting to onSaved sees the new bytes.
                        AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(bitmap);
                    }
                    AppCache.photoBytes = AppUtil.bitmapToBytes(viewBitmap);
                    try {
                        AppUtil.saveBitmap(viewBitmap, name, OldPhotoActivity.this);
                        // Runs on this worker thread, not the UI thread.
                        inters.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (iv_bg == null) {
                                    return;
                                }
                                dismissLoading();
                                AppUtil.showToast(OldPhotoActivity.this, "存入相册失败");
                            }
                        });
                    }
                }
            }).start();

        }
    }
}
