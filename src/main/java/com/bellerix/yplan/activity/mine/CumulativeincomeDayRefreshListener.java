/*
 * On pull-to-refresh, resets CumulativeincomeDayActivity's pageNum to 1 and then calls
 * requestData. The reset has to come first so the fetch starts again from the first page.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class CumulativeincomeDayRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CumulativeincomeDayActivity activity;

    CumulativeincomeDayRefreshListener(CumulativeincomeDayActivity cumulativeincomeDayActivity) {
        this.activity = cumulativeincomeDayActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.activity.pageNum = 1;
        this.activity.requestData();
    }
}
