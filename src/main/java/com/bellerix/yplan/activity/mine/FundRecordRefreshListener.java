package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d_2;

/**
 * 刷新列表
 */
class FundRecordRefreshListener implements d_2 {
    final FundRecordActivity activity;

    FundRecordRefreshListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull j refreshLayout) {
        // Resets to page 1 before requesting, so a refresh starts over from the first page.
        activity.page = 1;
        activity.requestRecords();
    }
}
