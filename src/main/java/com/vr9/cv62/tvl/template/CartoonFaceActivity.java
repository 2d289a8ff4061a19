/*
 * Shows a photo next to its cartoon version, with the cartoon locked behind a reward ad, and lets
 * the user save or share the result and remove a watermark. initView reads the source photo bytes
 * and any existing result bytes from AppCache. It builds a two-entry list, where 0 is the original
 * and 1 is the cartoon, and shows either the result or a blurred original under the ad overlay.
 * Tapping the overlay runs generateCartoon, which calls TencentFaceApi on a worker thread, decodes
 * the returned Base64 image and unlocks the selected entry on the UI thread. Save and share both
 * capture flRoot as a bitmap and need storage permission; they come back through
 * onRequestPermissionsResult with request code 0 or 1.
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

import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.AgeBean;
import com.vr9.cv62.tvl.template.bean.AgeData;

import app.permission.dialog.PermissionDialog;
import app.template.adapter.AgeAdapter;
import app.ad.callback.ImageSaver;
import app.ad.callback.TencentFaceApi;
import app.ad.listener.RewardListener;
import app.common.AdGate;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.common.SaveCallback;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public so CartoonFaceActivity_ViewBinding can assign them. Its unbind sets them back
 * to null, which is why the asynchronous callbacks below check a view for null before touching the
 * UI.
 */
