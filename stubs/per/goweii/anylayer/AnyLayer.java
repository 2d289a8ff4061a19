// Stands in for AnyLayer 2.x's per.goweii.anylayer.AnyLayer (AnyLayer is not served by any registry): a full-window overlay on the
// activity's decor view holding the content layout, with click-outside / back-key cancel, click wiring and a dismiss listener.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AnyLayer {
    private final Activity mActivity;
    private int mContentViewId;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private LayerManager.IAnim mContentAnim;
    private LayerManager.IDataBinder mDataBinder;
    private LayerManager.OnLayerDismissListener mDismissListener;
    private final SparseArray<LayerManager.OnLayerClickListener> mClickListeners = new SparseArray<>();
    private FrameLayout mLayout;
    private View mContent;

    public interface IDataBinder extends LayerManager.IDataBinder {
        void bindData(AnyLayer anyLayer);

        @Override
        default void bind(AnyLayer anyLayer) {
            bindData(anyLayer);
        }
    }

    private AnyLayer(Context context) {
        mActivity = (Activity) context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        mContentViewId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        mBackgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        mContentAnim = anim;
        return this;
    }

    // the animations run to their end at once here, so a duration changes nothing
    public AnyLayer defaultContentAnimDuration(long duration) {
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        mClickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        mClickListeners.put(viewId, (anyLayer, v) -> {
            listener.onClick(anyLayer, v);
            dismiss();
        });
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int viewId : viewIds) {
            mClickListeners.put(viewId, (anyLayer, v) -> dismiss());
        }
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        mDismissListener = listener;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    public void show() {
        mLayout = new FrameLayout(mActivity);
        mLayout.setBackgroundColor(mBackgroundColor);
        mLayout.setOnClickListener(v -> {
            if (mCancelableOnTouchOutside) dismiss();
        });
        mLayout.setFocusableInTouchMode(true);
        mLayout.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) dismiss();
            return true;
        });
        mContent = LayoutInflater.from(mActivity).inflate(mContentViewId, mLayout, false);
        ((FrameLayout.LayoutParams) mContent.getLayoutParams()).gravity = mGravity;
        // touches on the content are not "outside"
        mContent.setClickable(true);
        mLayout.addView(mContent);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.requestFocus();
        for (int i = 0; i < mClickListeners.size(); i++) {
            LayerManager.OnLayerClickListener listener = mClickListeners.valueAt(i);
            mContent.findViewById(mClickListeners.keyAt(i)).setOnClickListener(v -> listener.onClick(this, v));
        }
        if (mDataBinder != null) mDataBinder.bind(this);
        if (mContentAnim != null) runToEnd(mContentAnim.inAnim(mContent));
    }

    public void dismiss() {
        if (!isShow()) return;
        if (mDismissListener != null) mDismissListener.onDismissing(this);
        // Because the out animation is ended at once, the layer is removed and onDismissed has run
        // before dismiss() returns, whereas AnyLayer waits for the out animation to finish before
        // it does these.
        if (mContentAnim != null) runToEnd(mContentAnim.outAnim(mContent));
        ((ViewGroup) mLayout.getParent()).removeView(mLayout);
        mLayout = null;
        if (mDismissListener != null) mDismissListener.onDismissed(this);
    }

    public boolean isShow() {
        return mLayout != null;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) mContent.findViewById(viewId);
    }

    private static void runToEnd(Animator animator) {
        animator.start();
        animator.end();
    }
}
