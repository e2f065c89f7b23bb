/*
 * Advances InformationAreaActivity's page and requests it. ArticleInfoCallback undoes the
 * increment on failure or a null parse, so a retry asks for the same page.
 */
package com.bellerix.yplan.activity.Information;

import com.chad.library.adapter.base.BaseQuickAdapter;

class InformationLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final InformationAreaActivity activity;

    InformationLoadMoreListener(InformationAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.loadData();
    }
}
