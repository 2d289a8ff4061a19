/*
 * Lists CertificateType titles with one highlighted row and lets a tap move the highlight. The
 * selection is kept in two places. selectedPosition drives the text color and the icon. The select
 * flag on each CertificateType is updated in the caller's list. A tap clears all flags, stores the
 * new index, flags that entry, redraws, and then passes the position to the ProgressListener.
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

import app.ad.listener.ProgressListener;

import java.util.List;

public class TypeCropAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CertificateType> types;
    /**
     * Decides which row is drawn highlighted. Building the adapter does not set the beans' flags
     * from it; only a tap does.
     */
    private int selectedPosition = 0;
    private ProgressListener listener = null;

    public TypeCropAdapter(Context context, List<CertificateType> types, int selectedPosition, ProgressListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    //重置选中效果
    private void clearSelection(){
        for(int i=0;i<types.size();i++){
            types.get(i).setSelect(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_type_crop, parent, false);
        return new TypeCropHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TypeCropHolder cropHolder = (TypeCropHolder) holder;
        cropHolder.title.setText(types.get(position).getTitle());
        // Only selectedPosition is read when binding; the select flags are written for the caller
        // and never read here.
        if(selectedPosition == position){
            cropHolder.title.setTextColor(context.getResources().getColor(R.color.text_blue));
            cropHolder.icon.setVisibility(View.VISIBLE);
        }
        else {
            cropHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
            cropHolder.icon.setVisibility(View.INVISIBLE);
        }
        cropHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                // Stored before notifyDataSetChanged so the rebind draws the new row. For example,
                // tapping row 2 while row 0 is highlighted moves the blue text and the icon to row
                // 2.
                selectedPosition = position;
                types.get(position).setSelect(true);
                notifyDataSetChanged();
                // Called last, after the redraw is requested. It must be non-null, since there is
                // no check.
                listener.onComplete(position);
            }
        });
    }
    /**
     * Finds the title, the check icon and the clickable container once per inflated row.
     */
    class TypeCropHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        ConstraintLayout container;
        public TypeCropHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_crop_item);
            icon = itemView.findViewById(R.id.iv_crop_item);
            container = itemView.findViewById(R.id.csl_crop_item);
        }
    }
}
