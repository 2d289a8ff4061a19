/*
 * Builds ViewPager pages from a list of ImageBean, one freshly inflated page per position. Each
 * page decodes the bean's bytes into two image views and shows only one of two containers: the
 * print container for type 2 and the single-photo container for any other type. The single-photo
 * box and its images are sized to the width:height ratio given to the constructor. Marker and
 * watermark views are hidden for any nonzero mode. In mode 0 they follow
 * AppUtil.shouldShowMarkers() and the bean's type. A page's background is the bean's own resource
 * for type 1 and bg_edit_white otherwise.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.PagerAdapter;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ImageBean;

import app.common.AppUtil;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageBean> images;
    private int mode;
    /**
     * Default ratio in pixels, but the constructor always overwrites both values with the width
     * and height it is given.
     */
    private int pixelWidth = 295;//px
    private int pixelHeight = 413;//px

    public ImagePagerAdapter(Context context, final List<ImageBean> images, int mode, int width, int height) {
        this.images = images;
        this.mode = mode;
        pixelWidth = width;
        pixelHeight = height;
    }
    // 销毁条目
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned, so removing it undoes the addView made
        // there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    // 实例化条目
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_detail, container, false);
        // PagerAdapter expects instantiateItem to attach its own page, so the view is added here
        // and returned as the key for this page.
        container.addView(view);

        ConstraintLayout csl_image_item = view.findViewById(R.id.csl_image_item);
        ConstraintLayout csl_image_print = view.findViewById(R.id.csl_image_print);
        ImageView itemImageView = view.findViewById(R.id.iv_image_item);
        ImageView printImageView = view.findViewById(R.id.iv_image_print);
        ImageView iv_image_watermaker = view.findViewById(R.id.iv_image_watermaker);
        ImageView iv_print_maker = view.findViewById(R.id.iv_print_maker);
        ImageView iv_photo_item_marker = view.findViewById(R.id.iv_photo_item_marker);
        ImageView iv_print_marker = view.findViewById(R.id.iv_print_marker);

        // Width fills the parent and height is MATCH_CONSTRAINT, so the ratio fixes the height: at
        // 295:413 and a parent 590 px wide the box is 826 px tall. These params replace the ones
        // from the layout, so all four edges are pinned here.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintSet.MATCH_CONSTRAINT);
        params.bottomToBottom = ConstraintSet.PARENT_ID;
        params.startToStart = ConstraintSet.PARENT_ID;
        params.topToTop = ConstraintSet.PARENT_ID;
        params.endToEnd = ConstraintSet.PARENT_ID;
        params.dimensionRatio = pixelWidth + ":" + pixelHeight;
        csl_image_item.setLayoutParams(params);

        // params0 is a single object set on both the photo and the watermark view, so the two
        // share their size rules and any later change to it affects both.
        ConstraintLayout.LayoutParams params0 = (ConstraintLayout.LayoutParams) itemImageView.getLayoutParams();
        // 设置ConstraintLayout的竖屏部分，图片宽高比
        params0.dimensionRatio = pixelWidth + ":" + pixelHeight;
        Log.e("2006", "instantiateItem: " + pixelWidth + " , mPixelHeight: " + pixelHeight);
        itemImageView.setLayoutParams(params0);
        iv_image_watermaker.setLayoutParams(params0);

        // 设置大图展示模式
        if (mode != 0) {
            iv_image_watermaker.setVisibility(View.INVISIBLE);
            iv_print_marker.setVisibility(View.INVISIBLE);
            iv_photo_item_marker.setVisibility(View.INVISIBLE);
            iv_print_maker.setVisibility(View.INVISIBLE);
        } else {
            if (AppUtil.shouldShowMarkers()) {
                iv_image_watermaker.setVisibility(View.VISIBLE);
                if (images.get(position).getType() != 2) {
                    iv_print_marker.setVisibility(View.INVISIBLE);
                    iv_print_maker.setVisibility(View.INVISIBLE);
                    iv_photo_item_marker.setVisibility(View.VISIBLE);
                } else {
                    iv_print_marker.setVisibility(View.VISIBLE);
                    iv_print_maker.setVisibility(View.VISIBLE);
                    iv_photo_item_marker.setVisibility(View.INVISIBLE);
                }
            } else {
                iv_image_watermaker.setVisibility(View.INVISIBLE);
                iv_print_marker.setVisibility(View.INVISIBLE);
                iv_print_maker.setVisibility(View.INVISIBLE);
                iv_photo_item_marker.setVisibility(View.INVISIBLE);
            }
        }

        // The bytes are decoded twice, giving each ImageView its own Bitmap. When the bytes are
        // null, both views keep the layout's image.
        if (images.get(position).getBytes() != null) {
            itemImageView.setImageBitmap(BitmapFactory.decodeByteArray(images.get(position).getBytes(), 0, images.get(position).getBytes().length));
            printImageView.setImageBitmap(BitmapFactory.decodeByteArray(images.get(position).getBytes(), 0, images.get(position).getBytes().length));
        }

        if (images.get(position).getType() == 2) {  // 排版
            csl_image_print.setVisibility(View.VISIBLE);
            csl_image_item.setVisibility(View.GONE);
        } else {
            csl_image_print.setVisibility(View.GONE);
            csl_image_item.setVisibility(View.VISIBLE);
        }
        if (images.get(position).getType() == 1) {  // 自定义背景
            // A background id of 0 skips the call, so a type-1 page then keeps the layout's own
            // background.
            if (images.get(position).getBackground() != 0) {
                csl_image_item.setBackgroundResource(images.get(position).getBackground());
            }
        } else {        // 默认白色背景
            csl_image_item.setBackgroundResource(R.drawable.bg_edit_white);
        }
        return view;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Only the exact view that instantiateItem returned matches, because that view is the key
        // object.
        return view == object;
    }
}
