/*
 * Advances the shared page counter and requests the next hot-area page; HotAreaCallback decrements
 * it again if that request fails.
 */
package com.bellerix.yplan.activity.Information;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HotfocusAreaLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final HotfocusActivity activity;

    HotfocusAreaLoadMoreListener(HotfocusActivity hotfocusActivity) {
        activity = hotfocusActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page = activity.page + 1;
        activity.requestHotAreas();
    }
}
