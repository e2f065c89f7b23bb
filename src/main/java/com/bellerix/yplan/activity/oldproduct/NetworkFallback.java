package com.bellerix.yplan.activity.oldproduct;

import com.bellerix.yplan.utils.Utils;

/**
 * No-network path of the 定期随心存 record list: stops the pull indicator and says so; a retry
 * loads the list again.
 */
class NetworkFallback implements DingcunbaoFreeRecordNewActivity.NetworkCallback {
    final DingcunbaoFreeRecordNewActivity activity;

    NetworkFallback(DingcunbaoFreeRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoNetwork() {
        activity.recordListView.onRefreshComplete();
        new Utils().Toast("网络连接失败", activity);
    }

    @Override
    public void onRetry() {
        activity.loadRecordList();
    }
}
