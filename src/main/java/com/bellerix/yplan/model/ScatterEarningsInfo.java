/*
 * Wraps the incomeList of ScatterEarningsItem rows; the list is null until set and getIncomeList
 * returns it uncopied.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterEarningsInfo extends ResponseBaseBean {
    private List<ScatterEarningsItem> incomeList;

    public List<ScatterEarningsItem> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<ScatterEarningsItem> incomeList) {
        this.incomeList = incomeList;
    }
}
