/*
 * Tells the tabs view whether the list is busy.
 */
package com.bellerix.yplan.activity.fast;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

class ListRefreshingCheck implements AssetDetailsTabsBaseView.RefreshingStateListener {
    final FastInvestmentListActivity activity;

    ListRefreshingCheck(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isRefreshing() {
        // Any state other than None counts, so a pull still in progress or a refresh that is
        // finishing also returns true.
        return activity.refreshLayout.getState() != RefreshState.None;
    }
}
