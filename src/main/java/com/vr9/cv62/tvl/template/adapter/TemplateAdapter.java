/*
 * Fills a home grid with two kinds of rows: a template card when an item has TemplateData, and a
 * banner carousel when it does not. Template cards load a main image and an optional preview
 * overlay whose size and position are scaled by the card's pixel size. They show a VIP badge
 * unless AdGate allows the template, and they keep a per-name random count stored through LitePal.
 * That stored table is wiped the first time a card is bound on a new calendar day. Clicks on a
 * card pass the template name to listener, while banner clicks pass a class and a name or hand off
 * to MainActivity.
 */
package com.vr9.cv62.tvl.template.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ms.banner.Banner;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.bean.BannerData;
import com.vr9.cv62.tvl.template.bean.HomeBanner;
import com.vr9.cv62.tvl.template.bean.PeopleNumBean;
import com.vr9.cv62.tvl.template.bean.TemplateData;
import com.vr9.cv62.tvl.template.bean.TemplateHomeData;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import app.ad.callback.ResultCallback;
import app.ad.callback.OnItemClickListener;
import app.template.banner.TemplateBannerViewFactory;
import app.common.PrefsUtil;
import app.common.AdGate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * 首页模板的适配器
 */
public class TemplateAdapter extends RecyclerView.Adapter {

    /**
     * Each entry becomes a banner row when getTemplateData() is null and a template card
     * otherwise.
     */
    public List<TemplateHomeData> items = new ArrayList<>();

    public Context context;

    /**
     * Card size in pixels, set once in the constructor and used to scale the preview overlay.
     */
    public int itemWidth;

    public int itemHeight;

    /**
     * Overwritten on every template bind, so it holds only the value from the most recently bound
     * card.
     */
    public int peopleNum = 0;

    /**
     * Called with one argument for a card click and with two for a featured banner page.
     */
    public ResultCallback listener;

