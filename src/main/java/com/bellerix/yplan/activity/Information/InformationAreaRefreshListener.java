/*
 * On pull-to-refresh, sets InformationAreaActivity's page back to 1 before calling loadData, so
 * any read of page during that load sees 1.
 */
package com.bellerix.yplan.activity.Information;

import androidx.annotation.NonNull;

class InformationAreaRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final InformationAreaActivity activity;

    InformationAreaRefreshListener(InformationAreaActivity informationAreaActivity) {
        activity = informationAreaActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadData();
    }
}
