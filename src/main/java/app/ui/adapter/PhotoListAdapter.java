/*
 * Renders photo cards in one of two forms chosen per item by getType. Type 0 draws the shared
 * portrait bytes over the item's background at the configured ratio. Any other type shows the
 * item's print image instead. Which marker images appear depends on selectedIndex and
 * AppUtil.shouldShowMarkers together. setSelectedIndex and setItems both redraw every row, and a
 * tap on either form reports the row index to the ProgressListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BackgroundBean;

import app.common.AppUtil;
import app.ad.listener.ProgressListener;

import java.util.List;

public class PhotoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BackgroundBean> items;
    private ProgressListener listener = null;
    /**
     * One image shared by every type-0 card.
     */
    private byte[] imageData;
    /**
     * Markers can appear only while this is 0; any other value hides them on every card.
     */
    private int selectedIndex = 0;
    /**
     * The constructor always overwrites these defaults with its own arguments.
     */
    private int ratioWidth = 295;
    private int ratioHeight = 413;

    public PhotoListAdapter(Context context, List<BackgroundBean> items, ProgressListener listener, byte[] imageData, int selectedIndex, int ratioWidth, int ratioHeight) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.imageData = imageData;
        this.selectedIndex = selectedIndex;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * Redraws every row, because this value controls the markers on every card.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo,parent,false);
        return new PhotoViewHolder(view);
    }

    public void setItems(List<BackgroundBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 0 selects the background form; every other value selects the print form.
        if(items.get(position).getType() == 0){
            ((PhotoViewHolder) holder).backgroundLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((PhotoViewHolder) holder).backgroundLayout.getLayoutParams();
            // For example, 295 and 413 give "295:413", which ConstraintLayout uses to size the
            // free dimension.
            layoutParams.dimensionRatio = ratioWidth+":"+ratioHeight;

            ((PhotoViewHolder) holder).backgroundLayout.setLayoutParams(layoutParams);
            ((PhotoViewHolder) holder).printPhoto.setVisibility(View.GONE);
            ((PhotoViewHolder) holder).printLayout.setVisibility(View.GONE);
            ((PhotoViewHolder) holder).printMarker.setVisibility(View.GONE);

            // The same imageData is loaded into every type-0 card; only the background differs per
            // item.
            Glide.with(context).load(imageData).into(((PhotoViewHolder) holder).portraitOne);
            ((PhotoViewHolder) holder).backgroundLayout.setBackgroundResource(items.get(position).getColor());
            

            // photoMaker and photoMarker are set on every path, so recycled rows never keep
            // earlier visibility.
            if(selectedIndex == 0){
                if(AppUtil.shouldShowMarkers()){
                    ((PhotoViewHolder) holder).photoMaker.setVisibility(View.VISIBLE);
                    ((PhotoViewHolder) holder).photoMarker.setVisibility(View.VISIBLE);
                }else{
                    ((PhotoViewHolder) holder).photoMaker.setVisibility(View.GONE);
                    ((PhotoViewHolder) holder).photoMarker.setVisibility(View.GONE);
                }
            }else{
                ((PhotoViewHolder) holder).photoMaker.setVisibility(View.GONE);
                ((PhotoViewHolder) holder).photoMarker.setVisibility(View.GONE);
            }
        }else{
            ((PhotoViewHolder) holder).backgroundLayout.setVisibility(View.GONE);
            ((PhotoViewHolder) holder).printPhoto.setVisibility(View.VISIBLE);
            ((PhotoViewHolder) holder).printLayout.setVisibility(View.VISIBLE);
            Glide.with(context).load(items.get(position).getPrint()).into(((PhotoViewHolder) holder).printPhoto);
            // On print cards, printMarker replaces photoMarker, which stays hidden even when
            // markers show.
            if(selectedIndex == 0){
                if(AppUtil.shouldShowMarkers()){
                    ((PhotoViewHolder) holder).photoMaker.setVisibility(View.VISIBLE);
                    ((PhotoViewHolder) holder).printMarker.setVisibility(View.VISIBLE);
                    ((PhotoViewHolder) holder).photoMarker.setVisibility(View.GONE);
                }else{
                    ((PhotoViewHolder) holder).printMarker.setVisibility(View.GONE);
                    ((PhotoViewHolder) holder).photoMaker.setVisibility(View.GONE);
                    ((PhotoViewHolder) holder).photoMarker.setVisibility(View.GONE);
                }
            }else{
                ((PhotoViewHolder) holder).printMarker.setVisibility(View.GONE);
                ((PhotoViewHolder) holder).photoMaker.setVisibility(View.GONE);
                ((PhotoViewHolder) holder).photoMarker.setVisibility(View.GONE);
            }
        }
        ((PhotoViewHolder) holder).backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click listeners are reset on each bind, but only the visible form can
                // receive a tap.
                listener.onComplete(position);
            }
        });
        ((PhotoViewHolder) holder).printPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index captured when this row was bound.
                listener.onComplete(position);
            }
        });
    }

    /**
     * Holds the views of layout_photo, which contains both the background form and the print form.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView portraitOne;
        private ImageView printMarker,photoMaker;
        private ImageView photoMarker;
        private ImageView printPhoto;
        private ConstraintLayout backgroundLayout;
        private ConstraintLayout printLayout;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            portraitOne = itemView.findViewById(R.id.iv_portrait_one);
            printMarker = itemView.findViewById(R.id.iv_print_marker);
            photoMaker = itemView.findViewById(R.id.iv_photo_item_maker);
            photoMarker = itemView.findViewById(R.id.iv_photo_item_marker);
            printPhoto = itemView.findViewById(R.id.iv_print_photo);
            backgroundLayout = itemView.findViewById(R.id.csl_photo_background);
            printLayout = itemView.findViewById(R.id.csl_photo_print);
        }
    }
}
