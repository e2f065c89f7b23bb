/*
 * Scroll listener that PullUpInitRunnable puts on the top scroll view. Reaching its bottom turns
 * pull-down on for the PullUpToLoadMore, and leaving the bottom turns it off; the other callbacks
 * do nothing.
 */
package com.bellerix.yplan.widget;

class ScrollStateListener implements MyScrollView.ScrollListener {

    final PullUpInitRunnable owner;

    ScrollStateListener(PullUpInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(int scrollY) {
    }

    @Override
    public void onReachBottom() {
        this.owner.pullUpView.pullDownEnabled = true;
    }

    @Override
    public void onLeaveBottom() {
        this.owner.pullUpView.pullDownEnabled = false;
    }

    @Override
    public void onReachTop() {
    }
}
