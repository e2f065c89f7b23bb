/*
 * On pull-to-refresh, calls FrozenFundActivity's requestRecords directly. Unlike the paged
 * screens, no counter is reset before the call.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class FrozenFundRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final FrozenFundActivity activity;

    FrozenFundRefreshListener(FrozenFundActivity frozenFundActivity) {
        this.activity = frozenFundActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.activity.requestRecords();
    }
}
