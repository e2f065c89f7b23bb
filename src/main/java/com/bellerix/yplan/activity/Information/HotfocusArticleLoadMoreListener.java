/*
 * Moves the shared page on by one, e.g. from 1 to 2, and requests hot articles; the callback
 * appends the result because page is no longer 1.
 */
package com.bellerix.yplan.activity.Information;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HotfocusArticleLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final HotfocusActivity activity;

    HotfocusArticleLoadMoreListener(HotfocusActivity hotfocusActivity) {
        activity = hotfocusActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page = activity.page + 1;
        activity.requestHotArticles();
    }
}
