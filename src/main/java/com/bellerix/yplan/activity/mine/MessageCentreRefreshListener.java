/*
 * Connects the message centre's pull-to-refresh to MessageCentreActivity.loadMessages. Its
 * response goes to MessageCentreLoadCallback, which ends the refresh on both success and failure.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

class MessageCentreRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final MessageCentreActivity messageCentreActivity;

    MessageCentreRefreshListener(MessageCentreActivity messageCentreActivity) {
        this.messageCentreActivity = messageCentreActivity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        messageCentreActivity.loadMessages();
    }
}
