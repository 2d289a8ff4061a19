/*
 * Hosts a HistoryFragment in the tb container, logs an analytics event when the screen opens, and
 * finishes when the close button is tapped.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.fragment.HistoryFragment;

import app.common.AppUtil;

public class HistoryTwoActivity extends BaseActivity {

    @BindView(R.id.tb)
    public FrameLayout tb;
    @BindView(R.id.iv_size_close)
    public ImageView iv_size_close;

    public FragmentManager fragmentManager;

    /**
     * The fragment is created with the activity, and showHistoryFragment puts that same instance
     * into tb.
     */
    public HistoryFragment historyFragment = new HistoryFragment();

    public final void showHistoryFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in tb; commit schedules the transaction, so the
        // fragment is attached asynchronously rather than on return.
        transaction.replace(R.id.tb, historyFragment);
        transaction.commit();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_history_two;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        AppUtil.logEvent(this, "039_.2.0.0_function16");

        showHistoryFragment();

        iv_size_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
