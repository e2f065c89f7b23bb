/*
 * Summarises a set of scattered creditor investments: a button flag, a total amount and count, two
 * income labels, a total count and the list of ScantterCreditorIteminfo rows, all kept as strings
 * or a list that start null.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScantterCreditorInfo extends ResponseBaseBean {

    /**
     * buttonFlag : F
     * amount_num : 0.00
     * count_num : 0
     * all_ready_income : 累计待赚收益(元)
     * all_already_income : 累计已赚收益(元)
     * totalCount : 2
     * list : []
     */

    private String buttonFlag;
    /**
     * Kept as text: new BigDecimal("0.00") parses the sample value and keeps its two decimal
     * places, while a null throws NullPointerException.
     */
    private String amount_num;
    private String count_num;
    private String all_ready_income;
    private String all_already_income;
    /**
     * Nothing here ties totalCount to list.size(); the sample above pairs a totalCount of 2 with
     * an empty list, so read list.size() for the rows actually held.
     */
    private String totalCount;
    /**
     * Null until setList runs, so check before iterating.
     */
    private List<ScantterCreditorIteminfo> list;

    public String getAll_already_income() {
        return all_already_income;
    }

    public String getAll_ready_income() {
        return all_ready_income;
    }

    public String getAmount_num() {
        return amount_num;
    }

    public String getButtonFlag() {
        return buttonFlag;
    }

    public String getCount_num() {
        return count_num;
    }

    public List<ScantterCreditorIteminfo> getList() {
        return list;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setAll_already_income(String all_already_income) {
        this.all_already_income = all_already_income;
    }

    public void setAll_ready_income(String all_ready_income) {
        this.all_ready_income = all_ready_income;
    }

    public void setAmount_num(String amount_num) {
        this.amount_num = amount_num;
    }

    public void setButtonFlag(String buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public void setCount_num(String count_num) {
        this.count_num = count_num;
    }

    public void setList(List<ScantterCreditorIteminfo> list) {
        this.list = list;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
