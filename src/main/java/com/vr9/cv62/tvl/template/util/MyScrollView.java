/*
 * A ScrollView whose touch scrolling can be switched off. While scrollEnabled is false,
 * onTouchEvent swallows every event instead of passing it to ScrollView, so drags no longer scroll
 * the content. setScroll can change the flag at any time.
 */
package com.vr9.cv62.tvl.template.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose touch scrolling can be switched off.
 */

public class MyScrollView extends ScrollView {


    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean scrollEnabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, returning true still claims the event, so it is consumed here
        // rather than handed back up to the parent views.
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    public void setScroll(boolean bool) {
        scrollEnabled = bool;
    }
}
