package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class InteractionRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final InteractionListActivity activity;
    InteractionRefreshListener(InteractionListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // Reset to the first page before requesting so a refresh reloads from the start.
        activity.page = 1;
        activity.requestList();
    }
}
