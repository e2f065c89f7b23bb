package com.bellerix.yplan.activity.creditor;

import androidx.annotation.NonNull;

class CreditorListRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {

    final ScantterCreditorListActivity activity;

    CreditorListRefreshListener(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    /**
     * While load-more is in progress, a() is called on the layout instead; otherwise pageNumber
     * restarts at 1 and the list is requested.
     */
    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        if (activity.adapter.isLoading()) {
            refreshLayout.a();
        } else {
            activity.pageNumber = 1;
            activity.requestCreditorList();
        }
    }
}
