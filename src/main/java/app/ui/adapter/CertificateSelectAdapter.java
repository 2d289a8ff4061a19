/*
 * Shows the certificate item titles as selectable chips, with each title cut to three characters
 * plus an ellipsis. Selection comes from two places: the beans' select flags and a remembered
 * selectedTitle. During binding, any bean whose full title equals selectedTitle has its flag
 * turned on, and binding never turns a flag off. A tap stores the tapped title, clears every flag,
 * marks the tapped bean, redraws the list and reports the position through onComplete.
 */
package app.ui.adapter;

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

import app.ad.listener.ProgressListener;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import java.util.List;

public class CertificateSelectAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CertificateType.ItemsBean> items;
    private ProgressListener listener = null;
    /**
     * Compared against the full item title, not the shortened text. It can be given at
     * construction, through setItemsWithSelection, or by a tap.
     */
    private String selectedTitle;

    public CertificateSelectAdapter(Context context, List<CertificateType.ItemsBean> items, ProgressListener listener, String selectedTitle) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedTitle = selectedTitle;
    }

    /**
     * A title longer than three characters becomes its first three plus "...": for example
     * "Passport" becomes "Pas...". "ID" stays "ID". A null or empty title returns null.
     */
    private String abbreviate(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        } else {
            if (title.length() > 3) {
                title = title.substring(0, 3) + "...";
            }
            return title;
        }
    }

    /**
     * Clears only the flags and does not notify the view or forget selectedTitle. The next bind
     * therefore turns the matching bean back on.
     */
    public void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
    }

    /**
     * Keeps the old selectedTitle, so a bean in the new list with that same title is marked when
     * its row is bound.
     */
    public void setItems(List<CertificateType.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The title is applied while rows are bound, so the bean with that title shows as selected
     * even if its flag was false.
     */
    public void setItemsWithSelection(List<CertificateType.ItemsBean> items, String selectedTitle) {
        this.items = items;
        this.selectedTitle = selectedTitle;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_crop, parent, false);
        return new CertificateSelectViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CertificateSelectViewHolder) holder).titleView.setText(abbreviate(items.get(position).getItemTitle()));
        // With no remembered title, only the beans' own flags decide the highlight. If several
        // beans share the title, each of them is marked.
        if (!TextUtils.isEmpty(selectedTitle)) {
            // An item with a null title never matches the selection.
            if (selectedTitle.equals(items.get(position).getItemTitle())) {
                items.get(position).setSelect(true);
            }
        }
        // Both branches set the background, the icon and the text color, so a recycled chip never
        // shows the styling of its previous row.
        if (items.get(position).isSelect()) {
            ((CertificateSelectViewHolder) holder).layout.setBackgroundResource(R.drawable.bg_type_s);
            ((CertificateSelectViewHolder) holder).selectIcon.setImageResource(R.mipmap.icon_crop_s);
            ((CertificateSelectViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            ((CertificateSelectViewHolder) holder).selectIcon.setImageResource(R.mipmap.icon_crop_n);
            ((CertificateSelectViewHolder) holder).layout.setBackgroundResource(R.drawable.bg_type_n);
            ((CertificateSelectViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.text_black_60));
        }
        ((CertificateSelectViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is stored before the flags change so that later rebinds, including
                // after setItems, re-mark this same item.
                selectedTitle = items.get(position).getItemTitle();
                clearSelection();
                items.get(position).setSelect(true);
                notifyDataSetChanged();
                listener.onComplete(position);
            }
        });
    }

    class CertificateSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ConstraintLayout layout;
        private ImageView selectIcon;

        public CertificateSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.iv_item_crop_title);
            layout = itemView.findViewById(R.id.csl_item_crop);
            selectIcon = itemView.findViewById(R.id.iv_crop_select);
        }
    }

}