    /**
     * Cards are laid out three per row at a 9:16 ratio. For example, if width minus SizeUtils.dp2px(16) is
     * 960, itemWidth is 320 and itemHeight is 320*16/9 = 568 after integer division.
     */
    public TemplateAdapter(List<TemplateHomeData> items, Context context, ResultCallback listener, int width) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        //总宽度一分为三
        this.itemWidth = (width - SizeUtils.dp2px(16)) / 3;
        this.itemHeight = itemWidth * 16 / 9;
    }

    /**
     * Stores the list by reference and rebinds every row.
     */
    public void setItems(List<TemplateHomeData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 0 (banner) and type 1 (card) must match the two branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).getTemplateData() == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;

            int finalPosition = position % 2;

            // Sides get 2dp and the bottom gets 4dp, converted to pixels.
            viewHolder.rtl_main.setPadding(SizeUtils.dp2px(2), 0, SizeUtils.dp2px(2), SizeUtils.dp2px(4));

            TemplateData templateData = items.get(position).getTemplateData();

            Log.e("awdasw", "zz= " + position);

            // The badge appears only when the template is VIP and AdGate does not allow it.
            if (templateData.isVip() && !AdGate.isTemplateAllowed(templateData)) {
                viewHolder.iv_vip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_vip.setVisibility(View.GONE);
            }

            // An empty URL switches to the local resource. Clearing first cancels any Glide load
            // still pending on this recycled view, which could otherwise replace the resource when
            // it finishes.
            if (!templateData.getUrl().equals("")) {
                Glide.with(context).load(templateData.getUrl())
                        .into(viewHolder.iv_image);
            } else {
                Log.e("safasfa", "1");
                Glide.with(context).clear(viewHolder.iv_image);
                viewHolder.iv_image.setImageResource(templateData.getSrc());
            }

            // The overlay's size and top-left margins are the template's values multiplied by the
            // card size; for example, 0.5 × 320 gives a width of 160px and 0.25 × 320 gives an
            // 80px left margin.
            if (!templateData.getPreViewUrl().equals("")) {

                // The cast needs iv_preview's parent to be a ConstraintLayout, or it throws
                // ClassCastException.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.iv_preview.getLayoutParams();

                int width = (int) (templateData.getWidth() * itemWidth);
                int height = (int) (templateData.getHeight() * itemHeight);
                params.width = width;
                params.height = height;
                params.setMargins((int) (templateData.getX() * itemWidth), (int) (templateData.getY() * itemHeight), 0, 0);
                viewHolder.iv_preview.setLayoutParams(params);

                Glide.with(context).load(templateData.getPreViewUrl())
                        .into(viewHolder.iv_preview);
            } else if (templateData.getPreViewSrc() != 0) {

                // Placement is the same as for a URL preview, and the image comes from a resource
                // after any Glide request is cleared.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.iv_preview.getLayoutParams();

                int width = (int) (templateData.getWidth() * itemWidth);
                int height = (int) (templateData.getHeight() * itemHeight);
                params.width = width;
                params.height = height;
                params.setMargins((int) (templateData.getX() * itemWidth), (int) (templateData.getY() * itemHeight), 0, 0);
                viewHolder.iv_preview.setLayoutParams(params);

                Glide.with(context).clear(viewHolder.iv_preview);
                viewHolder.iv_preview.setImageResource(templateData.getPreViewSrc());
            } else {
                // Without a preview, the drawable is emptied so a recycled card does not keep the
                // previous row's overlay.
                Glide.with(context).clear(viewHolder.iv_preview);
                viewHolder.iv_preview.setImageDrawable(null);
            }

            Calendar calendar = Calendar.getInstance();
            // The month is 0-based in Calendar, hence the +1; the parts are joined with '/' and
            // have no zero padding.
            String date = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);

            String userDate = PrefsUtil.getString("userDate", "");
            // Only the first bind on a new day deletes the stored rows, so every count is
            // regenerated once per day.
            if (!userDate.equals(date)) {
                LitePal.deleteAll(PeopleNumBean.class);
                PrefsUtil.putString("userDate", date);
            }

            // The first match by template name is reused, so a card shows the same count on every
            // rebind for the rest of the day.
            List<PeopleNumBean> peopleNumBeanList = LitePal.where("name = ?", templateData.getName()).find(PeopleNumBean.class);
            if (peopleNumBeanList.size() > 0) {
                peopleNum = peopleNumBeanList.get(0).getNumber();
            } else {
                Random random = new Random();
                // The 热门 class gets nextFloat() × 1,000,000 truncated, which is 0 to 999,999;
                // every other class gets 10,000 to 99,998.
                if (templateData.getClasses().equals("热门")) {
                    peopleNum = (int) (random.nextFloat() * 1_000_000);
                } else {
                    peopleNum = random.nextInt(89999) + 10000;
                }
                // Saving here lets the next bind of this name find the stored count instead of
                // drawing a new one.
                PeopleNumBean peopleNumBean = new PeopleNumBean();
                peopleNumBean.setName(templateData.getName());
                peopleNumBean.setNumber(peopleNum);
                peopleNumBean.save();
            }

            // Fast clicks are ignored first. The name passed on is the one captured at bind time,
            // and it is sent only while the holder's position is still within items.
            holder.itemView.setOnClickListener(v -> {
                // 防止快速点击
                if (BaseActivity.isFastClick()) {
                    return;
                }
                // 防止数据越界
                if (viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition() < this.items.size()) {
                    if (listener != null) {
                        listener.onResult(templateData.getName());
                    }
                }
            });
        } else if (holder instanceof DrawViewHolder) {

            DrawViewHolder viewHolder = (DrawViewHolder) holder;

            // The container is hidden when the item has no banner data, and shown again on rebind
            // otherwise.
            BannerData bannerData = items.get(position).getBannerData();

            if (bannerData == null) {
                viewHolder.rtl_main.setVisibility(View.GONE);
            } else {
                viewHolder.rtl_main.setVisibility(View.VISIBLE);
            }

            int finalPosition = position % 2;

            viewHolder.rtl_main.setPadding(SizeUtils.dp2px(2), 0, SizeUtils.dp2px(2), SizeUtils.dp2px(4));

            // One page is built per name; the URL list is read with the same index, so it must be
            // at least as long as the name list.
            ArrayList<HomeBanner> bannerArrayList = new ArrayList<>();

            if (bannerData != null) {
                for (int i = 0; i < bannerData.getName().size(); i++) {
                    HomeBanner homeBanner = new HomeBanner();
                    homeBanner.setUrl(bannerData.getUrl().get(i));
                    homeBanner.setName(bannerData.getName().get(i));
                    bannerArrayList.add(homeBanner);
                }
            }

            // A new factory is made on each bind, so each bind installs its own click handler.
            TemplateBannerViewFactory factory = new TemplateBannerViewFactory();

            // The offscreen limit is one less than the page count; for example, three pages keep
            // two pages offscreen.
            viewHolder.banner_home.setPages(bannerArrayList, factory)
                    .setBannerStyle(0)
                    .setOffscreenPageLimit(bannerArrayList.size() - 1)
                    .start();

            // Here, position is the index of the banner page. A page of type 精选模板 sends its class
            // and name to listener, and any other type is passed to MainActivity, but only when
            // context is one.
            factory.setListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (bannerData != null) {
                        if (bannerData.getType().get(position).equals("精选模板")) {
                            listener.onResult(bannerData.getClasses().get(position), bannerData.getName().get(position));
                        } else {
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).onAiItemSelected(bannerData.getType().get(position), "", "");
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Type 0 inflates the banner row and every other type inflates the template card.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new DrawViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_template_banner, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_template, parent, false));
        }
    }

    /**
     * Bound by ButterKnife through TemplateAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_preview)
        public ImageView iv_preview;

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        @BindView(R.id.iv_vip)
        public ImageView iv_vip;

        @BindView(R.id.iv_image)
        public ImageView iv_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the container that is hidden for empty banner data, and the Banner that receives the
     * pages.
     */
    public class DrawViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;

        @BindView(R.id.banner)
        public Banner banner_home;

        public DrawViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
