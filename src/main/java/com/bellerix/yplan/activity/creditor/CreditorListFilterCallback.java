/*
 * Applies a newly picked sort order to ScantterCreditorListActivity: pageNumber returns to 1, type
 * takes the picked id, the list is cleared and a refresh is triggered.
 */
package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

//选择排序的回调
class CreditorListFilterCallback implements AssetDetailsTabsBaseView.SortOrderChangeListener {

    final ScantterCreditorListActivity activity;

    CreditorListFilterCallback(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public void onSortOrderChanged(PopupWindowBean popupWindowBean) {
        activity.pageNumber = 1;

        activity.type = popupWindowBean.getId();
        activity.adapter.setNewData(new ArrayList<>());
        activity.refreshLayout.autoRefresh();
        // setupEmptyView(true) runs after autoRefresh() is requested, while the adapter still
        // holds the empty list set above.
        activity.setupEmptyView(true);
    }
}
