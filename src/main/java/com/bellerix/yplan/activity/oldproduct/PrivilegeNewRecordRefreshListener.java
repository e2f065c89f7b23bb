/*
 * Handles both pull directions on the record RecyclerView. Pulling up calls requestRecords without
 * touching page. Pulling down resets page to 1, requests again and zeroes totalDy, the scroll
 * total that PrivilegeNewRecordScrollListener compares against.
 */
package com.bellerix.yplan.activity.oldproduct;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PrivilegeNewRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {


    final PrivilegeNewRecordeActivity activity;

    PrivilegeNewRecordRefreshListener(PrivilegeNewRecordeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.requestRecords();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.page = 1;
        activity.requestRecords();
        activity.totalDy = 0;
    }

}
