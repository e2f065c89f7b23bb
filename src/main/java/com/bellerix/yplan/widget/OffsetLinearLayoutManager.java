/*
 * Records each laid-out item's height after every layout, then computes the scroll offset as the
 * stored heights above the first visible item plus how far that item is scrolled off the top.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * LinearLayoutManager that reports the real scroll offset even when item heights differ, by
 * remembering each laid-out item's height.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {
    /**
     * Keyed by adapter position; entries are overwritten on each layout and never removed.
     */
    private final Map<Integer, Integer> heightMap = new HashMap<Integer, Integer>();

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            heightMap.put(getPosition(view), view.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int firstPosition = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(firstPosition);
        if (firstView == null) {
            return 0;
        }
        int offset = -(int) firstView.getY();
        for (int i = 0; i < firstPosition; i++) {
            Integer height = heightMap.get(i);
            // Positions never laid out count as 0: heights 100 and 150 above position 2, whose top
            // is at y = -30, give 30 + 100 + 150 = 280.
            offset += height == null ? 0 : height;
        }
        return offset;
    }
}
