package com.bellerix.yplan.activity.scatterd;

class RefreshStopRunnable implements Runnable {
    final ScatteredPurchasedProductActivity activity;
    RefreshStopRunnable(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    /**
     * Wraps a single b() call on the refresh layout so it can run later.
     */
    @Override public void run() { activity.refreshLayout.autoRefresh(); }
}
