package com.bellerix.yplan.activity.discovery;

import androidx.annotation.NonNull;

class OfficialRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final OfficialAnnouncementActivity activity;

    OfficialRefreshListener(OfficialAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // 刷新
        activity.page = 1;
        activity.adapter.removeAllFooterView();
        activity.loadAnnouncements();
    }
}
