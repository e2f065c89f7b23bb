/*
 * Handles load-more for the purchased-products list, picking the record loader from the activity's
 * status, and blocks paging while a pull-to-refresh is running.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** 加载触发 **/
class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ScatteredPurchasedProductActivity activity;
    LoadMoreRequestListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onLoadMoreRequested() {
        // During a refresh, load-more is ended, so the footer stops instead of loading a page
        // alongside the refresh.
        if (activity.refreshLayout.getState()== RefreshState.Refreshing) {
            activity.adapter.loadMoreEnd();
        } else {
            // pageNumber is not reset; status "1" uses loadPerformingRecords, others loadRecords.
            if(TextUtils.equals("1", activity.status)) activity.loadPerformingRecords(); else activity.loadRecords();
        }
    }
}
