/*
 * Holds a count, two income figures, a waiting-period income and an investment amount, all as
 * strings, plus a list of DayLoanNewRecordItemInfo records, on top of the ResponseBaseBean fields.
 * None of the figures is computed here. count is not checked against the list's size.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class PrivilegeNewRecordInfo extends ResponseBaseBean {

    // 0 体验金投资记录集
    private String count ;
    // 1 昨日收益
    private String yesterdayIncome ;
    //  2 等待时间的收益
    private String incomeWait ;
    // 3 体验金的收益
    private String incomePrivilege ;
    // 4 体验金的投资额度
    private String investPrivilege ;
    // dataList 体验金的投资记录集
    private List<DayLoanNewRecordItemInfo> dataList ;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getIncomeWait() {
        return incomeWait;
    }

    public void setIncomeWait(String incomeWait) {
        this.incomeWait = incomeWait;
    }

    public String getIncomePrivilege() {
        return incomePrivilege;
    }

    public void setIncomePrivilege(String incomePrivilege) {
        this.incomePrivilege = incomePrivilege;
    }

    public String getInvestPrivilege() {
        return investPrivilege;
    }

    public void setInvestPrivilege(String investPrivilege) {
        this.investPrivilege = investPrivilege;
    }

    /**
     * Returns the stored list reference, which is null until setDataList runs.
     */
    public List<DayLoanNewRecordItemInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<DayLoanNewRecordItemInfo> dataList) {
        this.dataList = dataList;
    }
}
