/*
 * Handles the adapter's load-more request for ScantterCreditorActivity by advancing page and
 * fetching from whichever of two lists the current view mode selects.
 */
package com.bellerix.yplan.activity.creditor;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

//加载更多
class CreditorActivityLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final ScantterCreditorActivity activity;

    CreditorActivityLoadMoreListener(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        // While a refresh is in progress, load-more is ended at once and page is left unchanged.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.adapter.loadMoreEnd(true);
        } else {
            activity.page++;
            // viewMode "1" selects the collection list; any other value, including null, selects
            // the record list.
            if (TextUtils.equals("1", activity.viewMode)) {
                activity.requestCollectionList();
            } else {
                activity.requestRecordList();
            }
        }
    }
}
