/*
 * Holds a response's msg string and four byte fields with plain accessors; each byte starts at 0
 * and can only hold -128 to 127, so a larger value must be narrowed before it is set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class UnLockLoginIsLockInfo extends ResponseBaseBean {
    /**
     * The byte fields are primitives, so unlike msg they are never null.
     */
    private byte jixin;
    private String msg;
    private byte pwd;
    private byte status;
    private byte update;

    public byte getJixin() {
        return jixin;
    }

    public String getMsg() {
        return msg;
    }

    public byte getPwd() {
        return pwd;
    }

    public byte getStatus() {
        return status;
    }

    public byte getUpdate() {
        return update;
    }

    public void setJixin(byte jixin) {
        this.jixin = jixin;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPwd(byte pwd) {
        this.pwd = pwd;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setUpdate(byte update) {
        this.update = update;
    }
}
