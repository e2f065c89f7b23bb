/*
 * Pull-to-refresh on the remind message list resets page to 1 before calling loadList, so the
 * reload starts again from the first page.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/** 列表刷新。 */
class ListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final RemindMessageListActivity activity;

    ListRefreshListener(RemindMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadList();
    }
}
