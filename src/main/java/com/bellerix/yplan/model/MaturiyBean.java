/*
 * Holds three overall string totals and a list of per-period rows, each row a ListBean with year,
 * month, months, count and money strings plus an overFlag. The totals and the rows are stored
 * independently; nothing here recomputes the totals from the list. The list starts null and is
 * returned as held, so callers must handle null before iterating.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class MaturiyBean {

    private String totaleAllFund;
    private String totaleFund;
    private String totalincome;
    private List<ListBean> list;

    public String getTotaleAllFund() {
        return totaleAllFund;
    }

    public void setTotaleAllFund(String totaleAllFund) {
        this.totaleAllFund = totaleAllFund;
    }

    public String getTotaleFund() {
        return totaleFund;
    }

    public void setTotaleFund(String totaleFund) {
        this.totaleFund = totaleFund;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so rows can be created without an enclosing MaturiyBean; all its fields
     * start null.
     */
    public static class ListBean {

        /**
         * month and months are distinct fields; setting one does not change the other.
         */
        private String month;
        private String months;
        private String totalNum;
        private String totalmoney;
        private String year;

        private String overFlag;

        public String getOverFlag() {
            return overFlag;
        }

        public void setOverFlag(String overFlag) {
            this.overFlag = overFlag;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonths() {
            return months;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
