/*
 * Switches ScantterCreditorActivity's display mode to the picked popup item's id, then clears the
 * list, updates tab visibility and triggers a refresh from page 1.
 */
package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

//点击popupwindows的回调
class CreditorActivityPopupCallback implements AssetDetailsTabsBaseView.DisplayModeChangeListener {

    final ScantterCreditorActivity activity;

    CreditorActivityPopupCallback(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void onDisplayModeChanged(PopupWindowBean popupWindowBean) {
        activity.page = 1;

        // The refresh and load-more listeners read viewMode to choose between the collection and
        // record requests.
        activity.viewMode = popupWindowBean.getId();
        activity.adapter.setNewData(new ArrayList<>());
        activity.updateTabVisibility();
        activity.refreshLayout.autoRefresh();
        activity.updateEmptyLayout(true);
    }
}
