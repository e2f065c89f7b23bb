/*
 * Reacts to a new display mode by storing its id as pageType, clearing rows, updating the tabs and
 * refreshing from page 1.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

class ActivityPopupSelectListener implements AssetDetailsTabsBaseView.DisplayModeChangeListener {
    final FastInvestmentActivity activity;

    ActivityPopupSelectListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisplayModeChanged(PopupWindowBean bean) {
        activity.page = 1;
        activity.pageType = bean.getId();
        activity.mAdapter.setNewData(new ArrayList<>());
        // The tabs are updated after pageType changes, before the refresh starts and before the
        // empty view is checked.
        activity.updateTabsState();
        activity.mRefreshLayout.autoRefresh();
        activity.checkEmptyView(true);
    }
}
