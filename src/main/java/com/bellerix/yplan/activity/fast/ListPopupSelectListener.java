/*
 * Applies a new sort id on the list activity, clears the rows, starts a refresh and updates the
 * empty view.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

class ListPopupSelectListener implements AssetDetailsTabsBaseView.SortOrderChangeListener {
    final FastInvestmentListActivity activity;

    ListPopupSelectListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortOrderChanged(PopupWindowBean bean) {
        activity.sortId = bean.getId();
        activity.adapter.setNewData(new ArrayList<>());
        // page is left unchanged here, unlike in ActivityPopupSelectCallback.
        activity.refreshLayout.autoRefresh();
        activity.setupEmptyView(true);
    }
}
