/*
 * Bundles two flag strings with three message summaries that all share the nested ItemBean type;
 * each part has its own getter and setter, so a screen can read or replace one slot without
 * touching the others.
 */
package com.bellerix.yplan.model;

/**
 * The message centre summary: the newest reminder, push and interaction message ("" id when there is none) and the unread flags ("0" when nothing is new).
 */
public class MessageCentreBean {
    /**
     * The flags are Strings, not booleans, so checks must compare their text, for example with
     * equals, rather than use them directly as conditions.
     */
    private String isMessageNew;
    private String isInteraction;
    /**
     * message, push and interaction each hold an ItemBean or null; nothing here keeps them in step
     * with the two flags.
     */
    private ItemBean message;
    private ItemBean push;
    private ItemBean interaction;

    public String getIsMessageNew() {
        return isMessageNew;
    }

    public void setIsMessageNew(String isMessageNew) {
        this.isMessageNew = isMessageNew;
    }

    public String getIsInteraction() {
        return isInteraction;
    }

    public void setIsInteraction(String isInteraction) {
        this.isInteraction = isInteraction;
    }

    public ItemBean getMessage() {
        return message;
    }

    public void setMessage(ItemBean message) {
        this.message = message;
    }

    public ItemBean getPush() {
        return push;
    }

    public void setPush(ItemBean push) {
        this.push = push;
    }

    public ItemBean getInteraction() {
        return interaction;
    }

    public void setInteraction(ItemBean interaction) {
        this.interaction = interaction;
    }

    public static class ItemBean {
        private String id;
        private String title;
        private String content;
        /**
         * Camel-case createTime, unlike the lower-case createtime in MessageById and the list
         * beans; code that moves values between them must map the names by hand.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
