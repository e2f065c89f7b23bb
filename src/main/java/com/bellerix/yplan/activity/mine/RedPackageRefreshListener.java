package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d_2;

class RedPackageRefreshListener implements d_2 {

    final RedPackageRecordActivity activity;

    RedPackageRefreshListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Page index goes back to 1 before the request, so a refresh reloads from the first page.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        (activity).pageIndex = 1;
        (activity).requestRedPackets();
    }
}
