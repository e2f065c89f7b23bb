/*
 * Carries one day's cumulative figures as strings: three date values, two totals and a list of
 * per-entry rows. It inherits from ResponseBaseBean, and the nested ListBean is the row type of
 * the list.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class CumulativeDayInfo extends ResponseBaseBean {
    private String date_day;
    private String date_month;
    private String date_str;
    /**
     * getList returns this same reference and setList stores the caller's list without copying, so
     * a change to either list is seen through the bean. The field is null until it is set.
     */
    private List<ListBean> list;
    private String totalIncome;
    private String totalNum;

    /**
     * Static, so rows can be created without an enclosing CumulativeDayInfo. It is a different
     * type from CumulativeInfo.ListBean despite the shared name.
     */
    public static class ListBean {
        private String follow;
        private String fund;

        public String getFollow() {
            return this.follow;
        }

        public String getFund() {
            return this.fund;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public void setFund(String fund) {
            this.fund = fund;
        }
    }

    public String getDate_day() {
        return this.date_day;
    }

    public String getDate_month() {
        return this.date_month;
    }

    public String getDate_str() {
        return this.date_str;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public String getTotalIncome() {
        return this.totalIncome;
    }

    public String getTotalNum() {
        return this.totalNum;
    }

    public void setDate_day(String date_day) {
        this.date_day = date_day;
    }

    public void setDate_month(String date_month) {
        this.date_month = date_month;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
