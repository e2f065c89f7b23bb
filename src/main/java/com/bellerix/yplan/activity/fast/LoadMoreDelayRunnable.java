/*
 * Deferred load-more step that requests the next holding-list page through the owning listener's
 * activity.
 */
package com.bellerix.yplan.activity.fast;

/**
 * 加载更多延迟执行
 */
class LoadMoreDelayRunnable implements Runnable {

    final LoadMoreListener owner;

    LoadMoreDelayRunnable(LoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.requestHoldingList();
    }
}
