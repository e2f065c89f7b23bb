/*
 * On pull-to-refresh, resets ScatterEarningsDetailsActivity's page to 1 and then calls loadList.
 * The reset must come first so the reload starts from the first page.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class ScatterEarningsRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ScatterEarningsDetailsActivity activity;

    ScatterEarningsRefreshListener(ScatterEarningsDetailsActivity scatterEarningsDetailsActivity) {
        this.activity = scatterEarningsDetailsActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.activity.page = 1;
        this.activity.loadList();
    }
}
