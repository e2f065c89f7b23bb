/*
 * Estimates a RecyclerView's vertical scroll offset from its LinearLayoutManager. It assumes every
 * row has the first visible row's height, plus the height of row 0, which is remembered once that
 * row has been on screen.
 */
package com.bellerix.yplan.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CalculatingRecyclerViewRollingDistance {
    private LinearLayoutManager layoutManager;
    private int headerHeight = 0;

    public CalculatingRecyclerViewRollingDistance(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getDistance(){
        int position = layoutManager.findFirstVisibleItemPosition();

        if (position == 0 ){
            View view = layoutManager.findViewByPosition(0);
            // headerHeight is captured only while row 0 is first visible, and it stays 0 until
            // then.
            headerHeight = view.getHeight();
        }

        View view = layoutManager.findViewByPosition(position);
        if (view == null){
            return 0;
        }
        int height = view.getHeight();
        if (position == 0){
            return position * height - view.getTop();
        }

        // Example: position 3, rows 100 tall, top at -20 and header 250 gives 300 + 20 + 250 =
        // 570.
        return position * height - view.getTop()+ headerHeight;
    }
}
