/*
 * Pages a RecyclerView one item at a time through a PagerSnapHelper and reports paging to an
 * optional StateListener. Each scroll step records its signed delta in drift before the base class
 * moves the views. When a child detaches, that sign tells the listener the direction. When
 * scrolling goes idle, the snapped page's position is reported, along with whether it is the last
 * item. While no listener is set, events are dropped silently.
 */
package com.vr9.cv62.tvl.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.callback.StateListener;

/**
 * LinearLayoutManager that pages one item at a time. The listener hears onStart when the first
 * page is laid out, onProgress(position, isLast) when a page settles, and onStateChanged(isNext,
 * position) when a page leaves the screen.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public PagerSnapHelper snapHelper = new PagerSnapHelper();
    public StateListener stateListener;
    /** Last scroll step: positive when moving on to the next page. */
    public int drift;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping is what makes each fling settle on exactly one page. findSnapView in
        // onScrollStateChanged depends on this attachment.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                // onStart fires only while the attached child is the sole laid-out view, as when
                // the first page appears; attaches that arrive alongside other children do not
                // fire it.
                if (stateListener != null && getChildCount() == 1) stateListener.onStart();
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                // drift holds the most recent step, so zero also counts as moving to the next
                // page.
                if (stateListener != null) stateListener.onStateChanged(drift >= 0, getPosition(child));
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || stateListener == null) return;
        View page = snapHelper.findSnapView(this);
        if (page != null) {
            int position = getPosition(page);
            // For example, with 5 items, settling on position 4 reports isLast as true.
            stateListener.onProgress(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recording the delta before super matters because super recycles views that leave the
        // screen, and their detach callbacks read drift during that call.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
