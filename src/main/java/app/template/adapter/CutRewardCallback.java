/*
 * Completes the selection that CutItemClickListener deferred for a locked template once the reward
 * ad reports success. Cancelling does nothing, so the selection stays as it was.
 */
package app.template.adapter;

import com.vr9.cv62.tvl.template.TemplateActivity;

import app.ad.callback.RewardCallback;
import app.common.PrefsUtil;

import app.ad.callback.TemplateRepository;

public class CutRewardCallback implements RewardCallback {
    final CutItemClickListener  clickListener;

    public CutRewardCallback(CutItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRewardSuccessShow() {
        // Reads the adapter and position straight from the listener's package-visible fields. The
        // context is cast to TemplateActivity, which the listener checked before it showed the
        // dialog.
        clickListener.adapter.setSelectedPosition(clickListener.position);
        TemplateRepository.updateTemplateTime(clickListener.adapter.getItems().get(clickListener.position).getName(), System.currentTimeMillis());
        PrefsUtil.put("myClasses", clickListener.adapter.getItems().get(0).getClasses());
        ((TemplateActivity) clickListener.adapter.getContext()).postEventBus(2);
        ((TemplateActivity) clickListener.adapter.getContext()).bindTemplate(clickListener.adapter.getItems().get(clickListener.position));
        //看广告
        PrefsUtil.put("select_position_ad", clickListener.position);
        // The position and name are saved under separate keys before event 10 is posted.
        PrefsUtil.put("ab_name", clickListener.adapter.getItems().get(clickListener.position).getName());
        ((TemplateActivity) clickListener.adapter.getContext()).postEventBus(10);
    }
}
