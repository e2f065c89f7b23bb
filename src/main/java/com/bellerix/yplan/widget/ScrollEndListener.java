/*
 * Scroll listener that PullUpInitRunnable puts on the bottom scroll view. It allows pull-up only
 * while that view sits at its very top.
 */
package com.bellerix.yplan.widget;

class ScrollEndListener implements MyScrollView.ScrollListener {

    final PullUpInitRunnable owner;

    ScrollEndListener(PullUpInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(int scrollY) {
        boolean enabled;
        // Any scroll position other than 0 turns pull-up off again.
        if (scrollY == 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        this.owner.pullUpView.pullUpEnabled = enabled;
    }

    @Override
    public void onReachBottom() {
    }

    @Override
    public void onLeaveBottom() {
    }

    @Override
    public void onReachTop() {
    }
}
