/*
 * Passes every scroll change, with the new and previous x and y, to one optional listener along
 * with the view itself, so one listener can serve several scroll views.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView（标题栏随滚动渐变）
 */
public class ObservableScrollView extends ScrollView {

    public interface ScrollChangedListener {
        void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollChangedListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // super runs first, so the base scroll handling finishes before the listener is called; a
        // null listener is skipped.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollPositionChanged(this, x, y, oldx, oldy);
        }
    }
}
