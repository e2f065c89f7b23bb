/*
 * Holds one interest-calculator result: the overall amount, the number of stages, total income and
 * a list of per-stage Refund rows. Each row stores its stage number, amount, income and total as
 * Strings. The outer class only keeps the list. It does not check that the list size matches
 * stages or that the row incomes add up to totalIncome.
 */
package com.bellerix.yplan.model;

import java.util.List;

/**
 * 利息计算器计算结果
 */
public class CalculatorInfo {
    /**
     * Refund is an inner, non-static class, so each instance needs an enclosing CalculatorInfo. It
     * is created as info.new Refund() and cannot be built on its own.
     */
    public class Refund{
        private String allFund;//每期总额
        private String curStage;//当前期数
        private String fund;//每期投资

        public String getAllFund() {
            return allFund;
        }

        public String getCurStage() {
            return curStage;
        }

        public String getFund() {
            return fund;
        }

        public String getIncome() {
            return income;
        }

        public void setAllFund(String allFund) {
            this.allFund = allFund;
        }

        public void setCurStage(String curStage) {
            this.curStage = curStage;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        private String income;//每期收益
    }
    private String allFund;
    /**
     * refundList is null until setRefundList runs. The list passed in is stored and returned as
     * the same object.
     */
    private List<Refund> refundList;
    private String stages;
    private String totalIncome;

    public String getAllFund() {
        return allFund;
    }

    public List<Refund> getRefundList() {
        return refundList;
    }

    public String getStages() {
        return stages;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setAllFund(String allFund) {
        this.allFund = allFund;
    }

    public void setRefundList(List<Refund> refundList) {
        this.refundList = refundList;
    }

    public void setStages(String stages) {

        this.stages = stages;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
