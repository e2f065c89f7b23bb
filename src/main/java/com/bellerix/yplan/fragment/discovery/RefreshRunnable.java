/*
 * Runnable that makes the discovery fragment's refresh layout refresh automatically when run.
 */
package com.bellerix.yplan.fragment.discovery;

class RefreshRunnable implements Runnable {
    final NewDiscoveryFragment parent;

    RefreshRunnable(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void run() {
        this.parent.refreshLayout.autoRefresh();
    }
}
