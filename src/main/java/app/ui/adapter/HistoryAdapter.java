/*
 * Lists saved history entries, each row showing a title, a time and a photo sized to the entry's
 * pixel aspect ratio. The photo comes from getImg when the entry has no file path, and otherwise
 * from the file's bytes. The pro badge and the two marker images depend on
 * AppUtil.shouldShowMarkers and the entry's isSingleBuy value. A tap only reports the row index to
 * the ProgressListener; the caller looks up the entry itself.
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
import com.vr9.cv62.tvl.bean.HistoryInfo;

import app.common.AppUtil;
import app.common.FileUtils;
import app.ad.listener.ProgressListener;

import java.io.IOException;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference; setItems replaces it and redraws every row.
     */
    private List<HistoryInfo> items;
    /**
     * Called on each row tap; if it is null, the first tap throws.
     */
    private ProgressListener listener = null;

    public HistoryAdapter(Context context, List<HistoryInfo> items, ProgressListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<HistoryInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history,parent,false);
        return new HistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((HistoryViewHolder) holder).titleView.setText(items.get(position).getTitle());
        ((HistoryViewHolder) holder).timeView.setText(items.get(position).getTime());
        // TextUtils.isEmpty treats null and "" the same, so both use getImg.
        if(TextUtils.isEmpty(items.get(position).getFilePath())){
            Glide.with(context).load(items.get(position).getImg()).into(((HistoryViewHolder) holder).photoView);
        }else{
            // The whole file is read on the main thread during bind; on read failure the row's
            // image is cleared.
            try {
                Glide.with(context).load(FileUtils.readFileBytes(items.get(position).getFilePath())).into(((HistoryViewHolder) holder).photoView);
            } catch (IOException e) {
                e.printStackTrace();
                Glide.with(context).clear(((HistoryViewHolder) holder).photoView);
            }
        }
        // The cast requires the photo view's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((HistoryViewHolder) holder).photoView.getLayoutParams();
        // The ratio is built as "width:height". For example, 600 and 800 give "600:800", so
        // ConstraintLayout sizes the free dimension at 3:4. The params are set back so the change
        // takes effect.
        layoutParams.dimensionRatio = items.get(position).getPixelWidth()+":"+items.get(position).getPixelHeight();

        ((HistoryViewHolder) holder).photoView.setLayoutParams(layoutParams);

        // With markers off, all three badges are hidden whatever isSingleBuy holds.
        if(AppUtil.shouldShowMarkers()){
            // Any non-zero value shows the pro badge, and the check below tests == 0, so each
            // entry shows either the pro badge or both marker images, never both groups.
            if(items.get(position).isSingleBuy() != 0){
                ((HistoryViewHolder) holder).proView.setVisibility(View.VISIBLE);
            }else{
                ((HistoryViewHolder) holder).proView.setVisibility(View.GONE);
            }
            if(items.get(position).isSingleBuy() == 0){
                ((HistoryViewHolder) holder).makerView.setVisibility(View.VISIBLE);
                ((HistoryViewHolder) holder).markerView.setVisibility(View.VISIBLE);
            }else{
                ((HistoryViewHolder) holder).makerView.setVisibility(View.GONE);
                ((HistoryViewHolder) holder).markerView.setVisibility(View.GONE);
            }
        }else{
            ((HistoryViewHolder) holder).proView.setVisibility(View.GONE);
            ((HistoryViewHolder) holder).makerView.setVisibility(View.GONE);
            ((HistoryViewHolder) holder).markerView.setVisibility(View.GONE);
        }
        

        ((HistoryViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index captured at bind time is passed on.
                listener.onComplete(position);
            }
        });

    }

    /**
     * Holds the views of one inflated item_history row, looked up once so binding does no
     * searches.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView timeView;
        private TextView proView;
        private ImageView photoView;
        private ImageView makerView,markerView;
        private ConstraintLayout itemLayout;

        public HistoryViewHolder(@NonNull View itemView) {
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
