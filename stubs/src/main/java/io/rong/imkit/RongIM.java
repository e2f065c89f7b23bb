// Stand-in written for this project: the Rong Cloud IM kit (io.rong) is not served and is an
// outside chat service. connect() checks the token and keeps the connected user; a customer
// service chat opens a plain conversation screen (RongConversationActivity) titled as asked.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private String currentUserId;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            INSTANCE.currentUserId = null;
            if (callback != null) {
                callback.onError(RongIMClient.ConnectCallback.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR);
            }
            return;
        }
        String userId = token.trim();
        int at = userId.indexOf('@');
        if (at > 0) {
            userId = userId.substring(0, at);
        }
        INSTANCE.currentUserId = userId;
        if (callback != null) {
            callback.onSuccess(userId);
        }
    }

    /** Opens the customer-service conversation with the given service id. Needs a connection. */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title) {
        if (currentUserId == null) {
            throw new IllegalStateException("RongIM is not connected");
        }
        Intent intent = new Intent(context, RongConversationActivity.class)
                .putExtra(RongConversationActivity.EXTRA_TARGET_ID, customerServiceId)
                .putExtra(RongConversationActivity.EXTRA_TITLE, title)
                .putExtra(RongConversationActivity.EXTRA_USER_ID, currentUserId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
