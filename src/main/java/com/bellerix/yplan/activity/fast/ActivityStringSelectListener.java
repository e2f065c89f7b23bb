/*
 * Switches the activity to another status tab, then reloads from page 1 with an empty list.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

class ActivityStringSelectListener implements AssetDetailsTabsBaseView.TabsTypeChangeListener {
    final FastInvestmentActivity activity;

    ActivityStringSelectListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabsTypeChanged(String type) {
        activity.page = 1;
        // status changes before updateTabsState and autoRefresh are called, and
        // checkEmptyView(true) runs last, after the rows are cleared.
        activity.status = type;
        activity.mAdapter.setNewData(new ArrayList<>());
        activity.updateTabsState();
        activity.mRefreshLayout.autoRefresh();
        activity.checkEmptyView(true);
    }
}
