/*
 * Builds the launch consent flow. showPrivacyDialog shows the main notice with clickable agreement
 * and privacy links: agreeing calls onAccept, while refusing dismisses it and opens
 * showAgreementDialog, whose answer goes to the same callback. Both dialogs need a BaseActivity
 * context and ignore outside touches and Back. Their text comes from createLinkText spans, which
 * open the documents only when the context is a SplashActivity. hasPermissions is a separate
 * check.
 */
package app.common;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;

import com.blankj.utilcode.util.AppUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PrivacyDialogs {
    public static class LinkSpan extends ClickableSpan {

        private Context context;
        private @ColorInt
        int color;
        private int linkType;
        /**
         * Starts at 0, so the first click always passes the 500 ms guard.
         */
        private long lastClickTime;

        /**
         * Keeps the context only to open the link on click. color must already be a resolved
         * colour int, not a resource id.
         */
        public LinkSpan(Context context, int color, int linkType) {
            this.context = context;
            this.color = color;
            this.linkType = linkType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // 500毫秒内不重复响应
            if (System.currentTimeMillis() - lastClickTime < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // 打开用户协议或隐私政策
            if (context instanceof SplashActivity) {
                // linkType 1 opens the user agreement and any other value opens the privacy
                // policy. From any other context the click does nothing.
                BFYMethod.openUrl((SplashActivity) context, linkType == 1 ? UrlTypeUserAgreement : UrlTypePrivacy);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super sets the text view's link colour and underline first, and the constructor's
            // colour then overrides that colour.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(color);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }
    }

    @NonNull
    public static SpannableString createLinkText(Context context, String text, int linkType) {

        SpannableString spannableString = new SpannableString(text);

        LinkSpan linkSpan = new LinkSpan(context, ContextCompat.getColor(context, R.color.cl_00A938), linkType);
        // The span covers the whole string, so the entire bracketed title is clickable.
        spannableString.setSpan(linkSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public static void showPrivacyDialog(Context context, ConsentCallback callback) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(anyLayer -> {
                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        callback.onAccept();
                    }
                }).onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                anyLayer.dismiss();
                // Refusing does not end the flow; the second dialog decides, and its answer
                // reaches the original callback.
                showAgreementDialog(context, new ConsentCallback() {
                    @Override
                    public void onAccept() {
                        callback.onAccept();
                    }

                    @Override
                    public void onReject() {
                        callback.onReject();
                    }
                });

            }
        }).bindData(anyLayer -> {
            TextView tvKnow = anyLayer.getView(R.id.tvKnow);
            TextView tvRefuse = anyLayer.getView(R.id.tvRefuse);
            // The cast throws ClassCastException unless the context is a BaseActivity.
            BaseActivity baseActivity = ((BaseActivity) context);
            baseActivity.addScaleTouch(tvKnow);
            baseActivity.addScaleTouch(tvRefuse);
            String appName = AppUtils.getAppName();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("感谢您使用").append(appName).append("!\n为了更好的保护您的个人信息安全，希望您仔细阅读")
                    .append(createLinkText(context, "《用户协议》", 1))
                    .append("和")
                    .append(createLinkText(context, "《隐私政策》", 2))
                    .append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们" +
                            "的产品及服务。若点击\"不同意\"，则相关服务不可用。");

            TextView tvContent = anyLayer.getView(R.id.tvContent);
            // Without LinkMovementMethod the ClickableSpan clicks are not delivered. The
            // transparent highlight stops a coloured block from showing over a tapped link.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(builder);

            // The three tip views stay hidden while App is not yet initialized.
            if (!App.getInstance().initialized) {
                anyLayer.getView(R.id.tv_tips_1).setVisibility(View.GONE);
                anyLayer.getView(R.id.tv_tips_2).setVisibility(View.GONE);
                anyLayer.getView(R.id.tv_tips_3).setVisibility(View.GONE);
            }

        }).show();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true, and the loop stops at the first permission that is not
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showAgreementDialog(Context context, ConsentCallback callback) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_two).
                cancelableOnTouchOutside(false).
                cancelableOnClickKeyBack(false).
                backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000)).
                onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        callback.onAccept();
                    }
                }).onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
                // Unlike the accept button, refusing does not dismiss this dialog, so it stays on
                // screen while onReject runs.
                callback.onReject();
            }
        }).bindData(anyLayer -> {
            TextView tvKnow = anyLayer.getView(R.id.tvKnow);
            TextView tvRefuse = anyLayer.getView(R.id.tvRefuse);
            BaseActivity baseActivity = ((BaseActivity) context);
            baseActivity.addScaleTouch(tvKnow);
            baseActivity.addScaleTouch(tvRefuse);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("需同意")
                    .append(createLinkText(context, "《用户协议》", 1))
                    .append("和")
                    .append(createLinkText(context, "《隐私政策》", 2))
                    .append("后我们才能继续为您提供服务");

            TextView tvContent = anyLayer.getView(R.id.tvContent);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setText(builder);

        }).show();
    }
}
