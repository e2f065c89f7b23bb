/*
 * Carries a response made of string fields, on top of the fields inherited from ResponseBaseBean.
 * Each field has one plain getter and one plain setter, with no checks or conversion. Rates,
 * amounts and cycle lengths are all kept as text, so any arithmetic on them must parse them first.
 * A few fields start with defaults, and these defaults are returned until a setter replaces them.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * Holds no logic of its own. A null or non-numeric value passed to a setter comes back unchanged
 * from the matching getter, so callers must handle both cases.
 */
public class NewFastInvestPageInfo  extends ResponseBaseBean {
    private String activityRate ;
    private String creditRating;
    private String cycunit ;
    private String interestRate ;
    private String interestRateEnd;
    private String msgInfo ;
    private String newCount;
    private String newFund;
    /**
     * Starts as "0", so getNewFundNum returns "0" rather than null on a fresh instance. Calling
     * setNewFundNum(null) does clear it.
     */
    private String newFundNum = "0";
    /**
     * Defaults to "1". Nothing here checks that a later value is numeric or positive.
     */
    private String minFund = "1";
    private String repaytypename  ;
    private String repaytypenum ;
    private String sbyear ;
    /**
     * investcycle and investcycleNum both start as "30" but are independent fields. Setting one
     * leaves the other at its old value, so callers that need them to match must set both.
     */
    private String investcycle = "30";
    private String investcycleNum = "30";
    private String surplus ;
    /**
     * totalApr and totalAprDisplay are separate strings. Nothing in this class derives one from
     * the other, so each must be set on its own.
     */
    private String totalApr ;
    private String totalAprDisplay ;
    /**
     * The underscore form of this name is carried into getUsable_fund and setUsable_fund. Renaming
     * the field alone does not rename those accessors.
     */
    private String usable_fund ;
    private String word ;
    private String wordTitle ;
    private String titleName;
    /**
     * Starts as an empty string rather than null, unlike newFund and newCount. Callers can read
     * its length before any setter runs.
     */
    private String newFundNumStr = "";

    public String getNewFundNumStr() {
        return newFundNumStr;
    }

    public void setNewFundNumStr(String newFundNumStr) {
        this.newFundNumStr = newFundNumStr;
    }

    public String getActivityRate() {
        return activityRate;
    }

    public String getCreditRating() {
        return creditRating;
    }

    public String getCycunit() {
        return cycunit;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getInterestRateEnd() {
        return interestRateEnd;
    }

    public String getInvestcycle() {
        return investcycle;
    }

    public String getInvestcycleNum() {
        return investcycleNum;
    }

    public String getMinFund() {
        return minFund;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getNewCount() {
        return newCount;
    }

    public String getNewFund() {
        return newFund;
    }

    public String getNewFundNum() {
        return newFundNum;
    }

    public String getRepaytypename() {
        return repaytypename;
    }

    public String getRepaytypenum() {
        return repaytypenum;
    }

    public String getSbyear() {
        return sbyear;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTotalApr() {
        return totalApr;
    }

    public String getTotalAprDisplay() {
        return totalAprDisplay;
    }

    public String getUsable_fund() {
        return usable_fund;
    }

    public String getWord() {
        return word;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setActivityRate(String activityRate) {
        this.activityRate = activityRate;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    public void setCycunit(String cycunit) {
        this.cycunit = cycunit;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setInterestRateEnd(String interestRateEnd) {
        this.interestRateEnd = interestRateEnd;
    }

    public void setInvestcycle(String investcycle) {
        this.investcycle = investcycle;
    }

    public void setInvestcycleNum(String investcycleNum) {
        this.investcycleNum = investcycleNum;
    }

    public void setMinFund(String minFund) {
        this.minFund = minFund;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setNewCount(String newCount) {
        this.newCount = newCount;
    }

    public void setNewFund(String newFund) {
        this.newFund = newFund;
    }

    /**
     * Accepts any string, including null, and replaces the "0" default outright.
     */
    public void setNewFundNum(String newFundNum) {
        this.newFundNum = newFundNum;
    }

    public void setRepaytypename(String repaytypename) {
        this.repaytypename = repaytypename;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }

    public void setSbyear(String sbyear) {
        this.sbyear = sbyear;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTotalApr(String totalApr) {
        this.totalApr = totalApr;
    }

    public void setTotalAprDisplay(String totalAprDisplay) {
        this.totalAprDisplay = totalAprDisplay;
    }

    public void setUsable_fund(String usable_fund) {
        this.usable_fund = usable_fund;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }
}
