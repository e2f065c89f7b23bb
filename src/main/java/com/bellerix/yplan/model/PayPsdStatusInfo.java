/*
 * Exposes an int status and a String payPassword, read-only; an instance that was never filled
 * reads status 0 and payPassword null.
 */
package com.bellerix.yplan.model;

/**
 * 支付密码状态：status 1 已设置，0 未设置；payPassword 为设置页传给修改支付密码页的标记
 */
public class PayPsdStatusInfo {

    private int status;
    private String payPassword;

    public int getStatus() {
        return status;
    }

    public String getPayPassword() {
        return payPassword;
    }
}
