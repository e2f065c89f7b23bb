/*
 * Holds one message's id, title, content and creation time, all as Strings with plain getters and
 * setters.
 */
package com.bellerix.yplan.model;

/**
 * One message read by its id.
 */
public class MessageById {
    private String id;
    private String title;
    private String content;
    /**
     * Named createtime in lower case, as in the list beans, while MessageCentreBean.ItemBean uses
     * createTime.
     */
    private String createtime;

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
