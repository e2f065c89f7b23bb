package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/**
 * Pull-to-refresh resets paging to the first page, then reloads the push messages.
 */
class PushMessageRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {
    final PushMessageListActivity activity;

    PushMessageRefreshListener(PushMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        activity.page = 1;
        activity.loadPushMessages();
    }
}
