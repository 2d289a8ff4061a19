/*
 * Shows CertificateType entries as tappable tiles, each with a title, an icon, a text color and a
 * background. The look of each tile is chosen from its certificate type code and its select flag.
 * A tap clears the select flag on every entry and sets it on the tapped one, so at most one entry
 * stays selected. It then redraws the whole list and passes the tapped position to the
 * ProgressListener. The list is held by reference, so those flag changes land on the caller's own
 * CertificateType objects.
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

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CertificateType;

import app.ad.listener.ProgressListener;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list, stored by reference: getItemCount reads its current size, and the select
     * flags written on a tap change the caller's objects.
     */
    private List<CertificateType> types;
    /**
     * Receives the tapped position once the selection has been redrawn. onClick calls it without a
     * null check, so it must be set before the first tap.
     */
    private ProgressListener listener = null;

    public CertificateAdapter(Context context, List<CertificateType> types, ProgressListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    //重置选中效果
    private void clearSelection(){
        // Clears every flag, so the one set right after is the only selected entry. On an empty
        // list the loop does nothing.
        for(int i=0;i<types.size();i++){
            types.get(i).setSelect(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false reads the row's layout params from the parent
        // while leaving RecyclerView to attach the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_type, parent, false);
        return new CertificateHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CertificateHolder.
        CertificateHolder certificateHolder = (CertificateHolder) holder;
        certificateHolder.title.setText(types.get(position).getTitle());
        // Each branch sets all three of icon, text color and background, because holders are
        // reused and a row must not keep the look of the entry it showed before. Unselected is the
        // _n icon, color_876A6C text and bg_item_banner. Selected is the _s icon, white text and
        // bg_item_banner66.
        if(types.get(position).getCertificateType()== 1){
            if(!types.get(position).isSelect()){
                certificateHolder.icon.setImageResource(R.mipmap.icon_certificate_size_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_certificate_size_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 2){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_exam_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_exam_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 4){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_proffesion_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_proffesion_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 5){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_tracel_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_tracel_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 3){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_resume_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_resume_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 6){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_exam_language_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_exam_language_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 7){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_education_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_education_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 8){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_promote_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_promote_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        else if(types.get(position).getCertificateType()== 9){
            if(!types.get(position).isSelect()) {
                certificateHolder.icon.setImageResource(R.mipmap.icon_image_n);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.color_876A6C));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner);
            }
            else {
                certificateHolder.icon.setImageResource(R.mipmap.icon_image_s);
                certificateHolder.title.setTextColor(context.getResources().getColor(R.color.white));
                certificateHolder.background.setBackgroundResource(R.drawable.bg_item_banner66);
            }
        }
        // Tap sequence: clear all flags, flag this entry, redraw, then report. For example,
        // tapping row 3 while row 0 is selected leaves only row 3 flagged and drawn with the white
        // text and bg_item_banner66.
        certificateHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                types.get(position).setSelect(true);
                // Rebinding every row is what turns off the previously selected tile; updating
                // only the tapped row would leave two tiles highlighted.
                notifyDataSetChanged();
                listener.onComplete(position);
            }
        });
    }
    /**
     * Finds the row's views once per inflated row, so each bind reuses them. The container takes
     * the clicks, and background takes the banner drawable.
     */
    class CertificateHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;
        RelativeLayout background;

        ConstraintLayout container;
        public CertificateHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_type);
            icon = itemView.findViewById(R.id.iv_item_type);
            container = itemView.findViewById(R.id.csl_item_type);
            background = itemView.findViewById(R.id.rl_item_type);
        }
    }
}
