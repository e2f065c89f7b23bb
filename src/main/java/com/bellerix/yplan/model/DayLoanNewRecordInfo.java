/*
 * Holds a page of records as strings: a count, a list of DayLoanNewRecordItemInfo rows and five
 * summary amounts. Compared with DayLoanRecordInfo, it adds incomeWait and lockDayloan and uses a
 * different row type.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class DayLoanNewRecordInfo extends ResponseBaseBean {
    /**
     * count is text and is not checked against the list, so it may differ from
     * getDataList().size(). To use it as a number it must be parsed, e.g. Integer.parseInt("12")
     * gives 12.
     */
    private String count;
    private List<DayLoanNewRecordItemInfo> dataList;
    private String incomeDayloan;
    private String incomeWait;
    private String investDayloan;
    private String lockDayloan;
    private String yesterdayIncome;

    public String getCount() {
        return count;
    }

    public List<DayLoanNewRecordItemInfo> getDataList() {
        return dataList;
    }

    public String getIncomeDayloan() {
        return incomeDayloan;
    }

    public String getIncomeWait() {
        return incomeWait;
    }

    public String getInvestDayloan() {
        return investDayloan;
    }

    public String getLockDayloan() {
        return lockDayloan;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show up through
     * getDataList.
     */
    public void setDataList(List<DayLoanNewRecordItemInfo> datalist) {
        this.dataList = datalist;
    }

    public void setIncomeDayloan(String incomeDayloan) {
        this.incomeDayloan = incomeDayloan;
    }

    public void setIncomeWait(String incomeWait) {
        this.incomeWait = incomeWait;
    }

    public void setInvestDayloan(String investDayloan) {
        this.investDayloan = investDayloan;
    }

    public void setLockDayloan(String lockDayloan) {
        this.lockDayloan = lockDayloan;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
