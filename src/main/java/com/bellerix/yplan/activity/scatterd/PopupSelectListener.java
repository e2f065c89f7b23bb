package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

/** 排序选择结果 **/
class PopupSelectListener implements AssetDetailsTabsBaseView.SortOrderChangeListener {
    final ScatteredPurchasedProductActivity activity;
    PopupSelectListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    /**
     * Stores the new sort id, empties the list, calls autoRefresh() on the refresh layout, then
     * asks the activity to set the empty view.
     */
    @Override public void onSortOrderChanged(PopupWindowBean bean) {
        activity.sortId = bean.getId();
        activity.adapter.setNewData(new ArrayList<>());
        activity.refreshLayout.autoRefresh();
        activity.setEmptyViewWhenReady(true);
    }
}
