/*
 * Pull-to-refresh listener for the record list of DingcunbaoRecordNewActivity. Both directions
 * call the activity's requestRecords. A pull down first resets pageNo to 1 so the list starts
 * over, while a pull up leaves pageNo as the activity holds it.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DingcunbaoRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DingcunbaoRecordNewActivity activity;

    DingcunbaoRecordRefreshListener(DingcunbaoRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshBase) {
        activity.requestRecords();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshBase) {
        activity.pageNo = 1;

        activity.requestRecords();
    }
}