public class CartoonFaceActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.rv_mb)
    public RecyclerView rv_mb;

    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;

    @BindView(R.id.iv_bg)
    public ImageView iv_bg;

    @BindView(R.id.cl_ad)
    public ConstraintLayout cl_ad;

    @BindView(R.id.iv_save)
    public ImageView iv_save;

    @BindView(R.id.tv_share)
    public TextView tv_share;

    @BindView(R.id.tv_water)
    public TextView tv_water;

    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;

    /**
     * The adapter holds the same ageList instance, so setUnLock changes made here show up after
     * notifyDataSetChanged.
     */
    public AgeAdapter adapter;

    /**
     * Filled with exactly two entries by initAgeList; index 0 is the original photo and index 1
     * the cartoon result, and selectedIndex indexes into it.
     */
    public List<AgeData> ageList = new ArrayList<>();

    /**
     * Ad configuration from AppUtil.getAdConfig(), passed to the reward ad and watermark removal
     * dialogs.
     */
    public String rootPath = "";

    /**
     * Slot passed to AdGate.isPlayValid and AdGate.savePlayTime, and stored as the "changeFacePos"
     * preference by changeFace.
     */
    public int changeFacePos;


    @Override
    public int getLayout() {
        return R.layout.activity_cartoon_face;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        getSwipeBackLayout().setEnableGesture(false);
        rootPath = AppUtil.getAdConfig();
        // Both byte arrays come from AppCache and are read here. A non-null resultImageBytes means a
        // result already exists, so the ad unlock step is skipped.
        originalBytes = AppCache.photoBytes;

        resultBytes = AppCache.resultImageBytes;

        // Entry 0 starts unlocked and entry 1 starts selected. selectedIndex must agree with the
        // selected flag, because generateCartoon only displays the result while selectedIndex is
        // 1.
        initAgeList();
        ageList.get(0).setUnLock(true);
        ageList.get(1).setSelect(true);
        selectedIndex = 1;

        // The watermark flag is turned on again at every launch, so a removal on an earlier visit
        // does not carry over; saveToAlbum reads it.
        PrefsUtil.putBoolean("hasWater", true);
        // Save, share and the ad overlay all start hidden; the branch below turns on either
        // save/share or the overlay, depending on whether a result was cached.
        cl_ad.setVisibility(View.INVISIBLE);
        iv_save.setVisibility(View.INVISIBLE);
        tv_share.setVisibility(View.INVISIBLE);

        // With no cached photo, originalBitmap stays null, and several later uses check for that.
        if (originalBytes != null) {
            this.originalBitmap = BitmapFactory.decodeByteArray(originalBytes, 0,
                    originalBytes.length);
        }
        if(resultBytes != null){
            this.resultBitmap = BitmapFactory.decodeByteArray(resultBytes, 0,
                    resultBytes.length);

            ageList.get(1).setUnLock(true);
            iv_bg.setImageBitmap(resultBitmap);
            iv_save.setVisibility(View.VISIBLE);
            tv_share.setVisibility(View.VISIBLE);
        }else{
            cl_ad.setVisibility(View.VISIBLE);
            if(originalBitmap != null){
                // BlurTransformation(25, 3) blurs with radius 25 after downsampling by 3, so a
                // locked result is previewed as a blurred original.
                Glide.with(this)
                        .load(originalBitmap)
                        .transform(new BlurTransformation(25, 3))
                        .into( iv_bg);
            }
        }

        // flRoot takes the photo's aspect ratio, e.g. a 1080x1440 bitmap gives "1080:1440", so the
        // captured view keeps the photo's proportions; the size check keeps a zero dimension out
        // of the ratio string.
        if(this.originalBitmap != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
            if(originalBitmap != null && originalBitmap.getWidth() > 0 && originalBitmap.getHeight() > 0){
                params.dimensionRatio = originalBitmap.getWidth() + ":" + originalBitmap.getHeight();
            }
            flRoot.setLayoutParams(params);
        }

        setupTemplateList();
    }



    /**
     * Lays ageList out as a horizontal strip; this must run after initAgeList so the adapter
     * starts with both entries.
     */
    public final void setupTemplateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_mb.setLayoutManager(layoutManager);
        adapter = new AgeAdapter(this, ageList);
        rv_mb.setAdapter(adapter);
    }



    /**
     * Appends two locked, unselected entries; it runs once from initView before the flags for
     * index 0 and 1 are set, and a second call would append two more.
     */
    public final void initAgeList() {
        for (int i = 0; i < 2; i++) {
            AgeData ageData = new AgeData();
            ageData.setSelect(false);
            ageData.setUnLock(false);
            ageList.add(ageData);
        }
    }



    /**
     * Switches the preview to an entry. selectedIndex is set first so a generateCartoon response
     * that arrives later knows whether to show its bitmap. An unlocked 0 shows the original and
     * hides save and share. An unlocked 1 shows the result, or the original when none was decoded,
     * and keeps save and share visible. A locked entry shows the blurred original with the ad
     * overlay.
     */
    public void selectItem(int position) {
        selectedIndex = position;
        AgeData ageData = ageList.get(position);
        if (ageData.isUnLock()) {
            if (position == 0) {
                if(originalBitmap != null) {
                    iv_bg.setImageBitmap(originalBitmap);
                }
        }else if(position == 1){

                if(resultBitmap == null) {
                    if(originalBitmap != null) {
                        iv_bg.setImageBitmap(originalBitmap);
                    }
                }else{
                    iv_bg.setImageBitmap(resultBitmap);
                }

            }
            cl_ad.setVisibility(View.INVISIBLE);

            // Only entry 1 returns here with save and share visible; entry 0 falls through to the
            // hiding at the end.
            if(position != 0) {
                iv_save.setVisibility(View.VISIBLE);
                tv_share.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            Glide.with(this)
                    .load(originalBitmap)
                    .transform(new BlurTransformation(25, 3))
                    .into( iv_bg);
            cl_ad.setVisibility(View.VISIBLE);
        }
        tv_share.setVisibility(View.INVISIBLE);
        iv_save.setVisibility(View.INVISIBLE);
    }

    /**
     * Each of the five ids routes here through the listeners attached in
     * CartoonFaceActivity_ViewBinding.
     */
    @OnClick({ R.id.iv_close, R.id.cl_ad, R.id.iv_save,  R.id.tv_share, R.id.iv_cancel_water})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_cancel_water:

                // When AdGate.canShowAd() returns true, the watermark is removed at once without
                // the dialog; otherwise the dialog's callback runs the same steps.
                if(AdGate.canShowAd()){

                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PrefsUtil.putBoolean("hasWater", false);
                    // Clearing savedFileName makes saveAndShare capture a new file instead of
                    // reusing the earlier shared image, which still had the watermark.
                    savedFileName = "";
                    AppUtil.showToast(this, "去水印成功");

                    return;
                }

                IdentifyDialogs.showWatermarkRemoval(this, rootPath, () -> {
                    // The dialog callback can fire after unbind has nulled the views, so it stops
                    // when tv_water is null.
                    if(tv_water == null){
                        return;
                    }
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PrefsUtil.putBoolean("hasWater", false);
                    savedFileName = "";
                    AppUtil.showToast(this, "去水印成功");
                });

                break;


            case R.id.cl_ad:
                if (AdGate.canShowAd()) {
                    IdentifyDialogs.showIdProduction(this, "正在替换中");
                    // generateCartoon starts its own thread; this outer thread only moves the
                    // Base64 encoding of originalBytes off the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            generateCartoon(ImageProcessor.toBase64(originalBytes));
                        }
                    }).start();
                } else {
                    // adPending is reset before the ad is shown, and the reward callback only
                    // starts generation while it is false.
                    adPending = false;
                    AdGate.showRewardAd(this, rootPath, true, new RewardListener() {
                        @Override
                        public void onRewardSuccessShow() {
                            if (!adPending) {
                                IdentifyDialogs.showIdProduction(CartoonFaceActivity.this, "正在替换中");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        generateCartoon(ImageProcessor.toBase64(originalBytes));
                                    }
                                }).start();
                            }
                        }
                    }, 4670);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_save:
                // Without write permission, the dialog asks first. On confirm, request code 0
                // comes back through onRequestPermissionsResult, which then calls saveToAlbum.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(this, 8, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(CartoonFaceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(CartoonFaceActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    saveToAlbum();
                }

                break;
            case R.id.tv_share:
                // Same permission flow as saving, but with request code 1, so a grant continues in
                // saveAndShare.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(this, 8, new PermissionDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(CartoonFaceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(CartoonFaceActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    saveAndShare();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The iv_bg check returns early once the views have been unbound.
        if(iv_bg == null){
            return;
        }

        // Closes this screen when SaveActivity, started with request code 1048 in saveToAlbum,
        // returns result code 1181.
        if(requestCode == 1048 && resultCode == 1181){
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, strings, grantResults);
        if(iv_bg == null){
            return;
        }

        // Continues only when the first permission is write storage and was granted. When two
        // results come back, the read permission must be granted too.
        if (strings.length != 0 && strings[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("asf1as3f" , "a= "+grantResults.length);
            if (grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The request codes match the ones passed in onViewClicked: 0 for save and 1 for
            // share.
            if (requestCode == 0) {
                saveToAlbum();
            } else if (requestCode == 1) {
                saveAndShare();
            } else if (requestCode == 13) { //changeFace
                changeFace();
            }
        }
    }

    /**
     * Returns to AllPhotoActivity in change-face mode. It clears the cached photo, sets the mode
     * preferences so that only "changeFace" is true, stores changeFacePos, starts the picker,
     * posts event 6 and finishes. When AdGate.isPlayValid(changeFacePos) passes, this happens at
     * once; otherwise a reward ad must be shown first.
     */
    public final void changeFace() {

        if(AdGate.isPlayValid(changeFacePos)){

            if(tv_water == null){
                return;
            }

            AppCache.photoBytes = null;

            PrefsUtil.putBoolean("chooseBg", false);
            PrefsUtil.putBoolean("aiFace", false);
            PrefsUtil.putBoolean("changeFace", true);
            PrefsUtil.putBoolean("changeHead", false);
            PrefsUtil.putBoolean("chooseTemplate", false);
            PrefsUtil.putInt("changeFacePos", changeFacePos);

            Intent intent = new Intent(this, AllPhotoActivity.class);
            startActivityForResult(intent, 0);
            postEventBus(6);
            finish();

            return;
        }


        // Only the ad path records the current time through AdGate.savePlayTime for changeFacePos;
        // the direct path above does not.
        AdGate.showRewardAd(this, AppUtil.getAdConfig(), true, new RewardListener() {

            @Override
            public void onRewardSuccessShow() {
                if(tv_water == null){
                    return;
                }

                AppCache.photoBytes = null;

                PrefsUtil.putBoolean("chooseBg", false);
                PrefsUtil.putBoolean("aiFace", false);
                PrefsUtil.putBoolean("changeFace", true);
                PrefsUtil.putBoolean("changeHead", false);
                PrefsUtil.putBoolean("chooseTemplate", false);
                PrefsUtil.putInt("changeFacePos", changeFacePos);

                AdGate.savePlayTime(changeFacePos, System.currentTimeMillis());

                Intent intent = new Intent(CartoonFaceActivity.this, AllPhotoActivity.class);
                startActivityForResult(intent, 0);
                postEventBus(6);
                finish();

            }
        }, 4512);


    }
    /**
     * savedFileName remembers the shared file of entry 1 so repeated shares reuse it.
     * currentFileName is the file that shareImage looks for.
     */
    public String savedFileName = "";
    public String currentFileName = "";
    public final void saveToAlbum() {

        IdentifyDialogs.showIdProduction(this, "正在存入相册");
        // bitmap stays null unless the watermark is on. In that case it holds a capture taken with
        // the watermark hidden, which AlbumSaver keeps in AppCache.waterPhotoBytes.
        Bitmap bitmap = null;
        // waterPhotoBytes is cleared first, so a save with the watermark off leaves no stale clean
        // copy from an earlier save.
        AppCache.waterPhotoBytes = null;
        try {
            AlbumSaver albumSaver = new AlbumSaver(this);
            if (PrefsUtil.getBoolean("hasWater", false)) {
                // capture the view a second time with the watermark text hidden
                tv_water.setVisibility(View.INVISIBLE);
                bitmap = ImageUtils.view2Bitmap(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            // onSaved runs on a worker thread, so the UI work is posted back to the main thread.
            // If saveBitmap throws an IOException, onSaved is not called; the progress dialog is
            // closed and a failure message is shown.
            albumSaver.save(flRoot, bitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    CartoonFaceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(iv_bg == null){
                                return;
                            }
                            // On success the dialog is closed and SaveActivity is started with
                            // request code 1048, which onActivityResult watches to finish this
                            // screen.
                            PrefsUtil.putBoolean("isGif", false);

                            IdentifyDialogs.dismissCurrent();
                            PrefsUtil.putInt("saveItem", 19);
                            AppUtil.showToast(CartoonFaceActivity.this, "成功保存至相册");
                            Intent intent = new Intent(CartoonFaceActivity.this, SaveActivity.class);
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
                    AppUtil.showToast(CartoonFaceActivity.this, "存入相册失败");
                }
            });
        }
    }

    /**
     * Calls TencentFaceApi.cartoonize with the Base64 photo on a new thread. Back on the UI thread
     * it parses the JSON into AgeBean and decodes the Base64 result image, showing it only while
     * selectedIndex is 1. Whether or not a result came back, the selected entry is unlocked, save
     * and share are shown, the overlay is hidden and the progress dialog is closed.
     */
    public final void generateCartoon(String path) {
        // resultReady is reset first, so a failed call leaves it false and the original is shown.
        resultReady = false;
        if (cl_ad == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = TencentFaceApi.cartoonize(path);
                Log.e("asf13x1v", "ret= "+ret);
                CartoonFaceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have been unbound while the request ran; a null cl_ad
                        // means the views are gone.
                        if(cl_ad == null){
                            return;
                        }
                        if (ret != null && ret.length() > 0) {
                            Log.e("asfsa1f3", "0");
                            AgeBean ageBean = new Gson().fromJson(ret, AgeBean.class);
                            if (ageBean != null) {
                                Log.e("asfsa1f3", "1");
                                if (ageBean.getResultImage() != null && ageBean.getResultImage().length() > 0) {
                                    resultReady = true;
                                    byte[] bytes = Base64.decode(ageBean.getResultImage(), Base64.DEFAULT);
                                    if(selectedIndex == 1) {
                                        resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        iv_bg.setImageBitmap(resultBitmap);
                                    }
                                }
                            }
                        }

                        // For an empty response, invalid JSON content or a missing result image,
                        // the original photo is shown instead of a result.
                        if (!resultReady) {
                            iv_bg.setImageBitmap(originalBitmap);
                        }

                        // Whichever entry is selected when the response arrives gets unlocked.
                        ageList.get(selectedIndex).setUnLock(true);
                        adapter.notifyDataSetChanged();

                        iv_save.setVisibility(View.VISIBLE);
                        tv_share.setVisibility(View.VISIBLE);

                        rewarded = true;
                        cl_ad.setVisibility(View.INVISIBLE);
                        IdentifyDialogs.dismissCurrent();
                    }
                });
            }
        }).start();

    }


    /**
     * Source photo decoded from AppCache.photoBytes in initView; it stays null when nothing was
     * cached.
     */
    public Bitmap originalBitmap;

    public byte[] originalBytes;

    /**
     * Cartoon result, decoded either from AppCache.resultImageBytes at launch or from the API
     * response; it is null until one exists.
     */
    public Bitmap resultBitmap;

    public byte[] resultBytes;
    /**
     * Index into ageList of the entry being shown; set by initView and selectItem, and read by
     * generateCartoon, saveAndShare and shareImage.
     */
    public int selectedIndex = 0;
    /**
     * True only after a response carried a non-empty result image.
     */
    public boolean resultReady = false;
    /**
     * Reuses savedFileName when entry 1 was shared before. Otherwise it captures flRoot, writes it
     * as a PNG on a worker thread, recycles the bitmap and shares from the UI thread.
     */
    public final void saveAndShare() {
        Log.e("saf1as3f" , "1");

        currentFileName = "";
        if(selectedIndex == 1){
            if(!savedFileName.equals("")) {
                currentFileName = savedFileName;
            }
        }

        if(currentFileName.equals("")) {
            IdentifyDialogs.showIdProduction(this, "图片生成中");
            // The view is captured on the UI thread before the worker starts; only the file write
            // runs in the background.
            final Bitmap bitmap = ImageUtils.view2Bitmap(flRoot);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    if(tv_share == null){
                        return;
                    }

                    currentFileName = bitmap.toString() + ".png";
                    ImageSaver.saveBitmap(bitmap, currentFileName);
                    // The capture is recycled once written, because only the file is used from
                    // here on.
                    bitmap.recycle();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(tv_share == null){
                                return;
                            }
                            IdentifyDialogs.dismissCurrent();
                            shareImage();
                        }
                    });
                }
            }).start();
        }else{
            Log.e("saf1as3f" , "2");
            shareImage();
        }
    }
    public final void shareImage() {

        // Shares only if ImageSaver wrote the file under AppUtil.getSaveDir() + "/shard/". If the
        // file is missing, nothing happens and no message is shown.
        if(new File(AppUtil.getSaveDir() + "/shard/" +currentFileName).exists()) {


            // Only the file for the result entry is remembered, so sharing entry 0 captures a new
            // image each time.
            if(selectedIndex == 1) {
                savedFileName = currentFileName;
            }

            Log.e("saf1as3f" , "3");
            File file = new File(AppUtil.getSaveDir() + "/shard/" +currentFileName);
            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared in the manifest.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        }
    }


    /**
     * Captures the view and writes it to the album on a worker thread. image, when not null, is
     * the watermark-free copy kept in AppCache.waterPhotoBytes. The file name comes from
     * Bitmap.toString() and is stored as "mattingSaveFileName" before the thread starts.
     */
    public class AlbumSaver {
        public AlbumSaver(Context context) {
        }
        public void save(View view, Bitmap image, final SaveCallback callback) throws ParseException {
            // The capture runs on the calling thread, which is the UI thread when called from
            // saveToAlbum.
            final Bitmap viewBitmap = ImageUtils.view2Bitmap(view);
            PrefsUtil.getBoolean("hasWater", false);
            final String fileName = viewBitmap.toString() + ".png";
            PrefsUtil.putBoolean("isGif", false);
            PrefsUtil.putString("mattingSaveFileName", fileName);
            new Thread(new Runnable() {
                public void run() {
                    // AppCache.photoBytes is replaced by the saved watermarked capture, which
                    // SaveActivity is launched right after.
                    if (image != null) AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(image);
                    AppCache.photoBytes = AppUtil.bitmapToBytes(viewBitmap);
                    try {
                        AppUtil.saveBitmap(viewBitmap, fileName, CartoonFaceActivity.this);
                        callback.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        CartoonFaceActivity.this.runOnUiThread(() -> {
                            IdentifyDialogs.dismissCurrent();
                            AppUtil.showToast(CartoonFaceActivity.this, "存入相册失败");
                        });
                    }
                }
            }).start();
        }
    }


    /**
     * Read by the reward callback in onViewClicked; generation only starts there while this is
     * false.
     */
    public boolean adPending = false;


    /**
     * Set to true by generateCartoon once a response has been handled.
     */
    public boolean rewarded = false;

}
