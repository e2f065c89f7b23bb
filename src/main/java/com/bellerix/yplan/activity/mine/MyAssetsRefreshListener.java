/*
 * Pull-to-refresh on the assets screen re-requests the allocation; AssetsCallback stops the
 * refresh animation on both success and failure.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/**
 * 刷新数据。
 */
class MyAssetsRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final MyAssetsActivity activity;

    MyAssetsRefreshListener(MyAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.requestAssetAllocation();
    }
}
