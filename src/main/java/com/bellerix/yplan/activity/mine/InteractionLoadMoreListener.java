/*
 * Handles the adapter's load-more request by adding one to the activity's pageNo and then calling
 * requestList for that page.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class InteractionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{

    final InteractionListActivity activity;
    InteractionLoadMoreListener(InteractionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageNo++;
        activity.requestList();
    }
}
