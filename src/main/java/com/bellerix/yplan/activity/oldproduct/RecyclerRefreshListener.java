/*
 * Pull-to-refresh listener for the record activity's RecyclerView. Pull-up loads again with pageNo
 * unchanged. Pull-down restarts at page 1.
 */
package com.bellerix.yplan.activity.oldproduct;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新监听者
 *
 */
class RecyclerRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
	final HuoqibaoRecordNewActivity activity;

	RecyclerRefreshListener(HuoqibaoRecordNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// 更多数据
		this.activity.loadRecords();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// 从第一页开始获取数据
		this.activity.pageNo = 1;

		// 刷新列表中的数据
		this.activity.loadRecords();
		// TitleVisibilityScrollListener adds scroll deltas into scrollY, so zeroing it here
		// restarts that running total.
		this.activity.scrollY = 0;
	}
}
