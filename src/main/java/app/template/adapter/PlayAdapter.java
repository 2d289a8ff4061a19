/*
 * Shows face-play items, each with an image, a label and a lock, and forwards taps to
 * FaceActivity.selectFace. For non-VIP users a row is locked when its PlayBean is VIP and more
 * than four minutes have passed since its stored time. A successful reward ad writes the current
 * time to the database under that name, which unlocks the row for that window. Four parallel lists
 * are indexed by the same position, and listBeans is reloaded from LitePal only in
 * updateSelectedPosition.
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

import com.bumptech.glide.Glide;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.FaceActivity;
import com.vr9.cv62.tvl.template.bean.PlayBean;

import app.ad.callback.RewardCallback;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class PlayAdapter extends RecyclerView.Adapter {
    private Context context;
    // 记录当前选中的模板项
    private int selectedPosition = 0;
    /**
     * names is loaded into the image view and urls is shown as the label text. Both must be at
     * least as long as the item count, which comes from names.
     */
    private List<String> names = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    private List<PlayBean> listBeans = new ArrayList<>();
    /**
     * One lock flag per row, recomputed on every bind. It starts filled with false so that set in
     * onBindViewHolder has a slot for each name.
     */
    private List<Boolean> locks = new ArrayList<>();

    public PlayAdapter(Context context, int selectedPosition, List<String> names, List<String> urls, List<PlayBean> listBeans) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.names = names;
        this.urls = urls;
        this.listBeans = listBeans;
        for (int i = 0; i < this.names.size(); i++) {
            this.locks.add(false);
        }
    }

    public void updateSelectedPosition(int selectedPosition) {
        if (listBeans.size() > 0) {
            // Re-queries every PlayBean that shares the first bean's classes, so times written
            // after a reward are seen on the next bind. With an empty list there is no class to
            // query, and the list is kept as it is.
            listBeans = LitePal.where("classes = ? ", listBeans.get(0).getClasses()).find(PlayBean.class);
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play_mb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PlayViewHolder viewHolder = (PlayViewHolder) holder;
        // 1000 * 60 * 4 is 240 000 ms. Example: after a reward at time t, the row stays unlocked
        // while now - t ≤ 240 000, that is for four minutes, and it locks again on the first bind
        // after that. VIP users never see the lock.
        if (!AppUtil.isVip() && listBeans.get(position).isVip() && System.currentTimeMillis() - listBeans.get(position).getTime() > 1000 * 60 * 4) {
            locks.set(position, true);
        } else {
            locks.set(position, false);
        }

        if (locks.get(position)) {
            viewHolder.lockView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockView.setVisibility(View.INVISIBLE);
        }
        Glide.with(context).load(names.get(position)).into(viewHolder.colorBackground);
        viewHolder.nameView.setText(urls.get(position));
        if (position == selectedPosition) {
            // The selected row gets the first text colour and a visible frame; every other row
            // gets the second colour and a hidden frame.
            viewHolder.nameView.setTextColor(0xFF83E23E);
            viewHolder.selectBackground.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameView.setTextColor(0xFF999C99);
            viewHolder.selectBackground.setVisibility(View.INVISIBLE);
        }
        viewHolder.lockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this listener was created at bind time.
                if (position == selectedPosition) {
                    return;
                }
                if (context instanceof FaceActivity) {
                    if (locks.get(position)) {
                        int code;
                        // The dialog code depends on the stored changeFacePos value: 6 gives 159,
                        // and anything else, including the default 1, gives 3.
                        if (PrefsUtil.getInt("changeFacePos", 1) == 6) {
                            code = 159;
                        } else {
                            code = 3;
                        }
                        IdentifyDialogs.showFreeUse((BaseActivity) context, AppUtil.getAdConfig(), new RewardCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onRewardSuccessShow() {
                                PlayBean listBean = new PlayBean();
                                listBean.setTime(System.currentTimeMillis());
                                // The fresh PlayBean carries only the new time, and updateAll
                                // writes it to every stored row whose name matches this item.
                                listBean.updateAll("name = ?", listBeans.get(position).getName());
                                ((FaceActivity) context).selectFace(position);
                            }
                        }, code);

                    } else {
                        ((FaceActivity) context).selectFace(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class PlayViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView colorBackground;
        private ImageView selectBackground;
        private ConstraintLayout lockLayout;
        private ImageView lockView;

        public PlayViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            selectBackground = itemView.findViewById(R.id.iv_background_select);
            colorBackground = itemView.findViewById(R.id.iv_background_color);
            lockLayout = itemView.findViewById(R.id.cl_all);
            lockView = itemView.findViewById(R.id.iv_suo);
        }
    }
}
