/*
 * Shows a read-only list of print images using PhotoListAdapter's card layout, always in the print
 * form. Each bind hides the background form and both photo marker images, then loads the item's
 * print image. There is no click handling and no way to replace the item list.
 */
package app.ui.adapter;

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

import java.util.List;

public class SimplePhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and never replaced; if the caller changes the list, it must notify the
     * adapter.
     */
    private List<BackgroundBean> items;

    public SimplePhotoAdapter(Context context, List<BackgroundBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo,parent,false);
        return new SimplePhotoViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((SimplePhotoViewHolder) holder).backgroundLayout.setVisibility(View.GONE);
        ((SimplePhotoViewHolder) holder).printPhoto.setVisibility(View.VISIBLE);
        ((SimplePhotoViewHolder) holder).printLayout.setVisibility(View.VISIBLE);
        ((SimplePhotoViewHolder) holder).photoMaker.setVisibility(View.GONE);
        ((SimplePhotoViewHolder) holder).photoMarker.setVisibility(View.GONE);


        // Visibility is reset on each bind before loading, so a card shows only the print image
        // whatever state the layout starts in.
        Glide.with(context).load(items.get(position).getPrint()).into(((SimplePhotoViewHolder) holder).printPhoto);

    }



    /**
     * Looks up layout_photo's views; only the print form's views, the background layout and the
     * two photo marker images are kept as fields.
     */
    class SimplePhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoMaker;
        private ImageView photoMarker;
        private ImageView printPhoto;
        private ConstraintLayout backgroundLayout;
        private ConstraintLayout printLayout;
        public SimplePhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView portraitOne = itemView.findViewById(R.id.iv_portrait_one);
            ImageView printMarker = itemView.findViewById(R.id.iv_print_marker);
            photoMaker = itemView.findViewById(R.id.iv_photo_item_maker);
            photoMarker = itemView.findViewById(R.id.iv_photo_item_marker);
            printPhoto = itemView.findViewById(R.id.iv_print_photo);
            backgroundLayout = itemView.findViewById(R.id.csl_photo_background);
            printLayout = itemView.findViewById(R.id.csl_photo_print);
        }
    }

}
