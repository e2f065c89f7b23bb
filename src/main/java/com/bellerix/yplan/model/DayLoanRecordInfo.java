/*
 * Holds a count, a list of DayLoanRecordItemInfo rows and three income and invest strings.
 * DayLoanNewRecordInfo holds the same values plus two more amounts and uses its own row type.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class DayLoanRecordInfo extends ResponseBaseBean {
    /**
     * Like every field here, count is a String, so a missing count reads as null, not 0.
     */
    private String count;
    /**
     * The list is stored and returned by reference, never copied. It is null until setDataList is
     * called, so callers must check for null before iterating.
     */
    private List<DayLoanRecordItemInfo> dataList;
    private String incomeDayloan;
    private String investDayloan;
    private String yesterdayIncome;

    public String getCount() {
        return count;
    }

    public List<DayLoanRecordItemInfo> getDataList() {
        return dataList;
    }

    public String getIncomeDayloan() {
        return incomeDayloan;
    }

    public String getInvestDayloan() {
        return investDayloan;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataList(List<DayLoanRecordItemInfo> dataList) {
        this.dataList = dataList;
    }

    public void setIncomeDayloan(String incomeDayloan) {
        this.incomeDayloan = incomeDayloan;
    }

    public void setInvestDayloan(String investDayloan) {
        this.investDayloan = investDayloan;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
