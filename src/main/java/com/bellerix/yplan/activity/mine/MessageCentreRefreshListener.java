package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/**
 * Pull-to-refresh handler for the message centre. Every refresh reloads all messages.
 */
class MessageCentreRefreshListener implements com.scwang.smartrefresh.layout.b.d_2 {

    final MessageCentreActivity messageCentreActivity;

    MessageCentreRefreshListener(MessageCentreActivity messageCentreActivity) {
        this.messageCentreActivity = messageCentreActivity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
        messageCentreActivity.loadMessages();
    }
}
