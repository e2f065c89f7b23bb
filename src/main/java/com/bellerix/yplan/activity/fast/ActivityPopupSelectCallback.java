/*
 * Reacts to a new sort order by resetting paging, clearing the shown rows and starting a refresh
 * with the chosen sort id.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

class ActivityPopupSelectCallback implements AssetDetailsTabsBaseView.SortOrderChangeListener {
    final FastInvestmentActivity activity;

    ActivityPopupSelectCallback(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortOrderChanged(PopupWindowBean bean) {
        // Page goes back to 1 so the refresh fetches the first page under the new sort.
        activity.page = 1;
        activity.sortId = bean.getId();
        activity.mAdapter.setNewData(new ArrayList<>());
        activity.mRefreshLayout.autoRefresh();
        activity.checkEmptyView(true);
    }
}
