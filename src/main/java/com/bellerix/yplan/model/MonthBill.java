/*
 * Holds one month's summary of amounts and counts, all as strings, with a getter and setter for
 * each field. run_income and rua_fund start as "0.00" while every other field starts null, so only
 * those two return a displayable value before being set. Counts such as count or trans_count are
 * strings too and need parsing before arithmetic. Values are stored as given; no field is derived
 * from another, so totals are never checked against their parts.
 */
package com.bellerix.yplan.model;

public class MonthBill {
    /**
     * year and month are separate strings; nothing checks that they form a valid pair.
     */
    private String year;
    private String month;
    private String begin;
    private String end;
    private String entry;
    /**
     * total_fund, total_income and total_invest are stored values, not sums of the fast and
     * disperse fields below.
     */
    private String total_fund;
    private String total_income;
    private String total_invest;
    /**
     * Defaults to "0.00" so reading it before any setter runs returns a zero amount instead of
     * null.
     */
    private String run_income = "0.00";
    private String dis_fund;
    private String fast_fund;
    private String disperse_income;
    private String fast_income;
    private String fast_invest;
    /**
     * Same "0.00" default as run_income; calling setRua_fund(null) replaces the default with null.
     */
    private String rua_fund = "0.00";
    private String disperse;
    /**
     * Counts like this one are strings; parse before comparing or adding, because as strings "10"
     * sorts before "9".
     */
    private String fast_count;
    private String charge;
    private String withdraw;
    private String other_income;
    private String count;
    private String expire_count;
    private String refund_count;
    private String trans_count;
    private String invest_trans_count;
    private String dis_count;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getTotal_fund() {
        return total_fund;
    }

    public void setTotal_fund(String total_fund) {
        this.total_fund = total_fund;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getTotal_invest() {
        return total_invest;
    }

    public void setTotal_invest(String total_invest) {
        this.total_invest = total_invest;
    }

    public String getRun_income() {
        return run_income;
    }

    public void setRun_income(String run_income) {
        this.run_income = run_income;
    }

    public String getDis_fund() {
        return dis_fund;
    }

    public void setDis_fund(String dis_fund) {
        this.dis_fund = dis_fund;
    }

    public String getFast_fund() {
        return fast_fund;
    }

    public void setFast_fund(String fast_fund) {
        this.fast_fund = fast_fund;
    }

    public String getDisperse_income() {
        return disperse_income;
    }

    public void setDisperse_income(String disperse_income) {
        this.disperse_income = disperse_income;
    }

    public String getFast_income() {
        return fast_income;
    }

    public void setFast_income(String fast_income) {
        this.fast_income = fast_income;
    }

    public String getFast_invest() {
        return fast_invest;
    }

    public void setFast_invest(String fast_invest) {
        this.fast_invest = fast_invest;
    }

    public String getRua_fund() {
        return rua_fund;
    }

    public void setRua_fund(String rua_fund) {
        this.rua_fund = rua_fund;
    }

    public String getDisperse() {
        return disperse;
    }

    public void setDisperse(String disperse) {
        this.disperse = disperse;
    }

    public String getFast_count() {
        return fast_count;
    }

    public void setFast_count(String fast_count) {
        this.fast_count = fast_count;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Reads fees, a field declared further down; Java lets a method use any field of its class
     * regardless of declaration order.
     */
    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getOther_income() {
        return other_income;
    }

    public void setOther_income(String other_income) {
        this.other_income = other_income;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExpire_count() {
        return expire_count;
    }

    public void setExpire_count(String expire_count) {
        this.expire_count = expire_count;
    }

    public String getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(String refund_count) {
        this.refund_count = refund_count;
    }

    public String getTrans_count() {
        return trans_count;
    }

    public void setTrans_count(String trans_count) {
        this.trans_count = trans_count;
    }

    public String getInvest_trans_count() {
        return invest_trans_count;
    }

    public void setInvest_trans_count(String invest_trans_count) {
        this.invest_trans_count = invest_trans_count;
    }

    public String getDis_count() {
        return dis_count;
    }

    public void setDis_count(String dis_count) {
        this.dis_count = dis_count;
    }

    /**
     * Carries no initialiser, so it starts null like the other fields; its place after the methods
     * does not change that.
     */
    private String fees;
    private String recharge;
    /**
     * cash_redpacket, trans and others are further string amounts beside recharge and fees, each
     * null until set.
     */
    private String cash_redpacket;
    private String trans;
    private String others;

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getCash_redpacket() {
        return cash_redpacket;
    }

    public void setCash_redpacket(String cash_redpacket) {
        this.cash_redpacket = cash_redpacket;
    }

    public String getTrans() {
        return trans;
    }

    public void setTrans(String trans) {
        this.trans = trans;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }


}
