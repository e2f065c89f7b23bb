/*
 * A pull-to-refresh gesture on the list sends the creditor list request again through the
 * activity; the refresh view itself is not read.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CreditorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final XinshouCreditorActivity activity;

    CreditorRefreshListener(XinshouCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.requestCreditorList();
    }
}
