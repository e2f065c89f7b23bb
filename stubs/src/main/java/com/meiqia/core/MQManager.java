// Stand-in written for this project: the Meiqia chat SDK (com.meiqia) is not served and is an
// outside chat service. This stand-in keeps, in this process, the conversations opened on this
// device (by customized id) and their messages, and whether the chat service is open: sending
// opens it, closeMeiqiaService closes it (the app does so on log-out and exit).
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.bean.MQMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MQManager {
    private static MQManager instance;

    private final Map<String, List<MQMessage>> conversations = new LinkedHashMap<>();
    private final Map<String, MQMessage> messages = new LinkedHashMap<>();
    private boolean serviceOpen;
    private long nextId = 1;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public synchronized void closeMeiqiaService() {
        serviceOpen = false;
    }

    public synchronized boolean isMeiqiaServiceOpen() {
        return serviceOpen;
    }

    /** The messages of the conversation with the given customized id, oldest first. */
    public synchronized List<MQMessage> getConversation(String customizedId) {
        List<MQMessage> list = conversations.get(customizedId);
        return list == null ? new ArrayList<MQMessage>() : new ArrayList<>(list);
    }

    /** Adds a message the client typed to the conversation; opens the service. */
    public synchronized MQMessage sendTextMessage(String customizedId, String content) {
        serviceOpen = true;
        MQMessage message = new MQMessage(String.valueOf(nextId++), customizedId, MQMessage.TYPE_FROM_CLIENT,
                content, System.currentTimeMillis());
        List<MQMessage> list = conversations.get(customizedId);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(customizedId, list);
        }
        list.add(message);
        messages.put(message.getId(), message);
        return message;
    }

    synchronized MQMessage getMessage(String id) {
        return messages.get(id);
    }
}
