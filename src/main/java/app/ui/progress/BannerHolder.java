package app.ui.progress;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner page animation: a page shrinks to 85% as it moves one page away from the centre.
 */
public class BannerHolder implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float scale = 1 - Math.min(Math.abs(position), 1) * 0.15f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
