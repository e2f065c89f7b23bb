/*
 * Holds one record row of mobile, created and amount, all Strings with getters and setters.
 */
package com.bellerix.yplan.model;

/**
 * 散标投资记录
 */
public class ScattredBuyRecordListItemBean {
    private String mobile;
    private String created;
    /**
     * amount is text, so totals need parsing; created is not parsed into a date here either.
     */
    private String amount;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
