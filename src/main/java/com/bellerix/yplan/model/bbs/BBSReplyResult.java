/*
 * Holds a message string and a one-byte result code, set and read through plain accessors; unlike
 * the response beans it is not Serializable.
 */
package com.bellerix.yplan.model.bbs;

public class BBSReplyResult {

    private String msg;
    private byte result;

    public String getMsg() {
        return msg;
    }

    public byte getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(byte result) {
        this.result = result;
    }
}
