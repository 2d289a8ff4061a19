/*
 * Shows the modal AnyLayer dialogs of the photo identification and reward-ad flow: identification
 * failure and daily limit, one-time image tips, a spinning loading dialog, crop failure, and two
 * dialogs that unlock a feature through a reward ad. A daily identification counter in PrefsUtil
 * links them: checkIdentificationLimit resets it when the stored date differs from today and
 * blocks non-VIP users at 3 or more, while showIdentificationFailure and the no-face dialog raise
 * it. The loading dialog is the only one kept in the static currentLayer, so dismissCurrent closes
 * that one and no other. The reward dialogs start AdGate.showRewardAd on their button and report
 * success to the caller's listener before dismissing themselves.
 */
package app.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.AgeCameraActivity;
import com.vr9.cv62.tvl.template.AgePhotoActivity;
import com.vr9.cv62.tvl.template.oldphoto.AgeCameraTwoActivity;
import com.vr9.cv62.tvl.template.oldphoto.AllPhotoTwoActivity;

import app.ad.listener.RewardListener;
import app.ad.callback.RewardCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class IdentifyDialogs {

    /**
     * Assigned only by showIdProduction and read by dismissCurrent; holds the last loading dialog
     * shown, even after it has closed.
     */
    public static AnyLayer currentLayer;
    /**
     * Day-level date text that is stored and compared as a string, so the counter resets on the
     * first check of each new calendar day.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 关闭当前弹窗
    public static void dismissCurrent() {
        // Exceptions from checking or dismissing the layer are printed and swallowed, so callers
        // can close the loader from any cleanup path.
        try {
            if(currentLayer != null) {
                // The isShow guard makes repeated calls, or calls after the dialog already closed,
                // do nothing.
                if (currentLayer.isShow()) {
                    currentLayer.dismiss();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    // 识别失败提示
    public static void showIdentificationFailure(Activity context, int type) {
        // Only when the counter is exactly 2 for a non-VIP user is the no-face dialog shown
        // instead. Trace: counter 2 gives the no-face dialog, this line raises it to 3, and that
        // dialog's binder raises it again, so the next checkIdentificationLimit call blocks.
        // Counts of 3 or more fall through to the generic failure dialog.
        if (PrefsUtil.getInt("today_identification_times", 0) == 2 && !AppUtil.isVip()) {
            // The no-face dialog is passed an empty listener, so nothing runs on the caller's side
            // when it shows.
            showDetectNoFace(context, () -> {

            });
            PrefsUtil.putInt("today_identification_times", PrefsUtil.getInt("today_identification_times", 0)+1);
            return;
        }
        // Every other failure also counts toward the daily total.
        PrefsUtil.putInt("today_identification_times", PrefsUtil.getInt("today_identification_times", 0)+1);
        AnyLayer.with(context)
                .contentView(R.layout.dialog_identification_failure)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    // Both views are looked up every time, but their text is only changed for type
                    // 1; other types keep the layout's default tip and button text.
                    TextView textView = anyLayer.getView(R.id.tv_tips);
                    TextView textView1 = anyLayer.getView(R.id.tv_restart);
                    if (type == 1) {
                        textView.setText("请按照指导教程完成照片选择");
                        textView1.setText("重新选择");
                    }
                })
                .onClickToDismiss(R.id.tv_restart)
                .show();
    }

    public static void checkIdentificationLimit(Activity context, RewardListener listener) {
        // Must run before the counter is read, because this is the only place the counter is reset
        // to 0.
        String dateStr = dateFormat.format(new Date());
        // An empty stored date (first run) also differs from today, so the first call sets the
        // date and zeroes the count.
        if (!PrefsUtil.getString("today_identification_date", "").equals(dateStr)) {
            PrefsUtil.putString("today_identification_date", dateStr);
            PrefsUtil.putInt("today_identification_times", 0);
        }
        // Non-VIP users with 3 or more identifications today get the limit dialog and the listener
        // is never called; VIP users or lower counts get an immediate go-ahead through
        // onRewardSuccessShow at 168.
        if (PrefsUtil.getInt("today_identification_times", 0) >= 3 && !AppUtil.isVip()) {
            AnyLayer.with(context)
                    .contentView(R.layout.dialog_detect_no_face)
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                    .gravity(Gravity.CENTER)
                    .contentAnim(new LayerManager.IAnim() {
                        @Override
                        public Animator inAnim(View target) {
                            return AnimHelper.createAlphaInAnim(target);
                        }

                        @Override
                        public Animator outAnim(View target) {
                            return AnimHelper.createAlphaOutAnim(target);
                        }
                    })
                    .bindData(anyLayer -> {
                        // This dialog shares its layout with showDetectNoFace but sets
                        // tv_update_tip text and leaves tv_tips_1 unchanged.
                        TextView textView = anyLayer.getView(R.id.tv_update_tip);
                        TextView textView1 = anyLayer.getView(R.id.tv_tips_1);
                        textView.setText("今日识别次数已用完，明天再来吧~");
                        // The count is raised each time this dialog binds, so it keeps climbing
                        // past 3 while staying blocked until the date changes.
                        PrefsUtil.putInt("today_identification_times", PrefsUtil.getInt("today_identification_times", 0)+1);
                    })
                    .onClickToDismiss(R.id.iv_data_error_close, R.id.btn_get_pro)
                    .show();
        } else {
            listener.onRewardSuccessShow();
        }
    }

    // 图片使用提示
    public static void showImageTips(Context context) {
        // The flag is set before the dialog is shown, so the tips appear only once per install
        // even if the dialog is never closed with the OK button.
        if (PrefsUtil.getBoolean("image_tips_show", false)) {
            return;
        }
        PrefsUtil.putBoolean("image_tips_show", true);
        AnyLayer.with(context)
                .contentView(R.layout.dialog_image_tips)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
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
                .onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The OK button is the only way out, since outside taps and the back key
                        // are disabled.
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    // 生成中的loading
    public static void showIdProduction(Context context, String idContent) {
        // Overwrites currentLayer, so dismissCurrent afterwards targets this loading dialog only.
        currentLayer = AnyLayer.with(context);
        currentLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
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
                .bindData(anyLayer -> {
                    TextView textView = anyLayer.getView(R.id.tv_id_content);
                    // idContent must be non-null because equals is called on it; an empty string
                    // keeps the layout's default text.
                    if (!idContent.equals("")) {
                        textView.setText(idContent);
                    }
                    // The whole ll_dialog_production container is rotated, not just one icon.
                    LinearLayout linearLayout = anyLayer.getView(R.id.ll_dialog_production);
                    //旋转动画
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
                    LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
                    operatingAnim.setInterpolator(lin);
                    // The constant-speed rotation set just above is started each time the layer
                    // binds its views.
                    linearLayout.startAnimation(operatingAnim);
                })
                .show();
    }

    // 裁剪失败提示
    public static void showCutFail(Context context, String cutTip, String share) {

        AnyLayer.with(context)
                .contentView(R.layout.dialog_cut_fail)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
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
                .bindData(anyLayer -> {
                    // Both strings must be non-null; an empty string leaves the layout's default
                    // button or tip text in place.
                    if (!share.equals("")) {
                        TextView textView = anyLayer.getView(R.id.btn_share);
                        textView.setText(share);
                    }
                    if (!cutTip.equals("")) {
                        TextView tv_cut_tips = anyLayer.getView(R.id.tv_cut_tips);
                        tv_cut_tips.setText(cutTip);
                    }
                    // For these four activity types the title is replaced with the same text; any
                    // other context keeps the layout's title.
                    if (context instanceof AgeCameraActivity || context instanceof AgePhotoActivity) {
                        TextView rateView = anyLayer.getView(R.id.tv_title);
                        rateView.setText("糟糕，失败了");
                    }
                    if (context instanceof AllPhotoTwoActivity || context instanceof AgeCameraTwoActivity) {
                        TextView rateView = anyLayer.getView(R.id.tv_title);
                        rateView.setText("糟糕，失败了");
                    }

                })
                .onClick(R.id.btn_share, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The share button only closes the dialog here; any further action is left
                        // to the caller.
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    // 尝鲜去水印
    public static void showWatermarkRemoval(BaseActivity activity, String title, RewardListener listener) {
        // Loops a Lottie animation while shown and cancels it once dismissed. The close and
        // not-see buttons just dismiss without calling the listener; only a completed reward ad
        // reaches it.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_watermark_removal)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer layer) {

                    }

                    @Override
                    public void onDismissed(AnyLayer layer) {
                        // Cancelling on dismissal stops the infinite repeat set in the binder from
                        // running after the dialog is gone.
                        LottieAnimationView lottieAnimationView = layer.getView(R.id.lav_test);
                        lottieAnimationView.cancelAnimation();
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        LottieAnimationView lottieAnimationView = anyLayer.getView(R.id.lav_test);
                        // The images folder is set before the animation JSON so the images it
                        // refers to are loaded from try_water/.
                        lottieAnimationView.setImageAssetsFolder("try_water/");
                        lottieAnimationView.setAnimation("try_water/water1.json");
                        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                        lottieAnimationView.playAnimation();
                        TextView textView = anyLayer.getView(R.id.tv_water_m);
                        // VIP users see tv_water_m without its compound drawables.
                        if(AppUtil.isVip()) {
                            textView.setCompoundDrawables(null,null,null,null);
                        }
                    }
                })
                .onClick(R.id.tv_to_see, (anyLayer, v) -> {
                    // Rapid repeat taps are ignored so a double tap cannot start two reward ads.
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    // The caller's listener runs first, then the dialog closes only if it is still
                    // showing, in case the callback already dismissed it.
                    AdGate.showRewardAd(activity, title, true, new RewardListener() {
                        @Override
                        public void onRewardSuccessShow() {
                            if (listener != null) {
                                listener.onRewardSuccessShow();
                            }
                            if (anyLayer != null) {
                                if (anyLayer.isShow()) {
                                    anyLayer.dismiss();
                                }
                            }
                        }
                    }, 0);
                })
                .onClickToDismiss(com.cgfay.scan.R.id.iv_close,R.id.tv_not_see)
                .show();
    }

    // 免费使用
    public static void showFreeUse(BaseActivity activity, String title, RewardCallback listener, int styleId) {
        // Builds a style-specific prompt whose main button unlocks the feature through a reward
        // ad; closing instead calls the callback's onCancel.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_free_use)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // cl_select_tips is made INVISIBLE rather than GONE for other styles, so
                        // its space in the layout is kept.
                        LinearLayout zPath = anyLayer.getView(R.id.cl_select_tips);
                        // 指定样式展示用户所选图片
                        if (styleId == 887 || styleId == 205) {
                            zPath.setVisibility(View.VISIBLE);
                            ImageView iv_user_photo = anyLayer.getView(R.id.iv_user_photo);
                            String Path = PrefsUtil.getString("zPath","");
                            Glide.with(activity)
                                    .load(Path)
                                    .into(iv_user_photo);
                        } else {
                            zPath.setVisibility(View.INVISIBLE);
                        }
                        TextView playTips = anyLayer.getView(R.id.tv_play_tips);
                        TextView dialogBtnText = anyLayer.getView(R.id.tv_btn_content);
                        ImageView icon = anyLayer.getView(R.id.iv_free_u);
                        // Each listed style id sets matching tip text, button text and icon
                        // together; any other id keeps the layout's defaults for all three.
                        if (styleId == 4) {
                            playTips.setText("轻颜发廊，拯救发量Action");
                            dialogBtnText.setText("点击换发型");
                            icon.setImageResource(R.mipmap.icon_free_fair);
                        } else if (styleId == 3) {
                            playTips.setText("穿越古代，体验最美古风");
                            dialogBtnText.setText("点击体验");
                            icon.setImageResource(R.mipmap.icon_free_history);
                        } else if (styleId == 159) {
                            playTips.setText("换装盛宴，开启cos新章节");
                            dialogBtnText.setText("点击开启");
                            icon.setImageResource(R.mipmap.icon_free_cos);
                        } else if(styleId == 1101) {
                            playTips.setText("穿越时光机，回到小时候");
                            dialogBtnText.setText("点击穿越");
                            icon.setImageResource(R.mipmap.icon_free_young_change);
                        } else if(styleId == 1102) {
                            playTips.setText("和你穿越未来，一起变老");
                            dialogBtnText.setText("点击穿越");
                            icon.setImageResource(R.mipmap.icon_free_old_change);
                        } else if(styleId == 1103) {
                            playTips.setText("国潮动漫脸，一秒穿越次元壁");
                            dialogBtnText.setText("点击变身");
                            icon.setImageResource(R.mipmap.icon_free_mf_face);
                        } else if(styleId == 1104) {
                            playTips.setText("一键还原高清画质，留住回忆");
                            dialogBtnText.setText("立即修复");
                            icon.setImageResource(R.mipmap.icon_free_old);
                        }
                    }
                })
                .onClick(R.id.tv_to_see, (anyLayer, v) -> {
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    // Same success order as the watermark dialog: notify the caller, then dismiss
                    // only if the layer is still showing.
                    RewardListener rewardListener = () -> {
                        if (listener != null) {
                            listener.onRewardSuccessShow();
                        }
                        if (anyLayer != null) {
                            if (anyLayer.isShow()) {
                                anyLayer.dismiss();
                            }
                        }
                    };
                    AdGate.showRewardAd(activity, title, true, rewardListener, 0);
                })
                .onClick(com.cgfay.scan.R.id.iv_close, (anyLayer, v) -> {
                    // onCancel is called without a null check here, so the callback must be
                    // non-null whenever this close button can be tapped.
                    anyLayer.dismiss();
                    listener.onCancel();
                })
                .show();

    }

    // 未检测到人脸
    public static void showDetectNoFace(Activity context, RewardListener listener) {
        // Shares the limit dialog's layout but reveals tv_tips_1 instead of changing tv_update_tip
        // text; the close and get-pro buttons both only dismiss.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_detect_no_face)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createAlphaOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    TextView textView = anyLayer.getView(R.id.tv_update_tip);
                    TextView textView1 = anyLayer.getView(R.id.tv_tips_1);
                    textView1.setVisibility(View.VISIBLE);
                    // Binding this dialog counts as one more identification for today, on top of
                    // any increment made by the caller.
                    PrefsUtil.putInt("today_identification_times", PrefsUtil.getInt("today_identification_times", 0)+1);
                })
                .onClickToDismiss(R.id.iv_data_error_close, R.id.btn_get_pro)
                .show();
    }

}
