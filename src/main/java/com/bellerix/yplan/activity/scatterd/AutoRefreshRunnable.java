package com.bellerix.yplan.activity.scatterd;

class AutoRefreshRunnable implements Runnable {
    final ScatteredPurchasedProductActivity activity;
    AutoRefreshRunnable(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    /**
     * Wraps a single autoRefresh() call on the refresh layout so it can run later.
     */
    @Override public void run() { activity.refreshLayout.autoRefresh(); }
}
