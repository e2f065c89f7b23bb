/*
 * Holds one user's asset summary: balances, total and yesterday's income, per-product investment
 * amounts, points, red-packet value and display flags. All 28 fields are Strings. Each is written
 * only by its own setter and read back unchanged by its getter. Nothing is parsed, checked or
 * derived here, so any arithmetic or formatting is left to the code that reads these values. Every
 * field is null until its setter runs. The class extends ResponseBaseBean and adds no behaviour
 * beyond these accessors.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 资产详情
 */
public class AssetsInfo extends ResponseBaseBean{
    /**
     * ableMoney has no description in the code and, like every amount here, is a String. A value
     * such as "1200.50" must be parsed before it is summed or compared. Comparing two amounts as
     * strings orders them by characters, so "900" sorts after "1200".
     */
    private String ableMoney;
    private String allIncome;// 累计收益
    private String allInvest;//累计投资
    private String bespoke_money;//预约
    /**
     * Although described as a yes/no value, freezeFund is a free String. It holds whatever the
     * setter received, and nothing here limits it to two values or to any fixed set.
     */
    private String freezeFund;//是否冻结资金
    private String integral;//积分
    private String investDayloan;//天天赚投资
    private String investDeposit;//存管宝投资
    private String investFree;
    private String investFund;//投资总额
    private String investJumu;//聚木投资
    private String investSelf;//稳健投投资
    private String investShake;//摇钱树投资
    private String investStable;//燕归投投资
    private String investWjb;//360计划投资
    private String investZzz;//定时赚投资
    /**
     * message and msg are separate fields, and setting one never changes the other. The JSON text
     * in message is stored as a plain String and never parsed by this class, so a caller that
     * needs the individual fund details must parse getMessage() itself.
     */
    private String message;//包含各资金明细的json对象
    private String msg;
    private String red;//红包
    private String refund;//在投剩余额
    private String totalFund;//资产总额
    /**
     * The two show fields only carry text describing how a value should be displayed. They are not
     * tied to totalIncome-style values, so setting allIncome or yesterdayIncome leaves them
     * unchanged.
     */
    private String totalIncomeShow;//累计收益显示与否
    /**
     * Three usable-fund fields (usableFund, usableFundJ and usableFundJS) are kept side by side
     * and never synchronised. Setting one leaves the other two as they were, so a reader must
     * choose the field it means explicitly.
     */
    private String usableFund;//可用资金（历史数据）
    private String usableFundJ;//修改后的可用资金
    private String usableFundJS;//可用金额
    private String vip;//是否是vip
    private String yesterdayIncome;//昨日收益
    private String yesterdayIncomeShow;//昨日收益显示方案

    public String getAbleMoney() {
        return ableMoney;
    }

    public String getAllIncome() {
        return allIncome;
    }

    public String getAllInvest() {
        return allInvest;
    }

    /**
     * The underscore in bespoke_money carries into the accessor names getBespoke_money and
     * setBespoke_money. Bean-style tools derive the property name from these accessors, so
     * renaming the methods changes that property name as well.
     */
    public String getBespoke_money() {
        return bespoke_money;
    }

    public String getFreezeFund() {
        return freezeFund;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInvestDayloan() {
        return investDayloan;
    }

    public String getInvestDeposit() {
        return investDeposit;
    }

    public String getInvestFree() {
        return investFree;
    }

    public String getInvestFund() {
        return investFund;
    }

    public String getInvestJumu() {
        return investJumu;
    }

    public String getInvestSelf() {
        return investSelf;
    }

    public String getInvestShake() {
        return investShake;
    }

    public String getInvestStable() {
        return investStable;
    }

    public String getInvestWjb() {
        return investWjb;
    }

    public String getInvestZzz() {
        return investZzz;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getRed() {
        return red;
    }

    public String getRefund() {
        return refund;
    }

    public String getTotalFund() {
        return totalFund;
    }

    public String getTotalIncomeShow() {
        return totalIncomeShow;
    }

    public String getUsableFund() {
        return usableFund;
    }

    public String getUsableFundJ() {
        return usableFundJ;
    }

    public String getUsableFundJS() {
        return usableFundJS;
    }

    public String getVip() {
        return vip;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public String getYesterdayIncomeShow() {
        return yesterdayIncomeShow;
    }

    public void setAbleMoney(String ableMoney) {
        this.ableMoney = ableMoney;
    }

    public void setAllIncome(String allIncome) {
        this.allIncome = allIncome;
    }

    public void setAllInvest(String allInvest) {
        this.allInvest = allInvest;
    }

    public void setBespoke_money(String bespoke_money) {
        this.bespoke_money = bespoke_money;
    }

    public void setFreezeFund(String freezeFund) {
        this.freezeFund = freezeFund;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setInvestDayloan(String investDayloan) {
        this.investDayloan = investDayloan;
    }

    public void setInvestDeposit(String investDeposit) {
        this.investDeposit = investDeposit;
    }

    public void setInvestFree(String investFree) {
        this.investFree = investFree;
    }

    public void setInvestFund(String investFund) {
        this.investFund = investFund;
    }

    public void setInvestJumu(String investJumu) {
        this.investJumu = investJumu;
    }

    public void setInvestSelf(String investSelf) {
        this.investSelf = investSelf;
    }

    public void setInvestShake(String investShake) {
        this.investShake = investShake;
    }

    public void setInvestStable(String investStable) {
        this.investStable = investStable;
    }

    public void setInvestWjb(String investWjb) {
        this.investWjb = investWjb;
    }

    public void setInvestZzz(String investZzz) {
        this.investZzz = investZzz;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setTotalFund(String totalFund) {
        this.totalFund = totalFund;
    }

    public void setTotalIncomeShow(String totalIncomeShow) {
        this.totalIncomeShow = totalIncomeShow;
    }

    public void setUsableFund(String usableFund) {
        this.usableFund = usableFund;
    }

    public void setUsableFundJ(String usableFundJ) {
        this.usableFundJ = usableFundJ;
    }

    public void setUsableFundJS(String usableFundJS) {
        this.usableFundJS = usableFundJS;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public void setYesterdayIncomeShow(String yesterdayIncomeShow) {
        this.yesterdayIncomeShow = yesterdayIncomeShow;
    }
}
