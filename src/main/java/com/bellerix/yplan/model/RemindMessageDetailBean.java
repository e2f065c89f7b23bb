/*
 * Holds one reminder's title, content and creation time as Strings with getters and setters, the
 * same three fields as RemindMessageListBean.ListBean but as a top-level class.
 */
package com.bellerix.yplan.model;

/**
 * One reminder message in full.
 */
public class RemindMessageDetailBean {
    private String title;
    private String content;
    private String createtime;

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
