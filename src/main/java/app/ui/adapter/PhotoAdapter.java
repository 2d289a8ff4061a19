/*
 * Shows photos loaded from their paths with Glide and lets the user choose one. A select state of
 * 1 marks the chosen photo, and the others are reset to 0. A tap resets every photo, marks the
 * tapped one, redraws all rows so only it shows the mark, and then passes its path to the
 * PhotoSelectListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;

import app.common.photo.PhotoBean;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference, so the select states written on a tap are visible to whoever owns the
     * list.
     */
    private ArrayList<PhotoBean> photos;
    private PhotoAdapter.PhotoSelectListener listener;

    public PhotoAdapter(Context context, ArrayList<PhotoBean> photos, PhotoAdapter.PhotoSelectListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. RecyclerView only uses them when stable ids are turned on, which
        // this class does not do.
        return position;
    }

    //重置选中效果
    private void clearSelection() {
        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).setSelectState(0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_simple_photo, parent, false);
        return new PhotoAdapter.PhotoHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoAdapter.PhotoHolder photoHolder = (PhotoAdapter.PhotoHolder) holder;
        // Glide loads in the background and replaces an earlier request on the same ImageView, so
        // a reused row ends up showing the photo for its current position.
        Glide.with(context).load(photos.get(position).getPath()).into(photoHolder.photo);
        // Any state other than 1 hides the mark, so only 1 counts as selected.
        photoHolder.selectMark.setVisibility(photos.get(position).getSelectState() == 1 ? View.VISIBLE : View.GONE);
        photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps a single photo at state 1; the redraw then removes the mark
                // from the one chosen before.
                clearSelection();
                photos.get(position).setSelectState(1);
                notifyDataSetChanged();
                listener.onPhotoSelected(photos.get(position).getPath());
            }
        });
    }

    class PhotoHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        RelativeLayout selectMark;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_item_photo);
            ConstraintLayout container = itemView.findViewById(R.id.cl_photo);
            selectMark = itemView.findViewById(R.id.rtl_select);
        }
    }

    /**
     * Called with the chosen photo's path after the new selection has been requested to redraw.
     */
    public interface PhotoSelectListener {
        void onPhotoSelected(String path);
    }
}
