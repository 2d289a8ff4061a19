/*
 * Shows posture icons, each taken from a drawable id stored in its PostureBean, and keeps at most
 * one selected through the beans' select flags. A tap clears every flag, flags the tapped posture,
 * redraws the list and reports the position to the ProgressListener. setPostures swaps in a new
 * list and redraws it. clearSelection is public but only resets the flags, so outside callers must
 * trigger a redraw themselves.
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

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.PostureBean;

import app.ad.listener.ProgressListener;

import java.util.List;

public class PostureAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PostureBean> postures;
    private ProgressListener listener = null;

    public PostureAdapter(Context context, List<PostureBean> postures, ProgressListener listener) {
        this.context = context;
        this.postures = postures;
        this.listener = listener;
    }

    /**
     * Resets flags only; rows keep their look until a notify call rebinds them.
     */
    public void clearSelection(){
        for(int i=0;i<postures.size();i++){
            postures.get(i).setSelect(false);
        }
    }

    public void setPostures(List<PostureBean> postures) {
        this.postures = postures;
        // Rebinds everything, since the new list may differ in size and content from the old one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return postures.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_posture, parent, false);
        return new PostureHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostureHolder postureHolder = (PostureHolder) holder;
        // getSrc is used directly as a drawable resource id.
        postureHolder.icon.setImageResource(postures.get(position).getSrc());
        if(postures.get(position).isSelect()){
            postureHolder.container.setBackgroundResource(R.drawable.bg_post_item);
        }
        else {
            // Color 0 is fully transparent, which removes any highlight a reused row still
            // carries.
            postureHolder.container.setBackgroundColor(0);
        }
        postureHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sequence: clear, flag this posture, redraw all rows, then report the position.
                // The listener must be non-null, since it is called without a check.
                clearSelection();
                postures.get(position).setSelect(true);
                notifyDataSetChanged();
                listener.onComplete(position);
            }
        });
    }
    class PostureHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ConstraintLayout container;
        public PostureHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_posture);
            container = itemView.findViewById(R.id.csl_item_posture);
        }
    }
}
