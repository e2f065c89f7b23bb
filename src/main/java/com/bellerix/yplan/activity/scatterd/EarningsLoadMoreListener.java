/*
 * Increases the activity's page by one before loading, so each load-more request fetches the next
 * earnings page.
 */
package com.bellerix.yplan.activity.scatterd;

import com.chad.library.adapter.base.BaseQuickAdapter;

class EarningsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final CrediorEarningsDetailsActivity activity;
    EarningsLoadMoreListener(CrediorEarningsDetailsActivity activity) { this.activity = activity; }
    @Override public void onLoadMoreRequested() { activity.page+=1; activity.loadData(); }
}
