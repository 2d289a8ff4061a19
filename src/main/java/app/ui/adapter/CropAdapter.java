/*
 * Shows certificate item titles in the same chip layout used for selectable items, but as a fixed
 * display. The first row is always drawn selected and every other row unselected, whatever the
 * beans' flags say. There is no click handling and no setter, so the list given at construction is
 * the one shown.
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

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import java.util.List;

public class CropAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CertificateType.ItemsBean> items;

    public CropAdapter(Context context, List<CertificateType.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_crop, parent, false);
        return new CropViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list held since construction; a change in its size shows only after the caller
        // notifies the adapter.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CropViewHolder) holder).titleView.setText(items.get(position).getItemTitle());
        // The highlight depends only on position 0, not on any bean state. Both branches set the
        // background, icon and text color so that recycled chips are reset.
        if (position == 0) {
            ((CropViewHolder) holder).layout.setBackgroundResource(R.drawable.bg_type_s);
            ((CropViewHolder) holder).selectIcon.setImageResource(R.mipmap.icon_crop_s);
            ((CropViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ((CropViewHolder) holder).selectIcon.setImageResource(R.mipmap.icon_crop_n);
            ((CropViewHolder) holder).layout.setBackgroundResource(R.drawable.bg_type_n);
            ((CropViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.text_black_60));
        }
    }

    class CropViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ConstraintLayout layout;
        private ImageView selectIcon;

        public CropViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iv_item_crop_title);
            layout = itemView.findViewById(R.id.csl_item_crop);
            selectIcon = itemView.findViewById(R.id.iv_crop_select);
        }
    }

}
