/*
 * Pull-to-refresh listener for the investment activity's list. Pulling down resets pageIndex to 1
 * before loading, so the first page comes back. Pulling up makes the same load call and leaves
 * pageIndex as it is.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final DingcunBaoInvestmentActivity activity;

	ListRefreshListener(DingcunBaoInvestmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 更多数据
		this.activity.loadPurchaseRecords();

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 从第一页开始获取数据
		this.activity.pageIndex = 1;

		// 刷新列表中的数据
		this.activity.loadPurchaseRecords();
	}
}
