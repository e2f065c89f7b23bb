/*
 * On pull-to-refresh, resets the activity's pageNo to 1 before calling requestList, so a refresh
 * reloads from the first page, not the last one loaded.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class InteractionRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final InteractionListActivity activity;
    InteractionRefreshListener(InteractionListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageNo = 1;
        activity.requestList();
    }
}
