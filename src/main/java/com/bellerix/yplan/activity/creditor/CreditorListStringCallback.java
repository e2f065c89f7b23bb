package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

import java.util.ArrayList;

//选择类型的回调
class CreditorListStringCallback implements AssetDetailsTabsBaseView.TabsTypeChangeListener {
    final ScantterCreditorListActivity activity;

    CreditorListStringCallback(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    /**
     * A new status tab resets pageNumber to 1 and empties the list; the tab state is refreshed
     * before autoRefresh() is called.
     */
    @Override
    public void onTabsTypeChanged(String tabsType) {
        activity.pageNumber = 1;

        activity.status = tabsType;
        activity.adapter.setNewData(new ArrayList<>());
        activity.refreshTabState();
        activity.refreshLayout.autoRefresh();
        activity.setupEmptyView(true);

    }

}
