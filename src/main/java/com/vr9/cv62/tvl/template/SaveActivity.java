/*
 * Shows the result screen after an image has been produced. initView reads the save mode and flags
 * from PrefsUtil and image bytes from AppCache, decodes the plain image, and picks texts, frame
 * size and visibilities by mode and by whether the image is taller than 17:9. When watermark bytes
 * exist, tapping cl_cancel_water shows a reward ad; on success, saveToAlbum decodes
 * waterPhotoBytes and hands it to AlbumSaver, which writes the file on a worker thread and records
 * its name. The share buttons work only once a file name is recorded, and iv_save or event 17
 * returns result 1181 after posting event 6.
 */
package com.vr9.cv62.tvl.template;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bfy.adlibrary.ttad.TTFullScreenVideoAdUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.util.MyScrollView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import app.ui.progress.ProgressDialog;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.MessageEvent;
import app.common.PrefsUtil;
import app.common.SaveCallback;
import app.ad.listener.RewardListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SaveActivity extends BaseActivity {

    //背景
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_cancel_water)
    public ConstraintLayout cl_cancel_water;

    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;

    @BindView(R.id.iv_photo_qr_code)
    public ImageView iv_photo_qr_code;
    @BindView(R.id.tv_water_content)
    public TextView tv_water_content;
    @BindView(R.id.tv_home)
    public TextView tv_home;

    /**
     * Holds the bitmap decoded from photoBytes in initView, and saveToAlbum replaces it with the
     * bitmap decoded from waterPhotoBytes.
     */
    public Bitmap photoBitmap;
    /**
     * Mode read from the saveItem preference, default 0. Mode 0 sets noWatermark, mode 3 changes
     * texts and share paths, and mode 6 skips the logEvent call.
     */
    public int saveItemType;
    //水印或者无水印图片
    public byte[] photoBytes;
    public byte[] waterPhotoBytes;

    /**
     * An empty value means no file to share, and every share case checks for it. The value comes
     * from mattingSaveFileName or from a finished background save.
     */
    public String savedFileName = "";
    public boolean noWatermark;

    @BindView(R.id.cl_rahmen)
    public ConstraintLayout cl_rahmen;
    @BindView(R.id.cl_rahmen_2)
    public ConstraintLayout cl_rahmen_2;


    @BindView(R.id.image_recyclerview)
    public RecyclerView image_recyclerview;
    @BindView(R.id.sv_save)
    public MyScrollView sv_save;
    @BindView(R.id.cl_save_photo)
    public ConstraintLayout cl_save_photo;
    @BindView(R.id.flt_native)
    public FrameLayout flt_native;
    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;
    @BindView(R.id.iv_photo_big)
    public ConstraintLayout iv_photo_big;


    @Override
    public int getLayout() {
        return R.layout.activity_save;
    }

    // 图片高度超过宽度的 17/9
    public boolean tallImage = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(iv_screen);

        if (AppUtil.isVip()) {
            tv_water_content.setCompoundDrawables(null, null, null, null);
        }

        ProgressDialog.create(this, "");
        saveItemType = PrefsUtil.getInt2("saveItem", 0);
        // saveItemType == 3 为壁纸保存

        if (saveItemType != 6) {
            String aiName = PrefsUtil.getString2("aiName", "");
            AppUtil.logEvent(this, "020-3.0.0-function5", "aiName", aiName);
        }

        // Only mode 0 counts as no-watermark, so every other mode, 3 included, ends with
        // cl_save_photo gone.
        noWatermark = saveItemType == 0;


        // In mode 3 the stored name is used as a complete path, loaded by Glide here and shared
        // as-is, with no save directory joined in front.
        if (saveItemType == 3) {
            tv_title.setText("");
            tv_save.setText("壁纸设置成功");
            savedFileName = PrefsUtil.getString2("mattingSaveFileName", "");

            if (photoBytes == null) {
                Glide.with(this).load(savedFileName).into(iv_photo);
            }
        }

        photoBytes = AppCache.photoBytes;

        // The cancel-watermark button replaces tv_save only when hasWater is set and AppCache
        // holds watermark bytes. If hasWater is set but the bytes are null, neither view's
        // visibility changes here.
        boolean hasWater = PrefsUtil.getBoolean2("hasWater", false);
        if (hasWater) {
            waterPhotoBytes = AppCache.waterPhotoBytes;

            if (waterPhotoBytes != null) {
                tv_save.setVisibility(View.INVISIBLE);
                cl_cancel_water.setVisibility(View.VISIBLE);
            }

        } else {
            tv_save.setVisibility(View.VISIBLE);
            cl_cancel_water.setVisibility(View.INVISIBLE);
        }
        if (photoBytes != null) {
            // decodeByteArray returns null for data it cannot decode, and a null bitmap leaves
            // tallImage false.
            photoBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);

            if (photoBitmap != null) {
                if (photoBitmap.getWidth() > 0) {
                    // Multiplying before dividing keeps precision. A width of 900 gives 900*17/9 =
                    // 1700, so a height of 1800 counts as tall; a width of 100 gives 1700/9 = 188,
                    // so a height of 189 is tall.
                    int maxImageHeight = photoBitmap.getWidth() * 17 / 9;
                    if (photoBitmap.getHeight() > maxImageHeight) {
                        tallImage = true;
                    }
                }
            }

            // GIF results skip every layout choice below, so their savedFileName and preview are
            // not set in this block.
            if (!PrefsUtil.getBoolean2("isGif", false)) {
                savedFileName = PrefsUtil.getString2("mattingSaveFileName", "");
                if (tallImage) {
                    iv_photo_qr_code.setImageBitmap(photoBitmap);
                    // A tall image goes into iv_photo_qr_code inside a fixed 187x333dp frame, not
                    // into iv_photo.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_photo_big.getLayoutParams();
                    params.width = SizeUtils.dp2px(187.0F);
                    params.height = SizeUtils.dp2px(333.0F);
                    iv_photo_big.setLayoutParams(params);
                    if (noWatermark) {
                        tv_title.setText("已保存至手机");
                        tv_save.setVisibility(View.INVISIBLE);
                        tv_water_content.setText("无水印超清版");
                        cl_rahmen_2.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (noWatermark) {
                        tv_title.setText("无水印超清版已保存");
                        tv_save.setVisibility(View.INVISIBLE);
                        iv_photo.setImageBitmap(photoBitmap);

                        cl_rahmen.setVisibility(View.VISIBLE);
                    } else {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_photo.getLayoutParams();
                        String ratio;
                        // dimensionRatio takes a width:height string, so a 1080x1920 bitmap yields
                        // "1080:1920"; "9:16" is used when either side is not positive.
                        if (photoBitmap.getWidth() <= 0 || photoBitmap.getHeight() <= 0) {
                            ratio = "9:16";
                        } else {
                            ratio = photoBitmap.getWidth() + ":" + photoBitmap.getHeight();
                        }
                        params.dimensionRatio = ratio;
                        iv_photo.setLayoutParams(params);
                        iv_photo.setImageBitmap(photoBitmap);
                    }
                }


            }

        }

        if (!noWatermark) {
            cl_save_photo.setVisibility(View.GONE);
        }


        // Event value 17 closes the screen the way finishWithResult does: it posts 6, sets result
        // 1181 and finishes. Other values are ignored.
        createEventBus(new OnEventBusListener() {

            @Override
            public void onMessageEvent(MessageEvent event) {
                switch (event.getValue()) {
                    case 17:
                        postEventBus(6);
                        Intent intent = new Intent();
                        setResult(1181, intent);
                        SaveActivity.this.finish();
                        break;
                }
            }

        });
    }

    public final void finishActivity() {
        SaveActivity.this.finish();
    }


    @Override
    public void onBackPressed() {
        // The back key finishes without setting a result or posting event 6, unlike iv_save.
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the same preference flag that each share case sets to true.
        PrefsUtil.setPref("", false);
        TTFullScreenVideoAdUtil.Destroy();
    }


    // 绑定点击事件的视图 id
    @OnClick({2131362267, 2131362458, 2131363125, 2131363124, 2131363027, 2131362016, 2131362031, 2131362032,
            2131362260})
    public void onViewClicked(View view) {
        // Dispatches by view id; ids with no case below are ignored.
        switch (view.getId()) {

            case R.id.iv_ad_close:
                iv_ad_close.setVisibility(View.GONE);
                flt_native.setVisibility(View.GONE);
                // Stores newShowNativeAd1 as false besides hiding the native ad views.
                PrefsUtil.setPref("newShowNativeAd1", false);
                break;
            case R.id.iv_save:
                finishWithResult();
                break;
            case R.id.iv_back:
                finishActivity();

                break;

            case R.id.cl_cancel_water:
                // The save runs only from onRewardSuccessShow, and scrolling is turned off first.
                // The save callback or one of the error paths turns it back on.
                AdGate.showRewardAd(SaveActivity.this, AppUtil.getAdConfig(), true, new RewardListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (iv_photo != null) {
                            if (sv_save != null) {
                                sv_save.setScroll(false);
                            }
                            saveFromActivity(SaveActivity.this);
                        }
                    }
                }, 1181);
                break;
            case R.id.tv_weixin_share:
                PrefsUtil.setPref("", true);
                // Sharing does nothing until a file name is recorded, either from preferences in
                // initView or by AlbumSaver after a successful save.
                if (!savedFileName.equals("")) {
                    List<String> paths = new ArrayList<String>();
                    if (saveItemType == 3) {
                        paths.add(savedFileName);

                    } else {
                        // For modes other than 3, the name is resolved under the shard folder of
                        // AppUtil.getSaveDir(), so a.png becomes saveDir/shard/a.png.
                        paths.add(AppUtil.getSaveDir() + "/shard/" + savedFileName);
                    }
                    AppUtil.shareToWechat(SaveActivity.this, paths);
                }
                break;
            case R.id.tv_weixin_friend_share:
                PrefsUtil.setPref("", true);
                if (!savedFileName.equals("")) {
                    String savePath;
                    if (saveItemType == 3) {
                        savePath = savedFileName;

                    } else {
                        savePath = AppUtil.getSaveDir() + "/shard/" + savedFileName;
                    }

                    AppUtil.shareToMoments(SaveActivity.this, savePath);
                }
                break;
            case R.id.tv_more_share:
                PrefsUtil.setPref("", true);
                Log.e("", "asff =" + savedFileName);
                if (!savedFileName.equals("")) {
                    String savePath = "";
                    File file;
                    if (saveItemType == 3) {
                        savePath = savedFileName;
                        file = new File(savePath);
                    } else {
                        savePath = AppUtil.getSaveDir() + "/shard/" + savedFileName;
                        file = new File(savePath);
                    }

                    // A missing file makes this case do nothing. The FileProvider authority is the
                    // package name plus ".fileprovider", and it must match a provider declared in
                    // the manifest for getUriForFile to succeed.
                    if (file.exists()) {
                        Uri imageUri = FileProvider.getUriForFile(SaveActivity.this, getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        intent.setType("image/*");
                        Intent chooserIntent = Intent.createChooser(intent, "");
                        startActivity(chooserIntent);
                    }
                }
                break;
        }
    }

    public static void saveFromActivity(SaveActivity saveActivity) {
        saveActivity.saveToAlbum();
    }

    /**
     * Posts event 6 and returns result 1181 with an empty intent before finishing; the event 17
     * handler repeats the same three steps.
     */
    public final void finishWithResult() {
        postEventBus(6);
        Intent intent = new Intent();
        setResult(1181, intent);
        SaveActivity.this.finish();
    }

    public final void saveToAlbum() {
        // Returns without changing the screen when there are no watermark bytes or they fail to
        // decode.
        if (waterPhotoBytes == null) {
            return;
        }
        photoBitmap = ImageUtils.getBitmap(waterPhotoBytes, 0);

        if (photoBitmap == null) {
            return;
        }

        // Shrinks the frame to 135x240dp and hides iv_photo_qr_code, so a tall preview from
        // initView gives way to iv_photo.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_photo_big.getLayoutParams();
        params.width = SizeUtils.dp2px(135.0F);
        params.height = SizeUtils.dp2px(240.0F);
        iv_photo_big.setLayoutParams(params);
        iv_photo_qr_code.setVisibility(View.INVISIBLE);
        if (noWatermark) {
            iv_photo_qr_code.setVisibility(View.INVISIBLE);

            tv_title.setText("无水印超清版已保存");
            cl_rahmen.setVisibility(View.VISIBLE);
            cl_rahmen_2.setVisibility(View.GONE);


            tv_save.setVisibility(View.INVISIBLE);

            iv_photo.setImageBitmap(photoBitmap);

        } else {
            iv_photo.setImageBitmap(photoBitmap);
            tv_save.setVisibility(View.VISIBLE);
        }

        // Hiding cl_cancel_water before the save starts means the reward flow cannot be started
        // again from this screen.
        cl_cancel_water.setVisibility(View.INVISIBLE);


        // The progress dialog is dismissed in onSaved or in one of the two error handlers.
        IdentifyDialogs.showIdProduction(this, "正在存入相册");

        // The try covers only starting the save; an IOException inside the worker thread is
        // handled in AlbumSaver.
        try {
            AlbumSaver albumSaver = new AlbumSaver(this);
            albumSaver.saveBitmap(photoBitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    // onSaved is called on the worker thread, so the UI updates are posted back,
                    // and they are skipped when tv_title is already null.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_title == null) {
                                return;
                            }

                            IdentifyDialogs.dismissCurrent();
                            AppUtil.showToast(SaveActivity.this, "去水印图片已保存到相册");

                            sv_save.setScroll(true);
                        }
                    });

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    IdentifyDialogs.dismissCurrent();
                    AppUtil.showToast(SaveActivity.this, "");
                    if (sv_save != null) {
                        sv_save.setScroll(true);
                    }
                }
            });
        }

    }

    /**
     * Writes a bitmap to storage on a new thread and reports through SaveCallback; the constructor
     * keeps nothing.
     */
    public class AlbumSaver {
        public AlbumSaver(Context context) {
        }

        public void saveBitmap(final Bitmap callback, final SaveCallback handler) throws ParseException {
            // The file name is the bitmap's toString() with ".png" appended, built before the
            // thread starts.
            final String fileName = callback.toString() + ".png";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After a successful write, the name is stored in mattingSaveFileName and
                        // savedFileName before onSaved runs, which makes the share cases usable.
                        AppUtil.saveBitmap(callback, fileName, SaveActivity.this);
                        PrefsUtil.setPrefString("mattingSaveFileName", fileName);
                        savedFileName = fileName;
                        handler.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IdentifyDialogs.dismissCurrent();
                                AppUtil.showToast(SaveActivity.this, "存入相册失败");
                                if (sv_save != null) {
                                    sv_save.setScroll(true);
                                }
                            }
                        });
                    }
                }
            }).start();

        }
    }

}
