/*
 * Shows a user's photo next to age-changed versions of it, one per level in a horizontal list, and
 * lets the user unlock, save and share them. Unlocking a level either starts right away or follows
 * a reward ad; the photo bytes are then Base64-encoded and sent to TencentFaceApi.changeAge with
 * the current strength. The returned Base64 image is decoded into the ageBitmap field for the
 * level that is selected when the reply arrives. selectedIndex ties the list, the per-level
 * bitmaps and the per-level share file names together, and initView must fill ageItems before any
 * method indexes into it.
 */
package com.vr9.cv62.tvl.template;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.AgeBean;
import com.vr9.cv62.tvl.template.bean.AgeData;

import app.ad.listener.RewardListener;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.common.SaveCallback;
import app.permission.dialog.PermissionDialog;
import app.template.adapter.AgeAdapter;
import app.ad.callback.TencentFaceApi;
import com.blankj.utilcode.util.ImageUtils;
import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Several callbacks, including those run after a background thread, return early when a bound view
 * such as iv_bg, cl_ad, tv_share or tv_water is null, so late results do not touch the screen.
 */
public class AgeChangeActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.cl_ad)
    public ConstraintLayout cl_ad;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_save)
    public ImageView iv_save;

    @BindView(R.id.tv_share)
    public TextView tv_share;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;

    @BindView(R.id.rv_mb)
    public RecyclerView rv_mb;
    /**
     * Built in setupAgeList over the same ageItems list, so changing an item and calling
     * notifyDataSetChanged updates the strip.
     */
    public AgeAdapter adapter;
    /**
     * Index into ageItems of the level on screen: 0 is the unedited photo and 1 to 4 map to
     * ageBitmap1 to ageBitmap4.
     */
    public int selectedIndex = 0;
    /**
     * Age strength sent to changeAge; selectAgeLevel overwrites it, and initView lowers it to 25
     * unless "intoAgeIsOld" is set.
     */
    public int strength = 40;
    //数据源
    public List<AgeData> ageItems = new ArrayList<>();

    /**
     * Raw bytes of the chosen photo, taken from AppCache.photoBytes; requestAgeImage is given
     * their Base64 form.
     */
    public byte[] originBytes;
    public byte[] resultBytes;
    /**
     * Decoded from originBytes and stays null when those bytes are null; shown for level 0 and as
     * the fallback when a level has no result.
     */
    public Bitmap originBitmap;


    /**
     * Result bitmap for level 1; initView fills it from AppCache.resultImageBytes when a result
     * already exists.
     */
    public Bitmap ageBitmap1;

    public Bitmap ageBitmap2;

    public Bitmap ageBitmap3;

    public Bitmap ageBitmap4;

    public boolean requestDone;

    @Override
    public int getLayout() {
        return R.layout.activity_age_change;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        getSwipeBackLayout().setEnableGesture(false);

        // The same value is passed to the reward ad and to the watermark removal dialog.
        cacheDir = AppUtil.getAdConfig();

        originBytes = AppCache.photoBytes;
        resultBytes = AppCache.resultImageBytes;

        // ageItems must be filled before the get calls below; both need at least two entries, and
        // initAgeItems always adds four or five.
        initAgeItems();

        // Level 0 is the original photo, so it never needs unlocking; level 1 starts selected to
        // match selectedIndex.
        ageItems.get(0).setUnLock(true);
        ageItems.get(1).setSelect(true);


        selectedIndex = 1;
        // The watermark is switched on each time this screen opens; saveToAlbum and saveView read
        // this flag.
        PrefsUtil.putBoolean("hasWater", true);
        cl_ad.setVisibility(View.INVISIBLE);
        iv_save.setVisibility(View.INVISIBLE);
        tv_share.setVisibility(View.INVISIBLE);
        // For example, with "intoAgeIsOld" unset the first request uses strength 25, and with it
        // set it keeps 40.
        if (!PrefsUtil.getBoolean("intoAgeIsOld", false)) {
            strength = 25;
        }

        if (originBytes != null) {
            originBitmap = BitmapFactory.decodeByteArray(originBytes, 0, originBytes.length);
        }

        // With a ready result, level 1 is unlocked and shown with save and share; without one, the
        // blurred original sits behind the unlock panel cl_ad.
        if (resultBytes != null) {
            ageBitmap1 = BitmapFactory.decodeByteArray(resultBytes, 0, resultBytes.length);
            ageItems.get(1).setUnLock(true);
            iv_bg.setImageBitmap(ageBitmap1);
            iv_save.setVisibility(View.VISIBLE);
            tv_share.setVisibility(View.VISIBLE);
        } else {
            cl_ad.setVisibility(View.VISIBLE);
            if (originBitmap != null) {
                // BlurTransformation takes a blur radius of 25 and a downsampling factor of 3.
                Glide.with(this).load(originBitmap).transform(new BlurTransformation(25, 3)).into(iv_bg);
            }
        }

        if (originBitmap != null) {
            // Makes flRoot match the photo's shape; a 1080 by 1440 photo gives the ratio
            // "1080:1440". The size checks avoid a ratio with a zero side.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
            if (originBitmap != null && originBitmap.getWidth() > 0 && originBitmap.getHeight() > 0) {
                layoutParams.dimensionRatio = originBitmap.getWidth() + ":" + originBitmap.getHeight();
            }
            flRoot.setLayoutParams(layoutParams);
        }

        setupAgeList();

        Log.e("asf1a3sf", "33");
    }

    public final void setupAgeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_mb.setLayoutManager(linearLayoutManager);
        adapter = new AgeAdapter(this, ageItems);

        //设置适配器
        rv_mb.setAdapter(adapter);
    }

    /**
     * The entry count sets the valid range of selectedIndex: four levels (0 to 3) normally, five
     * (0 to 4) when "intoAgeIsOld" is set.
     */
    public final void initAgeItems() {
        int size = 4;
        if (PrefsUtil.getBoolean("intoAgeIsOld", false)) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            AgeData ageData = new AgeData();
            ageData.setSelect(false);
            ageData.setUnLock(false);
            ageItems.add(ageData);
        }

    }


    /**
     * Stores the level and strength that a later requestAgeImage call will use. An unlocked level
     * shows its cached result, or the original if that result is missing; a locked level shows the
     * blurred original with the unlock panel. An index at or beyond ageItems.size() makes List.get
     * throw.
     */
    public void selectAgeLevel(int selectedIndex, int strength) {
        this.selectedIndex = selectedIndex;
        this.strength = strength;
        AgeData ageData = ageItems.get(selectedIndex);
        if (ageData.isUnLock()) {
            Bitmap bitmap;
            if (selectedIndex == 0) {
                if (originBitmap != null) {
                    iv_bg.setImageBitmap(originBitmap);
                }
            } else if (selectedIndex == 1) {
                bitmap = ageBitmap1;
                if (bitmap == null) {
                    bitmap = originBitmap;
                    if (bitmap != null) {
                        iv_bg.setImageBitmap(bitmap);
                    }
                } else {
                    iv_bg.setImageBitmap(bitmap);
                }
            } else if (selectedIndex == 2) {
                bitmap = ageBitmap2;
                if (bitmap == null) {
                    bitmap = originBitmap;
                    if (bitmap != null) {
                        iv_bg.setImageBitmap(bitmap);
                    }
                } else {
                    iv_bg.setImageBitmap(bitmap);
                }
            } else if (selectedIndex == 3) {
                bitmap = ageBitmap3;
                if (bitmap == null) {
                    bitmap = originBitmap;
                    if (bitmap != null) {
                        iv_bg.setImageBitmap(bitmap);
                    }
                } else {
                    iv_bg.setImageBitmap(bitmap);
                }
            } else if (selectedIndex == 4) {
                bitmap = ageBitmap4;
                if (bitmap == null) {
                    bitmap = originBitmap;
                    if (bitmap != null) {
                        iv_bg.setImageBitmap(bitmap);
                    }
                } else {
                    iv_bg.setImageBitmap(bitmap);
                }
            }

            cl_ad.setVisibility(View.INVISIBLE);
            // Save and share stay hidden on level 0 because it is the unedited photo.
            if (selectedIndex != 0) {
                iv_save.setVisibility(View.VISIBLE);
                tv_share.setVisibility(View.VISIBLE);
            } else {
                iv_save.setVisibility(View.INVISIBLE);
                tv_share.setVisibility(View.INVISIBLE);
            }
        } else {
            // Locked levels never show a result, even if one was cached earlier.
            Glide.with(this).load(originBitmap).transform(new BlurTransformation(25, 3)).into(iv_bg);
            cl_ad.setVisibility(View.VISIBLE);
            iv_save.setVisibility(View.INVISIBLE);
            tv_share.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (iv_bg == null) return;
        if (requestCode == 1048 && resultCode == 1181) {
            finish();
        }
    }


    /**
     * Cleared just before the reward ad and set by replaceImage. The reward callback starts a
     * request only while it is false, so a request already started by replaceImage is not sent
     * twice.
     */
    public boolean replacing = false;

    @OnClick({R.id.tv_share, R.id.iv_save, R.id.iv_close, R.id.cl_ad, R.id.iv_cancel_water})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // Without write permission, a dialog asks first; on confirm, both storage
                // permissions are requested with code 1, which onRequestPermissionsResult maps
                // back to prepareShare.
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") !=
                        PackageManager.PERMISSION_GRANTED) {//没有相关权限
                    PermissionDialog.showPermissionDialog(this, 8, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {

                            ActivityCompat.requestPermissions(AgeChangeActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(AgeChangeActivity.this, getResources().getString(R.string.no_permission),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    prepareShare();
                }
                break;
            case R.id.iv_save:
                // Same check as for sharing, but with request code 0, which leads back to
                // saveToAlbum.
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE") !=
                        PackageManager.PERMISSION_GRANTED) {//没有相关权限
                    PermissionDialog.showPermissionDialog(this, 8, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {

                            ActivityCompat.requestPermissions(AgeChangeActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE}, 0);

                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(AgeChangeActivity.this, getResources().getString(R.string.no_permission),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    saveToAlbum();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.cl_ad:
                // When AdGate.canShowAd() is true, the request starts at once with no ad. The
                // Base64 encoding runs on this new thread, and requestAgeImage then starts its own
                // thread for the network call.
                if (AdGate.canShowAd()) {
                    IdentifyDialogs.showIdProduction(this, "正在替换中");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            requestAgeImage(ImageProcessor.toBase64(originBytes));
                        }
                    }).start();
                    return;
                }
                replacing = false;
                // Otherwise the request starts only after the reward ad reports success.
                AdGate.showRewardAd(activity, cacheDir, true, new RewardListener() {
                    @Override
                    public void onRewardSuccessShow() {
                        if (!replacing) {
                            IdentifyDialogs.showIdProduction(AgeChangeActivity.this, "正在替换中");
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    requestAgeImage(ImageProcessor.toBase64(originBytes));
                                }
                            }).start();
                        }

                    }
                }, 4670);
                break;
            case R.id.iv_cancel_water:
                // Clearing savedName1 to savedName3 makes the next share capture flRoot again
                // without the watermark instead of reusing a file captured with it.
                if (AdGate.canShowAd()) {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PrefsUtil.putBoolean("hasWater", false);
                    savedName1 = "";
                    savedName2 = "";
                    savedName3 = "";
                    AppUtil.showToast(this, "去水印成功");
                } else {
                    IdentifyDialogs.showWatermarkRemoval(this, cacheDir, () -> {
                        // The dialog callback may run after the views are gone, so it stops if
                        // tv_water is null.
                        if (tv_water == null) return;
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        PrefsUtil.putBoolean("hasWater", false);
                        savedName1 = "";
                        savedName2 = "";
                        savedName3 = "";
                        AppUtil.showToast(this, "去水印成功");

                    });
                }
                break;
        }
    }


    /**
     * Clears waterPhotoBytes first so an older value is not kept. When the watermark is on,
     * flRoot is captured with tv_water hidden and then shown again, all on this thread. That
     * capture is passed to saveView as the watermark-free copy.
     */
    public final void saveToAlbum() {
        IdentifyDialogs.showIdProduction(this, "正在存入相册");
        AppCache.waterPhotoBytes = null;
        try {
            Bitmap originBitmap = null;
            // view2Bitmap draws the view as it looks now, so tv_water must be hidden for the
            // capture and shown again right after.
            if (PrefsUtil.getBoolean("hasWater", false)) {
                tv_water.setVisibility(View.INVISIBLE);
                originBitmap = ImageUtils.view2Bitmap(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            // The work runs on a thread inside saveView, and onSaved is called from that thread,
            // so the UI steps are posted back with runOnUiThread.
            new ImageSaver(this).saveView(flRoot, originBitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_bg == null) return;
                            PrefsUtil.putBoolean("isGif", false);
                            IdentifyDialogs.dismissCurrent();
                            // Records 18 under "saveItem" when "intoAgeIsOld" is set, otherwise
                            // 17.
                            PrefsUtil.putInt("saveItem", PrefsUtil.getBoolean("intoAgeIsOld", false) ? 18 : 17);
                            AppUtil.showToast(AgeChangeActivity.this, "成功保存至相册");
                            Intent intent = new Intent(AgeChangeActivity.this, SaveActivity.class);
                            // Started with 1048 so that onActivityResult can close this screen
                            // when SaveActivity returns 1181.
                            startActivityForResult(intent, 1048);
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
                    AppUtil.showToast(AgeChangeActivity.this, "存入相册失败");

                }
            });
        }
    }

    /**
     * Filled in initView from AppUtil.getAdConfig().
     */
    public String cacheDir = "";

    /**
     * Reuses a file already saved for levels 1 to 3; level 0 and level 4 always capture again. For
     * example, sharing level 2 a second time with savedName2 set goes straight to shareImage.
     */
    public final void prepareShare() {
        Log.e("saf1as3f", "1");
        currentFileName = "";
        if (selectedIndex == 1 && !savedName1.equals("")) {
            currentFileName = savedName1;
        }
        if (selectedIndex == 2 && !savedName2.equals("")) {
            currentFileName = savedName2;
        }
        if (selectedIndex == 3 && !savedName3.equals("")) {
            currentFileName = savedName3;
        }
        if (currentFileName.equals("")) {
            IdentifyDialogs.showIdProduction(this, "图片生成中");
            // The capture is taken here, before the thread starts; only writing and recycling the
            // bitmap happen in the background.
            final Bitmap b = ImageUtils.view2Bitmap(flRoot);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Returns without saving if the bound view is gone when the thread runs.
                    if (tv_share == null) return;
                    // The name is built from the bitmap's toString plus ".png". It is written on
                    // the worker thread and read by shareImage after the hop back to the UI
                    // thread.
                    currentFileName = b.toString() + ".png";
                    app.ad.callback.ImageSaver.saveBitmap(b, currentFileName);
                    // The bitmap is recycled right after writing; it is not used again.
                    b.recycle();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_share == null) return;
                            IdentifyDialogs.dismissCurrent();
                            shareImage();
                        }
                    });
                }
            }).start();
        } else {
            Log.e("saf1as3f", "2");
            shareImage();

        }
    }

    /**
     * Remembers the file name for the current level only after the file is found, so a failed
     * write is never reused by prepareShare.
     */
    public final void shareImage() {

        // Sharing only happens if the file exists under getSaveDir()/shard/. If it is missing,
        // nothing happens and no message is shown.
        File shareFile = new File(AppUtil.getSaveDir() + "/shard/" + currentFileName);

        //自定义文件路径

        if (shareFile.exists()) {//若文件存在直接运行
            if (selectedIndex == 1) {
                savedName1 = currentFileName;
            }
            if (selectedIndex == 2) {
                savedName2 = currentFileName;
            }
            if (selectedIndex == 3) {
                savedName3 = currentFileName;
            }
            Log.e("saf1as3f", "3");

            // The authority is the package name plus ".fileprovider", and it must match the
            // FileProvider declared for this app.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", shareFile);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            //添加分享内容
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            //添加分享内容类型
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "分享到"));


        }
    }


    /**
     * Share file names per level, empty when no file has been saved yet; they are cleared when the
     * watermark is removed.
     */
    public String savedName1 = "";
    public String savedName2 = "";
    public String savedName3 = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (iv_bg == null) return;
        if (permissions.length == 0 ||
                !permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE") ||
                grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Log.e("asf1as3f", "a= " + grantResults.length);
        if (grantResults.length == 2 &&
                grantResults[1] != PackageManager.PERMISSION_GRANTED
        ) {
            return;
        }
        if (requestCode == 0) {
            saveToAlbum();
        } else if (requestCode == 1) {
            prepareShare();
        } else if (requestCode == 13) {
            startFacePick();
        }

    }

    /**
     * Position passed to AdGate.isPlayValid and savePlayTime and stored as "changeFacePos".
     */
    public int facePos;

    /**
     * Reset at the start of each request and set only when a non-empty result image is decoded.
     */
    public boolean resultGenerated = false;

    /**
     * The call to changeAge runs off the UI thread and its reply is handled on it. The result goes
     * to the level selected when the reply arrives, not when the request was sent, and a result
     * for level 0 is not stored.
     */
    public final void requestAgeImage(String imagePath) {
        resultGenerated = false;
        if (cl_ad == null) return;

        //开启线程处理图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = TencentFaceApi.changeAge(imagePath, strength);
                Log.e("asf13x1v", "ret= " + ret);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cl_ad == null) return;
                        // A non-empty reply is parsed with Gson as an AgeBean whose result image
                        // is a Base64 string.
                        if (ret != null && ret.length() > 0) {
                            Log.e("asfsa1f3", "0");
                            Gson gson = new Gson();
                            AgeBean ageBean = gson.fromJson(ret, AgeBean.class);
                            if (ageBean != null) {
                                Log.e("asfsa1f3", "1");
                                if (ageBean.getResultImage() != null && ageBean.getResultImage().length() > 0) {
                                    resultGenerated = true;
                                    byte[] bytes = Base64.decode(ageBean.getResultImage(), Base64.DEFAULT);
                                    if (selectedIndex == 1) {
                                        ageBitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        iv_bg.setImageBitmap(ageBitmap1);
                                    } else if (selectedIndex == 2) {
                                        ageBitmap2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        iv_bg.setImageBitmap(ageBitmap2);
                                    } else if (selectedIndex == 3) {
                                        ageBitmap3 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        iv_bg.setImageBitmap(ageBitmap3);
                                    } else if (selectedIndex == 4) {
                                        ageBitmap4 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        iv_bg.setImageBitmap(ageBitmap4);
                                    }
                                }
                            }
                        }
                        // After an empty or unusable reply, the original stays on screen. The
                        // level is still unlocked below, so selecting it later falls back to
                        // originBitmap in selectAgeLevel.
                        if (!resultGenerated) {
                            iv_bg.setImageBitmap(originBitmap);
                        }
                        // Unlocks the level and shows save and share whether or not a result came
                        // back, then closes the loading dialog opened by the caller.
                        ageItems.get(selectedIndex).setUnLock(true);
                        adapter.notifyDataSetChanged();
                        iv_save.setVisibility(View.VISIBLE);
                        tv_share.setVisibility(View.VISIBLE);
                        cl_ad.setVisibility(View.INVISIBLE);

                        requestDone = true;

                        IdentifyDialogs.dismissCurrent();
                    }
                });


            }
        }).start();
    }


    /**
     * An inner class, so its threads can use the activity's runOnUiThread and show messages with
     * it as context.
     */
    public class ImageSaver {

        public ImageSaver(Context context) {
        }

        /**
         * Both branches below do the same work. The capture of view is saved to the album under a
         * name also stored in "mattingSaveFileName", and it replaces AppCache.photoBytes. The
         * bitmap argument, when not null, goes to AppCache.waterPhotoBytes.
         */
        public void saveView(View view, Bitmap bitmap, SaveCallback callback) throws ParseException {
            // The capture is taken on the calling thread; only the encoding and the writing happen
            // on the worker threads.
            Bitmap viewBitmap = ImageUtils.view2Bitmap(view);


            //保存截图
            boolean value = false;
            boolean hasWater = PrefsUtil.getBoolean("hasWater", false);
            if (hasWater) {
                value = true;
            }

            // The same name is used for the album file and stored under "mattingSaveFileName",
            // where other screens can find it.
            String fileName = viewBitmap.toString() + ".png";

            PrefsUtil.putBoolean("isGif", false);
            PrefsUtil.putString("mattingSaveFileName", fileName);
            if (value) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(bitmap);
                        }
                        // The saved capture replaces the photo bytes shared through AppCache.
                        AppCache.photoBytes = AppUtil.bitmapToBytes(viewBitmap);
                        try {
                            AppUtil.saveBitmap(viewBitmap, fileName, AgeChangeActivity.this);
                            // onSaved runs only if saving succeeds. After an IOException the
                            // loading dialog is closed and a failure message is shown.
                            callback.onSaved();
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                IdentifyDialogs.dismissCurrent();
                                AppUtil.showToast(AgeChangeActivity.this, "存入相册失败");
                            });
                        }


                    }
                }).start();


            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(bitmap);
                        }
                        AppCache.photoBytes = AppUtil.bitmapToBytes(viewBitmap);
                        try {
                            AppUtil.saveBitmap(viewBitmap, fileName, AgeChangeActivity.this);
                            callback.onSaved();
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                IdentifyDialogs.dismissCurrent();
                                AppUtil.showToast(AgeChangeActivity.this, "存入相册失败");
                            });
                        }


                    }
                }).start();

            }

        }
    }

    /**
     * If AdGate.isPlayValid(facePos) is true, this goes straight to the photo picker; otherwise a
     * reward ad runs first and its play time is recorded under facePos. In both cases the flags
     * turn on face-change mode only, AllPhotoActivity is opened and this screen closes.
     */
    public final void startFacePick() {
        if (AdGate.isPlayValid(facePos)) {
            if (tv_water == null) return;
            AppCache.photoBytes = null;
            PrefsUtil.putBoolean("chooseBg", false);
            PrefsUtil.putBoolean("aiFace", false);
            PrefsUtil.putBoolean("changeFace", true);
            PrefsUtil.putBoolean("changeHead", false);
            PrefsUtil.putBoolean("chooseTemplate", false);
            PrefsUtil.putInt("changeFacePos", facePos);
            Intent intent = new Intent(this, AllPhotoActivity.class);
            startActivityForResult(intent, 0);
            postEventBus(6);
            finish();
        } else {
            AdGate.showRewardAd(this, AppUtil.getAdConfig(), true, new RewardListener() {
                @Override
                public void onRewardSuccessShow() {
                    if (tv_water == null) return;
                    AppCache.photoBytes = null;
                    PrefsUtil.putBoolean("chooseBg", false);
                    PrefsUtil.putBoolean("aiFace", false);
                    PrefsUtil.putBoolean("changeFace", true);
                    PrefsUtil.putBoolean("changeHead", false);
                    PrefsUtil.putBoolean("chooseTemplate", false);
                    PrefsUtil.putInt("changeFacePos", facePos);
                    AdGate.savePlayTime(facePos, System.currentTimeMillis());
                    Intent intent = new Intent(AgeChangeActivity.this, AllPhotoActivity.class);
                    startActivityForResult(intent, 0);
                    postEventBus(6);
                    finish();

                }
            }, 4512);
        }
    }


    /**
     * Name of the file to share, relative to getSaveDir()/shard/; prepareShare sets it and
     * shareImage reads it.
     */
    public String currentFileName = "";

    /**
     * Sets replacing first so that a reward callback still pending in onViewClicked does not start
     * a second request for the same image.
     */
    public void replaceImage() {
        if (cl_ad == null) return;
        replacing = true;
        IdentifyDialogs.showIdProduction(this, "正在替换中");
        new Thread(new Runnable() {
            @Override
            public void run() {
                requestAgeImage(ImageProcessor.toBase64(originBytes));
            }
        }).start();
    }

}
