/*
 * Lets the user pick a certificate photo size, fit a crop frame over the photo held in
 * AppCache.originalPhoto, and send the clipped image to a remote portrait-segmentation service
 * before opening PhotoEditActivity. initView loads the certificate type list, builds the type,
 * size and guide rows, and sets the frame's height-to-width ratio. Picking a size in the list, or
 * coming back from ChooseSizeActivity with result 1002, fills the shared title, background, pixel
 * and print fields and sets resultReady. Tapping make shows a loading layer, starts an 11-second
 * CountDownTimer and runs segmentPhoto on a worker thread. The response is handled on the UI
 * thread only while that same timer is still the current one. The static accessors let the
 * anonymous listeners read and write the activity's fields.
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
import android.view.animation.TranslateAnimation;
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

import app.ui.adapter.CropAdapter;
import app.ui.adapter.CertificateSelectAdapter;
import app.ui.adapter.TypeCropAdapter;
import app.ui.adapter.CropAdapter2;
import app.ad.listener.ProgressListener;
import com.blankj.utilcode.util.SizeUtils;
import app.common.PrefsUtil;
import app.common.AppCache;
import app.common.ImageProcessor;
import app.common.AppUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

//调整边界
public class CropActivity extends BaseActivity {
    /**
     * Replaced on every showLoadingDialog call. Each dismissal path checks isShow first, so
     * dismissing when nothing is shown does nothing.
     */
    public AnyLayer loadingLayer = null;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_crop;
    }

    /**
     * Crop view. setmDimenRatio sets its frame's height-to-width ratio, setImageSrc loads the
     * photo, and getClipBitmap returns the framed region that gets uploaded.
     */
    @BindView(R.id.iv_dialog_result_photo)
    public ClipViewLayout iv_dialog_result_photo;
    @BindView(R.id.rc_crop)
    public RecyclerView rc_crop;
    @BindView(R.id.rc_type)
    public RecyclerView rc_type;
    @BindView(R.id.iv_result_make)
    public ImageView iv_result_make;
    @BindView(R.id.iv_crop_model)
    public ImageView iv_crop_model;
    @BindView(R.id.iv_crop_origin)
    public ImageView iv_crop_origin;
    @BindView(R.id.iv_finger)
    public ImageView iv_finger;
    @BindView(R.id.rc_type_guide)
    public RecyclerView rc_type_guide;
    @BindView(R.id.rc_crop_guide)
    public RecyclerView rc_crop_guide;
    @BindView(R.id.iv_scale_point)
    public ImageView iv_scale_point;
    @BindView(R.id.csl_crop_guide_one)
    public ConstraintLayout csl_crop_guide_one;
    @BindView(R.id.csl_crop_guide_two)
    public ConstraintLayout csl_crop_guide_two;
    @BindView(R.id.ll_filter_tip)
    public LinearLayout ll_filter_tip;
    @BindView(R.id.tv_filter_tip)
    public TextView tv_filter_tip;
    @BindView(R.id.csl_crop_toast)
    public ConstraintLayout csl_crop_toast;

    /**
     * The full type list. Each entry's getItems supplies the sizes shown in rc_crop.
     */
    public List<CertificateType> certificateTypes;
    /**
     * The size list of the type currently shown. It is the same list object held inside
     * certificateTypes, so the reverse, add and overwrite steps in onActivityResult change that
     * type's list in memory. A type tap in rc_type replaces it.
     */
    public List<CertificateType.ItemsBean> items;
    public CertificateSelectAdapter cropAdapter;

    public TypeCropAdapter typeAdapter;
    public CropAdapter2 guideAdapter;
    /**
     * Set during a 1002 result when the returned title equals the title of any entry in items. It
     * picks between reselecting an existing entry and inserting or overwriting a custom one.
     */
    public boolean titleMatched = false;
    /**
     * Gates the make button. It is true only while a size with a title is selected.
     */
    public boolean resultReady = false;
    /**
     * Index of the type the selected size belongs to. It is sent to PhotoEditActivity as "type"
     * and picks the analytics event in segmentPhoto.
     */
    public int certificateType = 0;
    /**
     * Follows the type row the user last tapped. It is copied into certificateType only when a
     * size is picked, so browsing types alone does not change certificateType.
     */
    public int typeIndex = 0;
    public Bitmap photoBitmap;
    /**
     * title through printStandard describe the selected size. They are forwarded unchanged as
     * extras to PhotoEditActivity.
     */
    public String title;
    public String background;
    public int pixelWidth;
    public int pixelHeight;
    public int printWidth;
    public int printHeight;
    public int printStandard;
    /**
     * Timeout of the request in flight. It also serves as the token segmentPhoto compares against:
     * null after a timeout, or a different object after a newer tap.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        titleMatched = false;
        resultReady = false;
        // Used both as the starting type index and, at the items lookup below, as an index into
        // certificateTypes, so it must be within that list's range.
        certificateType = getIntent().getIntExtra("type", 0);
        typeIndex = certificateType;
        title = getIntent().getStringExtra("title");
        background = getIntent().getStringExtra("background");
        pixelWidth = getIntent().getIntExtra("pixelWidth", 0);
        pixelHeight = getIntent().getIntExtra("pixelHeight", 0);
        printWidth = getIntent().getIntExtra("printWidth", 0);
        printHeight = getIntent().getIntExtra("printHeight", 0);
        printStandard = getIntent().getIntExtra("printStandard", 0);
        //读取证件类型 json
        Gson gson = new Gson();
        // On the first run the asset JSON is parsed and re-serialized into prefs. Later runs parse
        // the stored copy, so changes to certificate.json are not seen while the "jsonData" key
        // holds a value.
        if (PrefsUtil.get("jsonData", "").equals("")) {
            String json = readCertificateJson();
            certificateTypes = gson.fromJson(json, new TypeToken<List<CertificateType>>() {
            }.getType());
            PrefsUtil.put("jsonData", gson.toJson(certificateTypes));
        } else {
            certificateTypes = gson.fromJson(PrefsUtil.get("jsonData", ""), new TypeToken<List<CertificateType>>() {
            }.getType());
        }
        items = certificateTypes.get(certificateType).getItems();
        // If no photo is cached, or decodeByteArray cannot decode the bytes, photoBitmap stays
        // null and the crop frame is left unconfigured.
        if (AppCache.originalPhoto != null) {
            byte[] b = AppCache.originalPhoto;
            photoBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        // A missing pixel size falls back to a 1.4 ratio. For example, 295x413 px gives 413/295 =
        // 1.4.
        if (pixelHeight == 0 || pixelWidth == 0) {
            if (photoBitmap != null) {
                iv_dialog_result_photo.setmDimenRatio(1.4f);
                applyModelRatio("1.4");
                iv_dialog_result_photo.setImageSrc(photoBitmap);
                iv_crop_origin.setImageBitmap(photoBitmap);
            }
        } else {
            // The float cast avoids integer division. 413/295 in int math would give 1 instead of
            // 1.4.
            float dimenRatio = pixelHeight / (float) pixelWidth;
            if (photoBitmap != null) {
                iv_dialog_result_photo.setmDimenRatio(dimenRatio);
                applyModelRatio(dimenRatio + "");
                iv_dialog_result_photo.setImageSrc(photoBitmap);
                iv_crop_origin.setImageBitmap(photoBitmap);
            }
        }

        // The guide row uses a layout manager that refuses horizontal scrolling, so the guide
        // overlay stays fixed.
        guideAdapter = new CropAdapter2(this, certificateTypes, 0);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_type_guide.setLayoutManager(linearLayoutManager1);
        rc_type_guide.setAdapter(guideAdapter);

        // Tapping a type swaps items and pushes the new list into the size adapter. It updates
        // typeIndex but not certificateType, which waits for a size to be picked.
        typeAdapter = new TypeCropAdapter(this, certificateTypes, certificateType, new ProgressListener() {
            @Override
            public void onProgress(int currentPosition) {

            }

            @Override
            public void onComplete(int position) {
                setTypeIndex(CropActivity.this, getCertificateTypes(CropActivity.this).get(position).getCertificateType());
                setItems(CropActivity.this, getCertificateTypes(CropActivity.this).get(position).getItems());
                if (getCropAdapter(CropActivity.this) != null) {
                    getCropAdapter(CropActivity.this).setItems(getCertificateTypes(CropActivity.this).get(position).getItems());
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_type.setLayoutManager(linearLayoutManager);
        rc_type.setAdapter(typeAdapter);
        // Shows the crop view and the frame overlay, and hides the plain original image.
        iv_crop_origin.setVisibility(View.GONE);
        iv_dialog_result_photo.setVisibility(View.VISIBLE);
        iv_crop_model.setVisibility(View.VISIBLE);
        // The offsets come from iv_finger's left and top values at this moment.
        startFingerAnim();
        // The first guide appears one second later on runs where it has not yet been dismissed.
        // The runnable rechecks the field because it may fire after the view field has become
        // null.
        if (!PrefsUtil.get("isGuideOneShow", false)) {
            CropAdapter cropAdapter = new CropAdapter(this, certificateTypes.get(0).getItems());
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_crop_guide.setLayoutManager(linearLayoutManager2);
            rc_crop_guide.setAdapter(cropAdapter);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (csl_crop_guide_one != null) {
                        csl_crop_guide_one.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }
        // Size taps arrive here. Position -1 opens ChooseSizeActivity with request code 0 for a
        // custom size. Any other position commits typeIndex into certificateType, flashes the size
        // title, resizes the frame and copies the entry's fields into the activity's size fields.
        cropAdapter = new CertificateSelectAdapter(this, items, new ProgressListener() {
            @Override
            public void onProgress(int currentPosition) {

            }

            @Override
            public void onComplete(int position) {
                if (position == -1) {
                    startActivityForResult(new Intent(CropActivity.this, ChooseSizeActivity.class), 0);
                } else {
                    setCertificateType(CropActivity.this, getTypeIndex(CropActivity.this));
                    tv_filter_tip.setText(getItemList(CropActivity.this).get(position).getItemTitle());
                    fadeOutFilterTip(CropActivity.this);
                    iv_crop_origin.setVisibility(View.GONE);
                    iv_dialog_result_photo.setVisibility(View.VISIBLE);
                    iv_crop_model.setVisibility(View.VISIBLE);
                    // For example, pixelWidth 295 and pixelHeight 413 give a ratio of 1.4, which
                    // becomes the frame ratio and the overlay's "1:1.4".
                    float ratio = getItemList(CropActivity.this).get(position).getPixelHeight() /
                            (float) getItemList(CropActivity.this).get(position).getPixelWidth();
                    // Without a photo the frame and overlay keep their old ratio, but the size
                    // fields below are still updated and make is enabled.
                    if (getPhotoBitmap(CropActivity.this) != null) {
                        iv_dialog_result_photo.setmDimenRatio(ratio);
                        setModelRatio(CropActivity.this, ratio + "");
                    }
                    setTitle(CropActivity.this, getItemList(CropActivity.this).get(position).getItemTitle());
                    setBackground2(CropActivity.this, getItemList(CropActivity.this).get(position).getBackground());
                    setPixelWidth2(CropActivity.this, getItemList(CropActivity.this).get(position).getPixelWidth());
                    setPixelHeight2(CropActivity.this, getItemList(CropActivity.this).get(position).getPixelHeight());
                    setPrintWidth2(CropActivity.this, getItemList(CropActivity.this).get(position).getPrintWidth());
                    setPrintHeight2(CropActivity.this, getItemList(CropActivity.this).get(position).getPrintHeight());
                    setPrintStandard2(CropActivity.this, getItemList(CropActivity.this).get(position).getPrintStandard());
                    iv_result_make.setImageResource(R.mipmap.icon_result_make_s);
                    resultReady = true;
                }
            }
        }, title);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_crop.setLayoutManager(linearLayoutManager2);
        rc_crop.setAdapter(cropAdapter);
        // A title passed in the starting intent counts as an already chosen size, so make is
        // enabled at once.
        if (!TextUtils.isEmpty(title)) {
            iv_result_make.setImageResource(R.mipmap.icon_result_make_s);
            resultReady = true;
        } else {
            iv_result_make.setImageResource(R.mipmap.icon_result_make);
            resultReady = false;
        }
    }

    /**
     * The 0x0 size plus constraints to all four parent edges lets dimensionRatio size the overlay
     * inside the 50dp side margins. "1:" + ratio means width:height = 1:ratio, so "1.4" makes it
     * 1.4 times taller than wide.
     */
    public final void applyModelRatio(String ratio) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                0, 0);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = (int) SizeUtils.dp2px(50);
        params.rightMargin = (int) SizeUtils.dp2px(50);
        params.dimensionRatio = "1:" + ratio;
        iv_crop_model.setLayoutParams(params);
    }

    /**
     * Pulses the point down to 80% scale and back every 800 ms, without end, pivoting at 80% of
     * its own width and height.
     */
    public final void startScalePointAnim() {
        AnimationSet animationset = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.8f);

        scaleAnimation.setDuration(800); //设置动画持续时间
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);

        //使用一个AnimationSet 封装ScaleAnimation
        scaleAnimation.setInterpolator(this, android.R.anim.decelerate_interpolator);
        animationset.addAnimation(scaleAnimation);
        iv_scale_point.startAnimation(animationset);
    }

    /**
     * messageType 0 shows the ID-in-progress text and 1 shows the portrait-recognition text. Other
     * values leave the layout's default text. Touch-outside and back are disabled, so only
     * dismissLoadingDialog or the response handler closes it.
     */
    public final void showLoadingDialog(int messageType) {
        loadingLayer = AnyLayer.with(CropActivity.this);
        loadingLayer
                .contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(layer -> {
                    TextView tv_id_content = layer.getView(R.id.tv_id_content);
                    if (messageType == 0) {
                        tv_id_content.setText(getResources().getString(R.string.id_in_progress));
                    } else if (messageType == 1) {
                        tv_id_content.setText(getResources().getString(R.string.in_portrait_recognition));
                    }
                    LinearLayout ll_dialog_production = layer.getView(R.id.ll_dialog_production);
                    // The rotate animation on the content container spins at constant speed while
                    // the layer is shown.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                    LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
                    animation.setInterpolator(interpolator);
                    ll_dialog_production.startAnimation(animation);  //开始动画
                }).show();
    }

    /**
     * Slides the finger 150 px to the right of its current left edge every 1.5 s, repeating
     * without end. setAnimation attaches it to the view rather than starting it directly.
     */
    public final void startFingerAnim() {
        TranslateAnimation translateAnimation = new TranslateAnimation(iv_finger.getLeft(),
                iv_finger.getLeft() + 150, iv_finger.getTop(), iv_finger.getTop());
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setDuration(1500);
        iv_finger.setAnimation(translateAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode. Both launched children use request code 0:
        // ChooseSizeActivity returns 1002 with a size, and the other codes are passed on to this
        // activity's caller, after which this activity finishes.
        switch (resultCode) {
            case 1002:
                // Without data the current selection is left unchanged.
                if (data == null) return;
                titleMatched = false;
                title = data.getStringExtra("title");
                background = data.getStringExtra("background");
                pixelWidth = data.getIntExtra("pixelWidth", 0);
                pixelHeight = data.getIntExtra("pixelHeight", 0);
                printWidth = data.getIntExtra("printWidth", 0);
                printHeight = data.getIntExtra("printHeight", 0);
                printStandard = data.getIntExtra("printStandard", 0);
                if (!TextUtils.isEmpty(title)) {
                    iv_crop_origin.setVisibility(View.GONE);
                    iv_dialog_result_photo.setVisibility(View.VISIBLE);
                    iv_crop_model.setVisibility(View.VISIBLE);
                    // A missing pixelWidth of 0 makes this float division produce Infinity or NaN
                    // rather than throw.
                    float dimenRatio = (float) pixelHeight / (float) pixelWidth;
                    if (photoBitmap != null) {
                        iv_dialog_result_photo.setmDimenRatio(dimenRatio);
                        applyModelRatio(dimenRatio + "");
                    }
                    iv_result_make.setImageResource(R.mipmap.icon_result_make_s);
                    resultReady = true;
                    // The loop does not break, so titleMatched ends true if any entry shares the
                    // title.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemTitle().equals(title)) {
                            titleMatched = true;
                        }
                    }
                    if (cropAdapter != null) {
                        // The old highlight is cleared before the list is re-set with the new
                        // selection.
                        cropAdapter.clearSelection();
                    }
                    if (titleMatched) {
                        //包含这个选项
                        if (items.size() > 5 && !items.get(0).getItemTitle().equals(title)) {
                            // When the list holds more than five entries, the first is a custom
                            // size inserted earlier, so it is dropped before the matched list is
                            // shown unless it is the match itself. subList returns a view backed
                            // by the previous list, not a copy.
                            items = items.subList(1, items.size());
                        }
                        // Without an adapter, the list change in items is kept, but nothing is
                        // redrawn.
                        if (cropAdapter == null) return;
                        cropAdapter.setItemsWithSelection(items, title);
                    } else {
                        // A five-entry list gets the custom size prepended by reverse, add,
                        // reverse. For example, [A,B,C,D,E] becomes [E,D,C,B,A], then
                        // [E,D,C,B,A,X], then [X,A,B,C,D,E].
                        if (items.size() == 5) {
                            Collections.reverse(items);
                            CertificateType.ItemsBean itemsBean = new CertificateType.ItemsBean();
                            itemsBean.setItemTitle(title);
                            itemsBean.setBackground(background);
                            itemsBean.setPixelWidth(pixelWidth);
                            itemsBean.setPixelHeight(pixelHeight);
                            itemsBean.setPrintWidth(printWidth);
                            itemsBean.setPrintHeight(printHeight);
                            itemsBean.setPrintStandard(printStandard);
                            items.add(itemsBean);
                            Collections.reverse(items); //反转元素
                            if (cropAdapter == null) return;
                            cropAdapter.setItemsWithSelection(items, title);
                        } else {
                            // With any other length, entry 0 is overwritten in place with the
                            // custom size. This relies on index 0 being the custom slot added
                            // earlier.
                            items.get(0).setItemTitle(title);
                            items.get(0).setBackground(background);
                            items.get(0).setPixelWidth(pixelWidth);
                            items.get(0).setPixelHeight(pixelHeight);
                            items.get(0).setPrintWidth(printWidth);
                            items.get(0).setPrintHeight(printHeight);
                            items.get(0).setPrintStandard(printStandard);
                            if (cropAdapter == null) return;
                            cropAdapter.setItemsWithSelection(items, title);
                        }
                    }
                } else {
                    // An empty title returned from the chooser disables make.
                    iv_result_make.setImageResource(R.mipmap.icon_result_make);
                    resultReady = false;
                }
                return;
            case 1001:
                // These codes close this screen and pass the same code to the caller, so a result
                // from PhotoEditActivity unwinds through here.
                setResult(1001);
                finish();
                break;
            case 1004:
                setResult(1004);
                finish();
                break;
            case 1003:
                setResult(1003);
                finish();
                break;
            case 1005:
                setResult(1005);
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from dismissing the layer and showing the retry toast after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Makes the size-title tip visible when the fade starts, then fades it out over two seconds,
     * so each size tap briefly flashes the tip.
     */
    public final void fadeOutFilterTipView() {
        int duration = 2000;  //动画时间:毫秒
        YoYo.with(Techniques.FadeOut)
                .duration(duration)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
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

    @OnClick({R.id.iv_result_make, R.id.tv_result_back, R.id.csl_crop_guide_one, R.id.csl_crop_guide_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_result_make:
                // Make is refused with a toast until a size with a title is selected.
                if (!resultReady) {
                    AppUtil.showToast(CropActivity.this, "请先选择合适的裁剪尺寸");
                    return;
                }
                showLoadingDialog(0);
                // After 11 s, onFinish clears the field, closes the layer and shows the retry
                // toast. Because the field is then null, a response that arrives later fails the
                // identity check in segmentPhoto and is dropped.
                countDownTimer = new CountDownTimer(11000, 1000) {

                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        countDownTimer = null;
                        dismissLoading(CropActivity.this);
                        AppUtil.showToast(CropActivity.this, getResources().getString(R.string.try_again));

                    }
                };
                countDownTimer.start();
                // The upload runs off the UI thread because postForm does blocking network I/O.
                // The clipped bitmap is turned into bytes and then base64 before sending.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadPhoto(CropActivity.this, ImageProcessor.toBase64(AppUtil.bitmapToBytes(iv_dialog_result_photo.getClipBitmap())));
                    }
                }).start();
                break;
            case R.id.tv_result_back:
                finish();
                break;
            // Dismissing the first guide records it in prefs and shows the second guide, with its
            // pulsing point, unless that one has already been seen.
            case R.id.csl_crop_guide_one:
                csl_crop_guide_one.setVisibility(View.GONE);
                PrefsUtil.put("isGuideOneShow", true);
                if (!PrefsUtil.get("isGuideTwoShow", false)) {
                    startScalePointAnim();
                    csl_crop_guide_two.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.csl_crop_guide_two:
                csl_crop_guide_two.setVisibility(View.GONE);
                PrefsUtil.put("isGuideTwoShow", true);
                break;
        }
    }

    /**
     * Posts the dismissal to the UI thread, so the worker thread can call it from segmentPhoto's
     * catch.
     */
    public final void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingLayer != null && loadingLayer.isShow()) {
                    loadingLayer.dismiss();
                }
            }
        });
    }

    /**
     * Runs on the worker thread. The timer captured here identifies this request, so the UI-thread
     * handler can tell whether a timeout or a newer tap has since replaced it.
     */
    public final void segmentPhoto(String base64Photo) {
        final CountDownTimer requestTimer = countDownTimer;
        try {
            Map<String, String> textMap = new LinkedHashMap<>();
            Map<String, String> fileMap = new LinkedHashMap<>();
            // The image goes as a base64 text field. Entries keep insertion order in the multipart
            // body because LinkedHashMap is used.
            textMap.put("api_key", "YOUR_API_KEY");
            textMap.put("api_secret", "YOUR_API_SECRET");
            textMap.put("image_base64", base64Photo);
            textMap.put("return_grayscale", "0");
            fileMap.put("image_base64", base64Photo);
            // 人像分割接口
            String response = postForm("https://api-cn.faceplusplus.com/humanbodypp/v2/segment", textMap, fileMap);
            Log.e("2004", "face_body_seg: " + response);
            // The response handling runs on the UI thread because it touches views and starts an
            // activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A stale response is ignored. If the timer has fired (field null) or a newer
                    // request has replaced it, the field no longer matches requestTimer.
                    if (countDownTimer != requestTimer) {
                        return;
                    }
                    // postForm returns "" on failure. Gson parses "" to null, so a failed request
                    // ends in the null-bean branch below and then the data_error toast.
                    if (response != null) {
                        TestBean testBean;
                        try {
                            testBean = new Gson().fromJson(response, TestBean.class);
                        } catch (JsonParseException e) {
                            testBean = null;
                        }
                        // A parsed bean stops the loading layer and the timeout, whether or not it
                        // contains an image.
                        if (testBean != null) {
                            if (loadingLayer != null && loadingLayer.isShow()) {
                                loadingLayer.dismiss();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            if (testBean.getBody_image() != null) {
                                // One analytics event is logged for each certificate type from 1
                                // to 9. Other type values log nothing.
                                if (getCertificateType2(CropActivity.this) == 1) {
                                    AppUtil.logEvent(CropActivity.this, "044_.2.0.0_function21");
                                } else if (getCertificateType2(CropActivity.this) == 2) {
                                    AppUtil.logEvent(CropActivity.this, "045_.2.0.0_function22");
                                } else if (getCertificateType2(CropActivity.this) == 3) {
                                    AppUtil.logEvent(CropActivity.this, "046_.2.0.0_function23");
                                } else if (getCertificateType2(CropActivity.this) == 4) {
                                    AppUtil.logEvent(CropActivity.this, "047_.2.0.0_function24");
                                } else if (getCertificateType2(CropActivity.this) == 5) {
                                    AppUtil.logEvent(CropActivity.this, "048_.2.0.0_function25");
                                } else if (getCertificateType2(CropActivity.this) == 6) {
                                    AppUtil.logEvent(CropActivity.this, "049_.2.0.0_function26");
                                } else if (getCertificateType2(CropActivity.this) == 7) {
                                    AppUtil.logEvent(CropActivity.this, "050_.2.0.0_function27");
                                } else if (getCertificateType2(CropActivity.this) == 8) {
                                    AppUtil.logEvent(CropActivity.this, "051_.2.0.0_function28");
                                } else if (getCertificateType2(CropActivity.this) == 9) {
                                    AppUtil.logEvent(CropActivity.this, "052_.2.0.0_function29");
                                }
                                // The size fields go as extras. The segmented image is decoded
                                // from base64 into AppCache.photoBytes instead of the intent.
                                // Request code 0 routes PhotoEditActivity's result codes through
                                // onActivityResult.
                                Intent intent = new Intent(CropActivity.this, PhotoEditActivity.class);
                                intent.putExtra("title", getTitle(CropActivity.this));
                                intent.putExtra("type", getCertificateType2(CropActivity.this));
                                intent.putExtra("pixelWidth", getPixelWidth2(CropActivity.this));
                                intent.putExtra("pixelHeight", getPixelHeight2(CropActivity.this));
                                intent.putExtra("printWidth", getPrintWidth2(CropActivity.this));
                                intent.putExtra("printHeight", getPrintHeight2(CropActivity.this));
                                intent.putExtra("background", getBackground2(CropActivity.this));
                                intent.putExtra("printStandard", getPrintStandard2(CropActivity.this));
                                AppCache.photoBytes = Base64.decode(testBean.getBody_image(), Base64.DEFAULT);
                                startActivityForResult(intent, 0);
                                return;
                            }
                        } else {
                            if (loadingLayer != null && loadingLayer.isShow()) { //显示
                                loadingLayer.dismiss();
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                        }
                    } else {
                        dismissLoading(CropActivity.this);
                    }
                    // Reached on every path except a successful launch: no response, an unparsable
                    // or empty body, or a bean with no body_image.
                    AppUtil.showToast(CropActivity.this, getResources().getString(R.string.data_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
        }
    }

    /**
     * Builds a multipart/form-data body by hand from the params map and POSTs it with a 5 s
     * connect and 30 s read timeout. The body of a 200 response is read from the input stream, and
     * any other status from the error stream. Any exception is printed and leaves the result as
     * "", so callers never receive null.
     */
    public static String postForm(String url, Map<String, String> params, Map<String, String> files) {
        HttpURLConnection connection = null;
        String BOUNDARY = "-----------12345654321-------------";
        String result = "";
        try {
            URL url2 = new URL(url);
            connection = (HttpURLConnection) url2.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.1; zh-CN; rv:1.9.2.6)");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            connection.setRequestProperty("Charset", "UTF-8");

            OutputStream out = new DataOutputStream(connection.getOutputStream());

            // text
            if (params != null) {
                StringBuffer strBuf = new StringBuffer();
                Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = iter.next();
                    String inputName = entry.getKey();
                    String inputValue = entry.getValue();
                    // Null values are skipped, so they produce no part at all.
                    if (inputValue == null) {
                        continue;
                    }
                    // Each part is CRLF, --BOUNDARY, CRLF, its Content-Disposition header, a blank
                    // line, then the raw value. For example, the api_key part ends with
                    // name="api_key" followed by CRLF CRLF and then the key text.
                    strBuf.append("\r\n").append("--").append(BOUNDARY).append("\r\n");
                    strBuf.append("Content-Disposition: form-data; name=\"" + inputName + "\"\r\n\r\n");
                    strBuf.append(inputValue);
                }
                out.write(strBuf.toString().getBytes("UTF-8"));
            }

            // The closing delimiter, with a trailing "--", ends the body. It is written even when
            // params is null, so the body can consist of the terminator alone.
            byte[] endData = ("\r\n--" + BOUNDARY + "--\r\n").getBytes();
            out.write(endData);
            out.flush();
            out.close();

            int responseCode = connection.getResponseCode();
            BufferedReader reader;
            // Non-200 bodies are read too, so the caller gets the service's error JSON and parses
            // it the same way as a success.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuffer strBuf = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line = null;
                // Lines are joined with "\n", so the result always ends with a newline when
                // anything was read.
                while ((line = reader.readLine()) != null) {
                    strBuf.append(line).append("\n");
                }
                result = strBuf.toString();
            } else {
                StringBuffer strBuf = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    strBuf.append(line).append("\n");
                }
                result = strBuf.toString();
            }
            reader.close();
        } catch (Exception e) {
            System.out.println("发送POST请求出错。" + e);
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Disconnecting in finally releases the connection on both the success path and
                // the failure path.
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * These static accessors let the anonymous listeners and the worker thread reach the
     * activity's fields. Each setter returns the value it stored.
     */
    public static int setTypeIndex(CropActivity cropActivity, int typeIndex) {
        cropActivity.typeIndex = typeIndex;
        return typeIndex;
    }

    public static int getTypeIndex(CropActivity cropActivity) {
        return cropActivity.typeIndex;
    }

    public static List<CertificateType.ItemsBean> setItems(CropActivity cropActivity, List<CertificateType.ItemsBean> items) {
        cropActivity.items = items;
        return items;
    }

    public static CertificateSelectAdapter getCropAdapter(CropActivity cropActivity) {
        return cropActivity.cropAdapter;
    }

    public static List<CertificateType> getCertificateTypes(CropActivity cropActivity) {
        return cropActivity.certificateTypes;
    }

    public static int getCertificateType2(CropActivity cropActivity) {
        return cropActivity.certificateType;
    }

    /**
     * Called when a size is picked, to commit the browsed typeIndex as the type of the chosen
     * size.
     */
    public static int setCertificateType(CropActivity cropActivity, int i) {
        cropActivity.certificateType = i;
        return i;
    }

    public static void fadeOutFilterTip(CropActivity cropActivity) {
        cropActivity.fadeOutFilterTipView();
    }

    public static Bitmap getPhotoBitmap(CropActivity cropActivity) {
        return cropActivity.photoBitmap;
    }

    /**
     * Forwards to applyModelRatio, so the ratio string must be a number such as "1.4" for the
     * overlay's "1:" + ratio constraint.
     */
    public static void setModelRatio(final CropActivity cropActivity, String s) {
        cropActivity.applyModelRatio(s);
    }

    public static String setTitle(CropActivity cropActivity, String title) {
        cropActivity.title = title;
        return title;
    }

    public static String getTitle(CropActivity cropActivity) {
        return cropActivity.title;
    }

    public static String setBackground2(CropActivity cropActivity, String background) {
        cropActivity.background = background;
        return background;
    }

    public static String getBackground2(CropActivity cropActivity) {
        return cropActivity.background;
    }

    public static int setPixelWidth2(CropActivity cropActivity, int pixelWidth) {
        cropActivity.pixelWidth = pixelWidth;
        return pixelWidth;
    }

    public static int getPixelWidth2(CropActivity cropActivity) {
        return cropActivity.pixelWidth;
    }

    public static int setPixelHeight2(CropActivity cropActivity, int pixelHeight) {
        cropActivity.pixelHeight = pixelHeight;
        return pixelHeight;
    }

    public static int getPixelHeight2(CropActivity cropActivity) {
        return cropActivity.pixelHeight;
    }

    public static int setPrintWidth2(CropActivity cropActivity, int printWidth) {
        cropActivity.printWidth = printWidth;
        return printWidth;
    }

    public static int getPrintWidth2(CropActivity cropActivity) {
        return cropActivity.printWidth;
    }

    public static int setPrintHeight2(CropActivity cropActivity, int printHeight) {
        cropActivity.printHeight = printHeight;
        return printHeight;
    }

    public static int getPrintHeight2(CropActivity cropActivity) {
        return cropActivity.printHeight;
    }

    public static int setPrintStandard2(CropActivity cropActivity, int printStandard) {
        cropActivity.printStandard = printStandard;
        return printStandard;
    }

    public static int getPrintStandard2(CropActivity cropActivity) {
        return cropActivity.printStandard;
    }

    public static boolean setResultReady(CropActivity cropActivity, boolean resultReady) {
        cropActivity.resultReady = resultReady;
        return resultReady;
    }

    public static CountDownTimer getCountDownTimer(CropActivity cropActivity) {
        return cropActivity.countDownTimer;
    }

    /**
     * Runs segmentPhoto on the caller's thread, which in onViewClicked is the worker thread.
     */
    public static void uploadPhoto(CropActivity cropActivity, String s) {
        cropActivity.segmentPhoto(s);
    }

    public static AnyLayer getLoadingLayer(CropActivity cropActivity) {
        return cropActivity.loadingLayer;
    }

    /**
     * Safe to call from any thread because dismissLoadingDialog posts to the UI thread.
     */
    public static void dismissLoading(CropActivity cropActivity) {
        cropActivity.dismissLoadingDialog();
    }

    public static List<CertificateType.ItemsBean> getItemList(CropActivity cropActivity) {
        return cropActivity.items;
    }

    /**
     * Reads certificate.json from assets and joins its lines with no separator, which JSON parsing
     * tolerates. On an IOException it returns whatever was read before the failure, possibly an
     * empty string. Try-with-resources closes both streams.
     */
    public final String readCertificateJson() {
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
}
