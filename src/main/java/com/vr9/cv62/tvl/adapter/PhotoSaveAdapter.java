/*
 * Shows one card per background color, each laying the same image bytes over its color, and keeps
 * a downloaded flag for every card. The constructor gives downloaded one entry per entry of
 * bgColors, so both lists share adapter positions. onBindViewHolder reads both lists to pick the
 * label, its color, the ad badge and the click behavior. Clicks go to itemClickListener.onIndex. A
 * caller records success with markDownloaded, but the card only redraws once the adapter is
 * notified, because markDownloaded triggers no rebind itself.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import app.common.ItemClickListener;
import app.common.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoSaveAdapter extends RecyclerView.Adapter<PhotoSaveAdapter.ViewHolder> {

    public Context context;
    public List<Integer> bgColors;
    public byte[] imageData;
    /**
     * One flag per background color, all false at construction; flag i belongs to bgColors entry
     * i.
     */
    public List<Boolean> downloaded = new ArrayList<>();
    public ItemClickListener itemClickListener;

    public PhotoSaveAdapter(Context context, byte[] imageData, ArrayList<Integer> bgColors, ItemClickListener itemClickListener) {
        this.context = context;
        this.bgColors = bgColors;
        this.imageData = imageData;
        this.itemClickListener = itemClickListener;
        // Filling one false per color keeps downloaded.get(position) in range for every position
        // below getItemCount, as long as bgColors keeps its construction size.
        for (int i = 0; i < bgColors.size(); i++) {
            downloaded.add(false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.rtl_main.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), SizeUtils.dp2px(10));
        // Each bgColors entry is used as a drawable or color resource id, not as a raw ARGB value.
        holder.iv_bg_color.setBackgroundResource(bgColors.get(position));
        Glide.with(context).load(imageData).into(holder.iv_foreground);
        // A downloaded card shows the blue success label and hides the ad badge. tv_down_success
        // becomes INVISIBLE rather than GONE, so the layout keeps its space.
        if (downloaded.get(position)) {
            holder.tv_down.setText("下载成功");
            holder.tv_down.setTextColor(0xFF0057FF);
            holder.iv_ad.setVisibility(View.GONE);
            holder.tv_down_success.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_down.setText("下载到手机");
            holder.tv_down.setTextColor(0xFF000000);
            // The ad badge shows only for non-VIP users on cards that are not yet downloaded.
            if(AppUtil.isVip()){
                holder.iv_ad.setVisibility(View.GONE);
            }else{
                holder.iv_ad.setVisibility(View.VISIBLE);
            }
            holder.tv_down_success.setVisibility(View.VISIBLE);
        }
        // The flag is read again at click time, not at bind time. Once markDownloaded has set it,
        // further taps are ignored even before the card is rebound.
        holder.rtl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloaded.get(position)) {
                    return;
                }
                itemClickListener.onIndex(position);
            }
        });
    }

    /**
     * A position at or past the list size is ignored without error. A negative position still
     * reaches set and throws IndexOutOfBoundsException.
     */
    public void markDownloaded(int position) {
        if (position < downloaded.size()) {
            downloaded.set(position, true);
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows bgColors, so every color yields exactly one card.
        return bgColors.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the item view itself, while
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_save, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        @BindView(R.id.rtl_image)
        public ConstraintLayout rtl_image;
        @BindView(R.id.iv_ad)
        public ImageView iv_ad;
        @BindView(R.id.tv_down)
        public TextView tv_down;
        @BindView(R.id.iv_bg_color)
        public ImageView iv_bg_color;
        @BindView(R.id.iv_foreground)
        public ImageView iv_foreground;
        @BindView(R.id.tv_down_success)
        public TextView tv_down_success;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // PhotoSaveAdapter$ViewHolder_ViewBinding. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

}
