/*
 * Lists tab titles in RecyclerView rows and highlights the position set by selectTab with bold
 * text and a green ARGB colour, while every other row is regular and grey. The text size is never
 * set here, so it stays as the layout defines it. Clicks hand the bound position to clickListener
 * but do not change the selection. Only the first row gets an 8dp left inset, and only one exact
 * title shows the iv_hot image.
 */
package com.vr9.cv62.tvl.template.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;

import com.blankj.utilcode.util.SizeUtils;
import app.ad.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TabMbAdapter extends RecyclerView.Adapter<TabMbAdapter.ViewHolder> {

    public List<String> titles = new ArrayList<>();

    /**
     * A missing position reads as false, so every row starts unselected until selectTab runs.
     */
    public SparseBooleanArray selectedTabs = new SparseBooleanArray();

    public Context context;


    public OnItemClickListener clickListener;

    public TabMbAdapter(Context context, List<String> titles, OnItemClickListener clickListener) {
        this.context = context;
        this.titles = titles;
        this.clickListener = clickListener;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tab, parent, false));
    }

    /**
     * Replacing the array leaves exactly one marked position; the full rebind restyles both the
     * old and the new row.
     */
    public void selectTab(int index) {
        selectedTabs = new SparseBooleanArray();
        selectedTabs.put(index, true);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = titles.get(position);
        holder.tv_tab.setText(title);

        // Both branches set padding, because recycled holders keep the values from their previous
        // row.
        if (position == 0) {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        } else {
            holder.rtl_main.setPadding(0, 0, 0, 0);
        }

        // The image resource is set on every matching bind, so the holder does not depend on what
        // the layout defined for iv_hot.
        if (title.equals("热门")) {
            holder.iv_hot.setImageResource(R.mipmap.icon_hot_pink);
            holder.iv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.iv_hot.setVisibility(View.GONE);
        }

        //选中标签
        if (selectedTabs.get(position)) {
            // Colours are full-alpha ARGB ints (leading 0xFF), passed directly instead of read
            // from resources.
            holder.tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_tab.setTextColor(0xFF83E23E);
        } else {
            holder.tv_tab.setTypeface(Typeface.DEFAULT);
            holder.tv_tab.setTextColor(0xFF999C99);
        }

        // The listener receives the bind-time position, and only after the holder's current
        // position is checked to be within 0 and titles.size() - 1.
        holder.itemView.setOnClickListener(v -> {
            // 防止数据越界
            if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < this.titles.size()) {
                if (clickListener != null ) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }


    /**
     * The full bind runs only when payloads is empty; for any non-empty list, no view is changed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if ((payloads.get(0) instanceof Integer && ((int) payloads.get(0) == 101))) {

            }
        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }


    /**
     * The views bound here come from item_home_tab, the same layout that onCreateViewHolder
     * inflates.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tab)
        public TextView tv_tab;

        @BindView(R.id.iv_hot)
        public ImageView iv_hot;

        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
