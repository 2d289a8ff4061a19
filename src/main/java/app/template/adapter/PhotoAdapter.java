/*
 * Lists photos from PhotoBean items, with position 9 reserved for a caller-supplied view shown in
 * place of the photo layout. Each bind first resets the holder to photo mode, then picks the image
 * source from the item's image string. A click, ignored within 800 ms of the last one, marks the
 * tapped item selected and redraws all rows. It then passes the item's image string to the hosting
 * activity, where stored preference flags decide which action runs, and the first matching flag
 * wins.
 */
package app.template.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.template.AgePhotoActivity;
import com.vr9.cv62.tvl.template.AllPhotoActivity;
import com.vr9.cv62.tvl.template.oldphoto.AllPhotoTwoActivity;

import app.common.PrefsUtil;
import app.common.photo.PhotoBean;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PhotoBean> items;

    public PhotoAdapter(Context context, ArrayList<PhotoBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * One timestamp is shared by all rows, so the 800 ms guard spans the whole list.
     */
    public long lastClickTime = 0L;

    /**
     * 0 marks an item unselected and 1 marks it selected, so after a click exactly one item holds
     * 1.
     */
    public final void clearItemSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelectState(0);
        }
    }

    public View previewView;
    /**
     * The full redraw lets position 9 pick up the new view. With null, that slot shows an empty
     * container.
     */
    public void setPreviewView(View previewView){
        this.previewView = previewView;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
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
        ((PhotoViewHolder)holder).itemLayout.setVisibility(View.VISIBLE);
        ((PhotoViewHolder)holder).adContainer.setVisibility(View.GONE);
        ((PhotoViewHolder)holder).adContainer.removeAllViews();
        // 第10项用于展示传入的视图
        if(position==9){
            ((PhotoViewHolder)holder).itemLayout.setVisibility(View.GONE);
            ((PhotoViewHolder)holder).adContainer.setVisibility(View.VISIBLE);
            // Without a preview view, position 9 shows an empty, visible container instead of the
            // photo.
            if(previewView!=null){
                // A view can have only one parent. If it is already attached elsewhere, it is
                // detached there first and then added here.
                if(previewView.getParent()!=null){
                    ((ViewGroup) previewView.getParent()).removeView(previewView);
                }
                ((PhotoViewHolder)holder).adContainer.addView(previewView);
            }
        }
        // "a0" loads a fixed drawable. "a1" and "a2" load nothing, so the image view is cleared.
        if (items.get(position).getImage().equals("a0")) {
            Glide.with(context).load(R.drawable.ba_black).into(((PhotoViewHolder)holder).photoImage);
        } else if (!items.get(position).getImage().equals("a1") && !items.get(position).getImage().equals("a2")) {
            Glide.with(context).load(items.get(position).getImage()).into(((PhotoViewHolder)holder).photoImage);
        } else {
            Glide.with(context).clear(((PhotoViewHolder)holder).photoImage);
        }
        // INVISIBLE hides the tip but keeps its space, so rows keep the same layout.
        if (items.get(position).isTipVisible()) {
            ((PhotoViewHolder)holder).titleText.setVisibility(View.VISIBLE);
        } else {
            ((PhotoViewHolder)holder).titleText.setVisibility(View.INVISIBLE);
        }

        ((PhotoViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 800)
                    return;
                lastClickTime = System.currentTimeMillis();
                // Selection is updated and redrawn before the host is called, whichever branch
                // runs.
                clearItemSelection();
                items.get(position).setSelectState(1);
                notifyDataSetChanged();
                if (context instanceof AllPhotoActivity) {
                    // Flags are tested in this order. If aiFace or chooseBg is true, nothing
                    // further is called, even when changeHead or a later flag is also true.
                    if (PrefsUtil.getBoolean("aiFace",false)) {

                    }else if(PrefsUtil.getBoolean("chooseBg",false)){

                    } else if (PrefsUtil.getBoolean("changeHead",false)) {
                        ((AllPhotoActivity) context).applyCustomHead(items.get(position).getImage());
                    } else if(PrefsUtil.getBoolean("changeFace",false)){
                        ((AllPhotoActivity) context).uploadAndMerge(items.get(position).getImage());
                    }else if(PrefsUtil.getBoolean("chooseTemplate",false)){
                        // Type 0 selects the template and type 1 only writes a log entry. Any
                        // other value does nothing.
                        if(PrefsUtil.getInt("chooseTemplateType",0)==0){
                            ((AllPhotoActivity) context).selectTemplate(items.get(position).getImage());
                        }else if(PrefsUtil.getInt("chooseTemplateType",0)==1){
                            Log.e("asfd3as1fa", "相框");
                        }
                    }
                }else if(context instanceof AgePhotoActivity){
                    // isAgeChange takes precedence; the cartoon path runs only when it is false.
                    if(PrefsUtil.getBoolean("isAgeChange",false)){
                        ((AgePhotoActivity) context).processAgePhoto(items.get(position).getImage());
                    }else if(PrefsUtil.getBoolean("isMFFace",false)){
                        ((AgePhotoActivity) context).processCartoonPhoto(items.get(position).getImage());
                    }
                }else if(context instanceof AllPhotoTwoActivity){
                    ((AllPhotoTwoActivity) context).processPhoto(items.get(position).getImage());
                }

            }
        });
    }

    /**
     * Caches the views of one item_photo row for reuse across binds.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoImage;
        public TextView titleText;
        public ConstraintLayout itemLayout;
        public FrameLayout adContainer;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_item_photo);
            ImageView selectView = itemView.findViewById(R.id.iv_photo_select);
            titleText = itemView.findViewById(R.id.tv_test_tips);
            itemLayout = itemView.findViewById(R.id.cl_photo);
            adContainer = itemView.findViewById(R.id.fl_banner_ad);
        }
    }
}
