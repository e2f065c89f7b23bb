/*
 * Pull-to-refresh listener for the announcement list. It sets page back to 1 before calling
 * loadAnnouncements, and it first removes every footer view from the adapter, so the reload starts
 * from the first page.
 */
package com.bellerix.yplan.activity.discovery;

import androidx.annotation.NonNull;

class OfficialRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final OfficialAnnouncementActivity activity;

    OfficialRefreshListener(OfficialAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 刷新
        activity.page = 1;
        activity.adapter.removeAllFooterView();
        activity.loadAnnouncements();
    }
}
