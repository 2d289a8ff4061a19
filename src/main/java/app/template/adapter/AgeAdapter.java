/*
 * Shows a row of age options, each with a label and icon from parallel arrays indexed by adapter
 * position, and marks the one selected item and any locked items from the AgeData list. The
 * constructor picks the older or younger array set from a stored preference, and in cartoon-face
 * mode it overwrites the first two labels and icons. A click selects the tapped item, clears the
 * others, reports the position to the hosting activity and redraws every row. The items list must
 * not be longer than the chosen arrays, because binding reads them at the same position.
 */
package app.template.adapter;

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
import com.vr9.cv62.tvl.template.AgeChangeActivity;
import com.vr9.cv62.tvl.template.CartoonFaceActivity;
import com.vr9.cv62.tvl.template.bean.AgeData;

import app.common.PrefsUtil;

import java.util.List;

public class AgeAdapter extends RecyclerView.Adapter {

    public String[] nameAd = {"现在","50岁","60岁","70岁","80岁"};
    public String[] nameAdQn = {"现在","青年","少年","儿童"};
    public int[] iconAd = {R.mipmap.icon_age_now2,R.mipmap.icon_age_old_1,R.mipmap.icon_age_old_2,R.mipmap.icon_age_old_4,R.mipmap.icon_age_old_3};
    public int[] iconAdQn = {R.mipmap.icon_age_now,R.mipmap.icon_age_young_1,R.mipmap.icon_age_young_2,R.mipmap.icon_age_young_3};
    /**
     * Values are passed to the host by position, and the first entry is -1 rather than an age.
     * With the older set, tapping position 2 passes 60; with the younger set it passes 15.
     */
    public int[] ages = {-1, 50, 60, 70, 80};
    public int[] agesQn = {-1, 25, 15, 10};
    public Context context;
    public List<AgeData> items;

    public AgeAdapter(Context context, List<AgeData> items) {
        this.context = context;
        this.items = items;
        //非老年时使用年轻化数据
        if(!PrefsUtil.getBoolean("intoAgeIsOld",false)){
            // The fields now point at the same arrays as the younger set, so the cartoon-face
            // writes below change whichever set is active.
            this.nameAd = this.nameAdQn;
            this.iconAd = this.iconAdQn;
            this.ages = this.agesQn;
        }

        //漫画脸模式
        if(PrefsUtil.getBoolean("isMFFace",false)){
            // Only indexes 0 and 1 are replaced. The later entries keep their age labels and
            // icons.
            nameAd[0] = "原照片";
            nameAd[1] = "漫画脸";
            iconAd[0] = R.mipmap.icon_face_1;
            iconAd[1] = R.mipmap.icon_face_2;
        }
    }

    /**
     * This only clears the flags. The caller sets the new selection and triggers the redraw.
     */
    public final void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelect(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_age_mb, parent, false);
        return new AgeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AgeViewHolder)holder).labelText.setText(nameAd[position]);
        ((AgeViewHolder)holder).colorView.setImageResource(iconAd[position]);
        // A selected row gets a green label and a visible select image. Otherwise the label is
        // gray and the image is INVISIBLE, which keeps its layout space.
        if (items.get(position).isSelect()) {
            ((AgeViewHolder)holder).labelText.setTextColor(0xff83e23e);
            ((AgeViewHolder)holder).selectView.setVisibility(View.VISIBLE);
        } else {
            ((AgeViewHolder)holder).labelText.setTextColor(0xff999c99);
            ((AgeViewHolder)holder).selectView.setVisibility(View.INVISIBLE);
        }
        // Only the lock icon depends on this flag.
        if(items.get(position).isUnLock()){
            ((AgeViewHolder)holder).lockView.setVisibility(View.INVISIBLE);
        }else{
            ((AgeViewHolder)holder).lockView.setVisibility(View.VISIBLE);
        }

        ((AgeViewHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item that is already selected does nothing, so the host is not told
                // twice.
                if(items.get(position).isSelect()){
                    return;
                }
                // Clearing every item before setting this one leaves exactly one item selected.
                deselectAll();
                items.get(position).setSelect(true);
                // Only these two host types are notified. Any other context just sees the
                // selection change.
                if (context instanceof AgeChangeActivity) {
                    ((AgeChangeActivity) context).selectAgeLevel(position, ages[position]);
                }
                if (context instanceof CartoonFaceActivity) {
                    ((CartoonFaceActivity) context).selectItem(position);
                }
                // The previously selected row is not tracked, so every row is redrawn to clear its
                // highlight.
                notifyDataSetChanged();
            }
        });
    }

    public class AgeViewHolder extends RecyclerView.ViewHolder {

        public TextView labelText;
        public ImageView selectView;
        public ImageView colorView;
        public ConstraintLayout itemLayout;
        public ImageView lockView;

        public AgeViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = itemView.findViewById(R.id.tv_name);
            selectView = itemView.findViewById(R.id.iv_background_select);
            colorView = itemView.findViewById(R.id.iv_background_color);
            itemLayout = itemView.findViewById(R.id.cl_all);
            lockView = itemView.findViewById(R.id.iv_suo);
        }
    }
}
