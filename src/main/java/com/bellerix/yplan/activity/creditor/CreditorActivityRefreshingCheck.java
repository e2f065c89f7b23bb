/*
 * Tells AssetDetailsTabsBaseView whether ScantterCreditorActivity's refresh layout is busy.
 */
package com.bellerix.yplan.activity.creditor;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

//如果是上拉或者下拉状态则为true，如果不是上拉或者下拉状态则为false
class CreditorActivityRefreshingCheck implements AssetDetailsTabsBaseView.RefreshingStateListener {

    final ScantterCreditorActivity activity;

    CreditorActivityRefreshingCheck(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public boolean isRefreshing() {
        // Any RefreshState other than None counts, so pulling, releasing and loading states all
        // return true, not only Refreshing.
        return activity.refreshLayout.getState() != RefreshState.None;
    }
}
