package com.bellerix.yplan.activity.Information;

import androidx.annotation.NonNull;

class InformationAreaRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final InformationAreaActivity activity;

    InformationAreaRefreshListener(InformationAreaActivity informationAreaActivity) {
        activity = informationAreaActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Back to page 1 before loadData so the first page is requested again.
        activity.page = 1;
        activity.loadData();
    }
}
