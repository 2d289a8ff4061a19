/*
 * Runs a camera screen that shows a live preview, takes a still picture and hands the captured
 * bitmap on to OldPhotoActivity. initView creates the CameraController, adds a CainTextureView to
 * the preview layout and registers BitmapResultCallback as the capture listener. The surface
 * listener passes the texture and its size to the controller, and every lifecycle callback is
 * forwarded to it. Confirming a capture either waits three seconds and passes the bitmap directly,
 * or Base64-encodes it and converts it on a worker thread. While that runs, a modal layer shows
 * the photo, a looping scan animation and animated dots, guarded by a 60-second timer.
 */
package com.vr9.cv62.tvl.template.oldphoto;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.cgfay.camera.widget.CainTextureView;
import com.cgfay.camera.widget.CameraMeasureFrameLayout;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.util.SquareProgressBar;

import app.camera.config.CameraSettings;
import app.camera.core.CameraLauncher;
import app.camera.core.engine.CameraController;
import app.camera.core.layout.PreviewMeasureListener;
import app.camera.mode.AspectRatio;
import app.camera.mode.CaptureMode;
import app.ui.delay.AgeCameraHintTask;
import app.ui.delay.HintHost;
import app.photo.api.PhotoConverter;
import app.common.AdGate;
import com.blankj.utilcode.util.SizeUtils;
import app.common.AppUtil;
import app.common.ImageProcessor;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 新打开相机页面
 */
