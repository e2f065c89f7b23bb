/*
 * Pull-to-refresh handler for MessageRecordActivity that sets the shared page counter back to 1
 * before loading. A refresh therefore always fetches the first page, whatever load-more had
 * reached.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener {

    final MessageRecordActivity activity;

    MessageRefreshListener(MessageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadMessages();
    }

}
