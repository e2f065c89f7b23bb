/*
 * Holds two String fields, qq and bb, each with a getter and a setter.
 */
package com.bellerix.yplan.model;

/**
 * 常见问题: qq 问题, bb 回答
 */
public class ScatterdFaqItemBean {
    private String qq;
    private String bb;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBb() {
        return bb;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }
}
