/*
 * Keeps its view through a WeakReference, so a presenter does not keep an activity or fragment
 * alive. getView returns null once the view is detached or collected, so callers must check the
 * result. setThread gives an Rx transformer that runs upstream work on io threads and delivers
 * results on the Android main thread.
 */
package com.vr9.cv62.tvl.base;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

public class BasePresenter<VIEW> {
    public WeakReference<VIEW> mViews;

    public void attachView(VIEW view) {
        mViews = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViews != null) {
            mViews.clear();
            mViews = null;
        }
    }

    private boolean isViewAttached() {
        return mViews != null && mViews.get() != null;
    }

    public VIEW getView() {
        return isViewAttached() ? mViews.get() : null;
    }

    /**
     * 切换线程
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Apply through compose; emissions then reach the observer on the main thread, so it may
        // update views directly.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
