/*
 * Advances the activity's page by one and calls requestList. The page changes before the request,
 * so the request fetches the next page. The HTTP failure callback steps it back.
 */
package com.bellerix.yplan.activity.creditor;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ScatteredCreditorLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ScatteredCreditorListActivity activity;

    ScatteredCreditorLoadMoreListener(ScatteredCreditorListActivity scatteredCreditorListActivity) {
        this.activity = scatteredCreditorListActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.page++;
        this.activity.requestList();
    }
}
