/*
 * Carries an action code, plus optional push data. The one-argument constructor leaves url, title
 * and type null and push false; the five-argument one sets every field.
 */
package com.bellerix.yplan.event;

/**
 * 页面间动作事件（EventBus）：code 为动作编号；推送跳转时带上推送的 url、标题和类型
 */
public class ActionEvent {

    private int code;
    private String url;
    private String title;
    private String type;
    /**
     * Stored but has no getter, so receivers outside this class cannot read it.
     */
    private boolean push;

    public ActionEvent(int code) {
        this.code = code;
    }

    public ActionEvent(int code, String url, String title, String type, boolean push) {
        this.code = code;
        this.url = url;
        this.title = title;
        this.type = type;
        this.push = push;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
