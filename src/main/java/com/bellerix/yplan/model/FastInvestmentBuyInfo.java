/*
 * Carries the server's answer for a purchase screen on top of whatever ResponseBaseBean supplies:
 * rate figures, usable and remaining funds, the minimum amount, the term, the repayment method,
 * display texts and two lists of ProductRedPacketInfo entries. It is a passive holder, and each
 * getter returns its field as last set. Most string fields start as "0" or "" rather than null, so
 * a fresh instance can be read without null checks until a setter is handed null. The two lists
 * and the four bespoke and credit fields have no initializer and start as null.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class FastInvestmentBuyInfo extends ResponseBaseBean {
    /**
     * Both coupon lists are null until set, unlike most string fields here, so callers must check
     * for null before iterating.
     */
    private List<ProductRedPacketInfo> redpackUsersList;//    红包列表

    private List<ProductRedPacketInfo> redpacketInterestList;//    加息券列表


    /**
     * Starting the rates at "0" means an instance whose rate was never set parses to zero instead
     * of failing on null; a setter passed null or "" undoes that.
     */
    private String interestRate = "0";//    基础利率

    private String interestRateEnd = "0";//    最高基础利率

    /**
     * Defaults to empty text rather than "0", so code that parses it as a number must check for
     * empty first.
     */
    private String totalAprDisplay = "";//    极差收益描述（可为空）

    private String activityRate = "0";//    活动利率（可为空）

    private String vipApr = "0";//    vip月利率（可为空）

    private String totalApr = "0";//   用户最高可获得的利率（服务器计算得出不参与本地计算）

    /**
     * The underscore is carried into the accessor names getUsable_fund and setUsable_fund, so
     * renaming the field consistently also renames methods every caller uses.
     */
    private String usable_fund = "0"; //	  指用户可用资金

    private String repaytypenum = ""; //	是 string	还款方式（1等额本息、2月结息到期还本、3到期还本付息、4期末付息到期还本、5等额本金、6按平收息）
    private String repaytypename = ""; //	是 string	还款方式名称
    private String surplus = ""; //	是 string	剩余可投金额
    private String wordTitle = ""; //	是 string	服务器维护提示

    /**
     * minFund is the only field here that defaults to "1", so an instance with no minimum set
     * reports 1 rather than 0.
     */
    private String minFund = "1";//    最小起投金额

    /**
     * Arithmetic should use investcycleNum, since investcycle may be formatted text; paired with
     * cycunit it gives value and unit, e.g. investcycleNum "3" with cycunit "2" reads as 3 months
     * by the code list next to cycunit. Both start empty, and empty text fails numeric parsing.
     */
    private String investcycle = "";//    投资周期格式化日期或者天数
    private String investcycleNum = "";//    投资周期数字

    private String cycunit = "";//    (1: 天, 2：月, 3: 年)
    private String sbyear = "";//    客服电话
    private String word = "";//    风险提示
    private String titleName = "";//    标题名称
    /**
     * Defaults to empty text like the other display strings, so it can be shown directly without a
     * null check until a setter passes null.
     */
    private String msgInfo = "";

    /**
     * Unlike the fields above, these four have no initializer and read as null until set.
     */
    private String bespokeDesc; // 预约描述
    private String bespokeCount; // 预约人数
    private String bespokeUrl; // 预约的连接
    private String creditRating; // 信用评级

    public String getActivityRate() {
        return activityRate;
    }

    public String getBespokeCount() {
        return bespokeCount;
    }

    public String getBespokeDesc() {
        return bespokeDesc;
    }

    public String getBespokeUrl() {
        return bespokeUrl;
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

    /**
     * Returns the stored list reference, not a copy, so changes through it alter this object's
     * list.
     */
    public List<ProductRedPacketInfo> getRedpackUsersList() {
        return redpackUsersList;
    }

    public List<ProductRedPacketInfo> getRedpacketInterestList() {
        return redpacketInterestList;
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

    public String getVipApr() {
        return vipApr;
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

    public void setBespokeCount(String bespokeCount) {
        this.bespokeCount = bespokeCount;
    }

    public void setBespokeDesc(String bespokeDesc) {
        this.bespokeDesc = bespokeDesc;
    }

    public void setBespokeUrl(String bespokeUrl) {
        this.bespokeUrl = bespokeUrl;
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

    public void setRedpackUsersList(List<ProductRedPacketInfo> redpackUsersList) {
        this.redpackUsersList = redpackUsersList;
    }

    public void setRedpacketInterestList(List<ProductRedPacketInfo> redpacketInterestList) {
        this.redpacketInterestList = redpacketInterestList;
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

    public void setVipApr(String vipApr) {
        this.vipApr = vipApr;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }
}
