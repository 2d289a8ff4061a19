// Stands in for SwipeBackLayout's me.imid.swipebacklayout.lib.SwipeBackLayout (not served by any registry): wraps the activity's
// content; a right-swipe starting at the left edge finishes the activity while the gesture is enabled.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private Activity mActivity;
    private boolean mEnable = true;
    private float mDownX = -1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        content.removeView(child);
        addView(child);
        content.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // only a touch within 20dp of the left edge can start the gesture
            mDownX = mEnable && ev.getX() < 20 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
        }
        return mDownX >= 0 && ev.getX() - mDownX > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDownX < 0) return false;
        float dx = Math.max(0, ev.getX() - mDownX);
        getChildAt(0).setTranslationX(dx);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
            mActivity.finish();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getChildAt(0).setTranslationX(0);
        }
        return true;
    }
}
