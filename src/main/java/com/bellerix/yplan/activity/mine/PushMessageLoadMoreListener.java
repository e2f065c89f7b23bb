/*
 * Loads the next page of push messages by advancing the activity's page counter first and then
 * calling loadPushMessages.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 推送信息加载更多
 */
class PushMessageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final PushMessageListActivity activity;

    PushMessageLoadMoreListener(PushMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.loadPushMessages();
    }
}
