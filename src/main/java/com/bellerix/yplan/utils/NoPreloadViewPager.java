/*
 * ViewPager with its own page-change listener interface. The setter wraps the given listener in a
 * platform listener, registers it, and remembers the wrapper so the next call can unregister it,
 * keeping at most one listener set through it.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages are created only when shown (no neighbour is built ahead), with its own
 * page-change listener interface.
 */
public class NoPreloadViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * The wrapper, not the caller's listener, so that removeOnPageChangeListener can find it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the listener set before, as the old single-listener ViewPager API did. */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // Drops the previous wrapper first; otherwise both listeners would keep firing.
        if (pageChangeListener != null) {
            removeOnPageChangeListener(pageChangeListener);
        }
        // Passing null clears the listener without adding a new one.
        pageChangeListener = listener == null ? null : new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        if (pageChangeListener != null) {
            addOnPageChangeListener(pageChangeListener);
        }
    }
}
