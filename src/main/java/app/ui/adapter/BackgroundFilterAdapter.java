/*
 * Shows a row of filter tiles, each with an image and title from a BackgroundBean, and tracks
 * which tile is picked. The selection is kept in two places: each bean's select flag and the
 * selectedPosition field. A click clears every flag, sets the clicked bean's flag, records its
 * index, redraws the whole list and then reports the index to the ProgressListener. Binding turns
 * the flag into the visibility of a tinted overlay whose colour depends only on the row index.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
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

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BackgroundBean;

import app.ad.listener.ProgressListener;

import java.util.ArrayList;

public class BackgroundFilterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so clearSelection and clicks change the caller's beans directly.
     */
    private ArrayList<BackgroundBean> items;
    /**
     * Called on every click, so a null listener makes the first tap throw NullPointerException.
     */
    private ProgressListener listener = null;
    /**
     * Starts at 0 and changes only on a click; setItems and clearSelection leave it as it was.
     */
    private int selectedPosition = 0;

    public BackgroundFilterAdapter(Context context, ArrayList<BackgroundBean> items, ProgressListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter,parent,false);
        return new FilterViewHolder(view);
    }

    /**
     * Returns 0 if nothing was clicked, and after setItems it may not match any bean's flag.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setItems(ArrayList<BackgroundBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Clears every flag without notifying the adapter, so rows keep their old overlay until the
     * next redraw; the click handler calls notifyDataSetChanged afterwards.
     */
    public void clearSelection(){
        for(int i = 0;i < items.size();i++){
            items.get(i).setSelect(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((FilterViewHolder) holder).whiteImage.setImageResource(items.get(position).getOriginSrc());
        ((FilterViewHolder) holder).titleView.setText(items.get(position).getTitle());


        // The colour is chosen by index alone. Indices 0 to 13 each get their own colour resource
        // and every index from 14 up shares the last one, so reordering the beans changes their
        // colours. For example, position 3 uses fenxia and position 20 uses onenine.
        if(position == 0){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.yuantu));
        }else if(position == 1){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.ziran));
        }else if(position == 2){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.baixi));
        }else if(position == 3){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.fenxia));
        }else if(position == 4){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.makalong));
        }else if(position == 5){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.jiari));
        }else if(position == 6){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.musi));
        }else if(position == 7){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.qingxin));
        }else if(position == 8){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.bingqilin));
        }else if(position == 9){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.jizhou));
        }else if(position == 10){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.huidiao));
        }else if(position == 11){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.wuyu));
        }else if(position == 12){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.baicha));
        }else if(position == 13){
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.keda));
        }else {
            ((FilterViewHolder) holder).selectLayout.setBackgroundColor(context.getResources().getColor(R.color.onenine));
        }

        // Both branches set visibility, so a recycled row never keeps the overlay from the item it
        // showed before.
        if(items.get(position).isSelect()){
            ((FilterViewHolder) holder).selectLayout.setVisibility(View.VISIBLE);
        }else{
            ((FilterViewHolder) holder).selectLayout.setVisibility(View.GONE);
        }

        ((FilterViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps at most one bean flagged: tapping row 5 after row 2 leaves
                // only row 5 set.
                clearSelection();
                // position is the value captured at bind time; the full redraw below rebinds every
                // row, which refreshes the captured indices.
                selectedPosition = position;
                items.get(position).setSelect(true);
                notifyDataSetChanged();
                // Runs after the state is updated, so the listener already sees the new
                // selectedPosition and flags.
                listener.onComplete(position);
            }
        });
    }


    class FilterViewHolder extends RecyclerView.ViewHolder {

        private ImageView whiteImage;
        private TextView titleView;
        private RelativeLayout selectLayout;
        private ConstraintLayout itemLayout;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            // The overlay shown for the selected item; its colour is set in onBindViewHolder.
            selectLayout = itemView.findViewById(R.id.rl_background_select);
            titleView = itemView.findViewById(R.id.tv_background_title);
            whiteImage = itemView.findViewById(R.id.iv_white_one);
            itemLayout = itemView.findViewById(R.id.csl_background_item);
            ImageView blueSelect = itemView.findViewById(R.id.iv_blue_select);
        }
    }
}
