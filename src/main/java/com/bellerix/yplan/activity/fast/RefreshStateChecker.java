/*
 * Tells AssetDetailsTabsBaseView whether the activity's refresh layout is busy. Any state other
 * than None counts, not only Refreshing.
 */
package com.bellerix.yplan.activity.fast;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

/**
 * 状态判断
 */
class RefreshStateChecker implements AssetDetailsTabsBaseView.RefreshingStateListener {

    final FastInvestmentActivity activity;

    RefreshStateChecker(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isRefreshing() {
        return activity.mRefreshLayout.getState() != RefreshState.None;
    }
}
