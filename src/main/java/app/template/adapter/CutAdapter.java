/*
 * Backs a list of template thumbnails in which at most one item is marked selected, and VIP items
 * the ad gate does not allow show a lock. Each bind resets the reused animation views, loads
 * smallUrl through Glide and attaches a CutItemClickListener that carries this adapter and the
 * bound position. That listener and CutRewardCallback read items, context and selection back
 * through the getters and change the selection through setSelectedPosition. Full rebinds come from
 * updateItems or notifyDataSetChanged, while clearSelection uses a payload bind that touches only
 * the selection frame.
 */
package app.template.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.template.bean.TemplateData;

import app.common.AdGate;

import java.util.List;

public class CutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * -1 means no item is selected. Any other value is an index into items and is compared with
     * the bound position in both bind paths.
     */
    private int selectedPosition = -1; // 默认无选中状态（使用-1）
    private List<TemplateData> items;// 存储实体
    /**
     * Debounce timestamp in milliseconds, read and written by every CutItemClickListener of this
     * adapter, so the 500 ms window spans all rows rather than each row separately.
     */
    private long lastClickTime;


    public CutAdapter(Context context, List<TemplateData> items) {
        this.context = context;
        this.items = items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public Context getContext() {
        return context;
    }

    public List<TemplateData> getItems() {
        return items;
    }

    /**
     * 手动清除选中状态（可根据需要调用）
     */
    public void clearSelection() {
        if (selectedPosition != -1) {
            // 局部刷新：更新 payload 含 102
            notifyItemChanged(selectedPosition, 102);
            // This is reset only after the rebind is scheduled. The payload bind runs later, sees
            // -1 and hides the old row's frame.
            selectedPosition = -1;
        }
    }

    /**
     * Swaps the list and the selection together, then rebinds every row. A selectedPosition
     * outside the new list simply matches no row.
     */
    public void updateItems(List<TemplateData> newItems, int selectedPosition) {
        this.items = newItems;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged(); // 全量刷新
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_mb, parent, false);
        return new CutViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 基础全量绑定（无 payloads）
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates CutViewHolder, so this cast holds for every row.
        CutViewHolder viewHolder = (CutViewHolder) holder;

        // 复用：必须在这里“重置动效状态”
        viewHolder.getGifSrcView().clearAnimation();
        viewHolder.getGifSrcView().setVisibility(View.INVISIBLE);

        viewHolder.getGifForegroundView().clearAnimation();
        viewHolder.getGifForegroundView().setVisibility(View.INVISIBLE);

        // 绑定的是 TemplateData 中的 smallUrl 字段
        if (items.get(position).getSmallUrl() != null && !items.get(position).getSmallUrl().equals("")) {
            Glide.with(context).load(items.get(position).getSmallUrl()).into(viewHolder.bgColorView);
        } else {
            // With no smallUrl, the pending request and the drawable are both cleared so a
            // recycled holder does not keep the previous item's image.
            Glide.with(context).clear(viewHolder.bgColorView);
            viewHolder.bgColorView.setImageDrawable(null);
        }
        // 处理选中状态
        if (position == selectedPosition) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectView.setVisibility(View.INVISIBLE);
        }
        Log.e("sfsa13asf", "1");
        Log.e("sfsa13asf", "3" + items.get(position).getTime());
        // The lock shows only for VIP items the ad gate rejects. CutItemClickListener applies the
        // same test to decide whether a tap opens the reward dialog.
        if (items.get(position).isVip() && !AdGate.isTemplateAllowed(items.get(position))) {
            viewHolder.lockView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockView.setVisibility(View.GONE);
        }
        // 设置点击事件
        viewHolder.bgColorView.setOnClickListener(new CutItemClickListener(this, position));
    }

    // 局部刷新：payloads 不为空时只更新选中框
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind was requested.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // 只刷新选中框
            CutViewHolder vh = (CutViewHolder) holder;
            // Any non-empty payload, such as the 102 sent by clearSelection, only re-checks the
            // selection frame against the current selectedPosition.
            vh.selectView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public class CutViewHolder extends RecyclerView.ViewHolder {
        private ImageView bgColorView;
        private ImageView selectView;
        private ImageView lockView;

        private ImageView gifSrcView;
        private ImageView gifForegroundView; // 前景图层

        public CutViewHolder(View itemView) {
            super(itemView);
            bgColorView = itemView.findViewById(R.id.iv_background_color);
            selectView = itemView.findViewById(R.id.iv_background_select);
            lockView = itemView.findViewById(R.id.iv_suo);
            gifSrcView = itemView.findViewById(R.id.iv_gif_src);
            gifForegroundView = itemView.findViewById(R.id.iv_gif_foreground);
        }

        public ImageView getGifSrcView() {
            return gifSrcView;
        }

        public ImageView getGifForegroundView() {
            return gifForegroundView;
        }
    }
}
