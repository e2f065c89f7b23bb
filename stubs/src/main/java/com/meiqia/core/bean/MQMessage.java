// Stand-in written for this project: the Meiqia chat SDK (com.meiqia) is not served and is an
// outside chat service. One message of a conversation kept by MQManager.
package com.meiqia.core.bean;

public class MQMessage {
    public static final String TYPE_FROM_CLIENT = "client";
    public static final String TYPE_FROM_AGENT = "agent";

    private final String id;
    private final String conversationId;
    private final String fromType;
    private final String content;
    private final long createdOn;

    public MQMessage(String id, String conversationId, String fromType, String content, long createdOn) {
        this.id = id;
        this.conversationId = conversationId;
        this.fromType = fromType;
        this.content = content;
        this.createdOn = createdOn;
    }

    public String getId() {
        return id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFromType() {
        return fromType;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedOn() {
        return createdOn;
    }
}
