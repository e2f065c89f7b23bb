package com.bellerix.yplan.activity.Information;

import androidx.annotation.NonNull;

class HotfocusRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final HotfocusActivity activity;

    HotfocusRefreshListener(HotfocusActivity hotfocusActivity) {
        activity = hotfocusActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Back to page 1 so the callback replaces the list instead of appending. showingArticles
        // picks which tab's list is reloaded.
        activity.page = 1;
        if (activity.showingArticles) {
            activity.requestHotArticles();
        } else {
            activity.requestHotAreas();
        }
    }
}
