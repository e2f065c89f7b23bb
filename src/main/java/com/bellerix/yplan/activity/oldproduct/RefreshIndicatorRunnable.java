/*
 * Runnable that switches the investment list's pull-to-refresh indicator on when it runs.
 */
package com.bellerix.yplan.activity.oldproduct;

class RefreshIndicatorRunnable implements Runnable {
	final DingcunBaoInvestmentActivity activity;

	RefreshIndicatorRunnable(DingcunBaoInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.listView.setRefreshing(true);
	}
}
