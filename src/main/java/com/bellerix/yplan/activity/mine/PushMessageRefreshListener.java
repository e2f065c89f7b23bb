package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/**
 * Pull-to-refresh handler for the push message list; it resets the activity's page to 1 before
 * calling loadPushMessages, so every refresh reloads from the first page.
 */
class PushMessageRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final PushMessageListActivity activity;

    PushMessageRefreshListener(PushMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadPushMessages();
    }
}
