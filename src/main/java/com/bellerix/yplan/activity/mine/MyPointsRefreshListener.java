/*
 * On pull-to-refresh, sets MyPointsActivity's page to 1 and calls requestPoints. With page at 1, a
 * failed request leaves page unchanged.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class MyPointsRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final MyPointsActivity activity;

    MyPointsRefreshListener(MyPointsActivity myPointsActivity) {
        this.activity = myPointsActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.activity.page = 1;
        this.activity.requestPoints();
    }
}
