/*
 * Copies whether the scatter question page sits at the top into a shared global flag; the other
 * callbacks do nothing.
 */
package com.bellerix.yplan.fragment.investment;

import com.bellerix.yplan.widget.GlobalFlags;
import com.bellerix.yplan.widget.MyScrollView;

class ScatterdQuestionScrollListener implements MyScrollView.ScrollListener {
    final ScatterdQuestionFragment fragment;

    ScatterdQuestionScrollListener(ScatterdQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int scrollY) {
        // True only at scrollY 0; scrolling even 1 px away turns it off.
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
