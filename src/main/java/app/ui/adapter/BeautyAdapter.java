/*
 * Lists the beauty adjustments as rows with a title and an icon, and highlights the selected row.
 * Selection is held twice: as select flags on the beans and as selectedIndex, and only a tap
 * updates both together. The icon is chosen by position, not by the bean. Positions 0 to 4 each
 * have a fixed pair of icons (selected and normal), and every later position shares the last pair.
 * A tap clears all flags, records the index, marks the tapped bean and redraws all rows. It then
 * reports the position through onComplete if a listener was given.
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
import com.vr9.cv62.tvl.bean.BeautyParamBean;

import java.util.ArrayList;
import java.util.List;

public class BeautyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BeautyParamBean> params;
    /**
     * Starts at 0 whatever the beans' flags say. Only a tap changes it; setParams and
     * clearSelection leave it as it is.
     */
    private int selectedIndex = 0;
    private ProgressListener listener = null;

    public BeautyAdapter(Context context, List<BeautyParamBean> params, ProgressListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Takes an ArrayList even though the field is a List, and keeps the given list by reference
     * without copying it.
     */
    public void setParams(ArrayList<BeautyParamBean> params) {
        this.params = params;
        notifyDataSetChanged();
    }

    /**
     * Resets only the flags, without notifying the view and without touching selectedIndex, so the
     * caller must redraw.
     */
    public void clearSelection() {
        for (int i = 0; i < params.size(); i++) {
            params.get(i).setSelect(false);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_beauty, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BeautyViewHolder) holder).titleView.setText(params.get(position).getTitle());
        // The selected row gets the black title color and every other row the muted color, so a
        // recycled view never keeps a stale color.
        if (params.get(position).isSelect()) {
            ((BeautyViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.text_black));
        } else {
            ((BeautyViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.color_876A6C));
        }
        // The list order must match this fixed icon order: position 0 uses the microdermabrasion
        // pair, 1 whitening, 2 face, 3 eyes and 4 chin. For example, a selected bean at position 2
        // shows icon_face_s.
        if (position == 0) {
            if (params.get(position).isSelect()) {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_edit_microdermabrasion_s);
            } else {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_edit_microdermabrasion);
            }
        } else if (position == 1) {
            if (params.get(position).isSelect()) {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_edit_whitening_s);
            } else {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_edit_whitening);
            }
        } else if (position == 2) {
            if (params.get(position).isSelect()) {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_face_s);
            } else {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_face_n);
            }
        } else if (position == 3) {
            if (params.get(position).isSelect()) {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_eyes_s);
            } else {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_eyes_n);
            }
        } else if (position == 4) {
            if (params.get(position).isSelect()) {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_chin_s);
            } else {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_chin_n);
            }
        } else {
            // Position 5 and every position after it gets the teeth pair, so a longer list repeats
            // that icon.
            if (params.get(position).isSelect()) {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_teeth_s);
            } else {
                ((BeautyViewHolder) holder).iconView.setImageResource(R.mipmap.icon_teeth_n);
            }
        }
        ((BeautyViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are cleared before the tapped bean is marked so that only one row
                // stays highlighted. The full redraw then repaints both the old selected row and
                // the new one.
                clearSelection();
                selectedIndex = position;
                params.get(position).setSelect(true);
                notifyDataSetChanged();
                // The listener is optional here, so a null listener only skips the callback.
                if (listener != null) {
                    listener.onComplete(position);
                }
            }
        });
    }

    public class BeautyViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;
        private ConstraintLayout itemLayout;

        public BeautyViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_beauty_item);
            iconView = view.findViewById(R.id.iv_beauty_item);
            itemLayout = view.findViewById(R.id.csl_beauty_item);
        }
    }

}
