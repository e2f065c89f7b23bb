/*
 * Holds the reply to a withdraw-password check: a message plus byte status and type codes, each
 * read and set as it is.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 验证提现密码接口
 */
public class WithdrawCheckPwdInfo extends ResponseBaseBean {

    private String msg;
    /**
     * Both byte fields hold only -128 to 127 and read as 0 until set.
     */
    private byte status;
    private byte type;

    public String getMsg() {
        return msg;
    }

    public byte getStatus() {
        return status;
    }

    public byte getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
