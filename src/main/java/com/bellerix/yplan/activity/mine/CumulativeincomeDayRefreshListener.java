package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class CumulativeincomeDayRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final CumulativeincomeDayActivity activity;

    CumulativeincomeDayRefreshListener(CumulativeincomeDayActivity cumulativeincomeDayActivity) {
        this.activity = cumulativeincomeDayActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j layout) {
        // Refresh starts again from page 1, and load-more counts up from there.
        this.activity.pageNum = 1;
        this.activity.requestData();
    }
}
