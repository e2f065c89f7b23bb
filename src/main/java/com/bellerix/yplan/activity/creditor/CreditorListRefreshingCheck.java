/*
 * Reports to AssetDetailsTabsBaseView whether the creditor list activity's refresh layout is busy.
 */
package com.bellerix.yplan.activity.creditor;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

//如果是上拉或者下拉状态则为true，如果不是上拉或者下拉状态则为false
class CreditorListRefreshingCheck implements AssetDetailsTabsBaseView.RefreshingStateListener {

    final ScantterCreditorListActivity activity;

    CreditorListRefreshingCheck(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public boolean isRefreshing() {
        // Returns true for every RefreshState except None, so pulling, releasing, refreshing and
        // loading all count as busy.
        return activity.refreshLayout.getState() != RefreshState.None;
    }
}
