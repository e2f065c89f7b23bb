/*
 * On pull-to-refresh, resets ExpirydetailsInfoActivity's pageNum to 0 and calls requestData.
 * Load-more counts up from there, so the first page after a refresh is 1.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class ExpirydetailsRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ExpirydetailsInfoActivity activity;

    ExpirydetailsRefreshListener(ExpirydetailsInfoActivity expirydetailsInfoActivity) {
        this.activity = expirydetailsInfoActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.activity.pageNum = 0;
        this.activity.requestData();
    }
}
