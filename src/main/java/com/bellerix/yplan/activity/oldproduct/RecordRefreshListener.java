/*
 * Both pull gestures call loadRecordList, which uses the page counter shared with
 * RecordRequestCallback; pull-down sets it to 1 first, and the callback advances it after each
 * parsed answer.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the 定期随心存 records from page 1; pull-up loads the next page.
 */
class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DingcunbaoFreeRecordNewActivity activity;

    RecordRefreshListener(DingcunbaoFreeRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.loadRecordList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page is left as is, so this asks for the page number the last successful load left
        // behind.
        activity.loadRecordList();
    }
}
