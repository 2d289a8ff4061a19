/*
 * Lists certificate sizes, each with a title and a line showing the print size in millimetres and
 * the pixel size. A mode fixed at construction chooses which name is shown and whether a camera
 * icon appears. A tap on the row calls the listener's onComplete with the position, and a tap on
 * the camera calls onProgress. The adapter keeps no selection state.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.listener.ProgressListener;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import java.util.List;

public class CertificateTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CertificateType.ItemsBean> items;
    // 0 hides the camera icon, 3 shows the item's show name instead of its title
    private int mode = 0;
    /**
     * Called without a null check in both click handlers.
     */
    private ProgressListener listener = null;

    /**
     * The type argument becomes the mode that every later bind reads.
     */
    public CertificateTypeAdapter(Context context, List<CertificateType.ItemsBean> items, ProgressListener listener, int type) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.mode = type;
    }

    public void setItems(List<CertificateType.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_type_certificate, parent, false);
        return new CertificateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only mode 3 uses the show name; every other mode shows the item title.
        if (mode == 3) {
            ((CertificateViewHolder) holder).titleView.setText(items.get(position).getShowName());
        } else {
            ((CertificateViewHolder) holder).titleView.setText(items.get(position).getItemTitle());
        }
        ((CertificateViewHolder) holder).contentView.setText(items.get(position).getPrintWidth() + " x " + items.get(position).getPrintHeight() + " mm / " + items.get(position).getPixelWidth() + " x " + items.get(position).getPixelHeight() + " px");
        // Mode 0 hides the camera icon. Any other value, including 3, shows it with the
        // size-camera image. The hidden icon still gets a click listener below, but a GONE view
        // cannot be tapped.
        if (mode == 0) {
            ((CertificateViewHolder) holder).cameraView.setVisibility(View.GONE);
        } else {
            ((CertificateViewHolder) holder).cameraView.setVisibility(View.VISIBLE);
            ((CertificateViewHolder) holder).cameraView.setImageResource(R.mipmap.icon_size_camera);
        }
        ((CertificateViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed, so the listener must look the item up in the same
                // list this adapter holds.
                listener.onComplete(position);
            }
        });
        ((CertificateViewHolder) holder).cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera tap uses onProgress rather than onComplete, which lets one listener
                // tell the two actions apart.
                listener.onProgress(position);
            }
        });
    }

    class CertificateViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private ImageView cameraView;
        private ConstraintLayout itemLayout;

        public CertificateViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_item_type_title);
            contentView = itemView.findViewById(R.id.tv_item_type_content);
            cameraView = itemView.findViewById(R.id.iv_item_camera);
            itemLayout = itemView.findViewById(R.id.csl_item_type);
        }
    }

}
