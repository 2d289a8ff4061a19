/*
 * Lists CertificateType titles and highlights one row, chosen by index when the adapter is built.
 * That row gets text_blue text and a visible icon; every other row gets color_876A6C text and a
 * hidden icon. The class has no click handling and no setter, so the highlighted index stays fixed
 * for the adapter's life.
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

public class CropAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<CertificateType> types;
    /**
     * Compared with each bind position; a value outside 0 to size minus 1 leaves every row
     * unhighlighted.
     */
    private int selectedPosition = 0;

    public CropAdapter2(Context context, List<CertificateType> types, int selectedPosition) {
        this.context = context;
        this.types = types;
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_type_crop, parent, false);
        return new CropHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns a CropHolder.
        CropHolder cropHolder = (CropHolder) holder;
        cropHolder.title.setText(types.get(position).getTitle());
        if(selectedPosition == position){
            cropHolder.title.setTextColor(context.getResources().getColor(R.color.text_blue));
            cropHolder.icon.setVisibility(View.VISIBLE);
        }
        else {
            cropHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
            // INVISIBLE rather than GONE keeps the icon's space, so highlighted and plain rows
            // have the same layout.
            cropHolder.icon.setVisibility(View.INVISIBLE);
        }
    }
    class CropHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        public CropHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_crop_item);
            icon = itemView.findViewById(R.id.iv_crop_item);
            ConstraintLayout container = itemView.findViewById(R.id.csl_crop_item);
        }
    }
}
