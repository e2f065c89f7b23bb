/*
 * Handles load-more by raising ExpirydetailsInfoActivity's pageNum by one before calling
 * requestData, so the next page is requested.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ExpirydetailsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ExpirydetailsInfoActivity activity;

    ExpirydetailsLoadMoreListener(ExpirydetailsInfoActivity expirydetailsInfoActivity) {
        this.activity = expirydetailsInfoActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.pageNum++;
        this.activity.requestData();
    }
}
