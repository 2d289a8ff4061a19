// Stands in for CainCamera's com.cgfay.camera.widget.CameraMeasureFrameLayout (the app's fork of CainCamera is not
// published): a FrameLayout that reports its measured size.
package com.cgfay.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraMeasureFrameLayout extends FrameLayout {
    private OnMeasureListener listener;

    public CameraMeasureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (listener != null) {
            listener.onMeasure(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        this.listener = listener;
    }

    public interface OnMeasureListener {
        void onMeasure(int width, int height);
    }
}
