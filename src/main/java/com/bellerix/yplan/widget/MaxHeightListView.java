/*
 * Measures the list against a fixed cap instead of the parent's height limit, so it grows with its
 * rows up to the cap and then scrolls inside.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度受限的列表：随条目撑开，最高为屏幕高度的 40%，超出部分在列表内滚动
 */
public class MaxHeightListView extends ListView {

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.4f);
        // AT_MOST lets short lists stay short; on a 2000 px tall screen the cap is 800 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
