/*
 * On load-more, raises ScatterEarningsDetailsActivity's page by one before calling loadList, so
 * the list request asks for the following page.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ScatterEarningsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ScatterEarningsDetailsActivity activity;

    ScatterEarningsLoadMoreListener(ScatterEarningsDetailsActivity scatterEarningsDetailsActivity) {
        this.activity = scatterEarningsDetailsActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.page++;
        this.activity.loadList();
    }
}
