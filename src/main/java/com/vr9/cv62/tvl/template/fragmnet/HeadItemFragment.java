/*
 * Shows one tab's PlayBean rows in a RecyclerView through HeadAdapter. finishCreateView reads the
 * tab name and position from the arguments and builds the adapter. refreshData then queries
 * LitePal for rows whose classes equals the tab name, but only once the view exists, the tab is
 * visible and the fragment is attached. An event-bus listener for value 2 clears this tab's
 * selection whenever the "headName" preference names a different tab.
 */
package com.vr9.cv62.tvl.template.fragmnet;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.template.bean.PlayBean;

import app.template.adapter.HeadAdapter;
import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HeadItemFragment extends BaseFragment {
    @BindView(R.id.rl_mb)
    public RecyclerView rl_mb;
    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    public HeadAdapter adapter;
    public List<PlayBean> playBeans = new ArrayList<>();
    public String tabName = "热门"; // 一组模板的 classes
    public int position;
    public boolean eventRegistered = false;// 避免事件重复注册

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // 初始化
        isViewCreated = true;

        Bundle bundle = getArguments();

        // The "热门" default is replaced by the argument value before any query runs.
        tabName = bundle.getString("name");
        position = bundle.getInt("pos");

        initAdapter();

        tv_tips.setVisibility(View.VISIBLE);
        tv_tips.setTextColor(Color.WHITE);
        tv_tips.setText("加载中");

        // Loads now only if setUserVisibleHint already marked the tab visible; otherwise the load
        // waits for the next visible hint.
        refreshData();

        // The flag keeps this to one listener per fragment instance, even if the view is created
        // again.
        if (!eventRegistered) {
            eventRegistered = true;
            createEventBus(messageEvent -> {
                if (messageEvent.getValue() == 2) {
                    if (adapter == null) {
                        return;
                    }
                    if (!PrefsUtil.getString("headName", "").equals(tabName)) {
                        adapter.clearSelection();
                    }
                }
            });
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_head_item;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isUIVisible = true;
            refreshData();
        } else {
            isUIVisible = false;
        }
    }

    public final void refreshData() {
        if (!isViewCreated || !isUIVisible || !isAdded()) return;
        tv_tips.setText("加载中...");
        playBeans = LitePal.where("classes = ? ", tabName).find(PlayBean.class);
        Log.e("asff1a3", "11" + LitePal.where("classes = ? ", tabName).find(PlayBean.class).size());
        // The adapter receives the newly queried list; the list object given to its constructor is
        // replaced, not refilled.
        adapter.updateItems(playBeans, position);
        tv_tips.setVisibility(View.INVISIBLE);
        // Clearing both flags makes this a one-shot load: later visible hints return early until
        // finishCreateView sets isViewCreated again.
        isViewCreated = false;
        isUIVisible = false;
    }


    public final void initAdapter() {
        Log.e("SAFF", tabName);
        adapter = new HeadAdapter(requireContext(), tabName, playBeans);
        rl_mb.setAdapter(adapter);
    }

}
