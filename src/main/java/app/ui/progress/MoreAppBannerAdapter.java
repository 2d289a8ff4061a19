package app.ui.progress;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page showing one "more apps" picture, loaded from its URL.
 */
public class MoreAppBannerAdapter implements BannerViewHolder<String> {
    @Override
    public View createView(Context context, int position, String data) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(data).into(imageView);
        return imageView;
    }
}
