/*
 * Load-more handler for MessageRecordActivity that moves the activity's shared page counter
 * forward by one and then reloads messages for that page.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MessageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final MessageRecordActivity activity;

    MessageLoadMoreListener(MessageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.loadMessages();
    }
}
