/*
 * Runs a full-screen camera page that takes one photo, shows it for confirmation, and then hands
 * it to a next step chosen by stored preference flags. Lifecycle callbacks are forwarded to the
 * CameraController, the TextureView's surface feeds the preview, and PhotoCaptureListener delivers
 * each capture into capturedBitmap before the confirm panel appears. On confirm, the photo is
 * either saved to a file path for a template or head screen, or sent from a worker thread to a
 * face-merge call whose decoded result is left in AppCache before FaceActivity opens. The busy
 * flag is shared by these paths and by the progress dialog: once it is set, the template and head
 * branches, showProgress and dismissProgress all return early.
 */
package com.vr9.cv62.tvl.template;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cgfay.camera.widget.CainTextureView;
import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.PlayBean;
import com.vr9.cv62.tvl.template.util.SquareProgressBar;

import app.camera.core.CameraLauncher;
import app.camera.config.CameraSettings;
import app.camera.core.engine.CameraController;
import app.camera.core.layout.PreviewMeasureListener;
import app.camera.mode.AspectRatio;
import app.camera.mode.CaptureMode;
import app.common.BitmapUtils;
import app.common.AccessTokenClient;
import app.common.AppCache;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.ui.delay.CameraTHintTask;
import app.ad.callback.BaiduFaceMerge;
import app.ad.callback.RewardCallback;
import app.ad.callback.TemplateRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 相机页
 */
public class CameraTActivity extends BaseActivity {

    // 相机管理
    public CameraController cameraManager;

