/*
 * Runs the settings screen: it shows an extra specification section when SpecificationUtil allows
 * it, fills a banner with pictures for the more-apps entry, and sends row taps to rating, sharing,
 * feedback, the more-apps page and the about screen. The pictures come from BFYConfig when it
 * already holds them, and otherwise from a BFYRequest whose callback fills the same banner. Every
 * row except rating shares one lastClickTime, so a tap within one second of the last accepted tap
 * on any of those rows is dropped.
 */
package com.vr9.cv62.tvl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.ms.banner.Banner;
import com.vr9.cv62.tvl.AboutActivity;
import com.vr9.cv62.tvl.R;

import app.common.SpecificationUtil;
import app.ui.progress.MoreAppBannerAdapter;

import java.util.ArrayList;

public class SettingFragment extends BFYBaseFragment {

    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.ll_specification_top)
    public LinearLayout ll_specification_top;
    /**
     * Time in ms of the last accepted tap on a debounced row; it starts at 0, so the first tap
     * always passes.
     */
    public long lastClickTime = 0;
    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        // The section keeps its layout visibility unless this check passes; this code never hides
        // it.
        if (SpecificationUtil.isShowSpecification(requireActivity())){
            ll_specification_top.setVisibility(View.VISIBLE);
        }
        // Uses the stored list when there is one; otherwise it requests the list and shows
        // whatever data comes back, without looking at state.
        if (BFYConfig.getMoreAppPics() != null){
            showMoreAppPics(BFYConfig.getMoreAppPics());
        }else {
            BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                @Override
                public void onResult(boolean state, ArrayList<String> data) {
                    showMoreAppPics(data);
                }
            });
        }

        BFYMethod.setShowMoreApp(rly_moreapp);

    }
    /**
     * The offscreen limit equals the picture count, so every page stays loaded.
     */
    public final void showMoreAppPics(ArrayList<String> data){
        MoreAppBannerAdapter moreAppAdapter = new MoreAppBannerAdapter();
        //设置数据
        banner_more.setPages(data, moreAppAdapter)
                .setOffscreenPageLimit(data.size())
                .setBannerStyle(0)
                .start();
    }

    @OnClick({R.id.rly_moreapp, R.id.rly_score, R.id.rly_share, R.id.rly_feedback, R.id.rly_l_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_moreapp:
                // Debounce example: an accepted tap at 5000 ms stores that time; a tap on share at
                // 5600 ms gives 600 < 1000 and returns, while one at 6100 ms passes.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Casts the host to BFYBaseActivity, so this fragment has to be placed in one.
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
                break;
            case R.id.rly_score:
                // Rating has no debounce and does not touch lastClickTime, so it neither waits for
                // the other rows nor delays them.
                BFYMethod.score(requireActivity());
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.share(requireActivity());
                break;
            case R.id.rly_feedback:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                BFYMethod.openUrl((BFYBaseActivity) requireActivity(), com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
        }
    }
}
