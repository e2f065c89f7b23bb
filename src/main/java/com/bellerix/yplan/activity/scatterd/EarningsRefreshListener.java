/*
 * On pull-to-refresh, sets the earnings page back to 1 and reloads, undoing the increments made by
 * the load-more listener.
 */
package com.bellerix.yplan.activity.scatterd;

import androidx.annotation.NonNull;

class EarningsRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CrediorEarningsDetailsActivity activity;
    EarningsRefreshListener(CrediorEarningsDetailsActivity activity) { this.activity = activity; }
    @Override public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) { activity.page=1; activity.loadData(); }
}
