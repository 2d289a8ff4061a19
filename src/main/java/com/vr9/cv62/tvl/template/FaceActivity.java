/*
 * Shows the user's photo merged into a chosen template image, offers more templates of the same
 * category in a horizontal list, and saves the composed screen to the album. initView reads the
 * photo and category index, loadPlayData fills three index-aligned template lists, and
 * setupPlayAdapter builds the list from them. imageBytes caches one merged result per template.
 * selectFace either reuses a cached result or runs the remote merge on a worker thread behind a
 * scan layer with a 60-second timeout. Saving captures flRoot, writes it on a worker thread and
 * then opens SaveActivity; that screen's result can close this one.
 */
package com.vr9.cv62.tvl.template;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.PlayBean;
import com.vr9.cv62.tvl.template.util.SquareProgressBar;

import app.ui.delay.FaceHintTask;
import app.template.adapter.PlayAdapter;
import app.ad.callback.FaceOptions;
import app.ad.callback.BaiduFaceMerge;
import app.common.AccessTokenClient;
import app.common.AdGate;
import app.common.AppCache;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.common.SaveCallback;
import com.blankj.utilcode.util.ImageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class FaceActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.cl_water_2)
    public ImageView cl_water_2;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;
    @BindView(R.id.rv_mb)
    public RecyclerView rv_mb;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_test)
    public ImageView iv_test;
    /**
     * One slot per template, aligned with smallUrls; null means that template has not been merged
     * yet. initView pads it with nulls so set and get by position have slots.
     */
    public List<byte[]> imageBytes=new ArrayList<>();
    /**
     * Category index read from prefs in initView; only values 1 and 6 are handled by loadPlayData.
     */
    public int facePos;
    /**
     * Original photo bytes that selectFace encodes and sends with every merge request.
     */
    public byte[]  sourceBytes;
    /**
     * Decoded only to size the preview in the scan layer and to show it there.
     */
    public Bitmap  sourceBitmap;
    /**
     * Position currently shown in iv_bg; it is also the highlight handed to the adapter. It
     * changes only after a successful merge or when a cached slot is picked.
     */
    public int selectedIndex = 0;
    /**
     * playUrls, smallUrls and playNames are parallel: index i in each describes the same template,
     * so they must always be appended together.
     */
    public List<String> playUrls = new ArrayList<>();
    public List<String> smallUrls = new ArrayList<>();
    public List<String> playNames = new ArrayList<>();
    public PlayAdapter adapter;
    /**
     * Time of the last accepted click, used for the 800 ms debounce in onViewClicked.
     */
    public long lastClickTime;
    public Handler handler = new Handler();
    /**
     * Guards the scan layer: it is recreated on each showScanLayer and cancelled on success, on
     * dismissal and in onDestroy.
     */
    public CountDownTimer timeoutTimer;
    public Animation scanAnimation;
    public int tickCount = 0;
    public TextView idContentView;
    public String currentLabel;
    /**
     * Set by loadPlayData and reused as the query value in setupPlayAdapter, so it must be set
     * before the adapter is built.
     */
    public String category;
    public byte[] capturedBytes;
    /**
     * Set in onDestroy so that a worker thread finishing late does not touch the layer through
     * dismissScanLayer.
     */
    public boolean destroyed;

    /**
     * Appends a cycling number of dots to currentLabel: tick 1 gives ".", tick 2 gives "..", tick
     * 3 gives "...". It reposts itself every 400 ms while idContentView is set. Only
     * removeCallbacks in the layer's onDismissed or in onDestroy stops it.
     */
    public Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            tickCount++;
            if (idContentView != null) {
                if (tickCount % 3 == 0) {
                    idContentView.setText(currentLabel + "...");
                } else if (tickCount % 3 == 1) {
                    idContentView.setText(currentLabel + ".");
                } else {
                    idContentView.setText(currentLabel + "..");
                }
                handler.postDelayed(this, 400);
            }
        }
    };
    @Override
    public int getLayout() {
        return R.layout.activity_face;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off so a gesture cannot close the screen while a merge is running.
        getSwipeBackLayout().setEnableGesture(false);
        // Each entry starts with the watermark on and clears any clean capture stored by an
        // earlier save.
        PrefsUtil.putBoolean("hasWater", true);
        AppCache.waterPhotoBytes =null;
        setStatusHeight(iv_screen);
        // Any stored index at or past FaceOptions.styles.length falls back to 1. Only 1 and 6 fill
        // the template lists, so any other value leaves all lists empty.
        facePos= PrefsUtil.getInt("changeFacePos",1);
        // If no photo is cached, sourceBytes and sourceBitmap stay null.
        byte[] bytes=AppCache.photoBytes;
        if(bytes!=null){
            sourceBytes=bytes;
            sourceBitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        }
        if(facePos>= FaceOptions.styles.length){
            facePos=1;
        }
        // Order matters: setupPlayAdapter reads category and the lists filled by loadPlayData.
        loadPlayData();
        setupPlayAdapter();
        for(int i=0;i<smallUrls.size();i++){
            imageBytes.add(null);
        }
        // A result merged before this screen opened goes into slot selectedIndex (0 at this point)
        // and is shown at once, so that template counts as cached.
        byte[]  bytes1= AppCache.mergedBytes;
        if (bytes1 != null) {
            capturedBytes = bytes1;
            imageBytes.set(selectedIndex, capturedBytes);
            Bitmap bitmap = ImageUtils.getBitmap(imageBytes.get(selectedIndex),0);
            if(bitmap!=null&&iv_bg!=null){
                iv_bg.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Appends to the lists without clearing them, so it is meant to run once, from initView. Rows
     * stored under the category name win. Only when none exist does a fixed set of five (case 1)
     * or nine (case 6) templates fill the lists.
     */
    public final void loadPlayData(){
        switch (facePos) {
            case 1:
                category = "古代的你";
                List<PlayBean> list = LitePal.where("classes = ?", "古代的你").find(PlayBean.class);
                Log.e("asf1as3f", "list = " + list.size());
                if (list.size() > 0) {
                    // Each row adds one entry to all three lists, which keeps them index-aligned.
                    for (PlayBean playBean : list) {
                        playUrls.add(playBean.getUrl());
                        smallUrls.add(playBean.getSmallUrl());
                        playNames.add(playBean.getName());
                    }
                } else {
                    playUrls.add("http://media.example/AlbumMaster/icon_play_1_1.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_1_2.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_1_3.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_1_4.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_1_5.jpg");

                    smallUrls.add("http://media.example/AlbumMaster/icon_play_1_1_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_1_2_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_1_3_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_1_4_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_1_5_small.png");

                    playNames.add("女侠");
                    playNames.add("旗袍");
                    playNames.add("端庄");
                    playNames.add("闺秀");
                    playNames.add("秀丽");
                }
                break;
            case 6:
                category = "角色扮演";
                List<PlayBean> list3 = LitePal.where("classes = ?", "角色扮演").find(PlayBean.class);
                Log.e("asf1as3f","list = "+list3.size());
                if(list3.size()>0){
                    for (PlayBean playBean:list3){
                        playUrls.add(playBean.getUrl());
                        smallUrls.add(playBean.getSmallUrl());
                        playNames.add(playBean.getName());
                    }
                }else {
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_1.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_2.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_3.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_4.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_5.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_6.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_7.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_8.jpg");
                    playUrls.add("http://media.example/AlbumMaster/icon_play_6_9.jpg");

                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_1_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_2_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_3_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_4_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_5_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_6_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_7_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_8_small.png");
                    smallUrls.add("http://media.example/AlbumMaster/icon_play_6_9_small.png");

                    playNames.add("貂蝉");
                    playNames.add("女超人");
                    playNames.add("钢铁侠");
                    playNames.add("神奇女侠");
                    playNames.add("神奇女侠2");
                    playNames.add("芈月");
                    playNames.add("魔杖");
                    playNames.add("阿丽塔");
                    playNames.add("哈利波特");
                }
                break;
        }
    }

    /**
     * SaveActivity is started with request 1048 in saveToAlbum; when it answers with 1181, this
     * screen closes too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Views are unbound, so nothing is done.
        if (iv_bg == null) return;
        if (requestCode == 1048 && resultCode == 1181) {
            finish();
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_save, R.id.iv_cancel_water})
    public void onViewClicked(View view) {
        // A click within 800 ms of the last accepted one is dropped, and the timestamp is not
        // moved. For example, with the last accepted click at 10,000 ms, a click at 10,500 ms
        // gives 500 < 800 and returns.
        long currentClickTime = System.currentTimeMillis();
        Long elapsedTime = (long) (currentClickTime - lastClickTime);
        if (elapsedTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_save:
                saveToAlbum();
                break;
            case R.id.iv_cancel_water:
                // When AdGate allows it, the watermark is removed at once; otherwise the removal
                // dialog runs the same steps in its callback. That callback checks tv_water first
                // because it can fire after the views are gone.
                if (AdGate.canShowAd()) {
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PrefsUtil.putBoolean("hasWater", false);
                    AppUtil.showToast(FaceActivity.this, "去水印成功");
                } else {
                    IdentifyDialogs.showWatermarkRemoval(FaceActivity.this, AppUtil.getAdConfig(), () -> {
                        if (tv_water == null) return;
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        PrefsUtil.putBoolean("hasWater", false);
                        AppUtil.showToast(FaceActivity.this, "去水印成功");
                    });
                }
                break;
        }
    }

    /**
     * Opens a progress dialog that is closed on success, on an IOException in ImageSaver, or by
     * the catch below. The catch only sees exceptions thrown before the worker thread starts.
     */
    public final void saveToAlbum() {
        IdentifyDialogs.showIdProduction(this, "正在存入相册");
        try {
            ImageSaver imageSaver = new ImageSaver(this);
            Bitmap coverBitmap = null;
            // With the watermark on, flRoot is captured once with tv_water hidden as coverBitmap.
            // ImageSaver then captures it again with the text visible, and that second capture is
            // the image written to the album.
            if (PrefsUtil.getBoolean("hasWater", false)) {
                tv_water.setVisibility(View.INVISIBLE);
                coverBitmap = AppUtil.captureView(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            imageSaver.saveImage(flRoot, coverBitmap, new SaveCallback() {
                @Override
                public void onSaved() {
                    // onSaved is called from ImageSaver's worker thread, so the UI work is posted
                    // to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_bg == null) return;
                            PrefsUtil.putBoolean("isGif", false);
                            IdentifyDialogs.dismissCurrent();
                            // Stores the flags SaveActivity reads before it is opened.
                            PrefsUtil.putInt("saveItem", 2);
                            AppUtil.showToast(FaceActivity.this, "成功保存至相册");
                            Intent intent = new Intent(FaceActivity.this, SaveActivity.class);
                            startActivityForResult(intent, 1048);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                public void run() {
                    IdentifyDialogs.dismissCurrent();
                    AppUtil.showToast(FaceActivity.this, "存入相册失败");
                }
            });
        }
    }

    /**
     * A cached slot is shown immediately on the UI thread. An empty slot starts the scan layer and
     * a worker thread that calls the merge service with sourceBytes and that template's full image
     * URL.
     */
    public void selectFace(int  position) {
        if(imageBytes.get(position)==null) {
            showScanLayer("图像扫描中...", "人像识别中...", "人像融合中");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String finalJpeg = ImageProcessor.toBase64(sourceBytes);
                    String img_url = playUrls.get(position);
                    String report = BaiduFaceMerge.mergeFaces(img_url, finalJpeg);

                    // Success is detected by the substring "success" or "SUCCESS" anywhere in the
                    // reply; any other reply, or null, counts as a failure.
                    if (report != null && (report.contains("success") || report.contains("SUCCESS"))) {
                        // The timeout is stopped as soon as a successful reply arrives, so a slow
                        // JSON parse cannot trigger the timeout toast.
                        if(timeoutTimer!=null){
                            timeoutTimer.cancel();
                        }
                        try {
                            // The reply's result value is read as a string and parsed again as
                            // JSON to reach merge_image, which holds the image as Base64.
                            JSONObject temp=new JSONObject(report);
                            String result = temp.getString("result");
                            JSONObject jsonObject = new JSONObject(result);
                            String merge_image = jsonObject.getString("merge_image");
                            // With an empty merge_image nothing is shown; the scan layer is closed
                            // and a failure toast is shown.
                            if(!merge_image.equals("")) {
                                byte[] bytes=Base64.decode(merge_image, Base64.DEFAULT);
                                // The slot and selectedIndex are filled before the UI post, so a
                                // later tap on this template takes the cached path.
                                imageBytes.set(position,bytes);
                                selectedIndex = position;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (iv_bg == null) return;
                                        Bitmap temp = null;
                                        temp = ImageUtils.getBitmap(bytes,0);
                                        if (temp != null) {
                                            iv_bg.setImageBitmap(temp);
                                        }
                                        adapter.updateSelectedPosition(position);
                                        AppUtil.showToast(FaceActivity.this, "替换成功");
                                    }
                                });
                                // dismissScanLayer posts its dismissal after the image post above,
                                // so the new picture is set before the layer closes.
                                dismissScanLayer();
                            } else {
                                showFaceFailed();
                                dismissScanLayer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showFaceFailed();
                            dismissScanLayer();
                            e.printStackTrace();
                        }
                    } else {
                        showFaceFailed();
                         dismissScanLayer();
                        // For a reply carrying one of these two token errors, a new token is fetched and
                        // stored for later calls, as AllPhotoActivity does.
                        if (report != null && (report.contains("Access token invalid or no longer valid") || report.contains("Access token expired"))){
                            String token = AccessTokenClient.fetchAccessToken();
                            if (token != null && !token.equals("")){
                                PrefsUtil.put("baiduToken",token);
                            }
                        }
                    }
                }
            }).start();
        }else{
            // Without an adapter (no database rows for the category) a cached tap does nothing.
            if(adapter==null) return;
            selectedIndex=position;
            Bitmap temp = ImageUtils.getBitmap(imageBytes.get(position),0);
            if (temp != null) {
                iv_bg.setImageBitmap(temp);
            }
            adapter.updateSelectedPosition(position);
        }
    }

    /**
     * currentLabel becomes the base text for the dot animation. A single 60-second timer, with a
     * 1-second tick that does nothing, ends the wait: any earlier timer is cancelled first. When
     * it finishes, the layer is closed and an error toast is shown.
     */
    public final void showScanLayer(String startText, String finishText, String id_number) {
        currentLabel = id_number;

        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissScanLayer();
                AppUtil.showToast(FaceActivity.this, "数据异常，请重试");
            }
        };
        timeoutTimer.start();
        mAnyLayer = AnyLayer.with(this);
        // Touches outside and the back key cannot close the layer, so only dismissScanLayer
        // (success, failure or timeout) removes it.
        mAnyLayer.contentView(R.layout.dialog_photo_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {
                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // Dismissal stops the dot updates and the scanner animation, whichever
                        // path closed the layer.
                        if (handler != null) {
                            handler.removeCallbacks(dotsRunnable);
                        }
                        RelativeLayout scanner = layer.getView(R.id.rtl_scanner);
                        if (scanner != null) {
                            scanner.clearAnimation();
                        }
                    }
                }).contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                }).bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer mAnyLayer) {
                        RelativeLayout scannerView = mAnyLayer.getView(R.id.rtl_scanner);
                        startScanAnimation(scannerView);
                        ConstraintLayout clParent = mAnyLayer.getView(R.id.cl_dialog_production);
                        ImageView ivPhoto = mAnyLayer.getView(R.id.iv_photo);
                        // Kept in a field so dotsRunnable can update this text view; it starts
                        // with startText.
                        idContentView = mAnyLayer.getView(R.id.tv_id_content);
                        idContentView.setText(startText);
                        // After 1.5 s, FaceHintTask receives finishText and the label used for the
                        // dots.
                        new Handler().postDelayed(new FaceHintTask(FaceActivity.this, finishText, id_number), 1500);
                        SquareProgressBar pbProduction = mAnyLayer.getView(R.id.progress);
                        pbProduction.setProgress(100);

                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clParent.getLayoutParams();
                        // The check passes only when selectYP is 0 or unset; otherwise the preview
                        // keeps its layout size and no photo is shown.
                        if (PrefsUtil.getInt("selectYP", 0) != 1 && PrefsUtil.getInt("selectYP", 0) != 2
                                && PrefsUtil.getInt("selectYP", 0) != 3 && PrefsUtil.getInt("selectYP", 0) == 0) {
                            if (sourceBitmap != null) {
                                // The box keeps the photo's aspect at 203 dp wide, plus 24 dp for
                                // padding. For a 1000 x 1500 photo: 203 * 1500 / 1000 = 304
                                // (integer division), plus 24, gives 328 dp.
                                int height = 203 * sourceBitmap.getHeight() / sourceBitmap.getWidth();
                                params.height = SizeUtils.dp2px(height + 24);
                                clParent.setLayoutParams(params);
                                ivPhoto.setImageBitmap(sourceBitmap);
                            }
                        }
                    }
                }).show();
    }
    /**
     * The list scrolls horizontally. The adapter is built only when the database holds rows for
     * category. With the built-in fallback lists, adapter stays null and rv_mb gets no adapter.
     */
    public final void setupPlayAdapter() {
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_mb.setLayoutManager(ms);
        List<PlayBean> list5 = LitePal.where("classes = ? ", category).find(PlayBean.class);
        if (list5.size() != 0) {
            adapter = new PlayAdapter(this, selectedIndex, smallUrls, playNames, list5);
            rv_mb.setAdapter(adapter);
        }
    }

    /**
     * Moves the scanner from the top down to 80% of its parent's height, then reverses. Each leg
     * takes 1500 ms at constant speed and it repeats until clearAnimation in onDismissed.
     */
    public final void startScanAnimation(RelativeLayout container) {
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.8f);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1500);
        if (container != null) {
            container.startAnimation(scanAnimation);
        }
    }
    /**
     * Can be called from the worker thread in selectFace, because only the timer cancel runs on
     * the caller and the dismissal is posted. The isShow check makes a second call harmless, for
     * example a timeout followed by a late reply.
     */
    public final void dismissScanLayer() {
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
    /**
     * Holds no state; it captures a view and writes it to the album on a worker thread.
     */
    public class ImageSaver {

        public ImageSaver(Context context) {
        }
        /**
         * The capture runs on the calling thread and must come before cl_water_2 is made visible,
         * so that overlay is not part of the saved image.
         */
        public void saveImage(View v, Bitmap viewBitmap, SaveCallback callback) throws ParseException {
            Bitmap bitmap = AppUtil.captureView(v);
            if (cl_water_2 != null) {
                cl_water_2.setVisibility(View.VISIBLE);
            }
            //是否有水印
            PrefsUtil.getBoolean("hasWater", false);
            // The file name comes from the captured bitmap's toString and is stored under
            // mattingSaveFileName for later screens.
            String fileName =  bitmap.toString() + ".png";
            PrefsUtil.putBoolean("isGif", false);
            PrefsUtil.putString("mattingSaveFileName", fileName);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Both the clean capture (when given) and the saved image are put in AppCache
                    // before the file write, so they are set even if the write fails.
                    if (viewBitmap != null) {
                        AppCache.waterPhotoBytes = AppUtil.bitmapToBytes(viewBitmap);
                    }
                    AppCache.photoBytes = AppUtil.bitmapToBytes(bitmap);
                    try {
                        AppUtil.saveBitmap(bitmap, fileName, FaceActivity.this);
                        // callback runs only after a successful write. After an IOException it is
                        // never called; the progress dialog opened in saveToAlbum is dismissed
                        // and a failure toast is shown instead.
                        callback.onSaved();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IdentifyDialogs.dismissCurrent();
                                AppUtil.showToast(FaceActivity.this, "存入相册失败");
                            }
                        });
                    }
                }
            }).start();
        }
    }
    /**
     * Posts its toast to the UI thread, so the merge worker can call it directly.
     */
    public final void showFaceFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtil.showToast(FaceActivity.this, "识别人脸失败");
            }
        });
    }
    /**
     * Stops the dot updates and the timeout. The destroyed flag turns any later dismissScanLayer
     * call from a worker thread into a no-op.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(dotsRunnable);
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        destroyed=true;
    }
}
