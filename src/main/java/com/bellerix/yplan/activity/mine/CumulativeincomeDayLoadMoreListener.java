/*
 * Handles the adapter's load-more request by raising CumulativeincomeDayActivity's pageNum by one
 * before calling requestData, so the request asks for the next page.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class CumulativeincomeDayLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final CumulativeincomeDayActivity activity;

    CumulativeincomeDayLoadMoreListener(CumulativeincomeDayActivity cumulativeincomeDayActivity) {
        this.activity = cumulativeincomeDayActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.pageNum++;
        this.activity.requestData();
    }
}
