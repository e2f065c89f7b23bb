/*
 * Carries a buy reply as a message, an int type and a String id, with getters and setters.
 */
package com.bellerix.yplan.model;

/**
 * 散标/转让购买结果
 */
public class ScatterBuyInfo {

    private String msg;
    /**
     * type defaults to 0 when it is never set.
     */
    private int type;
    private String id;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
