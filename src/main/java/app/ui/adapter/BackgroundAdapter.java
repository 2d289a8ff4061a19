/*
 * Shows the background choices as tiles, each with an image, a title and an overlay that marks the
 * selected tile. Which tile is selected lives only in the beans' select flags, and only the shown
 * tap handler enforces that a single flag is set. A tap clears every flag, marks the tapped bean,
 * redraws every row and passes the position to the listener's onComplete. The list is stored by
 * reference, so the flags are written into the caller's own beans.
 */
package app.ui.adapter;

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

import app.ad.listener.ProgressListener;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BackgroundBean;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<BackgroundBean> backgrounds;
    private ProgressListener listener = null;

    public BackgroundAdapter(Context context, ArrayList<BackgroundBean> backgrounds, ProgressListener listener) {
        this.context = context;
        this.backgrounds = backgrounds;
        this.listener = listener;
    }

    /**
     * Only resets the flags and does not notify the view, so rows on screen keep their old overlay
     * until the caller triggers a redraw.
     */
    public void clearSelection() {
        for (int i = 0; i < backgrounds.size(); i++) {
            backgrounds.get(i).setSelect(false);
        }
    }

    /**
     * Replaces the list and redraws every row; the new beans' own select flags decide which
     * overlay shows.
     */
    public void setBackgrounds(ArrayList<BackgroundBean> backgrounds) {
        this.backgrounds = backgrounds;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_background, parent, false);
        return new BackgroundViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BackgroundViewHolder) holder).imageView.setImageResource(backgrounds.get(position).getColor());
        ((BackgroundViewHolder) holder).titleView.setText(backgrounds.get(position).getTitle());
        // Every bind sets the overlay one way or the other, so a recycled view never keeps the
        // overlay of the row it showed before.
        if (backgrounds.get(position).isSelect()) {
            ((BackgroundViewHolder) holder).selectLayout.setVisibility(View.VISIBLE);
        } else {
            ((BackgroundViewHolder) holder).selectLayout.setVisibility(View.GONE);
        }
        ((BackgroundViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before marking keeps exactly one flag set after a tap, even when the
                // same tile is tapped twice.
                clearSelection();
                backgrounds.get(position).setSelect(true);
                // A full redraw is needed because the tile that was selected before is also
                // changed, not just the tapped one.
                notifyDataSetChanged();
                listener.onComplete(position);
            }
        });
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout selectLayout;
        private TextView titleView;
        private ImageView imageView;
        private ConstraintLayout itemLayout;

        public BackgroundViewHolder(View view) {
            super(view);
            selectLayout = view.findViewById(R.id.rl_background_select);
            titleView = view.findViewById(R.id.tv_background_title);
            // The bean's getColor value is used as a drawable resource id for the tile image.
            imageView = view.findViewById(R.id.iv_white_one);
            itemLayout = view.findViewById(R.id.csl_background_item);
            ImageView selectIcon = view.findViewById(R.id.iv_blue_select);
        }
    }

}
