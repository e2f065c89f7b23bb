/*
 * Extends ResponseBaseBean with an int status, a message and three more strings, all read-only
 * through getters.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 通用操作结果：status 与提示 msg；修改密码后返回新的 pwd_token，评测返回 tan，客服电话 customer_service
 */
public class ResponseMessage extends ResponseBaseBean {

    /**
     * status is an int here, while several other reply beans keep status as a String.
     */
    private int status;
    private String msg;
    private String pwd_token;
    private String tan;
    private String customer_service;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPwd_token() {
        return pwd_token;
    }

    public String getTan() {
        return tan;
    }

    public String getCustomer_service() {
        return customer_service;
    }
}
