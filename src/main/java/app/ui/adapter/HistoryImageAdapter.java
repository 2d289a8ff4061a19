/*
 * Binds a list of HistoryImageInfo entries into item_history rows, the same layout HistoryAdapter
 * uses. Each row gets a title, a time and a photo whose aspect ratio follows the entry's stored
 * pixel size. The image source is either getImg or the bytes of the file at getFilePath, depending
 * on whether a path is set. Badge visibility is decided by AppUtil.shouldShowMarkers together with
 * isSingleBuy. A tap reports the bound row index to the ProgressListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.HistoryImageInfo;

import app.common.AppUtil;
import app.common.FileUtils;
import app.ad.listener.ProgressListener;

import java.io.IOException;
import java.util.List;

public class HistoryImageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * setItems swaps this reference and calls notifyDataSetChanged, so every visible row rebinds.
     */
    private List<HistoryImageInfo> items;
    /**
     * Invoked from every row's click handler; a null value throws on the first tap.
     */
    private ProgressListener listener = null;

    public HistoryImageAdapter(Context context, List<HistoryImageInfo> items, ProgressListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<HistoryImageInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history,parent,false);
        return new HistoryImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Throws if items was set to null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((HistoryImageViewHolder) holder).titleView.setText(items.get(position).getTitle());
        ((HistoryImageViewHolder) holder).timeView.setText(items.get(position).getTime());
        // An empty or null file path falls back to the entry's getImg source.
        if(TextUtils.isEmpty(items.get(position).getFilePath())){
            Glide.with(context).load(items.get(position).getImg()).into(((HistoryImageViewHolder) holder).photoView);
        }else{
            // On IOException the stack trace is printed and the row's image is cleared, so a
            // recycled row does not show an earlier entry's image.
            try {
                // FileUtils.readFileBytes reads the whole file on the calling thread before Glide
                // receives the bytes.
                Glide.with(context).load(FileUtils.readFileBytes(items.get(position).getFilePath())).into(((HistoryImageViewHolder) holder).photoView);
            } catch (IOException e) {
                e.printStackTrace();
                Glide.with(context).clear(((HistoryImageViewHolder) holder).photoView);
            }
        }
        // The cast requires the photo view's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((HistoryImageViewHolder) holder).photoView.getLayoutParams();
        // For example, a 1080 by 1440 entry gives "1080:1440", so the view keeps a 3:4 shape at
        // whatever width the row allows.
        layoutParams.dimensionRatio = items.get(position).getPixelWidth()+":"+items.get(position).getPixelHeight();

        ((HistoryImageViewHolder) holder).photoView.setLayoutParams(layoutParams);

        // When this is false, every badge is hidden regardless of the entry.
        if(AppUtil.shouldShowMarkers()){
            // The two tests split on zero: non-zero shows only the pro badge, and zero shows only
            // the two marker images.
            if(items.get(position).isSingleBuy() != 0){
                ((HistoryImageViewHolder) holder).proView.setVisibility(View.VISIBLE);
            }else{
                ((HistoryImageViewHolder) holder).proView.setVisibility(View.GONE);
            }
            if(items.get(position).isSingleBuy() == 0){
                ((HistoryImageViewHolder) holder).makerView.setVisibility(View.VISIBLE);
                ((HistoryImageViewHolder) holder).markerView.setVisibility(View.VISIBLE);
            }else{
                ((HistoryImageViewHolder) holder).makerView.setVisibility(View.GONE);
                ((HistoryImageViewHolder) holder).markerView.setVisibility(View.GONE);
            }
        }else{
            ((HistoryImageViewHolder) holder).proView.setVisibility(View.GONE);
            ((HistoryImageViewHolder) holder).makerView.setVisibility(View.GONE);
            ((HistoryImageViewHolder) holder).markerView.setVisibility(View.GONE);
        }


        ((HistoryImageViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound.
                listener.onComplete(position);
            }
        });

    }

    /**
     * Caches the item_history views once per inflation.
     */
    class HistoryImageViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView proView;
        private ImageView photoView;
        private ImageView makerView,markerView;
        private ConstraintLayout itemLayout;

        public HistoryImageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_history_title);
            timeView = itemView.findViewById(R.id.tv_item_history_time);
            photoView = itemView.findViewById(R.id.iv_history_photo);
            makerView = itemView.findViewById(R.id.iv_photo_item_maker);
            markerView = itemView.findViewById(R.id.iv_photo_item_marker);
            proView = itemView.findViewById(R.id.iv_history_item_pro);
            itemLayout = itemView.findViewById(R.id.csl_item_history);

        }
    }

}
