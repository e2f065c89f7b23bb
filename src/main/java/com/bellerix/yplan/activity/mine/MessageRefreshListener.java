package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.b.d_2;

class MessageRefreshListener implements d_2 {

    final MessageRecordActivity activity;

    MessageRefreshListener(MessageRecordActivity activity) {
        this.activity = activity;
    }

    /**
     * Page goes back to 1 before loading, so a pull-to-refresh restarts from the first page.
     */
    @Override
    public void a(@NonNull j refreshLayout) {
        activity.page = 1;
        activity.loadMessages();
    }

}
