/*
 * Handles a tap on one thumbnail of CutAdapter. It ignores taps on the selected row and taps
 * within 500 ms of the adapter's last accepted tap. Otherwise it either opens the reward dialog
 * for a locked VIP template or selects the template, saves its class and hands it to
 * TemplateActivity.
 */
package app.template.adapter;

import android.view.View;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.template.TemplateActivity;

import app.common.AdGate;
import app.common.AppUtil;
import app.common.IdentifyDialogs;
import app.common.PrefsUtil;

public class CutItemClickListener implements View.OnClickListener{
    final CutAdapter  adapter;
    final int position;

    public CutItemClickListener(CutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position == adapter.getSelectedPosition()) return;
        // Example: the last accepted tap was at 10 000 ms and this one comes at 10 400 ms, giving
        // 400 < 500, so it is dropped and the timestamp is left unchanged.
        if (System.currentTimeMillis() - adapter.getLastClickTime() < 500) {
            return;
        }
        adapter.setLastClickTime(System.currentTimeMillis());
        // Outside TemplateActivity the tap still counts for debouncing but does nothing else.
        if (adapter.getContext() instanceof TemplateActivity) {
            if (adapter.getItems().get(position).isVip() && !AdGate.isTemplateAllowed(adapter.getItems().get(position))) {
                IdentifyDialogs.showFreeUse((BaseActivity) adapter.getContext(), AppUtil.getAdConfig(), new CutRewardCallback(this), 9);
            } else {
                // 更新选中位置
                adapter.setSelectedPosition(position);
                // A full refresh, so both the old and the new selected rows redraw their frames.
                adapter.notifyDataSetChanged();
                // 更新本地存储
                PrefsUtil.put("myClasses", adapter.getItems().get(0).getClasses());
                ((TemplateActivity) adapter.getContext()).postEventBus(2);
                ((TemplateActivity) adapter.getContext()).bindTemplate(adapter.getItems().get(position));
            }

        }
    }
}
