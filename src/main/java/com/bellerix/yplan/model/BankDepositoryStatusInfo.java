/*
 * Holds five status codes from the depository activation result, each stored as a primitive byte
 * with a plain getter and setter.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 激活存管宝成功返回数据
 */
public class BankDepositoryStatusInfo extends ResponseBaseBean {

    /**
     * Because these fields are primitive bytes, an unset field reads as 0 and cannot be told apart
     * from an explicit 0. A value outside -128..127 cannot be stored in them.
     */
    private byte bank;

    private byte jixin;

    private byte page;

    private byte status;

    private byte step;

    public byte getBank() {
        return bank;
    }

    public byte getJixin() {
        return jixin;
    }

    public byte getPage() {
        return page;
    }

    public byte getStatus() {
        return status;
    }

    public byte getStep() {
        return step;
    }

    public void setBank(byte bank) {
        this.bank = bank;
    }

    public void setJixin(byte jixin) {
        this.jixin = jixin;
    }

    public void setPage(byte page) {
        this.page = page;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setStep(byte step) {
        this.step = step;
    }
}
