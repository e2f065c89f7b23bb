/*
 * When run, switches the activity's pull-to-refresh list into its refreshing state and does
 * nothing else.
 */
package com.bellerix.yplan.activity.oldproduct;

class DingcunbaoFreeRefreshRunnable implements Runnable {
    final DingcunbaoFreePurchasedProductNewActivity activity;

    DingcunbaoFreeRefreshRunnable(DingcunbaoFreePurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pullRecyclerView.setRefreshing(true);
    }
}
