/*
 * Holds one record's id, title, content and time as read-only Strings.
 */
package com.bellerix.yplan.model;

/**
 * 历史公告/消息记录条目
 */
public class UserMessage {
    private String id;
    private String title;
    private String content;
    /**
     * Named time, where the other message beans use createtime or createTime.
     */
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
