/*
 * Base activity on top of BFYBaseActivity. It supplies the layout through getLayout, binds
 * ButterKnife views, creates an optional presenter, and releases all of them in onDestroy. It also
 * offers shared helpers: a static 500 ms click debounce, click and press-scale wiring, keyboard
 * hiding, EventBus registration routed to a listener, notch-height sizing stored under
 * "screenTopH", and a bottom VIP purchase dialog. Subclasses implement getLayout and initView, and
 * override createPresenter when they need a presenter.
 */
package com.vr9.cv62.tvl.base;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.smarx.notchlib.NotchScreenManager;
import com.vr9.cv62.tvl.R;

import com.gyf.immersionbar.BarHide;
import app.common.MessageEvent;
import app.common.PrefsUtil;
import app.common.AppUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {
    public PRESENTER mPresenter;
    public OnEventBusListener onEventBusListener;
    public Activity activity;
    public Unbinder bind;
    public AnyLayer mAnyLayer;
    /**
     * Static, so one timestamp is shared by all activities and the debounce also works across
     * screens.
     */
    public static long lastClickTime; //最后一次点击时间
    public InputMethodManager imm;

    public PRESENTER createPresenter() {
        return null;
    }

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @LayoutRes
    public abstract int getLayout();

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Views are bound before initView so the subclass sees its fields filled. The presenter is
        // created only after initView, so initView sees mPresenter null unless it was set earlier.
        bind = ButterKnife.bind(this);
        initView(savedInstanceState);
        activity = this;
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // Hides the status bar. FLAG_SECURE then blocks screenshots and screen recording of every
        // activity built on this class.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
        getSwipeBackLayout();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void initFitsSystemWindows() {
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            parentView.setFitsSystemWindows(true);
        }
    }

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, so it drops its reference to this activity before the
        // views are unbound.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if(bind!=null){
            bind.unbind();
        }
        // The isRegistered check covers activities that never called createEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        imm = null;
    }

    /**
     * 防止快速点击
     */
    public static synchronized boolean isFastClick() {
        // Example: an accepted click at t=1000 sets lastClickTime. A click at t=1300 is within 500
        // ms and returns true without moving the timestamp. A click at t=1600 is 600 ms after
        // 1000, so it returns false and becomes the new reference.
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public void addClick(@IdRes int[] ids, final BaseActivity.ClickListener listener) {
        for (int id : ids) {
            // The method reference adapts ClickListener to View.OnClickListener. Every id must
            // exist in the current layout, or findViewById returns null and this line throws.
            findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    public void addScaleTouch(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's normal click handling
                // still runs after the scale animation.
                return false;
            }
        });
    }

    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The focused view is read after super.finish, which does not destroy the window at once,
        // so the keyboard can still be hidden.
        hideSoftKeyBoard();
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
        // Unlike BaseFragment there is no isRegistered check, and EventBus throws if the same
        // subscriber registers twice, so call this once per activity.
        EventBus.getDefault().register(this);
        this.onEventBusListener = onEventBusListener;
    }

    /**
     * 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Relies on createEventBus having stored the listener; every event posted through
        // postEventBus in any screen reaches each registered subscriber.
        onEventBusListener.onMessageEvent(messageEvent);
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    public void setStatusHeight(final View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(this); //全面屏适配
        // Example: if the first notch rectangle's bottom is 80 px, the view's height becomes 80
        // and 80 is stored under "screenTopH". A bottom of 0 still resizes the view but stores
        // nothing.
        NotchScreenManager.getInstance().getNotchInfo(this, result -> {
            if (result.hasNotch) {
                if(result.notchRects.size() > 0){
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int screenH = result.notchRects.get(0).bottom;
                    layoutParams.height = result.notchRects.get(0).bottom;
                    if(screenH > 0){
                        PrefsUtil.put("screenTopH", screenH);
                        Log.e("asfasf13", screenH + " w" );
                    }
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        // If no positive height has been stored, 1 is written, so later reads of "screenTopH" get
        // a non-zero value even on devices without a notch.
        if(PrefsUtil.get("screenTopH", 0) == 0){
            PrefsUtil.put("screenTopH", 1);
        }
    }

    public void showProDialog(View.OnClickListener onClickListener){
        // Product id and price are handed to PayUtil before the dialog shows, so a purchase
        // started from it uses them.
        PayUtil.setGoodInfo(AppUtil.getGoodsId(), AppUtil.getGoodsPrice());
        mAnyLayer = AnyLayer.with(this);
        // Bottom sheet with a slide-in and slide-out animation. The price texts come from remote
        // parameters "money" and "original_price", falling back to "18" and "36".
        mAnyLayer.contentView(R.layout.dialog_pro_vip)
                .backgroundColorInt(ContextCompat.getColor(this, R.color.update_bg))
                .cancelableOnTouchOutside(true)
                .gravity(Gravity.BOTTOM)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }
                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.rl_vip_close)
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.tv_price)).setText(BFYConfig.getOtherParamsForKey("money", "18"));
                    ((TextView) layer.getView(R.id.tv_origin_price)).setText("·限时抢购-原价¥" + BFYConfig.getOtherParamsForKey("original_price", "36"));
                })
                .onClick(R.id.tv_open_now, (layer, view) -> {
                    // "Open now" closes the dialog and then forwards the click. "Restore" forwards
                    // the same callback but leaves the dialog open, so the caller tells them apart
                    // by the clicked view's id.
                    layer.dismiss();
                    onClickListener.onClick(view);
                })
                .onClick(R.id.iv_pro_back, (layer, view) -> {
                    layer.dismiss();
                })
                .onClick(R.id.tv_pro_restore, (layer, view) -> {
                    onClickListener.onClick(view);
                }).show();
    }

    public void switchAccount(){

    }
    public void updatepushInfos(String url){

    }
}
