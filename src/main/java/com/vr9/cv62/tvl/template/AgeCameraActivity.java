/*
 * Runs a camera screen that captures one photo, lets the user confirm it, and then sends it to a
 * remote face service for either an age change or a cartoon effect, chosen by stored preferences.
 * initView clears the shared AppCache image slots, builds the CameraController and the TextureView
 * preview, and registers CaptureCallback. The chain CaptureCallback, CaptureDelayTask,
 * PreviewRevealTask pauses the camera, waits 500 ms, stores the bitmap in capturedBitmap and swaps
 * the bottom controls. The finish button encodes capturedBitmap into AppCache.photoBytes on a
 * worker thread, opens a loading layer with a 60-second timeout and calls requestAgeEffect or
 * requestCartoonEffect. A decoded result goes into AppCache.resultImageBytes before the next
 * screen starts; any other outcome closes the loader and shows a failure dialog.
 */
package com.vr9.cv62.tvl.template;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cgfay.camera.widget.CainTextureView;
import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.google.gson.Gson;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.AgeBean;
import com.vr9.cv62.tvl.template.util.SquareProgressBar;

import app.common.AppCache;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.ImageProcessor;
import app.common.PrefsUtil;
import app.permission.dialog.PermissionDialog;
import app.ui.delay.AgeCameraHintTask;
import app.ui.delay.HintHost;
import app.ad.callback.TencentFaceApi;
import app.camera.config.CameraSettings;
import app.camera.core.CameraLauncher;
import app.camera.core.callback.FlashMode;
import app.camera.core.engine.CameraController;
import app.camera.core.layout.PreviewMeasureListener;
import app.camera.mode.AspectRatio;
import app.camera.mode.CaptureMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AgeCameraActivity extends BaseActivity implements HintHost {

    /**
     * Drives preview, capture, flash and camera switching, and each lifecycle callback of this
     * screen is forwarded to it; it must exist before the preview surface appears, because
     * surfaceListener calls it directly.
     */
    public CameraController cameraPresenter;
    /**
     * Shared settings singleton; takePicture reads its captureMode to decide whether a click on
     * the shutter does anything.
     */
    public CameraSettings cameraManager;
    /**
     * 当前摄像头状态，是前置还是后置。
     */
    public boolean frontCamera = true;
    /**
     * 闪光灯开关状态，关闭还是开启。
     */
    public boolean flashOn;

    @BindView(R.id.layout_camera_preview)
    public CameraMeasureFrameLayout mPreviewLayout;
    @BindView(R.id.iv_camera_flip)
    public ImageView iv_camera_flip;
    @BindView(R.id.iv_camera_take)
    public ImageView iv_camera_take;
    @BindView(R.id.iv_face_t)
    public ImageView iv_face_t;
    @BindView(R.id.iv_camera_flash)
    public ImageView iv_camera_flash;
    /**
     * Shooting controls, visible before a capture; PreviewRevealTask hides them and the restart
     * button shows them again.
     */
    @BindView(R.id.csl_bottom_gone)
    public ConstraintLayout csl_bottom_gone;

    @BindView(R.id.iv_cancel)
    public ImageView iv_cancel;

    @BindView(R.id.iv_test)
    public ImageView iv_test;
    @BindView(R.id.iv_test_mb)
    public ImageView iv_test_mb;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    /**
     * Confirm controls (restart and finish), made visible only after a photo has been captured.
     */
    @BindView(R.id.csl_bottom_over)
    public ConstraintLayout csl_bottom_over;

    @BindView(R.id.iv_camera_take_over)
    public ImageView iv_camera_take_over;
    @BindView(R.id.tv_restart)
    public TextView tv_restart;

    @BindView(R.id.csl_photo_crop)
    public ConstraintLayout csl_photo_crop;

    /**
     * Created in initPreview and added to mPreviewLayout; camera frames reach it only after
     * surfaceListener binds its SurfaceTexture.
     */
    public CainTextureView textureView;
    /**
     * Set only by PreviewRevealTask after a capture, so it is null until the first photo; the
     * finish button ignores clicks while it is null or has no width, and showLoadingDialog uses it
     * to size and fill the preview card.
     */
    public Bitmap capturedBitmap = null;
    @Override
    public int getLayout() {
        return R.layout.activity_age_camera;
    }

    /**
     * Holds the third label passed to showLoadingDialog; dotAnimRunnable appends one to three dots
     * to it.
     */
    public String imagePath;
    public TextView loadingText;
    public int dotCount;
    public Handler handler = new Handler();
    /**
     * Cycles the dots from the count after increment: 1 gives ".", 2 gives "..", 3 gives "...",
     * then back to one dot; it reposts itself every 400 ms while loadingText is set, and only
     * removeCallbacks in onDismissed or onDestroy stops it.
     */
    public Runnable dotAnimRunnable = new Runnable() {
        @Override
        public void run() {
            dotCount++;
            if (loadingText != null) {
                if (dotCount % 3 == 0) {
                    loadingText.setText(imagePath + "...");
                } else if (dotCount % 3 == 1) {
                    loadingText.setText(imagePath + ".");
                } else {
                    loadingText.setText(imagePath + "..");
                }
                handler.postDelayed(this, 400);
            }
        }
    };
    /**
     * Set in onDestroy; showLoadingDialog and dismissLoading return at once when it is true, and
     * isScreenDestroyed reports it to the hint task.
     */
    public boolean destroyed ;

    @Override
    public boolean isScreenDestroyed() {
        return destroyed;
    }

    @Override
    public TextView getHintView() {
        return loadingText;
    }

    /**
     * Starting from 0 means the first tick, 400 ms later, shows one dot.
     */
    @Override
    public void restartDots() {
        dotCount = 0;
        handler.postDelayed(dotAnimRunnable, 400);
    }
    /**
     * Order matters here: cameraPresenter is created, attached and prepared before initPreview,
     * because the surface callbacks installed there call cameraPresenter as soon as the preview
     * surface exists.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(iv_screen);
        addScaleTouch(iv_cancel);
        addScaleTouch(iv_camera_flip);
        addScaleTouch(iv_camera_flash);
        addScaleTouch(iv_camera_take);
        addScaleTouch(tv_restart);
        addScaleTouch(iv_camera_take_over);
        // Clearing both cache slots first means any bytes found there later come from this
        // screen's capture or its service reply.
        AppCache.resultImageBytes = null;
        AppCache.photoBytes = null;
        cameraManager = CameraSettings.getInstance();
        cameraPresenter = new CameraController(this);
        cameraPresenter.attach(this);
        cameraPresenter.prepare();

        initPreview();

        // Registers CaptureCallback with a 16:9 ratio; captured photos reach the activity only
        // through this listener.
        CameraLauncher.from(this)
                .setAspectRatio(AspectRatio.Ratio_16_9)
                .setCaptureListener(new CaptureCallback(this));

    }
    //初始化预览
    public final void initPreview() {
        // The surface listener is set before the view is added to the layout, so the first
        // onSurfaceTextureAvailable reaches surfaceListener and the controller gets both the
        // texture and its size.
        textureView =  new CainTextureView(this);
        textureView.addOnTouchScroller(swipeListener);
        // 添加SurfaceTextureListener回调，监听SurfaceTexture状态
        textureView.setSurfaceTextureListener(surfaceListener);
        // 将显示画面的TextureView添加进布局中
        mPreviewLayout.addView(textureView);
        //设置测量事件
        mPreviewLayout.setOnMeasureListener(new PreviewMeasureListener(mPreviewLayout));
    }

    /**
     * Swipe gestures on the preview are only logged; back and frontal swipes do nothing.
     */
    public CainTextureView.OnTouchScroller swipeListener = new CainTextureView.OnTouchScroller(){

        @Override
        public void swipeDown(boolean isStartAtLeft, float currentPosition) {
            Log.d("2005", "swipeDown, startInLeft ? " + isStartAtLeft + ", distance = " + currentPosition);
        }

        @Override
        public void swipeUpper(boolean isStartAtLeft, float currentPosition) {
            Log.d("2005", "swipeUpper, startInLeft ? " + isStartAtLeft + ", distance = " + currentPosition);
        }

        @Override
        public void swipeBack() {

        }

        @Override
        public void swipeFrontal() {
        }
    };

    //TextureView生命周期回调
    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        //TextureView创建完成
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            // 绑定SurfaceTexture
            cameraPresenter.bindSurfaceTexture(surfaceTexture);
            // 通知surface texture的宽、高
            cameraPresenter.onSurfaceChanged(i, i1);
            Log.d("2005", "onSurfaceTextureAvailable: ");
        }
        //TextureView尺寸改变
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            // 通知surface texture的宽、高
            cameraPresenter.onSurfaceChanged(i, i1);
            Log.e("2011","onSurfaceTextureSizeChanged: "+mPreviewLayout.getWidth()+" ,height: "+mPreviewLayout.getHeight());
        }

        // The controller lets go of the surface first; returning true leaves the SurfaceTexture to
        // be released by the TextureView itself.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            cameraPresenter.releaseSurface();
            Log.d("2005", "onSurfaceTextureDestroyed: ");
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * Stops the dot animation and the camera, then marks the screen destroyed so late calls to
     * showLoadingDialog or dismissLoading do nothing, and cancels the timeout so its toast cannot
     * fire after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(dotAnimRunnable);
        }
        cameraPresenter.onDestroy();
        destroyed = true;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraPresenter.onPause();
    }

    /**
     * requestCode is not checked; the request is recognised by its first permission, which matches
     * the storage request sent from the album button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null view field is taken as a sign that the screen's views are gone, so nothing is
        // started.
        if (iv_cancel == null) {
            return;
        }
        if (permissions.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("asf1as3f","a= "+grantResults.length);
                // When both storage permissions were asked for, the second must be granted too;
                // for example, results [GRANTED, DENIED] return here and the album screen is not
                // opened.
                if (grantResults.length==2){
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED){
                        return;
                    }
                }
                Intent intent5 = new Intent(this, AgePhotoActivity.class);
                startActivity(intent5);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraPresenter.onResume();
    }
    @Override
    public void onStart() {
        super.onStart();
        cameraPresenter.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
        cameraPresenter.onStop();
    }

    /**
     * Outside PICTURE mode the shutter does nothing; the photo comes back asynchronously through
     * CaptureCallback, not from this call.
     */
    public final void takePicture() {
        if (cameraManager.captureMode == CaptureMode.PICTURE) {
            // 拍照
            cameraPresenter.takePicture();
        }
    }

    @OnClick({R.id.iv_picture_album, R.id.iv_camera_flip, R.id.iv_camera_take, R.id.iv_camera_flash, R.id.tv_restart,R.id.iv_cancel,R.id.iv_camera_take_over})
    public void onViewClicked(View view) {
        // Drops clicks within 600 ms of the last accepted one: with one accepted at 1000 ms, a
        // click at 1400 ms is ignored and one at 1700 ms is accepted, because only accepted clicks
        // update lastClickTime.
        if(System.currentTimeMillis()-lastClickTime < 600){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.iv_camera_flip: //翻转
                // Going from front to rear only flips the flag; going back to front first turns
                // the flash off and resets its icon, since the flash toggle ignores the front
                // camera.
                if (frontCamera) {
                    frontCamera = false;
                } else {
                    if (flashOn) { //关闭闪光灯
                        cameraPresenter.setFlashLight(false);
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_photo_light);
                    }
                    frontCamera = true;
                }
                // 切换前后摄像头
                cameraPresenter.switchCamera();
                break;
            // Works only while the rear camera is active; flashOn and the icon are updated
            // together so the next press toggles the other way.
            case R.id.iv_camera_flash: //闪光灯
                if (!frontCamera) { //前置没有闪关灯
                    if (flashOn) {
                        cameraPresenter.setFlashLight(false);//关闭闪光灯
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_photo_light); //关闭图片
                    }else{
                        cameraPresenter.setFlashLight(true);//打开闪光灯
                        flashOn = true;
                        iv_camera_flash.setImageResource(R.mipmap.icon_flash_s); //打开图片
                    }
                }
                break;
            case R.id.iv_camera_take: //拍照
                takePicture();
                break;
            case R.id.iv_cancel: //退出
                finish();
                break;
            // Without storage permission, an explanation dialog asks first and
            // onRequestPermissionsResult opens the album after a grant; with it, the album screen
            // opens at once and this screen closes.
            case R.id.iv_picture_album: //照片
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PermissionDialog.showPermissionDialog(this, 7, new PermissionDialog.DialogListener(){
                        @Override
                        public void onConfirm() {
                            ActivityCompat.requestPermissions(
                                    AgeCameraActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},
                                    0);
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(AgeCameraActivity.this, getResources().getString(R.string.no_permission), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                Intent intent5 = new Intent(this, AgePhotoActivity.class);
                startActivity(intent5);
                finish();
                break;
            // Brings back the shooting controls and resumes the camera that CaptureCallback paused
            // when the photo was taken.
            case R.id.tv_restart: //重新拍摄
                csl_bottom_over.setVisibility(View.INVISIBLE);
                csl_bottom_gone.setVisibility(View.VISIBLE);
                iv_camera_flash.setVisibility(View.VISIBLE);
                iv_face_t.setVisibility(View.VISIBLE);
                cameraPresenter.onResume();
                break;
            case R.id.iv_camera_take_over: //完成
                // Nothing has been captured yet, so there is nothing to send.
                if(capturedBitmap == null || capturedBitmap.getWidth() <=0){
                    return;
                }
                // The age branch runs when isAgeChange is true; otherwise the cartoon branch runs
                // only if isMFFace is true, and with both false the click does nothing.
                boolean isAgeChange =  PrefsUtil.getBoolean("isAgeChange",false);
                if (isAgeChange) {
                    String text = "图像扫描中...";
                    String text3 = "人像识别中...";
                    String text1 = "特效处理中";
                    showLoadingDialog(text, text3, text1);
                    // Encoding the bitmap and reading preferences run off the UI thread;
                    // capturedBitmap is checked again because the thread starts later than the
                    // click.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(capturedBitmap == null){
                                return;
                            }
                            AppCache.photoBytes = AppUtil.bitmapToBytes(capturedBitmap);
                            String kk = "asz1a1z6c";
                            // The stored flag key depends on intoAgeIsOld, so the two age
                            // directions are tracked by separate flags.
                            boolean isOld = PrefsUtil.getBoolean("intoAgeIsOld",false);
                            if(isOld){
                                kk = "aswf1a3f";
                            }
                            boolean svip = AppUtil.isVip();
                            // For a non-VIP user whose flag is already true, no request is sent:
                            // the loader keeps running and after 3000 ms AgeChangeActivity opens
                            // without this code setting AppCache.resultImageBytes.
                            if(!svip && PrefsUtil.getBoolean(kk,false)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The Handler is built inside runOnUiThread because the
                                        // worker thread has no Looper, and a Handler created there
                                        // would throw.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                // A null view field is taken as the screen's views
                                                // being gone, so the delayed navigation is skipped.
                                                if (iv_camera_take_over == null) {
                                                    return;
                                                }
                                                Intent intent = new Intent(AgeCameraActivity.this, AgeChangeActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, 3000L);
                                    }
                                });
                                return;
                            }
                            // The flag is set before the request is sent, so it is true even when
                            // the request later fails.
                            PrefsUtil.putBoolean(kk,true);
                            byte[] data = AppCache.photoBytes;
                            String base64Image = ImageProcessor.toBase64(data);
                            requestAgeEffect(base64Image);
                        }
                    }).start();
                } else {
                    // Same flow as the age branch with a single flag key; the request goes to
                    // requestCartoonEffect and the skip path opens CartoonFaceActivity.
                    boolean isMFFace =  PrefsUtil.getBoolean("isMFFace",false);
                    if (!isMFFace) {
                        return;
                    }
                    String text = "图像扫描中...";
                    String text3 = "人像识别中...";
                    String text1 = "特效处理中";
                    showLoadingDialog(text, text3, text1);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(capturedBitmap == null){
                                return;
                            }
                            AppCache.photoBytes = AppUtil.bitmapToBytes(capturedBitmap);
                            String kk = "dsgxv";
                            boolean svip = AppUtil.isVip();
                            if(!svip && PrefsUtil.getBoolean(kk,false)){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (iv_camera_take_over == null) {
                                                    return;
                                                }
                                                Intent intent = new Intent(AgeCameraActivity.this, CartoonFaceActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, 3000L);
                                    }
                                });
                                return;
                            }
                            PrefsUtil.putBoolean(kk,true);
                            byte[] data = AppCache.photoBytes;
                            String base64Image = ImageProcessor.toBase64(data);
                            requestCartoonEffect(base64Image);
                        }
                    }).start();
                }
                break;
        }
    }

    public long lastClickTime;

    /**
     * Watchdog for the loading layer; created in showLoadingDialog and cancelled by
     * dismissLoading, by a parsed service reply, or in onDestroy.
     */
    public CountDownTimer timeoutTimer;
    /**
     * text is shown at once, hint and text1 go to AgeCameraHintTask after 1500 ms, and text1 also
     * becomes the base for the animated dots.
     */
    public final void showLoadingDialog(String text, String hint, String text1) {
        if (destroyed) {
            return;
        }
        imagePath = text1;
        // Any earlier timer is cancelled before a new one replaces it; the new one runs 60 s with
        // unused 1 s ticks, and when it finishes it closes the loader and shows an error toast.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        //用于异常结束的情况
        timeoutTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                //关闭加载对话框
                dismissLoading();
                AppUtil.showToast(AgeCameraActivity.this, "数据异常，请重试");
            }
        };
        timeoutTimer.start();
        // Create the loading dialog
        mAnyLayer = AnyLayer.with(this);
        // The layer cannot be closed by an outside tap or the back key, so only dismissLoading or
        // a successful reply ends it.
        mAnyLayer.contentView(R.layout.dialog_photo_production).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_1b))
                .gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                        //动画过程中回调
                    }

                    // Stops the dot animation and the endless scan animation when the layer
                    // closes.
                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        if (handler != null) {
                            handler.removeCallbacks(dotAnimRunnable);
                        }
                        RelativeLayout relative = anyLayer.getView(R.id.rtl_scanner);
                        if (relative == null)
                            return;
                        relative.clearAnimation();
                    }
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createBottomInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createBottomOutAnim(view);
                    }
                })
                .bindData(anyLayer ->  {
                    // Starts the scan bar and shows the first label; loadingText is kept so
                    // dotAnimRunnable and the hint task can update the same view.
                    startScanAnimation(anyLayer.getView(R.id.rtl_scanner));
                    ConstraintLayout constraintLayout = anyLayer.getView(R.id.cl_dialog_production);
                    ImageView photoImageView = anyLayer.getView(R.id.iv_photo);
                    loadingText = anyLayer.getView(R.id.tv_id_content);
                    loadingText.setText(text);
                    new Handler().postDelayed(new AgeCameraHintTask(this, hint, text1), 1500L);

                    SquareProgressBar mySquareProgressBar = anyLayer.getView(R.id.progress);
                    mySquareProgressBar.setProgress(100);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();
                    if(capturedBitmap != null){
                        // The card height follows the photo's shape at a width of 203: a 1080x1920
                        // bitmap gives 1920*203/1080 = 360 by integer division, so the card is set
                        // to 360+24 = 384 dp.
                        int ss = capturedBitmap.getHeight() *203/capturedBitmap.getWidth();
                        layoutParams.height = SizeUtils.dp2px(ss +24);
                        constraintLayout.setLayoutParams(layoutParams);
                        photoImageView.setImageBitmap(capturedBitmap);
                    }

                }).show();
    }
    // Start scan animation
    public Animation scanAnimation;
    /**
     * The scanner moves from the top of its parent down to 80% of the parent's height, then back,
     * with no end, taking 1500 ms each way at constant speed; with a null view the animation is
     * built but not started.
     */
    public final void startScanAnimation(RelativeLayout relativeScanner){
        scanAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT,0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1500);
        if(relativeScanner!=null){
            relativeScanner.startAnimation(scanAnimation);
        }

    }

    /**
     * The service call runs on its own thread and the reply is handled on the UI thread.
     */
    public final void requestCartoonEffect(String base64Image){

        new Thread(new Runnable() {
            @Override
            public void run() {
                String ret = TencentFaceApi.cartoonize(base64Image);
                Log.e("asf13x1v", "ret= " + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs a non-empty reply, a parsed bean, a non-empty result image
                        // and a loader still on screen; the timer is cancelled as soon as a bean
                        // parses, even if its image is empty.
                        if (null != ret && ret.length() > 0) {
                            Log.e("asf13x1v", "111= ");
                            AgeBean pEntity = new Gson().fromJson(ret, AgeBean.class);
                            if (null != pEntity) {
                                Log.e("asf13x1v", "222= ");
                                if (null != timeoutTimer) {
                                    timeoutTimer.cancel();
                                }
                                // The Base64 result is decoded into AppCache.resultImageBytes
                                // before the result screen starts, so that bytes are ready when it
                                // opens.
                                if (pEntity.getResultImage() != null && pEntity.getResultImage().length() > 0) {
                                    Log.e("asf13x1v", "333= ");
                                    if (null != mAnyLayer && mAnyLayer.isShow()) {
                                        AppCache.resultImageBytes = Base64.decode(pEntity.getResultImage(),Base64.DEFAULT);
                                        Intent intent = new Intent(AgeCameraActivity.this, CartoonFaceActivity.class);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }
                                }
                            }
                        }
                        //关闭加载对话框
                        dismissLoading();
                        IdentifyDialogs.showCutFail(AgeCameraActivity.this,"","");
                    }
                });
            }
        }).start();

    }

    /**
     * Same reply handling as requestCartoonEffect, but the result screen is AgeChangeActivity.
     */
    public final void requestAgeEffect(String base64Image){

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target age is 25, or 40 when intoAgeIsOld is true.
                int ageValue = 25;
                boolean isOld = PrefsUtil.getBoolean("intoAgeIsOld",false);
                if(isOld){
                    ageValue = 40;
                }
                String ret = TencentFaceApi.changeAge(base64Image,ageValue);
                Log.e("asf13x1v", "ret= " + ret);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != ret && ret.length() > 0) {
                            Log.e("asf13x1v", "111= ");
                            AgeBean pEntity = new Gson().fromJson(ret, AgeBean.class);
                            if (null != pEntity) {
                                Log.e("asf13x1v", "222= ");
                                if (null != timeoutTimer) {
                                    timeoutTimer.cancel();
                                }
                                if (pEntity.getResultImage() != null && pEntity.getResultImage().length() > 0) {
                                    Log.e("asf13x1v", "333= ");
                                    if (null != mAnyLayer && mAnyLayer.isShow()) {
                                        AppCache.resultImageBytes = Base64.decode(pEntity.getResultImage(),Base64.DEFAULT);
                                        Intent intent = new Intent(AgeCameraActivity.this, AgeChangeActivity.class);
                                        startActivity(intent);
                                        finish();
                                        return;
                                    }
                                }
                            }
                        }
                        //关闭加载对话框
                        dismissLoading();
                        IdentifyDialogs.showCutFail(AgeCameraActivity.this,"","");
                    }
                });
            }
        }).start();

    }

    /**
     * 关闭加载对话框
     */
    public final void dismissLoading() {
        // Can be called from any thread: the timer is cancelled at once and the layer is closed on
        // the UI thread; after onDestroy it does nothing.
        if (destroyed) {
            return;
        }
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mAnyLayer && mAnyLayer.isShow()) {
                    mAnyLayer.dismiss();
                }
            }
        });
    }



    /**
     * 异步接收拍照的照片。
     */
    public static class CaptureCallback implements FlashMode {
        public final AgeCameraActivity activity;
        public CaptureCallback(AgeCameraActivity activity) {
            this.activity = activity;
        }

        /**
         * Null bitmaps are ignored; otherwise the camera is paused to freeze the preview, and the
         * rest of the work is posted to the UI thread.
         */
        @Override
        public void onPreviewCapture(Bitmap bitmap) {
            if (bitmap != null) {
                activity.cameraPresenter.onPause();
                // 在UI线程执行
                activity.runOnUiThread(new CaptureDelayTask(this, bitmap));
            }
        }
    }

    /**
     * Runs on the UI thread, so the Handler it creates uses the main Looper; it only adds a 500 ms
     * delay before PreviewRevealTask runs.
     */
    public static class CaptureDelayTask implements Runnable {
        public final CaptureCallback callback;
        public final Bitmap bitmap;
        public CaptureDelayTask(CaptureCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            new Handler().postDelayed(new PreviewRevealTask(this), 500L);
        }
    }

    public static class PreviewRevealTask implements Runnable {
        public final CaptureDelayTask task;
        public PreviewRevealTask(CaptureDelayTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The bitmap is stored even when the confirm layout is missing, so the finish button
            // can still use it.
            task.callback.activity.capturedBitmap = task.bitmap;
            ConstraintLayout cslBottomOver = (ConstraintLayout) task.callback.activity.csl_bottom_over;
            // Swaps the shooting controls, flash button and face guide for the confirm controls;
            // the restart button reverses this.
            if (cslBottomOver != null) {
                cslBottomOver.setVisibility(View.VISIBLE);
                task.callback.activity.csl_bottom_gone.setVisibility(View.INVISIBLE);
                task.callback.activity.iv_camera_flash.setVisibility(View.INVISIBLE);
                task.callback.activity.iv_face_t.setVisibility(View.INVISIBLE);
            }
        }
    }

}
