/*
 * Forwards each scroll position to a listener and reports edge events only when the view arrives
 * at or leaves its top or bottom, tracking the last edge state in two flags.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public interface ScrollListener {
        void onScrolled(int scrollY);

        void onReachTop();

        void onReachBottom();

        default void onLeaveTop() {
        }

        default void onLeaveBottom() {
        }
    }

    private ScrollListener scrollListener;
    private boolean atTop = true;
    /**
     * The flags start as at the top and not at the bottom, and are not updated while no listener
     * is set.
     */
    private boolean atBottom = false;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrolled(t);
        boolean top = t <= 0;
        // Bottom is reached when the scroll offset plus the visible height covers the child: a
        // 2000 px child in an 800 px view is at bottom from t = 1200.
        boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
        // Edge callbacks fire only on a change of state, so staying at the top while scrolling
        // does not repeat onReachTop.
        if (top != atTop) {
            atTop = top;
            if (top) {
                scrollListener.onReachTop();
            } else {
                scrollListener.onLeaveTop();
            }
        }
        if (bottom != atBottom) {
            atBottom = bottom;
            if (bottom) {
                scrollListener.onReachBottom();
            } else {
                scrollListener.onLeaveBottom();
            }
        }
    }
}
