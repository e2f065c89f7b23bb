/*
 * Holds the result of a purchase request on top of ResponseBaseBean: a message, a time string and
 * an income figure, with nothing beyond storing them.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class FastInvestmentResponseMessage extends ResponseBaseBean {

    private String msgInfo = "";
    private String invest_time = "";
    /**
     * Defaults to "0.00", so an instance with no income set already reads as a zero amount with
     * two decimals.
     */
    private String income = "0.00";

    public String getIncome() {
        return income;
    }

    public String getInvest_time() {
        return invest_time;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInvest_time(String invest_time) {
        this.invest_time = invest_time;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }
}
