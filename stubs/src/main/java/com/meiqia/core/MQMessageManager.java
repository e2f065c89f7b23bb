// Stand-in written for this project (see MQManager): finds a message of the kept conversations
// by the id a "new message" broadcast carries.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

public class MQMessageManager {
    public static final String ACTION_NEW_MESSAGE_RECEIVED = "new_msg_received_action";

    private final MQManager manager;

    private MQMessageManager(MQManager manager) {
        this.manager = manager;
    }

    public static MQMessageManager getInstance(Context context) {
        return new MQMessageManager(MQManager.getInstance(context));
    }

    /** The message with the id, or null when no conversation holds it. */
    public MQMessage getMQMessage(String msgId) {
        return manager.getMessage(msgId);
    }
}
