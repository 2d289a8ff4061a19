// Stands in for the maker's base activity com.bafenyi.zh.bafenyilib.base.BFYBaseActivity (private library): content view, ImmersionBar, swipe-back, hooks.
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class BFYBaseActivity extends AppCompatActivity {
    public ImmersionBar mImmersionBar;
    private SwipeBackLayout mSwipeBackLayout;

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public void initAnylayerShow() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        setContentView(getBaseLayout());
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.attachToActivity(this);
        mImmersionBar = ImmersionBar.with(this);
        initBaseView(savedInstanceState);
    }
}
