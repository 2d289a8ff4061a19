/*
 * Shows tab titles in RecyclerView rows and styles the position stored in selectedTabs as bold,
 * 18, black, and every other row as regular, 16, grey. selectTab swaps in a new selection holding
 * one index and rebinds every row. A click only reports its position to clickListener, so the
 * caller must call selectTab to move the highlight. Row 0 gets an extra 8dp left padding, and
 * titles equal to either of two fixed strings show the iv_hot icon.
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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;

import com.blankj.utilcode.util.SizeUtils;
import app.ad.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    /**
     * Held by reference, and getItemCount and onBindViewHolder read it directly, so it must not be
     * null.
     */
    public List<String> titles = new ArrayList<>();

    /**
     * Keyed by adapter position; get() returns false for a missing key, so every position without
     * an entry is styled as unselected.
     */
    public SparseBooleanArray selectedTabs = new SparseBooleanArray();

    public Context context;


    public OnItemClickListener clickListener;

    public TabAdapter(Context context, List<String> titles, OnItemClickListener clickListener) {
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
     * A new array drops the old selection, and notifyDataSetChanged rebinds the old row too so it
     * loses its highlight. An index past the end marks no visible row.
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

        // The else branch is needed because a recycled holder keeps the padding from its last
        // bind; for example, a holder moved from row 0 to row 3 would otherwise keep the 8dp
        // inset.
        if (position == 0) {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        } else {
            holder.rtl_main.setPadding(0, 0, 0, 0);
        }

        // Exact string matches, so a null title throws here.
        holder.iv_hot.setVisibility(title.equals("热门") || title.equals("精选") ? View.VISIBLE : View.GONE);

        //选中标签
        if (selectedTabs.get(position)) {
            // Each branch sets typeface, size and colour, because a recycled holder may still
            // carry the other state.
            holder.tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_tab.setTextSize(18);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(),
                    R.color.black, context.getTheme()));
        } else {
            holder.tv_tab.setTypeface(Typeface.DEFAULT);
            holder.tv_tab.setTextSize(16);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(),
                    R.color.color_b2b2b2_100, context.getTheme()));
        }

        // Clicks are dropped while the holder's current adapter position is -1 or past the end of
        // titles; the index passed on is the position captured when the row was bound.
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
     * Only an empty payload list reaches the full bind; with any payload present, none of the
     * row's views are updated here.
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
     * ButterKnife.bind fills the three fields through the generated
     * TabAdapter$ViewHolder_ViewBinding.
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
