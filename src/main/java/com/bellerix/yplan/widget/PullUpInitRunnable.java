/*
 * Wires up a PullUpToLoadMore once it has children. Its first two children become the top and
 * bottom MyScrollView, each gets a scroll listener, and the footer height and touch slop are
 * stored.
 */
package com.bellerix.yplan.widget;

import android.view.ViewConfiguration;

class PullUpInitRunnable implements Runnable {

    final PullUpToLoadMore pullUpView;

    PullUpInitRunnable(PullUpToLoadMore pullUpView) {
        this.pullUpView = pullUpView;
    }

    @Override
    public void run() {
        this.pullUpView.topScrollView = (MyScrollView)this.pullUpView.getChildAt(0);
        this.pullUpView.bottomScrollView = (MyScrollView)this.pullUpView.getChildAt(1);
        this.pullUpView.topScrollView.setScrollListener(new ScrollStateListener(this));
        this.pullUpView.bottomScrollView.setScrollListener(new ScrollEndListener(this));
        // getBottom reports 0 until layout has run, so this only yields a real height when run
        // after layout.
        this.pullUpView.footerHeight = this.pullUpView.topScrollView.getBottom();
        this.pullUpView.touchSlop = ViewConfiguration.get(this.pullUpView.getContext()).getScaledTouchSlop();
    }
}