    //底部载入动画
    public TextView tipTextView;
    /**
     * Counts ticks of dotsRunnable; its value mod 3 picks how many dots follow baseTip.
     */
    public int tickCount;
    /**
     * Text that the animated dots are appended to; showProgress sets it to its third argument.
     */
    public String baseTip;
    /**
     * Set on every tick that shows three dots.
     */
    public boolean dotsFull;
    public Handler handler = new Handler();
    public Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: ticks 1, 2 and 3 show ".", ".." and "...", and the pattern then repeats.
            tickCount++;
            if (tipTextView != null) {
                if (tickCount % 3 == 0) {
                    dotsFull = true;
                    tipTextView.setText(baseTip + "...");
                } else if (tickCount % 3 == 1) {
                    tipTextView.setText(baseTip + ".");
                } else {
                    tipTextView.setText(baseTip + "..");
                }
                // The runnable reposts itself every 400 ms only while tipTextView is non-null;
                // onDestroy and the dialog's dismiss listener remove any pending post.
                handler.postDelayed(this, 400);
            }
        }
    };

    /**
     * busy blocks repeated hand-offs and progress dialog changes; rewarded records that the reward
     * dialog succeeded, so the VIP prompt is not shown again on a later confirm.
     */
    public boolean busy,rewarded;
    public CainTextureView textureView;
    public CameraSettings cameraSettings;
    public boolean flashOn;
    /**
     * Tracks which camera switchCamera has toggled to; it starts true, and the flash button does
     * nothing while it is true.
     */
    public boolean isFrontCamera = true;
    /**
     * Set by ShowBottomPanelRunnable after each capture; the confirm button acts only when it is
     * non-null with a positive width.
     */
    public Bitmap capturedBitmap = null;
    /**
     * Time of the last accepted click, used by the 600 ms throttle in onViewClicked.
     */
    public long lastClickTime;
    /**
     * Read from the "mainInto" preference; it decides whether confirming opens the next screen
     * here (result 1029) or just returns to the caller (result 1030).
     */
    public boolean fromMain = false;
    /**
     * Template image URL passed to the face-merge call; it is filled in by initView only when
     * "changeFace" is set.
     */
    public String imageUrl = "";
    /**
     * Template index read from "changeFacePos"; 100 keeps the first default URL, and any value
     * outside 1 to 6 keeps it as well.
     */
    public int facePos = 1;
    /**
     * 60-second guard started by showProgress; it is cancelled on a successful merge, in
     * dismissProgress and in onDestroy.
     */
    public CountDownTimer timeoutTimer;
    public Animation scanAnimation;

    @BindView(R.id.layout_camera_preview)
    public CameraMeasureFrameLayout mPreviewLayout;
    @BindView(R.id.iv_face_t)
    public ImageView iv_face_t;
    @BindView(R.id.csl_bottom_gone)
    public ConstraintLayout csl_bottom_gone;
    @BindView(R.id.iv_camera_take_over)
    public ImageView iv_camera_take_over;
    @BindView(R.id.csl_bottom_over)
    public ConstraintLayout csl_bottom_over;
    @BindView(R.id.csl_photo_crop)
    public ConstraintLayout csl_photo_crop;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_cancel)
    public ImageView iv_cancel;
    @BindView(R.id.iv_camera_flip)
    public ImageView iv_camera_flip;
    @BindView(R.id.iv_camera_flash)
    public ImageView iv_camera_flash;
    @BindView(R.id.iv_camera_take)
    public ImageView iv_camera_take;
    @BindView(R.id.tv_restart)
    public TextView tv_restart;
    @BindView(R.id.iv_test)
    public ImageView iv_test;
    @BindView(R.id.iv_test_mb)
    public ImageView iv_test_mb;

    @Override
    public int getLayout() {
        return R.layout.activity_camera_t;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off so that gestures on the preview do not close the page.
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(iv_screen);

        addScaleTouch(iv_cancel);
        addScaleTouch(iv_camera_flip);
        addScaleTouch(iv_camera_flash);
        addScaleTouch(iv_camera_take);
        addScaleTouch(tv_restart);
        addScaleTouch(iv_camera_take_over);

        if (PrefsUtil.getBoolean("mainInto", false)) {
            fromMain = true;
        }
        // The controller is created, attached and prepared before initPreview adds the
        // TextureView, because the surface listener calls into cameraManager as soon as the
        // surface becomes available.
        cameraSettings = CameraSettings.getInstance();
        cameraManager = new CameraController(this);
        cameraManager.attach(this);
        cameraManager.prepare();
        initPreview();
         // Picks the merge template: the default image first, then a fixed image per position; for
         // positions 1 and 6 the URL of the first stored PlayBean of a given class replaces the
         // fixed image when such a row exists.
         if(PrefsUtil.getBoolean("changeFace", false)){
            facePos = PrefsUtil.getInt("changeFacePos",1);
            imageUrl = "http://media.example/templates/icon_play_1_1.jpg";
            if(facePos!=100){
            if (facePos == 1) {
                imageUrl = "http://media.example/templates/icon_play_1_1.jpg";
                List<PlayBean> playBeanList = LitePal.where("classes = ?","古代的你").find(PlayBean.class);
                if(playBeanList.size()>0){
                    imageUrl = playBeanList.get(0).getUrl();
                }
            } else if (facePos == 2) {
                imageUrl = "http://media.example/templates/icon_play_2_1.jpg";
            } else if (facePos == 3) {
                imageUrl = "http://media.example/templates/icon_play_3_1.jpg";
            } else if (facePos == 4) {
                imageUrl = "http://media.example/templates/icon_play_4_1.jpg";
            } else if (facePos == 5) {
                imageUrl = "http://media.example/templates/icon_play_5_1.jpg";
            } else if (facePos == 6) {
                imageUrl = "http://media.example/templates/icon_play_6_1.jpg";
                List<PlayBean> playBeanList = LitePal.where("classes = ?","角色扮演").find(PlayBean.class);
                if(playBeanList.size()>0){
                    imageUrl = playBeanList.get(0).getUrl();
                }
            }
            }
        }

        // Registers PhotoCaptureListener so that a finished 16:9 capture comes back to this
        // activity through onPreviewCapture.
        CameraLauncher.from(this)
                .setAspectRatio(AspectRatio.Ratio_16_9)
                .setCaptureListener(new PhotoCaptureListener(this));
    }

    @OnClick({R.id.iv_cancel, R.id.iv_camera_flip, R.id.iv_camera_flash, R.id.iv_camera_take, R.id.tv_restart, R.id.iv_camera_take_over})
    public void onViewClicked(View view) {
        // 防重复点击
        long currentTime = System.currentTimeMillis();
        // Example: a click at 1000 ms followed by one at 1500 ms is dropped because 500 < 600;
        // since lastClickTime changes only on accepted clicks, rapid tapping stays blocked until
        // 600 ms after the last accepted one.
        if (currentTime - lastClickTime < 600) {
            return;
        }
        lastClickTime = currentTime;
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_camera_flip:  // 翻转摄像头
                // Leaving the front camera only flips the flag; returning to it first turns the
                // flash off and resets its icon, because the flash button is ignored on the front
                // camera and could not turn it off there.
                if (isFrontCamera) {
                    isFrontCamera = false;
                } else {
                    if (flashOn) {
                        cameraManager.setFlashLight(false);
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_photo_light);
                    }
                    isFrontCamera = true;
                }
                cameraManager.switchCamera();
                break;
            case R.id.iv_camera_flash: // 闪光灯
                // The flash toggles only on the rear camera; on the front camera the tap is
                // swallowed, though it still counts for the click throttle.
                if(!isFrontCamera){
                if (flashOn) {
                    cameraManager.setFlashLight(false);
                    flashOn = false;
                    iv_camera_flash.setImageResource(R.mipmap.icon_photo_light);
                } else {
                    cameraManager.setFlashLight(true);
                    flashOn = true;
                    iv_camera_flash.setImageResource(R.mipmap.icon_flash_s);
                }
                }
                break;
            case R.id.iv_camera_take:
                capturePhoto();
                break;
            case R.id.tv_restart:

                // Retake: shows the capture controls again and resumes the controller that
                // PhotoCaptureListener paused; capturedBitmap keeps the old photo until the next
                // capture replaces it.
                csl_bottom_over.setVisibility(View.INVISIBLE);
                csl_bottom_gone.setVisibility(View.VISIBLE);
                iv_face_t.setVisibility(View.VISIBLE);
                cameraManager.onResume();
                break;
            case R.id.iv_camera_take_over:
                // Confirm does nothing until a capture has set a non-empty bitmap. The branch
                // order matters: template mode with type 0 wins over the head change, which wins
                // over the face change.
                if (capturedBitmap != null && capturedBitmap.getWidth() > 0) {
                    Log.e("safsaf", "2121");
                    //是否在用会员模板
                    if (PrefsUtil.getBoolean("chooseTemplate", false) && PrefsUtil.getInt("chooseTemplateType", 0) == 0) {
                        // Only a caller from the main screen that still needs the VIP reward sees
                        // the dialog; the return after it keeps the free path below from running
                        // while the dialog is open.
                        if (!rewarded && fromMain) {   //没有激活模板且从首页进入
                            if (PrefsUtil.getBoolean("mattingIntoVip", false)) {  //vip模板点击
                                IdentifyDialogs.showFreeUse(this, AppUtil.getAdConfig(), new RewardCallback() {
                                    @Override
                                    public void onCancel() {
                                        // Cancelling the reward still closes the page with result
                                        // 1029, without saving the photo.
                                        Intent intent = new Intent();
                                        setResult(1029, intent);
                                        finish();
                                    }

                                    @Override
                                    public void onRewardSuccessShow() {
                                        // After a reward, the VIP flag is cleared, the unlock time
                                        // is recorded under the chosen template name, that name is
                                        // copied to "ab_name" and event 10 is posted; then the
                                        // photo is saved and the page closes exactly as on the
                                        // free path.
                                        rewarded = true;
                                        if (capturedBitmap != null && capturedBitmap.getWidth() > 0) {
                                            if (busy) return;
                                            PrefsUtil.putBoolean("mattingIntoVip", false);
                                            //vip专属模板，记录解锁时间
                                            TemplateRepository.updateTemplateTime(PrefsUtil.getString("mattingIntoName", ""), System.currentTimeMillis());

                                            PrefsUtil.putString("ab_name", PrefsUtil.getString("mattingIntoName", ""));
                                            postEventBus(10);
                                            busy = true;

                                            PrefsUtil.putString("userTemplatePicture", AppUtil.saveBitmap(capturedBitmap, CameraTActivity.this));

                                            Intent intent;
                                            if (fromMain) {
                                                intent = new Intent(CameraTActivity.this, TemplateActivity.class);
                                                startActivityForResult(intent, 0);
                                                setResult(1029, intent);
                                            } else {
                                                intent = new Intent();
                                                setResult(1030, intent);
                                            }

                                            finish();
                                        }
                                    }
                                }, 88);
                                return;
                            }
                        }
                        if (busy) return;
                        //作为免费方式进入模板，存储图片路径
                        busy = true;
                        // The photo is written to a file and its path stored under
                        // "userTemplatePicture"; with fromMain the template screen is started here
                        // and 1029 returned, otherwise 1030 hands control back to the caller.
                        PrefsUtil.putString("userTemplatePicture", AppUtil.saveBitmap(capturedBitmap, this));
                        Intent intent;
                        if (fromMain) {
                            //首页进入剪辑
                            intent = new Intent(CameraTActivity.this, TemplateActivity.class);
                            startActivityForResult(intent, 0);
                            setResult(1029, intent);
                        } else {
                            //模板界面进入
                            intent = new Intent();
                            setResult(1030, intent);
                        }
                        finish();
                    } else if (PrefsUtil.getBoolean("changeHead", false)) {
                        if (busy) return;
                        busy = true;
                        // An empty path from saveBitmap counts as a failed export, and the page
                        // then stays open.
                        String itemName = AppUtil.saveBitmap(capturedBitmap, this);
                        if (itemName.equals("")) {
                            //导出失败
                            return;
                        } else {
                            // The head screen gets the photo through the "customHeadBg" path
                            // rather than through the Intent.
                            PrefsUtil.putString("customHeadBg", itemName);
                            Intent intent = new Intent(this, HeadActivity.class);
                            startActivityForResult(intent, 0);
                            setResult(1029, intent);
                            finish();
                        }
                    } else if (PrefsUtil.getBoolean("changeFace", false)) {
                        //属于换脸——进入进度条
                        showProgress("图像扫描中...", "人像识别中...", "人像融合中");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the earlier merge result first, so a failed run leaves
                                // none in AppCache; the full-size photo bytes are stored beside
                                // it.
                                AppCache.mergedBytes = null;
                                AppCache.photoBytes = AppUtil.bitmapToBytes(capturedBitmap);
                                // Only a half-size copy is uploaded, Base64-encoded: a 1080×1920
                                // capture is sent as 540×960, and integer division drops any odd
                                // pixel.
                                Bitmap bitmap2 = BitmapUtils.scaleBitmap(capturedBitmap, capturedBitmap.getWidth() / 2, capturedBitmap.getHeight() / 2);
                                String pathB = ImageProcessor.toBase64(AppUtil.bitmapToBytes(bitmap2));
                                //合成
                                if (!imageUrl.equals("")) {
                                    String sendGson = BaiduFaceMerge.mergeFaces(imageUrl, pathB);
                                    // A reply counts as a success if it contains "success" or
                                    // "SUCCESS" anywhere; it is then read as result, then
                                    // merge_image, and that Base64 string is decoded into
                                    // AppCache.mergedBytes for FaceActivity.
                                    if (sendGson != null && (sendGson.contains("success") || sendGson.contains("SUCCESS"))) {
                                        if (timeoutTimer != null) {
                                            // Cancelled at once so that the timeout toast cannot
                                            // fire while the reply is parsed.
                                            timeoutTimer.cancel();
                                        }
                                        try {
                                            JSONObject infoJson = new JSONObject(sendGson);
                                            String result = infoJson.getString("result");
                                            String userInfoJson = new JSONObject(result).getString("merge_image");
                                            if (!userInfoJson.equals("")) {
                                                AppCache.mergedBytes = Base64.decode(userInfoJson, Base64.DEFAULT);

                                                // busy is set before finishing, so from here on
                                                // dismissProgress and showProgress return early.
                                                busy = true;
                                                Intent intent = new Intent(CameraTActivity.this, FaceActivity.class);
                                                startActivityForResult(intent, 0);
                                                setResult(1029, intent);
                                                finish();
                                            } else {
                                                // An empty merge_image, a malformed reply or a reply
                                                // without success all close the dialog and show the
                                                // failure dialog; the dialog is posted to the UI
                                                // thread because this code runs on the worker
                                                // thread.
                                                dismissProgress();
                                                runOnUiThread(() -> IdentifyDialogs.showCutFail(CameraTActivity.this, "", ""));
                                            }
                                        } catch (JSONException e) {
                                            dismissProgress();
                                            runOnUiThread(() -> IdentifyDialogs.showCutFail(CameraTActivity.this, "", ""));
                                            e.printStackTrace();
                                        }
                                    } else {
                                        dismissProgress();
                                        runOnUiThread(() -> IdentifyDialogs.showCutFail(CameraTActivity.this, "", ""));
                                        // For a reply carrying one of these two token errors, a new token is fetched and
                                        // stored for later calls, as AllPhotoActivity does.
                                        if (sendGson != null && (sendGson.contains("Access token invalid or no longer valid") || sendGson.contains("Access token expired"))){
                                            String token = AccessTokenClient.fetchAccessToken();
                                            if (token != null && !token.equals("")){
                                                PrefsUtil.put("baiduToken",token);
                                            }
                                        }
                                    }
                                }
                            }
                        }).start();
                    }



             }
                    break;
            default:
                break;
        }
    }


    /**
     * Builds the preview in code: the TextureView is added to the measuring layout, and its
     * surface callbacks drive the controller.
     */
    public final void initPreview() {
        textureView = new CainTextureView(this);
        textureView.addOnTouchScroller(swipeListener);
        textureView.setSurfaceTextureListener(surfaceListener);
        mPreviewLayout.addView(textureView);
        mPreviewLayout.setOnMeasureListener(new PreviewMeasureListener(mPreviewLayout));
    }

    /**
     * The swipe callbacks only log; no gesture changes the camera.
     */
    public CainTextureView.OnTouchScroller swipeListener = new CainTextureView.OnTouchScroller() {
        @Override
        public void swipeBack() {

        }

        @Override
        public void swipeFrontal() {

        }

        @Override
        public void swipeDown(boolean isLeft, float distance) {
            Log.d("2005", "swipeDown, startInLeft ? " + isLeft + ", distance = " + distance);
        }

        @Override
        public void swipeUpper(boolean isLeft, float distance) {
            Log.d("2005", "swipeUpper, startInLeft ? " + isLeft + ", distance = " + distance);
        }
    };

    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Binds the new surface, then reports its size; later size changes only send the size
            // again.
            cameraManager.bindSurfaceTexture(surfaceTexture);
            cameraManager.onSurfaceChanged(width, height);
            Log.d("2005", "onSurfaceTextureAvailable: ");
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            cameraManager.onSurfaceChanged(width, height);
            Log.e("2011", "onSurfaceTextureSizeChanged: "+mPreviewLayout.getWidth()+" ,height: "+mPreviewLayout.getHeight());
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            cameraManager.releaseSurface();
            Log.d("2005", "onSurfaceTextureDestroyed: ");
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // controller has let go of it.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    @Override
    public void onDestroy() {
        // Pending dot updates and the timeout are removed before super.onDestroy, so neither fires
        // on a finished activity.
        if(handler!=null){
            handler.removeCallbacks(dotsRunnable);
        }
        cameraManager.onDestroy();
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Each lifecycle step is forwarded to the controller after the superclass call.
        super.onPause();
        cameraManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraManager.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        cameraManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        cameraManager.onStop();
    }

    /**
     * Only PICTURE mode takes a photo; in any other capture mode the shutter does nothing. The
     * photo arrives later through PhotoCaptureListener, not as a return value.
     */
    public final void capturePhoto() {
        if (cameraSettings.captureMode == CaptureMode.PICTURE) {
            cameraManager.takePicture();
        }

    }

    /**
     * Shows the three-stage processing dialog: userInfo now, then faceDetection and online through
     * CameraTHintTask after 1.5 s, with online also kept as baseTip for the dots. A new 60 s timer
     * replaces any running one; when it runs out, the dialog closes and a retry toast appears.
     */
    public final void showProgress(String userInfo,String faceDetection,String online) {
        if (busy) return;
        baseTip = online;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }


        timeoutTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismissProgress();
                AppUtil.showToast(CameraTActivity.this, "数据异常，请重试");
            }
        };
        timeoutTimer.start();

        mAnyLayer = AnyLayer.with(this);
        // Neither an outside tap nor Back closes this dialog; only dismissProgress does.
        mAnyLayer.contentView(R.layout.dialog_photo_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // On dismiss, the dot loop and the scan-line animation are stopped.
                        if (handler != null) {
                            handler.removeCallbacks(dotsRunnable);
                        }

                        RelativeLayout rtl_scanner = anyLayer.getView(R.id.rtl_scanner);
                        if (rtl_scanner != null) {
                            rtl_scanner.clearAnimation();
                        }
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(final View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(final View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    RelativeLayout rtl_scanner = layer.getView(R.id.rtl_scanner);
                    startScanAnimation(rtl_scanner);

                    ConstraintLayout constraintLayout = layer.getView(R.id.cl_dialog_production);
                    ImageView iv_photo = layer.getView(R.id.iv_photo);
                    tipTextView = layer.getView(R.id.tv_id_content);
                    tipTextView.setText(userInfo);
                    //人像识别中
                    new Handler().postDelayed(new CameraTHintTask(CameraTActivity.this,faceDetection,online), 1500);
                    SquareProgressBar pb_progress = layer.getView(R.id.progress);
                    pb_progress.setProgress(100);
                    ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();

                    // The whole condition comes down to selectYP being 0.
                    if(PrefsUtil.getInt("selectYP",0)!=1&&PrefsUtil.getInt("selectYP",0)!=2&&PrefsUtil.getInt("selectYP",0)!=3&&PrefsUtil.getInt("selectYP",0)==0){
                        if(capturedBitmap!=null){
                            int clpHeight;
                        int iv_Width = 203;
                        // The card is sized to the photo: its width is fixed at 203 dp and its
                        // height scaled by the photo's aspect ratio, plus 24 dp. Example: a
                        // 1080×1920 bitmap gives 203*1920/1080 = 360, so the card is 384 dp tall;
                        // multiplying before dividing keeps the integer result close.
                        int iv_Height = iv_Width * capturedBitmap.getHeight() / capturedBitmap.getWidth();
                        clpHeight = iv_Height + 24;
                        clp.height = SizeUtils.dp2px(clpHeight);
                        constraintLayout.setLayoutParams(clp);

                        iv_photo.setImageBitmap(capturedBitmap);
                        }
                    }

                })
                .show();
    }
    /**
     * Moves the scanner view from its top down to 80% of its parent's height and back, 1.5 s each
     * way, at constant speed and without end, until the dismiss listener clears it.
     */
    public final void startScanAnimation(RelativeLayout rtl_scanner){
        scanAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.8f);
        scanAnimation.setRepeatMode(Animation.REVERSE);//重复方式，还有RESTART
        scanAnimation.setRepeatCount(Animation.INFINITE);//重复次数设置为永远
        scanAnimation.setInterpolator(new LinearInterpolator());//插入器
        scanAnimation.setDuration(1500);
        if (rtl_scanner != null) rtl_scanner.startAnimation(scanAnimation);
    }

    public final void dismissProgress() {
        // Does nothing once busy is set, so after a successful hand-off the dialog is not
        // dismissed here.
        if (busy) return;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // The merge thread also calls this, so the layer is dismissed on the UI thread, and only
        // if it is still showing.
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
