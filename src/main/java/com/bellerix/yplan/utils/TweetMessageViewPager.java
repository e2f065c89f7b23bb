package com.bellerix.yplan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the two-tab pages (list / calendar): pages change only through the tabs, never by a
 * swipe, so the calendar can take horizontal touches.
 */
public class TweetMessageViewPager extends NoPreloadViewPager {

    public TweetMessageViewPager(Context context) {
        super(context);
    }

    public TweetMessageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
