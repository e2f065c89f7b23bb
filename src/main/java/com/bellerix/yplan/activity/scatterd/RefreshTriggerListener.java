/*
 * On pull-to-refresh, resets pageNumber to 1 and reloads with the loader that matches the status
 * ("1" uses loadPerformingRecords); if the adapter is in the middle of a load-more, the refresh is
 * ended at once, so the two loads do not overlap.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/** 刷新触发 **/
class RefreshTriggerListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ScatteredPurchasedProductActivity activity;
    RefreshTriggerListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // 正在加载更多时不刷新
        if (activity.adapter.isLoading()) { refreshLayout.finishRefresh(); }
        else { activity.pageNumber = 1; if(TextUtils.equals("1", activity.status)) activity.loadPerformingRecords(); else activity.loadRecords(); }
    }
}
