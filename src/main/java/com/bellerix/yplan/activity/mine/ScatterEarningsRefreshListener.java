package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class ScatterEarningsRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final ScatterEarningsDetailsActivity activity;

    ScatterEarningsRefreshListener(ScatterEarningsDetailsActivity scatterEarningsDetailsActivity) {
        this.activity = scatterEarningsDetailsActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
        // Reset page to 1 first, so paging starts again from the beginning after load-more has
        // advanced it.
        this.activity.page = 1;
        this.activity.loadList();
    }
}
