package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

//选择类型的回调
class CreditorActivityStringCallback implements AssetDetailsTabsBaseView.TabsTypeChangeListener {
    final ScantterCreditorActivity activity;

    CreditorActivityStringCallback(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    /**
     * A new tab type resets paging to 1 and empties the list before autoRefresh() is called with
     * the new tabType in place.
     */
    @Override
    public void onTabsTypeChanged(String tabsType) {
        activity.page = 1;

        activity.tabType = tabsType;
        activity.adapter.setNewData(new ArrayList<>());
        activity.updateTabVisibility();
        activity.refreshLayout.autoRefresh();
        activity.updateEmptyLayout(true);

    }

}
