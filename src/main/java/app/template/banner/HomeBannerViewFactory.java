/*
 * Builds each page view for the home banner carousel: createView inflates a layout, shows either
 * an animated GIF or a static image for the page URL, and sends a tap to the listener with the
 * page position. The listener is set through setListener, and lastClickTime is shared by every
 * page this factory creates.
 */
package app.template.banner;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.template.bean.HomeBanner;

import app.common.AppUtil;
import app.ad.callback.GifImageLoader;
import app.ad.callback.OnItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.ms.banner.holder.BannerViewHolder;

import pl.droidsonroids.gif.GifImageView;

public class HomeBannerViewFactory implements BannerViewHolder<HomeBanner> {

    /**
     * Shared by all pages of one factory, so a tap on any page within 1000 ms of the last accepted
     * tap is dropped.
     */
    public long lastClickTime = 0;
    public OnItemClickListener listener;

    @Override
    public View createView(Context context, int i, HomeBanner data) {
        View homeView = LayoutInflater.from(context).inflate(R.layout.layout_home_banner2, null);
        GifImageView ivTop = homeView.findViewById(R.id.iv_top_home);
        ImageView ivAd = homeView.findViewById(R.id.iv_ad_home);
        Log.e("243413413", "afasf: " + i);
        if (data != null && data.getUrl() != null && !data.getUrl().equals("")) {
            // Any URL containing "gif" anywhere goes to the GIF view; a null or empty URL leaves
            // both views as the layout sets them.
            if (data.getUrl().contains("gif")) {
                ivAd.setVisibility(View.GONE);
                ivTop.setVisibility(View.VISIBLE);
                // context must be an Activity for the cast; the width passed is the screen width
                // minus 32dp.
                GifImageLoader.loadGif(data.getUrl(), ivTop, null, null, AppUtil.getScreenWidth((Activity) context) - SizeUtils.dp2px(32.0F));
            } else {
                ivAd.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.GONE);
                Glide.with(context).load(data.getUrl()).into(ivAd);
            }
        }
        homeView.setOnClickListener(v -> {
            // 1秒内的重复点击忽略
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // With no listener set, an accepted tap still updates lastClickTime but does nothing
            // else.
            if (listener != null) {
                listener.onItemClick(i);
            }
        });
        return homeView;
    }
    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
