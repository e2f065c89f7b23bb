/*
 * Holds thirteen String fields, a list of ListBean rows and one int, totalNum, on
 * ResponseBaseBean. Each field has a plain getter and setter, but two accessor pairs are spelled
 * differently from their fields, so callers must use the accessor names as written. ListBean is a
 * static nested row type with four String fields.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ExpriydetailsInfo extends ResponseBaseBean {

    private String endMonth;
    private String month;
    private String msginfo;
    private String now;
    /**
     * overFlag is a String, not a boolean, so tests on it must compare text with equals and allow
     * for null.
     */
    private String overFlag;
    private String overStr;
    private String totaleAllFund;
    private String totaleFund;
    private String totalincome;
    private String year;
    /**
     * Null until setList runs; the getter returns the stored list itself, so changes made through
     * it alter this object.
     */
    private List<ListBean> list;
    private String monthAllFund;
    private String monthFund;
    private String monthIncome;
    /**
     * Defaults to 0 when never set. It is an int here, while ListBean.totalNum is a String, and
     * this class does not link the two.
     */
    private int totalNum;

    /**
     * Returns endMonth even though the accessor is spelled getEndMouth; setEndMouth below writes
     * the same field.
     */
    public String getEndMouth() {
        return endMonth;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthAllFund() {
        return monthAllFund;
    }

    public String getMonthFund() {
        return monthFund;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getMsginfo() {
        return msginfo;
    }

    public String getNow() {
        return now;
    }

    public String getOverFlag() {
        return overFlag;
    }

    public String getOverStr() {
        return overStr;
    }

    public String getTotaleAllFund() {
        return totaleAllFund;
    }

    public String getTotaleFund() {
        return totaleFund;
    }

    public String getTotalincome() {
        return totalincome;
    }

    /**
     * Reads totalNum under the name getTotleNum, paired with setTotleNum, so code looking for
     * getTotalNum will not find it.
     */
    public int getTotleNum() {
        return totalNum;
    }

    public String getYear() {
        return year;
    }

    public void setEndMouth(String endMouth) {
        this.endMonth = endMouth;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthAllFund(String monthAllFund) {
        this.monthAllFund = monthAllFund;
    }

    public void setMonthFund(String monthFund) {
        this.monthFund = monthFund;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public void setMsginfo(String msginfo) {
        this.msginfo = msginfo;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setOverFlag(String overFlag) {
        this.overFlag = overFlag;
    }

    public void setOverStr(String overStr) {
        this.overStr = overStr;
    }

    public void setTotaleAllFund(String totaleAllFund) {
        this.totaleAllFund = totaleAllFund;
    }

    public void setTotaleFund(String totaleFund) {
        this.totaleFund = totaleFund;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public void setTotleNum(int totleNum) {
        this.totalNum = totleNum;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Static nested row type that does not implement Serializable.
     */
    public static class ListBean {

        private String days;
        /**
         * All four row fields, dian included, are Strings that stay null until set.
         */
        private String dian;
        private String fund;
        private String totalNum;

        public String getDays() {
            return days;
        }

        public String getDian() {
            return dian;
        }

        public String getFund() {
            return fund;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setDian(String dian) {
            this.dian = dian;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
    }
}
