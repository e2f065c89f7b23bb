/*
 * Advances the red-packet record list to the next page and requests it. RedPackageRecordCallback
 * steps pageIndex back on failure, so a retry asks for the same page.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RedPackageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final RedPackageRecordActivity redPackageRecordActivity;

    RedPackageLoadMoreListener(RedPackageRecordActivity redPackageRecordActivity) {
        this.redPackageRecordActivity = redPackageRecordActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        redPackageRecordActivity.pageIndex++;
        redPackageRecordActivity.requestRedPackets();
    }
}
