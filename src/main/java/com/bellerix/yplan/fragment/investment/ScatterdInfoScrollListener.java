/*
 * Copies whether the scatter info page sits at the top into a shared global flag; the other
 * callbacks do nothing.
 */
package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.widget.GlobalFlags;
import com.bellerix.yplan.widget.MyScrollView;

class ScatterdInfoScrollListener implements MyScrollView.ScrollListener {
    final ScatterdInfoFragment fragment;

    ScatterdInfoScrollListener(ScatterdInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int scrollY) {
        // True only at scrollY 0; any scroll of 1 px or more turns it off.
        GlobalFlags.enabled = scrollY == 0;
    }

    @Override
    public void onReachTop() {
    }

    @Override
    public void onLeaveTop() {
    }

    @Override
    public void onReachBottom() {
    }
}
