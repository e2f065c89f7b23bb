package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for dialogs: as tall as its rows, but never taller than half the screen, so the
 * dialog keeps its title and close button in view and the list scrolls inside it.
 */
public class MyListViewForDialog extends ListView {

    public MyListViewForDialog(Context context) {
        super(context);
    }

    public MyListViewForDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
