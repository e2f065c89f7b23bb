/*
 * Answers every load-more request on the maturity adapter by marking the list fully loaded, so
 * this list never pages.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MaturityLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final MaturityActitvy activity;
    MaturityLoadMoreListener(MaturityActitvy activity){this.activity = activity;}
    @Override
    public void onLoadMoreRequested() {
        activity.adapter.loadMoreEnd();
    }
}
