/*
 * On pull-to-refresh, resets page to 1 and reloads through requestList, the same entry point that
 * load-more uses.
 */
package com.bellerix.yplan.activity.creditor;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class ScatteredCreditorRefreshListener implements OnRefreshListener {
    final ScatteredCreditorListActivity activity;

    ScatteredCreditorRefreshListener(ScatteredCreditorListActivity scatteredCreditorListActivity) {
        this.activity = scatteredCreditorListActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // On page 1 the failure callback does not decrement page, so a failed refresh leaves it at
        // 1.
        this.activity.page = 1;
        this.activity.requestList();
    }
}
