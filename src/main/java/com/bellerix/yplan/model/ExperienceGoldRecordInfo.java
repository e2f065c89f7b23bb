/*
 * Pairs five String summary values with a list of ExperienceGoldRecordItemInfo entries on
 * ResponseBaseBean, each exposed through a plain getter and setter.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 体验金流水
 */
public class ExperienceGoldRecordInfo extends ResponseBaseBean {
    /**
     * count is its own String and is never derived from expmoneyList, so it can differ from the
     * list size.
     */
    private String count;
    /**
     * The money fields are text, not numbers. No sum such as usedMoney plus ableMoney is computed
     * or checked here, and callers must parse them before doing any arithmetic.
     */
    private String ableMoney;
    private String amountMoney;
    private String usedMoney;
    private String income;

    private List<ExperienceGoldRecordItemInfo> expmoneyList;

    public String getAbleMoney() {
        return ableMoney;
    }

    public String getAmountMoney() {
        return amountMoney;
    }

    public String getCount() {
        return count;
    }

    public List<ExperienceGoldRecordItemInfo> getExpmoneyList() {
        return expmoneyList;
    }

    public String getIncome() {
        return income;
    }

    public String getUsedMoney() {
        return usedMoney;
    }

    public void setAbleMoney(String ableMoney) {
        this.ableMoney = ableMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setExpmoneyList(List<ExperienceGoldRecordItemInfo> expmoneyList) {
        this.expmoneyList = expmoneyList;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setUsedMoney(String usedMoney) {
        this.usedMoney = usedMoney;
    }

}
