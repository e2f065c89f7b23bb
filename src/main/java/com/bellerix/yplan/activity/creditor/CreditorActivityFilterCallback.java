/*
 * Applies a newly picked sort order to ScantterCreditorActivity: page returns to 1, type takes the
 * picked item's id, and the list is emptied before a refresh is triggered.
 */
package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

//选择排序的回调
class CreditorActivityFilterCallback implements AssetDetailsTabsBaseView.SortOrderChangeListener {

    final ScantterCreditorActivity activity;

    CreditorActivityFilterCallback(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void onSortOrderChanged(PopupWindowBean popupWindowBean) {
        activity.page = 1;

        activity.type = popupWindowBean.getId();
        activity.adapter.setNewData(new ArrayList<>());
        // type and page are assigned before autoRefresh(), so the reload it starts uses the new
        // sort.
        activity.refreshLayout.autoRefresh();
        activity.updateEmptyLayout(true);
    }
}
