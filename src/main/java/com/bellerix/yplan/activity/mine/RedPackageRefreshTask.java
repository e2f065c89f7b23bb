package com.bellerix.yplan.activity.mine;

/**
 * A Runnable that calls refreshLayout.autoRefresh() on whatever thread runs it.
 */
class RedPackageRefreshTask implements Runnable {

    final RedPackageRecordActivity redPackageRecordActivity;

    RedPackageRefreshTask(RedPackageRecordActivity redPackageRecordActivity) {
        this.redPackageRecordActivity = redPackageRecordActivity;
    }

    @Override
    public void run() {
        redPackageRecordActivity.refreshLayout.autoRefresh();
    }
}
