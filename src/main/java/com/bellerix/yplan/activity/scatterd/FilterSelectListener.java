package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

/** 状态监听 **/
class FilterSelectListener implements AssetDetailsTabsBaseView.TabsTypeChangeListener {
    final ScatteredPurchasedProductActivity activity;
    FilterSelectListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    /**
     * Stores the status, clears the list, calls autoRefresh() and updates the transfer button.
     * Status "1" later routes loads to loadPerformingRecords.
     */
    @Override public void onTabsTypeChanged(String type) {
        activity.status = type;
        activity.adapter.setNewData(new ArrayList<>());
        activity.refreshLayout.autoRefresh();
        activity.updateTransferButton();
        activity.setEmptyViewWhenReady(true);
    }
}
