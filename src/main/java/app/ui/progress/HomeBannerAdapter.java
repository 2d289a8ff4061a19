/*
 * Builds each banner page in code as a vertical column: the drawable named by the HomeBanner's
 * resource id, then its title, then its text. A tap passes the page's position to the listener's
 * onComplete.
 */
package app.ui.progress;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.bean.HomeBanner;

import app.ad.listener.ProgressListener;

/**
 * Home banner page: picture, title and text of one ID-photo type. A tap reports the page position
 * through onComplete.
 */
public class HomeBannerAdapter implements BannerViewHolder<HomeBanner> {

    public ProgressListener listener;

    @Override
    public View createView(Context context, int position, HomeBanner data) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setImageResource(data.getResSrc());
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        TextView content = new TextView(context);
        content.setText(data.getContent());
        page.addView(image);
        page.addView(title);
        page.addView(content);
        // The listener is read at tap time, so setListener must be called before the first tap; a
        // null listener throws NullPointerException then.
        page.setOnClickListener(v -> listener.onComplete(position));
        return page;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }
}
