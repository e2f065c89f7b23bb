package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import androidx.annotation.NonNull;

class ListRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final FastInvestmentListActivity activity;

    ListRefreshListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // A refresh is refused while the adapter is loading more; refreshLayout.a() is called
        // instead.
        if (activity.adapter.isLoading()) {
            refreshLayout.a();
        } else {
            // page goes back to 1 before loading. status "1" selects the purchased list.
            activity.page = 1;
            if (TextUtils.equals("1", activity.status)) {
                activity.loadPurchasedList();
            } else {
                activity.loadInvestmentList();
            }
        }
    }
}
