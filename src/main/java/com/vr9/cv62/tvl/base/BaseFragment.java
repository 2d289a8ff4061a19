/*
 * Base fragment over BFYBaseFragment that mirrors BaseActivity. It inflates the layout from
 * getLayoutId, creates an optional presenter before calling finishCreateView, and releases the
 * bindings and presenter when the view is destroyed. EventBus is unregistered only when the
 * fragment itself is destroyed. Helpers cover press-scaling with a timed restore, EventBus
 * registration that tolerates repeat calls, and notch sizing that shares the "screenTopH" key with
 * BaseActivity.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

import com.smarx.notchlib.NotchScreenManager;
import app.common.MessageEvent;
import app.common.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<PRESENTER extends BasePresenter> extends BFYBaseFragment {

    public PRESENTER mPresenter;
    /**
     * Never assigned here; it is unbound in onDestroyView only if a subclass stores its
     * ButterKnife Unbinder in it.
     */
    public Unbinder bind;
    public OnEventBusListener onEventBusListener;
    public boolean isViewCreated;
    public boolean isUIVisible;

    public abstract @LayoutRes int getLayoutId();

    public PRESENTER createPresenter() {
        return null;
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Unlike BaseActivity, the presenter exists before the subclass hook runs, so
        // finishCreateView can use mPresenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        finishCreateView(savedInstanceState);
    }

    public abstract void finishCreateView(Bundle savedInstanceState);

    public void addScaleTouchTime(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        // Restores the scale 500 ms after the press even if no ACTION_UP arrives,
                        // for example on a cancelled gesture. The isAdded check skips the
                        // animation once the fragment has left its activity.
                        new android.os.Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (isAdded()) {
                                    if (view != null) {
                                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                                    }
                                }
                            }
                        }, 500);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is also nulled, so after a view is recreated initBaseView builds a fresh
        // one through createPresenter.
        if (bind != null) {
            bind.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps the subscription alive while the
        // view is recreated, for example on a back-stack return.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 发送消息
     */
    public void postEventBus(int event) {
        EventBus.getDefault().post(new MessageEvent(event));
    }

    /**
     * 注册事件
     */
    public void createEventBus(OnEventBusListener onEventBusListener) {
        // Repeated calls skip registration and only replace the listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.onEventBusListener = onEventBusListener;
    }

    /**
     * 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivered on the main thread; the listener from createEventBus must already be set.
        onEventBusListener.onMessageEvent(messageEvent);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    public void setStatusHeight(final View view) {
        // requireActivity throws if the fragment is not attached, so call this only while
        // attached.
        NotchScreenManager.getInstance().setDisplayInNotch(requireActivity()); //全面屏适配
        NotchScreenManager.getInstance().getNotchInfo(requireActivity(), result -> {
            if (result.hasNotch) {
                if(result.notchRects.size() > 0){
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = result.notchRects.get(0).bottom;
                    int screenH = result.notchRects.get(0).bottom;
                    // Only positive heights are stored; zero keeps the earlier value.
                    if(screenH > 0){
                        PrefsUtil.put("screenTopH", screenH);
                        Log.e("asfasf13", screenH + " w" );
                    }
                    view.setLayoutParams(layoutParams);
                }

            }
        });
        // Writes 1 when no positive height has been stored, so "screenTopH" is non-zero after any
        // call.
        if(PrefsUtil.get("screenTopH", 0) == 0){
            PrefsUtil.put("screenTopH", 1);
        }
    }

}
