/*
 * Holds a user's automatic-bidding settings: the on/off state, rate and term bounds, the amount to
 * bid and the amount to keep, the repayment type, usable funds and display text. The two rate
 * fields are String arrays and every other field is a String. Each field has one plain getter and
 * one plain setter. Nothing here checks that a minimum stays below its maximum or that the amounts
 * are numbers.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 自动投标
 */
public class AutomaticBidInfo extends ResponseBaseBean {

    private String autodesc;//自动投标描述
    private String autoflag;//自动投标标记
    private String id;
    private String isShow;
    /**
     * Because isuse is a String that starts as null, a test such as "1".equals(getIsuse()) avoids
     * a NullPointerException when the value was never set.
     */
    private String isuse;//是否使用自动投标 0/1
    /**
     * maxIndex and minIndex are single Strings stored apart from the maxapr and minapr arrays.
     * Nothing here links an index to an array position or checks that it is within the array's
     * length.
     */
    private String maxIndex;
    private String[] maxapr;//最大利率
    private String maxcycle;//最大期限
    private String minIndex;
    private String[] minapr;//最小利率
    private String mincycle;// 最小期限
    private String money_invest;//投标金额
    private String money_keep;//保留金额
    private String msgInfo;//描述信息
    private String publicdesc;//描述
    private String repaytype;//还款方式
    private String tmcstatus;//交易方模型状态
    private String usable_fund;//可用资金

    public String getAutodesc() {
        return autodesc;
    }

    public String getAutoflag() {
        return autoflag;
    }

    public String getId() {
        return id;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getIsuse() {
        return isuse;
    }

    public String getMaxIndex() {
        return maxIndex;
    }

    public String[] getMaxapr() {
        return maxapr;
    }

    public String getMaxcycle() {
        return maxcycle;
    }

    public String getMinIndex() {
        return minIndex;
    }

    public String[] getMinapr() {
        return minapr;
    }

    public String getMincycle() {
        return mincycle;
    }

    public String getMoney_invest() {
        return money_invest;
    }

    public String getMoney_keep() {
        return money_keep;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getPublicdesc() {
        return publicdesc;
    }

    public String getRepaytype() {
        return repaytype;
    }

    public String getTmcstatus() {
        return tmcstatus;
    }

    public String getUsable_fund() {
        return usable_fund;
    }

    public void setAutodesc(String autodesc) {
        this.autodesc = autodesc;
    }

    public void setAutoflag(String autoflag) {
        this.autoflag = autoflag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setIsuse(String isuse) {
        this.isuse = isuse;
    }

    public void setMaxIndex(String maxIndex) {
        this.maxIndex = maxIndex;
    }

    /**
     * The setter stores the caller's array itself, not a copy, and getMaxapr returns that same
     * array. Changing an element after the call therefore changes this bean's value. setMinapr and
     * getMinapr behave the same way.
     */
    public void setMaxapr(String[] maxapr) {
        this.maxapr = maxapr;
    }

    public void setMaxcycle(String maxcycle) {
        this.maxcycle = maxcycle;
    }

    public void setMinIndex(String minIndex) {
        this.minIndex = minIndex;
    }

    public void setMinapr(String[] minapr) {
        this.minapr = minapr;
    }

    public void setMincycle(String mincycle) {
        this.mincycle = mincycle;
    }

    public void setMoney_invest(String money_invest) {
        this.money_invest = money_invest;
    }

    public void setMoney_keep(String money_keep) {
        this.money_keep = money_keep;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPublicdesc(String publicdesc) {
        this.publicdesc = publicdesc;
    }

    public void setRepaytype(String repaytype) {
        this.repaytype = repaytype;
    }

    public void setTmcstatus(String tmcstatus) {
        this.tmcstatus = tmcstatus;
    }

    public void setUsable_fund(String usable_fund) {
        this.usable_fund = usable_fund;
    }
}
