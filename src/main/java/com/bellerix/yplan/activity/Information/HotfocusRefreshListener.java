package com.bellerix.yplan.activity.Information;

import androidx.annotation.NonNull;

class HotfocusRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final HotfocusActivity activity;

    HotfocusRefreshListener(HotfocusActivity hotfocusActivity) {
        activity = hotfocusActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Back to page 1 so the callback replaces the list instead of appending. isCurrentBooking
        // picks which tab's list is reloaded.
        activity.page = 1;
        if (activity.isCurrentBooking) {
            activity.requestHotArticles();
        } else {
            activity.requestHotAreas();
        }
    }
}
