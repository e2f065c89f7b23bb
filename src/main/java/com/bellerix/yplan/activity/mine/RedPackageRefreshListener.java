/*
 * Pull-to-refresh handler for RedPackageRecordActivity that sets pageIndex back to 1 and then
 * calls requestRedPackets. A refresh therefore reloads from the first page.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RedPackageRefreshListener implements OnRefreshListener {

    final RedPackageRecordActivity activity;

    RedPackageRefreshListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        (activity).pageIndex = 1;
        (activity).requestRedPackets();
    }
}
