/*
 * Switches the list activity to another status tab by clearing the rows and refreshing; page is
 * left unchanged.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

class ListStringSelectListener implements AssetDetailsTabsBaseView.TabsTypeChangeListener {
    final FastInvestmentListActivity activity;

    ListStringSelectListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabsTypeChanged(String type) {
        activity.status = type;
        activity.adapter.setNewData(new ArrayList<>());
        activity.refreshLayout.autoRefresh();
        // updateZhuanrangButton is called only after status changes and the refresh starts, and
        // setupEmptyView runs last.
        activity.updateZhuanrangButton();
        activity.setupEmptyView(true);
    }
}
