/*
 * Starts a pull-to-refresh reload for ScantterCreditorActivity, restarting at page 1 and
 * requesting the collection or record list according to viewMode.
 */
package com.bellerix.yplan.activity.creditor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

class CreditorActivityRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final ScantterCreditorActivity activity;

    CreditorActivityRefreshListener(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    /**
     * While the adapter is loading more, finishRefresh() is called on the layout instead of
     * starting a request.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (activity.adapter.isLoading()) {
            refreshLayout.finishRefresh();
        } else {
            // Resetting page here means every refresh, including those from autoRefresh() in the
            // tab, sort and mode callbacks, starts from the first page.
            activity.page = 1;
            // "1" picks the collection list; any other viewMode, null included, picks the record
            // list.
            if (TextUtils.equals("1", activity.viewMode)) {
                activity.requestCollectionList();
            } else {
                activity.requestRecordList();
            }
        }
    }
}
