// Stands in for the com.ms.banner library's com.ms.banner.Banner (not served by any registry): a looping ViewPager whose pages the
// holder makes, auto-playing on a Handler; the page-change listener gets the real position 0..n-1.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * start sets an adapter of count + 2 pages when there are several items, opens on page 1 and
 * schedules auto-play, which steps off an end copy, advances one page and reschedules itself;
 * toRealPosition maps a pager index to a data index, so with 3 items page 0 gives 2 and page 4
 * gives 0. One item gets no copies, no auto-play and an unchanged index. The holder is asked for
 * each page view with that data index and its item.
 */
public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<?> mDatas = new ArrayList<>();
    private BannerViewHolder mHolder;
    private int mDelayTime = 2000;
    private ViewPager.OnPageChangeListener mListener;
    private int mLastPosition = -1;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            leaveCopy();
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // pages are [last, 0 .. n-1, first]; the copies at the two ends are left for their real page once the scroll stops
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mListener != null) mListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // leaving a copy for its real page is no new selection
                int real = toRealPosition(position);
                if (mListener != null && real != mLastPosition) mListener.onPageSelected(real);
                mLastPosition = real;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) leaveCopy();
                if (mListener != null) mListener.onPageScrollStateChanged(state);
            }
        });
    }

    private void leaveCopy() {
        int count = mDatas.size();
        if (count > 1 && mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(count, false);
        } else if (count > 1 && mViewPager.getCurrentItem() == count + 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    private int toRealPosition(int position) {
        int count = mDatas.size();
        return count > 1 ? (position - 1 + count) % count : position;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas = datas;
        mHolder = holder;
        return this;
    }

    // no indicator is drawn here (the app draws its own dots)
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    public Banner start() {
        int count = mDatas.size();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count > 1 ? count + 2 : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int real = toRealPosition(position);
                View view = mHolder.createView(getContext(), real, mDatas.get(real));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (count > 1) {
            mViewPager.setCurrentItem(1, false);
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
        mHandler.postDelayed(mAutoPlay, mDelayTime);
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mAutoPlay);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }
}
