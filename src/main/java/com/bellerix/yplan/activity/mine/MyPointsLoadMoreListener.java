/*
 * On load-more, raises MyPointsActivity's page by one and calls requestPoints.
 * MyPointsRequestCallback steps page back if that request fails.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MyPointsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MyPointsActivity activity;

    MyPointsLoadMoreListener(MyPointsActivity myPointsActivity) {
        this.activity = myPointsActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.page++;
        this.activity.requestPoints();
    }
}
