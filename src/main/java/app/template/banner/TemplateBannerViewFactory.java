/*
 * Builds each page view for the template banner carousel: createView shows a GIF or static image
 * for the page URL, shows a VIP badge after looking up the template row with the page's name, and
 * passes taps with the page position to the listener set by setListener. lastClickTime is shared
 * by all pages of one factory, so taps within 1000 ms of the last accepted one are ignored.
 */
package app.template.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.template.bean.HomeBanner;
import com.vr9.cv62.tvl.template.bean.TemplateData;

import app.common.AdGate;
import app.common.AppUtil;
import app.ad.callback.GifImageLoader;
import app.ad.callback.OnItemClickListener;

import com.blankj.utilcode.util.SizeUtils;
import com.ms.banner.holder.BannerViewHolder;

import org.litepal.LitePal;

import pl.droidsonroids.gif.GifImageView;

public class TemplateBannerViewFactory implements BannerViewHolder<HomeBanner> {

    public long lastClickTime = 0;
    public OnItemClickListener listener;

    @Override
    public View createView(Context context, int i, HomeBanner data) {
        View homeView = LayoutInflater.from(context).inflate(R.layout.layout_template_banner, null);
        ImageView ivTop = homeView.findViewById(R.id.iv_top_home);
        GifImageView gifIm = homeView.findViewById(R.id.gv_top_home);
        ImageView ivVip = homeView.findViewById(R.id.iv_vip);
        if (data != null && data.getUrl() != null && !data.getUrl().equals("")) {
            // Any URL containing "gif" anywhere uses the GIF view; a null or empty URL leaves both
            // image views as the layout sets them.
            if (data.getUrl().contains("gif")) {
                ivTop.setVisibility(View.GONE);
                gifIm.setVisibility(View.VISIBLE);
                // Width example: on a 1080px screen at density 3, 12dp is 36px, so 1044 * 2 / 3 =
                // 696 with integer division; context must be an Activity for the cast.
                int imgPicWidth = AppUtil.getScreenWidth((Activity) context) - SizeUtils.dp2px(12.0F);
                GifImageLoader.loadGif(data.getUrl(), gifIm, null, null, imgPicWidth * 2 / 3);
            } else {
                ivTop.setVisibility(View.VISIBLE);
                gifIm.setVisibility(View.GONE);
                Glide.with(context).load(data.getUrl()).into(ivTop);
            }
        }
        TemplateData td = null;
        if (data != null && !TextUtils.isEmpty(data.getName())) {
            // Takes the first row with this name, which may belong to any category, including a 热门
            // copy.
            td = LitePal.where("name =?" , data.getName()).findFirst(TemplateData.class);
        }
        // The badge shows only for a VIP row that AdGate does not allow; a missing page, empty
        // name or unknown name hides it.
        if (td != null && td.isVip() && !AdGate.isTemplateAllowed(td)){
            ivVip.setVisibility(View.VISIBLE);
        }
        else {
            ivVip.setVisibility(View.GONE);
        }
        homeView.setOnClickListener(v -> {
            // 1秒内的重复点击忽略
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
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
