/*
 * Shows head images loaded by Glide from each PlayBean URL, highlighting one selected position and
 * showing a lock icon on items that need unlocking. checkedList runs parallel to items and holds
 * the lock flags, which are recomputed on every bind; updateItems replaces both lists and the
 * selection together. A click applies the head through HeadActivity. A locked item first goes
 * through the reward dialog, and on success its timestamp is renewed so it stays unlocked for the
 * next 240 seconds. Both paths then update the selection, store headName, post an event and add
 * the picture, in that order.
 */
package app.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.HeadActivity;
import com.vr9.cv62.tvl.template.bean.PlayBean;

import app.ad.callback.RewardCallback;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<PlayBean> items;
    /**
     * -1 means no item is selected.
     */
    public int selectedPosition = -1;
    public String headName;
    /**
     * Must be at least as long as items, because binding calls set(position) on it. It is rebuilt
     * in the constructor and in updateItems.
     */
    public List<Boolean> checkedList = new ArrayList<>(); // 全部关闭

    public HeadAdapter(Context context, String headName,List<PlayBean> items) {
        this.context = context;
        this.headName = headName;
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            checkedList.add(false);
        }
    }

    public void clearSelection() {
        if (selectedPosition != -1) {
            // This adapter does not override the payload bind, so the full bind runs for that row.
            // The rebind happens on a later layout pass, after selectedPosition has become -1, so
            // the row is drawn unselected.
            notifyItemChanged(selectedPosition, Integer.valueOf(102)); // 重新绘制未选择项
            selectedPosition = -1;
        }
    }

    /**
     * position may be -1 for no selection. All lock flags start false and are filled in as rows
     * bind.
     */
    public void updateItems(List<PlayBean> newItems, int position) {
        checkedList.clear();
        for (int i = 0; i < newItems.size(); i++) {
            checkedList.add(false);
        }
        this.items = newItems;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).getUrl()).into(((HeadViewHolder)holder).colorView);
        // 非会员的会员头像超过240秒需重新解锁
        checkedList.set(position,!AppUtil.isVip() && items.get(position).isVip() && (System.currentTimeMillis() - items.get(position).getTime() > 240000L));
        if(checkedList.get(position)){
                ((HeadViewHolder)holder).lockView.setVisibility(View.VISIBLE);
        }else{
            ((HeadViewHolder)holder).lockView.setVisibility(View.INVISIBLE);
        }
        // 更新选择状态
        if (position == selectedPosition) {
            ((HeadViewHolder)holder).selectView.setVisibility(View.VISIBLE);
        } else {
            ((HeadViewHolder)holder).selectView.setVisibility(View.INVISIBLE);
        }

        ((HeadViewHolder)holder).colorView.setOnClickListener(new HeadItemClickListener(position));
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectView;
        public ImageView lockView;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.iv_background_color);
            selectView = itemView.findViewById(R.id.iv_background_select);
            lockView = itemView.findViewById(R.id.iv_suo);
        }
    }

    /**
     * One timestamp is shared by every item's listener, so the 500 ms guard spans the whole list.
     */
    public long lastClickTime;

    private class HeadItemClickListener implements View.OnClickListener {
        private final int position;

        public HeadItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A tap within 500 ms of the last accepted tap is ignored, even when it lands on a
            // different item.
            if(System.currentTimeMillis() - lastClickTime < 500)
                return;
            lastClickTime = System.currentTimeMillis();
            // 更新选择状态
            if(context instanceof HeadActivity){
                // The lock flag used here comes from the row's last bind.
                if(checkedList.get(position)){
                    IdentifyDialogs.showFreeUse((BaseActivity) context, AppUtil.getAdConfig(), new RewardCallback() {
                        // Cancelling leaves the selection and the stored data unchanged.
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRewardSuccessShow() {
                            // The new time is saved through updateAll with a name condition and
                            // also set on the in-memory item, so the next bind computes the item
                            // as unlocked.
                            PlayBean playBean = new PlayBean();
                            playBean.setTime(System.currentTimeMillis());
                            playBean.updateAll("name = ?", items.get(position).getName());
                            items.get(position).setTime(System.currentTimeMillis());
                            selectedPosition = position;
                            notifyDataSetChanged();
                            PrefsUtil.putString("headName",headName);
                            ((HeadActivity) context).postEventBus(2);
                            ((HeadActivity)context).addPictureFromUrl(items.get(position).getUrl(),items.get(position).getScale());
                        }
                    },4);
                }else{
                    // These are the same steps as the reward success path, without the dialog.
                    selectedPosition = position; // 更新选中位置
                    notifyDataSetChanged();
                    PrefsUtil.putString("headName",headName);
                    ((HeadActivity) context).postEventBus(2);
                    ((HeadActivity)context).addPictureFromUrl(items.get(position).getUrl(),items.get(position).getScale());
                }
            }

        }
    }
}