public class AgeCameraTwoActivity extends BaseActivity implements HintHost {
    @BindView(R.id.iv_camera_flash)
    public ImageView iv_camera_flash;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_camera_flip)
    public ImageView iv_camera_flip;
    @BindView(R.id.layout_camera_preview)
    public CameraMeasureFrameLayout mPreviewLayout;
    @BindView(R.id.iv_cancel)
    public ImageView iv_cancel;
    @BindView(R.id.iv_camera_take)
    public ImageView iv_camera_take;
    @BindView(R.id.iv_camera_take_over)
    public ImageView iv_camera_take_over;
    @BindView(R.id.tv_restart)
    public TextView tv_restart;
    @BindView(R.id.csl_bottom_over)
    public ConstraintLayout csl_bottom_over;
    @BindView(R.id.csl_bottom_gone)
    public ConstraintLayout csl_bottom_gone;
    @BindView(R.id.iv_face_t)
    public ImageView iv_face_t;
    @BindView(R.id.csl_photo_crop)
    public ConstraintLayout csl_photo_crop;
    @BindView(R.id.iv_test)
    public ImageView iv_test;
    @BindView(R.id.iv_test_mb)
    public ImageView iv_test_mb;
    /**
     * Created in setupCamera rather than bound from the layout, so it is null until initView has
     * run.
     */
    public CainTextureView cameraView;
    public CameraController cameraPresenter;
    public CameraSettings cameraManager;
    /**
     * Mirrors the last flash state requested from the controller, and picks the flash icon; a
     * camera flip resets it to false.
     */
    public boolean flashOn;
    /**
     * Shared by every button in onViewClicked, so a single 600 ms debounce window covers all of
     * them.
     */
    public long lastClickTime;
    /**
     * Cleared at the end of initView, then toggled by each camera flip; while it is true the flash
     * button does nothing.
     */
    public boolean isInitializing = true;

    /**
     * At most one timer is kept; it is cancelled before being replaced, when the dialog is
     * dismissed, when a conversion result arrives and in onDestroy.
     */
    public CountDownTimer timeoutTimer;
    /**
     * Set in onDestroy and read by the dialog methods and by isScreenDestroyed, so no dialog work
     * is started after the screen is destroyed.
     */
    public boolean destroyed;
    public int dotCount; // 用于控制加载过程动来动去的变量
    public TextView tvProgressText; // 显示加载的变量
    public String dotPrefix; // 用于控制加载过程动来动去的变量

    /**
     * Stays null until BitmapResultCallback stores a capture, 500 ms after the picture arrives;
     * the confirm button does nothing while it is null.
     */
    public Bitmap capturedBitmap = null;
    public Animation scanAnimation;

    @Override
    public int getLayout() {
        return R.layout.activity_age_camera_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The controller is created, attached and prepared before setupCamera adds the texture
        // view, because the surface listener calls cameraPresenter once the surface becomes
        // available.
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(iv_screen);
        addScaleTouch(iv_cancel);
        addScaleTouch(iv_camera_flip);
        addScaleTouch(iv_camera_flash);
        addScaleTouch(iv_camera_take);
        addScaleTouch(tv_restart);
        addScaleTouch(iv_camera_take_over);
        cameraManager = CameraSettings.getInstance();
        cameraPresenter = new CameraController(this);
        cameraPresenter.attach(this);
        cameraPresenter.prepare();
        setupCamera();
        // Fixes the preview at 16:9 and routes captured pictures to BitmapResultCallback, which
        // pauses the preview and shows the confirm bar.
        CameraLauncher
                .from(this)
                .setAspectRatio(AspectRatio.Ratio_16_9)
                .setCaptureListener(new BitmapResultCallback(this));
        // The flag is cleared before the single switchCamera call, so the flash button is enabled
        // after start-up.
        isInitializing = false;
        cameraPresenter.switchCamera();
    }


    @Override
    public void onDestroy() {
        // Pending dot updates are removed first, so dotsRunnable cannot write to the hint text
        // once the screen is gone.
        if (handler != null) {
            handler.removeCallbacks(dotsRunnable);
        }
        cameraPresenter.onDestroy();
        // Set before super.onDestroy so that worker-thread callbacks arriving later see the flag
        // and skip the dialog.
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

    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The texture is bound before the size is reported, so the controller has a target
            // when the size is set.
            cameraPresenter.bindSurfaceTexture(surface);
            cameraPresenter.onSurfaceChanged(width, height);
            Log.d("2005", "onSurfaceTextureAvailable: ");
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            cameraPresenter.onSurfaceChanged(width, height);
            Log.e("2011", "onSurfaceTextureSizeChanged: " + mPreviewLayout.getWidth() + " ,height: " + mPreviewLayout.getHeight());
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            cameraPresenter.releaseSurface();
            Log.d("2005", "onSurfaceTextureDestroyed: ");
            // Returning true lets the TextureView release the SurfaceTexture itself after the
            // controller has dropped it.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };
    /**
     * Registered on the texture view; every method either only logs the swipe or is empty, so
     * swipes change nothing on screen.
     */
    public CainTextureView.OnTouchScroller swipeListener = new CainTextureView.OnTouchScroller() {

        @Override
        public void swipeDown(boolean isLeft, float distance) {
            Log.d("2005","swipeDown, startInLeft ? " + isLeft + ", distance = " + distance);
        }

        @Override
        public void swipeUpper(boolean isLeft, float distance) {
            Log.d("2005","swipeUpper, startInLeft ? " + isLeft + ", distance = " + distance);
        }

        @Override
        public void swipeBack() {

        }

        @Override
        public void swipeFrontal() {

        }
    };

    public final void setupCamera() {
        cameraView = new CainTextureView(this);
        cameraView.addOnTouchScroller(swipeListener);// 监听滑动手势
        cameraView.setSurfaceTextureListener(surfaceListener);
        mPreviewLayout.addView(cameraView);
        // Gives the preview layout a measure listener built on the layout itself.
        mPreviewLayout.setOnMeasureListener(new PreviewMeasureListener(mPreviewLayout));
    }

    public final void takePhoto() {
        // Only PICTURE mode takes a shot; the bitmap arrives asynchronously through
        // BitmapResultCallback, not as a return value.
        if (cameraManager.captureMode == CaptureMode.PICTURE) {
            cameraPresenter.takePicture();
        }
    }

    @OnClick({R.id.iv_camera_flash, R.id.iv_camera_flip, R.id.iv_camera_take, R.id.iv_cancel, R.id.tv_restart, R.id.iv_camera_take_over})
    public void onViewClicked(View view) {
        long curTime = System.currentTimeMillis();
        // Debounce: clicks at 1000 ms and 1500 ms leave a gap of 500 < 600, so the second is
        // dropped; clicks at 1000 ms and 1700 ms are both handled. The time is stored only for
        // accepted clicks.
        if (curTime - lastClickTime < 600) {
            return;
        }
        lastClickTime = curTime;
        switch (view.getId()) {
            case R.id.iv_camera_flash:
                if (!isInitializing) {
                    if (flashOn) {
                        cameraPresenter.setFlashLight(false);
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_photo_light);
                    } else {
                        cameraPresenter.setFlashLight(true);
                        flashOn = true;
                        iv_camera_flash.setImageResource(R.mipmap.icon_flash_s);
                    }
                }
                break;
            case R.id.iv_camera_flip:
                // Each flip inverts isInitializing. When the flag was false, the flash is first
                // switched off and its icon reset, so the flash does not stay on across cameras.
                if (isInitializing) {
                    isInitializing = false;
                } else {
                    if (flashOn) {
                        cameraPresenter.setFlashLight(false);
                        flashOn = false;
                        iv_camera_flash.setImageResource(R.mipmap.icon_photo_light);
                    }
                    isInitializing = true;
                }
                cameraPresenter.switchCamera();
                break;
            case R.id.iv_camera_take:
                takePhoto();
                break;
            case R.id.iv_camera_take_over:
                // A positive width is required, so the dialog's height calculation never divides
                // by zero.
                if (capturedBitmap != null && capturedBitmap.getWidth() > 0) {
                    Log.e("safsaf", "2121");
                    // The dialog and its 60 s timeout start on the UI thread before the worker
                    // thread decides which path to take.
                    showProcessingDialog("正在修复...", "正在修复...", "正在修复...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The direct path is taken only when AdGate refuses and the
                            // "AllPhotoTwoActivity" flag is already set. That flag is set only by
                            // the conversion path, so the first confirmation always converts.
                            if (!AdGate.canShowAd() && PrefsUtil.getBoolean("AllPhotoTwoActivity", false)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The Handler is created inside runOnUiThread, so the
                                        // three-second delay runs on the main looper.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Skips the hand-off if the bound view reference has
                                                // become null during the delay.
                                                if (iv_camera_take_over == null) {
                                                    return;
                                                }
                                                PrefsUtil.putBoolean(AgeCameraTwoActivity.class.getSimpleName(), true);
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The bitmap is passed through a static field
                                                        // instead of the intent, and the call passes false,
                                                        // where the conversion path passes true.
                                                        OldPhotoActivity.sourceBitmap = capturedBitmap;
                                                        setResult(1181);
                                                        OldPhotoActivity.startActivity(AgeCameraTwoActivity.this, "", false);
                                                        finish();
                                                    }
                                                });
                                            }
                                        }, 3000);
                                    }
                                });
                            } else {
                                PrefsUtil.putBoolean("AllPhotoTwoActivity", true);
                                // The argument to processPhotoAsync is the Base64 text of the
                                // bitmap bytes, despite the parameter name.
                                processPhotoAsync(ImageProcessor.toBase64(AppUtil.bitmapToBytes(capturedBitmap)));
                            }
                        }
                    }).start();
                }
                break;
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_restart:
                // Reverses the bar swap made by BitmapResultCallback and resumes the preview it
                // paused; capturedBitmap is kept until the next capture replaces it.
                csl_bottom_over.setVisibility(View.INVISIBLE);
                csl_bottom_gone.setVisibility(View.VISIBLE);
                iv_face_t.setVisibility(View.VISIBLE);
                cameraPresenter.onResume();
                break;
        }
    }

    /**
     * The conversion runs off the UI thread; its result goes in the static OldPhotoActivity.sourcePath and is
     * read back on the UI thread.
     */
    public final void processPhotoAsync(String sourcePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The converter's result is written to the static field on the worker thread, then
                // read back on the UI thread below.
                OldPhotoActivity.sourcePath = PhotoConverter.convertPhoto(sourcePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelled first, so the timeout toast cannot fire after a result has
                        // arrived.
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        String result = OldPhotoActivity.sourcePath;
                        // Any non-null, non-empty string counts as success; null or "" shows the
                        // failure dialog.
                        if (result != null && !result.equals("")) {
                            // Stores false under the class's simple name through PreferenceUtil, a
                            // different store from the PrefsUtil calls used in onViewClicked.
                            PreferenceUtil.put(AgeCameraTwoActivity.class.getSimpleName(), false);
                            setResult(1181);
                            OldPhotoActivity.startActivity(AgeCameraTwoActivity.this,"", true);
                            dismissProgressDialog();
                            finish();
                        } else {
                            dismissProgressDialog();
                            // The progress layer is dismissed either way, but the failure dialog
                            // is shown only if the screen still exists.
                            if (destroyed) return;
                            IdentifyDialogs.showCutFail(AgeCameraTwoActivity.this, "", "重新选择");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * message is shown at once, content and prefix go to AgeCameraHintTask after 1.5 s, and prefix
     * also becomes the text that dotsRunnable animates.
     */
    public final void showProcessingDialog(String message, String content, String prefix) {
        if (destroyed) return;
        dotPrefix = prefix;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Sixty one-second ticks with an empty onTick; only onFinish acts, dismissing the layer
        // and showing an error toast if no result has cancelled the timer.
        timeoutTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                AppUtil.showToast(AgeCameraTwoActivity.this, "数据异常，请重试");
            }
        };
        timeoutTimer.start();
        mAnyLayer = AnyLayer.with(this);
        // The layer cannot be closed by an outside touch or by the back key, so it ends only
        // through dismissProgressDialog.
        mAnyLayer.contentView(R.layout.dialog_photo_production).cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false).backgroundColorInt(getResources().getColor(R.color.black_1b)).gravity(Gravity.CENTER)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() { // 当AnyLayer消失时
                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // Dismissal stops the dot loop and the scan animation, which would
                        // otherwise repeat forever.
                        if (handler != null) {
                            handler.removeCallbacks(dotsRunnable);
                        }
                        RelativeLayout rtl_scanner = anyLayer.getView(R.id.rtl_scanner);
                        if (rtl_scanner != null) {
                            rtl_scanner.clearAnimation();
                        }
                    }

                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                    }
                })
                .contentAnim(new LayerManager.IAnim() { // 设置弹出动画效果
                    @NonNull
                    @Override
                    public Animator inAnim(@NonNull final View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @NonNull
                    @Override
                    public Animator outAnim(@NonNull View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                }).bindData(anyLayer -> {

                    RelativeLayout rtl_scanner = anyLayer.getView(R.id.rtl_scanner);
                    startScanAnimation(rtl_scanner);
                    ConstraintLayout cl_dialog_production = anyLayer.getView(R.id.cl_dialog_production);
                    ImageView iv_photo = anyLayer.getView(R.id.iv_photo);
                    tvProgressText = anyLayer.getView(R.id.tv_id_content);
                    tvProgressText.setText(message);
                    // The hint task gets this activity as its HintHost, and through it the hint
                    // view, the destroyed flag and restartDots.
                    new Handler().postDelayed(new AgeCameraHintTask(this, content, prefix), 1500);
                    SquareProgressBar progress = anyLayer.getView(R.id.progress);
                    // The bar is set straight to 100, so it never shows actual conversion
                    // progress.
                    progress.setProgress(100);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cl_dialog_production.getLayoutParams();
                    if (capturedBitmap != null) {
                        int mHeight = capturedBitmap.getHeight();
                        int mWidth = capturedBitmap.getWidth();
                        // Keeps the photo's aspect ratio at a 203 dp width: a 1080×1920 bitmap
                        // gives 203*1920/1080 = 360 after integer division, so the card is 24+360
                        // = 384 dp tall.
                        int viewHeight = 203 * mHeight / mWidth;
                        layoutParams.height = SizeUtils.dp2px(24 + viewHeight);
                        cl_dialog_production.setLayoutParams(layoutParams);
                        iv_photo.setImageBitmap(capturedBitmap);
                    }
                })
                .show();
    }

    /**
     * Does nothing once destroyed. The dismissal is posted through runOnUiThread, so it works from
     * the timer and from UI callbacks alike.
     */
    public final void dismissProgressDialog() {
        if (destroyed) return;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnyLayer != null && mAnyLayer.isShow())
                    mAnyLayer.dismiss();
            }
        });
    }

    /**
     * Created when the activity is constructed, so dotsRunnable runs on the main looper.
     */
    public Handler handler = new Handler();

    /**
     * Reschedules itself every 400 ms while tvProgressText is non-null; only removeCallbacks in
     * the dismiss listener or in onDestroy stops it.
     */
    public Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            dotCount++;
            if (tvProgressText != null) {
                // The count cycles the suffix: 1 gives ".", 2 gives "..", 3 gives "...", and 4
                // gives "." again.
                if (dotCount % 3 == 0) {
                    tvProgressText.setText(dotPrefix + "...");
                } else if (dotCount % 3 == 1) {
                    tvProgressText.setText(dotPrefix + ".");
                } else {
                    tvProgressText.setText(dotPrefix + "..");
                }
                // 每400毫秒更新一次
                handler.postDelayed(this, 400);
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
        // Resetting to 0 makes the first tick, 400 ms later, show a single dot; existing posts of
        // dotsRunnable are not removed.
        dotCount = 0;
        handler.postDelayed(dotsRunnable, 400);
    }

    public final void startScanAnimation(RelativeLayout rtl_scanner) {
        // Moves the scanner line vertically from the top to 80% of its parent's height, with no
        // horizontal movement.
        scanAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.8f);
        // With reverse mode, infinite repeats and a linear interpolator, the line sweeps down and
        // back at a steady speed, taking 1.5 s each way.
        scanAnimation.setRepeatMode(Animation.REVERSE); // 设置反方向执行
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
        scanAnimation.setDuration(1500); // 设置动画时长，可根据需要调整
        // With a null view the animation is still built and stored in the field but never started.
        if (rtl_scanner != null) {
            rtl_scanner.startAnimation(scanAnimation);
        }
    }

}
