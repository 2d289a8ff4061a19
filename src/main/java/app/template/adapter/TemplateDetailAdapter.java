/*
 * Binds a mixed list of template preview rows and prebuilt ad views. A template row shows a
 * persisted usage count, the main image, and an overlay preview sized and placed as fractions of a
 * 16:9 frame. It also shows lock badges decided by AdGate and two buttons: one forwards the
 * position to the OnItemClickListener, and the other captures the image layout as a bitmap for
 * TemplateDetailActivity.saveBitmap. An ad row moves the item's ad view into its container and
 * shows a hint whose text depends on whether it is the last row.
 */
package app.template.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;
import com.vr9.cv62.tvl.template.bean.PeopleNumBean;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.bean.TemplateTestItem;

import app.ad.callback.OnItemClickListener;
import app.common.AdGate;

import com.blankj.utilcode.util.ImageUtils;

import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class TemplateDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TemplateTestItem> items;
    private OnItemClickListener clickListener;
    private int screenWidth;
    /**
     * Height of a 16:9 frame at the screen width. Together with screenWidth it turns the preview's
     * fractional size and offset into pixels.
     */
    private int screenHeightFull;
    /**
     * Set on each share tap to record whether the VIP badge must be shown again after the capture.
     */
    private boolean restoreVip = false;

    public TemplateDetailAdapter(Context context, List<TemplateTestItem> items, int screenWidth, int screenHeight, OnItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.screenWidth = screenWidth;
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 16 * 1080 / 9
        // = 1920.
        this.screenHeightFull = 16 * this.screenWidth / 9;

    }

    /**
     * Replaces the list without notifying, so the caller must issue the matching notify call
     * before RecyclerView binds again.
     */
    public void setItems(List<TemplateTestItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks ad-view rows; every other item is a template row of type 0.
        if (items.get(position).isAdVideoView()) {
            return 1;
        } else {
            return 0;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1 inflates the template layout.
        if (viewType != 1) {
            return new TemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_detail, parent, false));
        } else {
            return new DrawAdViewHolder(LayoutInflater.from(context).inflate(R.layout.draw_draw_item_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TemplateTestItem templateTestItem = items.get(position);
        // A null entry leaves the holder showing whatever it last bound.
        if (templateTestItem == null) {
            return;
        }
        if (holder instanceof TemplateViewHolder) {
            Log.e("afaf13sf", "2");
            // getNormalVideo must return non-null here, because its name, classes and image fields
            // are read below.
            TemplateData data = templateTestItem.getNormalVideo();
            TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
            //使用人数
            List<PeopleNumBean> peopleNumBeans = LitePal.where("name = ?", data.getName()).find(PeopleNumBean.class);
            if (peopleNumBeans.size() > 0) {
                templateViewHolder.numberText.setText(context.getString(R.string.today_use2, peopleNumBeans.get(0).getNumber()));
            } else {
                int n;
                Random random = new Random();
                if (data.getClasses().equals("热门")) {
                    // nextFloat is in [0, 1), so for the 热门 class n ranges from 0 to 999 999.
                    n = (int) (1000000 * random.nextFloat());
                } else {
                    // nextInt(89999) gives 0 to 89 998, so n ranges from 10 000 to 99 998.
                    n = random.nextInt(89999) + 10000;
                }

                PeopleNumBean peopleNumBean = new PeopleNumBean();
                peopleNumBean.setName(data.getName());
                peopleNumBean.setNumber(n);
                // The count is saved before it is shown, so the next bind takes the lookup branch
                // above and shows the same number.
                peopleNumBean.save();
                templateViewHolder.numberText.setText(context.getString(R.string.today_use2, n));
            }
            // 同款对比
            templateViewHolder.contrastText.setVisibility(View.INVISIBLE);
            templateViewHolder.imageLayout.setVisibility(View.VISIBLE);
            Log.e("safas1f3as1", position + "n= " + data.getName());
            // url and preViewUrl must be non-null, since equals is called on them. An empty url
            // falls back to the drawable resource id, and when both are empty nothing is loaded.
            if (!data.getUrl().equals("")) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.getUrl());
                requestBuilder.into(templateViewHolder.imageView);
            } else if (data.getSrc() != 0) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.getSrc());
                requestBuilder.into(templateViewHolder.imageView);
            }
            if (!data.getPreViewUrl().equals("")) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) templateViewHolder.previewImage.getLayoutParams();
                // Width, height, x and y are fractions of the frame. Example: screenWidth 1080 and
                // frame height 1920, with width 0.5, height 0.25, x 0.1 and y 0.2, give 540 × 480
                // pixels at left margin 108 and top margin 384.
                params.width = (int) (data.getWidth() * screenWidth);
                params.height = (int) (data.getHeight() * screenHeightFull);
                params.setMargins((int) (data.getX() * screenWidth), (int) (data.getY() * screenHeightFull), 0, 0);
                templateViewHolder.previewImage.setLayoutParams(params);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.getPreViewUrl());
                requestBuilder.into(templateViewHolder.previewImage);
            } else if (data.getPreViewSrc() != 0) {
                // Same placement as the branch above, but with the drawable resource as the image
                // source.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) templateViewHolder.previewImage.getLayoutParams();
                params.width = (int) (data.getWidth() * screenWidth);
                params.height = (int) (data.getHeight() * screenHeightFull);
                params.setMargins((int) (data.getX() * screenWidth), (int) (data.getY() * screenHeightFull), 0, 0);
                templateViewHolder.previewImage.setLayoutParams(params);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.getPreViewSrc());
                requestBuilder.into(templateViewHolder.previewImage);
            }
            //往上拉
            templateViewHolder.scrollUpText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up, context.getTheme()));
            //锁
            if (data.isVip() && !AdGate.isTemplateAllowed(data)) {
                templateViewHolder.vipIcon.setVisibility(View.VISIBLE);
                templateViewHolder.bottomVipIcon.setVisibility(View.VISIBLE);
            } else {
                templateViewHolder.vipIcon.setVisibility(View.GONE);
                templateViewHolder.bottomVipIcon.setVisibility(View.GONE);
            }

            templateViewHolder.makeUpLayout.setOnClickListener(v -> {
                // The debounce shared through BaseActivity drops rapid repeat taps.
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    // position is the index captured at bind time.
                    clickListener.onItemClick(position);
                }
            });
            templateViewHolder.shareText.setOnClickListener(v -> {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                // The VIP badge is hidden while the image layout is captured for saveBitmap,
                // then shown again, so it is left out of what is passed on.
                restoreVip = false;
                // Outside TemplateDetailActivity a share tap does nothing.
                if (context instanceof TemplateDetailActivity) {
                    if (templateViewHolder.vipIcon.getVisibility() == View.VISIBLE) {
                        restoreVip = true;
                        templateViewHolder.vipIcon.setVisibility(View.INVISIBLE);
                    }
                    ((TemplateDetailActivity) context).saveBitmap(ImageUtils.view2Bitmap(templateViewHolder.imageLayout));
                    if (restoreVip) {
                        templateViewHolder.vipIcon.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else if (holder instanceof DrawAdViewHolder) {
            DrawAdViewHolder drawViewHolder = (DrawAdViewHolder) holder;
            // The ad view is stored on the item. When it is null the container is left as it is.
            View view = templateTestItem.getDrawAdView();
            // An ad view can only have one parent; it is detached from any previous container
            // before being added here.
            if (view != null && view.getParent() != drawViewHolder.getAdContainer()) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Clearing first keeps at most one ad view per container when a recycled holder
                // still holds another row's ad.
                drawViewHolder.getAdContainer().removeAllViews();
                drawViewHolder.getAdContainer().addView(view);
            }
            // The last row shows R.string.bottom_line with no icon; every other ad row shows
            // R.string.scroll_up with the scroll-up icon below it.
            if (drawViewHolder.getAdapterPosition() == items.size() - 1) {
                drawViewHolder.getBottomText().setText(context.getString(R.string.bottom_line));
                drawViewHolder.getBottomText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                drawViewHolder.getBottomText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_scroll_up, context.getTheme()));
                drawViewHolder.getBottomText().setText(context.getString(R.string.scroll_up));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of a template row. imageLayout is the area captured as a bitmap on share.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout imageLayout;
        private ImageView imageView;
        private TextView shareText;
        private ConstraintLayout makeUpLayout;
        private TextView contrastText;
        private TextView numberText;
        private TextView scrollUpText;
        private ImageView previewImage;
        private ImageView vipIcon;
        private ImageView bottomVipIcon;


        public TemplateViewHolder(View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.csl_image);
            imageView = itemView.findViewById(R.id.iv_image);
            shareText = itemView.findViewById(R.id.tv_share);
            ImageView imageView1 = itemView.findViewById(R.id.iv_space);
            makeUpLayout = itemView.findViewById(R.id.tv_make_up_identical);
            contrastText = itemView.findViewById(R.id.tv_contrast);
            //使用人数
            numberText = itemView.findViewById(R.id.tv_number);
            scrollUpText = itemView.findViewById(R.id.tv_scroll_up);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            bottomVipIcon = itemView.findViewById(R.id.iv_bottom_vip);
            previewImage = itemView.findViewById(R.id.iv_preview);
        }

    }

    /**
     * Holds the hint text and the container that receives the item's ad view.
     */
    class DrawAdViewHolder extends RecyclerView.ViewHolder {
        private TextView bottomText;
        private ViewGroup adContainer;

        DrawAdViewHolder(View view) {
            super(view);
            bottomText = view.findViewById(R.id.tv_scroll_up_draw);
            adContainer = view.findViewById(R.id.video_container);
        }

        public TextView getBottomText() {
            return bottomText;
        }

        public ViewGroup getAdContainer() {
            return adContainer;
        }
    }
}
