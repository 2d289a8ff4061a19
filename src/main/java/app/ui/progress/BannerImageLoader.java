package app.ui.progress;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page showing one drawable, given by its resource id.
 */
public class BannerImageLoader implements BannerViewHolder<Integer> {
    @Override
    public View createView(Context context, int position, Integer data) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(data);
        return imageView;
    }
}
