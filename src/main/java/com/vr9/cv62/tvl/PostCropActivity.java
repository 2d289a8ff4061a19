/*
 * Lets the user crop a cached photo to a certificate size, sends the crop out for body
 * segmentation, and opens an editing screen with the result. Size fields first come from intent
 * extras. Picking an entry in the horizontal template list replaces them. They set the crop
 * frame's aspect ratio and are passed on to the next screen as they are. The make button works
 * only once a template is chosen. It starts an 11-second watchdog timer and a worker thread that
 * clips, Base64-encodes and posts the image. The reply is handled on the UI thread only while that
 * same timer is still current.
 */
package com.vr9.cv62.tvl;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CertificateType;
import com.vr9.cv62.tvl.bean.TestBean;
import com.vr9.cv62.tvl.view.ClipViewLayout;

import app.ui.adapter.CertificateSelectAdapter;
import app.ad.listener.ProgressListener;
import app.common.AppCache;
import app.common.AppUtil;
import app.common.ImageProcessor;
import app.common.PrefsUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PostCropActivity extends BaseActivity {
    @BindView(R.id.iv_result_make)
    public ImageView iv_result_make;
    @BindView(R.id.iv_crop_origin)
    public ImageView iv_crop_origin;
    @BindView(R.id.tv_filter_tip)
    public TextView tv_filter_tip;
    @BindView(R.id.ll_filter_tip)
    public LinearLayout ll_filter_tip;
    @BindView(R.id.iv_scale_point)
    public ImageView iv_scale_point;
    @BindView(R.id.iv_dialog_result_photo)
    public ClipViewLayout iv_dialog_result_photo;
    @BindView(R.id.rc_crop)
    public RecyclerView rc_crop;
    /**
     * Holds the progress dialog that is showing, so dismissLoadingDialog can close it from any
     * thread.
     */
    public AnyLayer layer = null;
    /**
     * Watchdog for the request in flight. It is null once it expires, and requestSegmentation
     * compares its identity to tell whether a reply is still wanted.
     */
    public CountDownTimer timer;
    @BindView(R.id.csl_crop_guide_two)
    public ConstraintLayout csl_crop_guide_two;
    /**
     * Parsed from the prefs cache or the bundled asset in initView. Entry number type supplies
     * items.
     */
    public List<CertificateType> certificateTypes;
    /**
     * Template entries shown by the adapter. The adapter's callback position indexes into this
     * list.
     */
    public List<CertificateType.ItemsBean> items;
    public Bitmap bitmap;
    public String itemTitle;
    public String background;
    /**
     * Pixel sizes set the crop frame's height-to-width ratio. Zero in either one means no size was
     * given.
     */
    public int pixelWidth;
    public int pixelHeight;
    public int printWidth;
    public int printHeight;
    public int printStandard;
    public CertificateSelectAdapter adapter;
    /**
     * Gates the make button. It is true when a title arrived in the intent or a list entry was
     * picked.
     */
    public boolean templateSelected = false;
    public int type = 0;
    @Override
    public int getLayout() {
        return R.layout.activity_post_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        templateSelected = false;
        // Used as an index into certificateTypes, and forwarded to PhotoEditActivity.
        type = getIntent().getIntExtra("type", 0);
        itemTitle = getIntent().getStringExtra("title");
        background = getIntent().getStringExtra("background");
        pixelWidth = getIntent().getIntExtra("pixelWidth", 0);
        pixelHeight = getIntent().getIntExtra("pixelHeight", 0);
        printWidth = getIntent().getIntExtra("printWidth", 0);
        printHeight = getIntent().getIntExtra("printHeight", 0);
        printStandard = getIntent().getIntExtra("printStandard", 0);
        // Parsed types are cached in prefs under "jsonData". An empty value means nothing is
        // cached yet, so the asset is read instead.
        String dataJson = PrefsUtil.getString("jsonData", "");
        if (dataJson.equals("")) {
            certificateTypes = new Gson().fromJson(loadCertificateJson(), new TypeToken<List<CertificateType>>() {
            }.getType());
            // Re-serializing the parsed list lets later launches skip reading the asset.
            String json = new Gson().toJson(certificateTypes);
            PrefsUtil.putString("jsonData", json);
        } else {
            certificateTypes = new Gson().fromJson(PrefsUtil.getString("jsonData", ""), new TypeToken<List<CertificateType>>() {
            }.getType());
        }
        // Assumes type is a valid index into the loaded list.
        items = certificateTypes.get(type).getItems();
        byte[] bytes = AppCache.originalPhoto;
        if (bytes != null) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }

        // Without both pixel sizes the crop frame falls back to a fixed 1.4 ratio.
        if (pixelHeight == 0 || pixelWidth == 0) {
            if (bitmap != null) {
                iv_dialog_result_photo.setmDimenRatio(1.4f);
                iv_dialog_result_photo.setImageSrc(bitmap);
                iv_crop_origin.setImageBitmap(bitmap);
            }
        } else {
            // Float division gives height over width. For example, 295 wide by 413 high gives
            // 413/295 = 1.4.
            float dimenRatio = (float) pixelHeight / pixelWidth;
            if (bitmap != null) {
                iv_dialog_result_photo.setmDimenRatio(dimenRatio);
                iv_dialog_result_photo.setImageSrc(bitmap);
                iv_crop_origin.setImageBitmap(bitmap);
            }
        }
        // The clipping view is the one shown. The plain image view stays hidden.
        iv_crop_origin.setVisibility(View.GONE);
        iv_dialog_result_photo.setVisibility(View.VISIBLE);
        adapter = new CertificateSelectAdapter(this, items, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(int progress) {
                // A position of -1 opens ChooseSizeActivity with request code 0 instead of
                // selecting an item.
                if (progress == -1) {
                    startActivityForResult(new Intent(PostCropActivity.this, ChooseSizeActivity.class), 0);
                } else {
                    tv_filter_tip.setText(items.get(progress).getItemTitle());
                    hideFilterTip();
                    iv_crop_origin.setVisibility(View.GONE);
                    iv_dialog_result_photo.setVisibility(View.VISIBLE);
                    // Applies the picked entry's ratio to the crop frame, but only when a photo
                    // was decoded.
                    float dimenRatio = (float) items.get(progress).getPixelHeight() / items.get(progress).getPixelWidth();
                    if (bitmap != null) {
                        iv_dialog_result_photo.setmDimenRatio(dimenRatio);
                    }
                    // Copies the entry's fields so that a later make request forwards this size
                    // rather than the intent's.
                    itemTitle = items.get(progress).getItemTitle();
                    background = items.get(progress).getBackground();
                    pixelWidth = items.get(progress).getPixelWidth();
                    pixelHeight = items.get(progress).getPixelHeight();
                    printWidth = items.get(progress).getPrintWidth();
                    printHeight = items.get(progress).getPrintHeight();
                    printStandard = items.get(progress).getPrintStandard();
                    iv_result_make.setImageResource(R.mipmap.icon_result_make_s);
                    templateSelected = true;
                }
            }
        }, itemTitle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_crop.setLayoutManager(layoutManager);
        rc_crop.setAdapter(adapter);
        // A non-empty title from the intent counts as an already chosen template.
        if (!TextUtils.isEmpty(itemTitle)) {
            iv_result_make.setImageResource(R.mipmap.icon_result_make_s);
            templateSelected = true;
        } else {
            iv_result_make.setImageResource(R.mipmap.icon_result_make);
            templateSelected = false;
        }
        // The guide overlay and the pulsing point show until the user taps the overlay, which
        // saves the flag.
        boolean isImageGuideTwoShow = PrefsUtil.getBoolean("isImageGuideTwoShow", false);
        if (!isImageGuideTwoShow) {
            startGuideAnimation();
            // The overlay appears one second after the pulse starts, on the main thread's handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Null-checked because the post runs a second later and the binding may
                    // already be gone.
                    if (csl_crop_guide_two != null) {
                        csl_crop_guide_two.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. These four result codes from a later screen are passed
        // back to this activity's caller, and this screen closes too.
        if (resultCode == 1001 || resultCode == 1003 || resultCode == 1004 || resultCode == 1005) {
            setResult(resultCode);
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling here stops onFinish from dismissing the dialog and toasting after the screen
        // is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * 显示等待对话框
     */
    private void showProgressDialog(int flag) {
        // A new layer is built on each call and replaces the previous reference.
        layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View contentView) {
                        return AnimHelper.createBottomInAnim(contentView);
                    }

                    @Override
                    public Animator outAnim(View contentView) {
                        return AnimHelper.createBottomOutAnim(contentView);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        TextView tv_id_content = anyLayer.getView(R.id.tv_id_content);
                        // Flag 0 shows a literal caption and 1 a string resource. Any other value
                        // leaves the layout's own text.
                        if (flag == 0) {
                            tv_id_content.setText("形象照制作中");
                        } else if (flag == 1) {
                            String text = getResources().getString(R.string.in_portrait_recognition);
                            tv_id_content.setText(text);
                        }
                        LinearLayout ll_dialog_production = anyLayer.getView(R.id.ll_dialog_production);
                        // The loaded rotate animation runs at a constant speed because of the
                        // linear interpolator.
                        Animation rotate = AnimationUtils.loadAnimation(PostCropActivity.this, R.anim.rotate);
                        LinearInterpolator interpolator = new LinearInterpolator();
                        rotate.setInterpolator(interpolator);
                        ll_dialog_production.startAnimation(rotate);
                    }
                }).show();
    }

    /**
     * 关闭等待对话框
     */
    private void dismissLoadingDialog() {
        // Posted to the UI thread so the worker thread and the request path can call this too.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layer != null && layer.isShow()) {
                    layer.dismiss();
                }
            }
        });
    }

    @OnClick({R.id.iv_result_make, R.id.tv_result_back, R.id.csl_crop_guide_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_result_make:
                if (templateSelected) {
                    showProgressDialog(0);
                    // Total time is 11000 ms. The 1000 ms tick does nothing, so only onFinish
                    // matters.
                    timer = new CountDownTimer(11000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // Clearing the field makes any reply that arrives later fail the
                            // identity check in requestSegmentation and be dropped.
                            timer = null;
                            dismissLoadingDialog();
                            AppUtil.showToast(PostCropActivity.this, getResources().getString(R.string.try_again));
                        }
                    };
                    timer.start();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the UI thread: clip the framed region, convert it to bytes,
                            // Base64-encode it, then post it synchronously.
                            byte[] compressedImage = AppUtil.bitmapToBytes(iv_dialog_result_photo.getClipBitmap());
                            byte[] imageBytes = compressedImage;
                            String imageData = ImageProcessor.toBase64(imageBytes);
                            requestSegmentation(imageData);
                        }
                    }).start();
                } else {
                    AppUtil.showToast(PostCropActivity.this, "请先选择合适的裁剪尺寸");
                }
                break;
            case R.id.tv_result_back:
                finish();
                break;
            case R.id.csl_crop_guide_two:
                csl_crop_guide_two.setVisibility(View.GONE);
                // Saving the flag keeps the guide from showing on later visits.
                PrefsUtil.putBoolean("isImageGuideTwoShow", true);
                break;
        }
    }


    /**
     * Sends a blocking multipart POST made only of text parts from params, skipping null values.
     * It returns the response body, or the error body for any status other than 200, with each
     * line ending in "\n". On any exception it logs the error and returns what result held,
     * normally "". The connection is always disconnected in finally.
     */
    public static String postMultipart(String actionUrl, Map<String, String> params, Map<String, String> files) {
        HttpURLConnection conn = null;
        String result = "";
        String BOUNDARY = "-----------12345654321-------------";//表单提交数据时各部分之间的分隔符
        try {
            URL uri = new URL(actionUrl);
            conn = (HttpURLConnection) uri.openConnection();
            //设置连接超时为5秒
            conn.setConnectTimeout(5000);
            //设置请求类型为POST类型
            conn.setRequestMethod("POST");
            // Reads may wait up to 30 seconds, compared with 5 seconds to connect.
            conn.setReadTimeout(30 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            conn.setRequestProperty("Charset", "UTF-8");

            // Getting the output stream opens the connection, so all request properties must be
            // set before this point.
            OutputStream outputSteam = new DataOutputStream(conn.getOutputStream());
            StringBuffer formBuffer = null;
            if (params != null) {
                formBuffer = new StringBuffer();
                Set<Map.Entry<String, String>> entry = params.entrySet();
                for (final Map.Entry<String, String> entry1 : entry) {
                    String key = (String) entry1
                            .getKey();
                    String parameterObject = (String) entry1
                            .getValue();
                    // A null value writes no part at all, not even an empty one.
                    if (parameterObject == null) {
                        continue;
                    }
                    // Each part is CRLF, "--" plus boundary, CRLF, the Content-Disposition header,
                    // a blank line, then the raw value. For example, return_grayscale with value 0
                    // ends in name="return_grayscale", CRLF CRLF, then 0.
                    formBuffer.append("\r\n");
                    formBuffer.append("--").append(BOUNDARY);
                    formBuffer.append("\r\n");
                    formBuffer.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");

                    formBuffer.append(parameterObject);
                }
                outputSteam.write(formBuffer.toString().getBytes("UTF-8"));
            }
            // The closing delimiter is the boundary followed by "--". It is written even when
            // params is null, which leaves a body with no parts.
            outputSteam.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes());
            outputSteam.flush();
            outputSteam.close();
            BufferedReader in;
            // Non-200 replies are still read, from the error stream, so the caller sees the
            // server's error text.
            if (conn.getResponseCode() == 200) {
                StringBuffer s = new StringBuffer();
                String ss;
                in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                while ((ss = in.readLine()) != null) {
                    s.append(ss).append("\n");
                }
                // result is assigned only after the whole body is read, so a failure midway leaves
                // it at "".
                result = s.toString();
            } else {
                StringBuffer s = new StringBuffer();
                String ss;
                in = new BufferedReader(
                        new InputStreamReader(conn.getErrorStream()));
                while ((ss = in.readLine()) != null) {
                    s.append(ss).append("\n");
                }
                result = s.toString();
            }
            in.close();
        } catch (Exception e) {
            System.out.println("发送POST请求出错。" + e);
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }


    /**
     * 发送请求
     */
    private void requestSegmentation(final String face_data) {
        // Captures the watchdog that belongs to this request. The UI-thread handler below proceeds
        // only if the field still holds this same instance, meaning it has not expired or been
        // replaced by a newer tap.
        final CountDownTimer requestTimer = timer;
        try {
            // LinkedHashMap keeps insertion order, so the form parts go out in the order they are
            // put.
            Map<String, String> textFileMap = new LinkedHashMap<>();
            textFileMap.put("api_key", "YOUR_API_KEY");
            textFileMap.put("api_secret", "YOUR_API_SECRET");
            textFileMap.put("image_base64", face_data);
            textFileMap.put("return_grayscale", "0");
            Map<String, String> fileMap = new LinkedHashMap<>();
            fileMap.put("image_base64", face_data);
            String result = postMultipart("https://api-cn.faceplusplus.com/humanbodypp/v2/segment", textFileMap, fileMap);
            //返回结果是一个 json 字符串，需要自己解析
            Log.e("2004", "face_body_seg: " + result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A stale reply is dropped without closing the dialog or showing a toast.
                    if (timer != requestTimer) {
                        return;
                    }
                    if (result != null) {
                        TestBean testBean = null;
                        try {
                            // Gson returns null for an empty body, which sends the reply to the
                            // else branch. Malformed JSON is caught and also leaves testBean null.
                            testBean = new Gson().fromJson(result, TestBean.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        if (testBean != null) {
                            // The dialog is closed and the watchdog cancelled as soon as any JSON
                            // object parsed. Cancel does not run onFinish, so no retry toast
                            // appears.
                            dismissLoadingDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Only a reply that carries body_image moves on. A parsed reply
                            // without it falls through to the data-error toast.
                            if (testBean.getBody_image() != null) {
                                Intent intent = new Intent(PostCropActivity.this, PhotoEditActivity.class);
                                intent.putExtra("type", type);
                                intent.putExtra("title", itemTitle);
                                intent.putExtra("pixelWidth", pixelWidth);
                                intent.putExtra("pixelHeight", pixelHeight);
                                intent.putExtra("printWidth", printWidth);
                                intent.putExtra("printHeight", printHeight);
                                intent.putExtra("background", background);
                                intent.putExtra("printStandard", printStandard);
                                // The decoded segmented image is passed through AppCache rather
                                // than the intent. The size fields go as extras.
                                AppCache.photoBytes = Base64.decode(testBean.getBody_image(), Base64.DEFAULT);
                                startActivityForResult(intent, 0);
                                // Returning here skips the data-error toast that every other path
                                // reaches.
                                return;
                            }
                        } else {
                            dismissLoadingDialog();
                            if (timer != null) {
                                timer.cancel();
                            }
                        }
                    } else {
                        dismissLoadingDialog();
                    }
                    AppUtil.showToast(PostCropActivity.this, getResources().getString(R.string.data_error));
                }
            });
        } catch (Exception e) {
            // Failures before the reply is posted only close the dialog. The watchdog keeps
            // running and will show its retry toast.
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    /**
     * Joins the asset's lines with no separator. On an IOException it returns whatever was read,
     * possibly "". Try-with-resources closes both readers.
     */
    private String loadCertificateJson() {
        StringBuilder jsonData = new StringBuilder();
        try (InputStream inputStream = getAssets().open("certificate.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                jsonData.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonData.toString();
    }

    private void startGuideAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 100% down to 80% around a pivot at 80% of the view's width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
        scaleAnimation.setDuration(800);
        // Each half of the cycle takes 800 ms. Infinite reverse repeats make the point pulse until
        // the view stops animating.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(PostCropActivity.this, android.R.anim.decelerate_interpolator);
        animationSet.addAnimation(scaleAnimation);
        iv_scale_point.startAnimation(animationSet);
    }

    /**
     * 显示提示后淡出的动画
     */
    private void hideFilterTip() {
        // Shows the tip, then fades it out over two seconds.
        YoYo.with(Techniques.FadeOut)
                .duration(2000)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The tip is made visible as the fade starts, so each pick shows it again
                        // even after an earlier fade hid it.
                        if (ll_filter_tip != null) {
                            ll_filter_tip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .playOn(ll_filter_tip);
    }
}
