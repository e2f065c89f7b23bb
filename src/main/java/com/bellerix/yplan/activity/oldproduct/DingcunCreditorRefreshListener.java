/*
 * Forwards each pull-to-refresh gesture on the creditor ListView to activity.loadCreditorList().
 * The listener keeps no state of its own.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DingcunCreditorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {


    final DingcunCreditorActivity activity;

    DingcunCreditorRefreshListener(DingcunCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCreditorList();
    }
}
