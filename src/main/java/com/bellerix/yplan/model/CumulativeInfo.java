/*
 * Pairs a total-income string with a list of rows, each row a nested ListBean holding a day and a
 * total as two strings.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class CumulativeInfo extends ResponseBaseBean {
    private String totalIncome;
    private List<ListBean> list;



    /**
     * Shares its simple name with CumulativeDayInfo.ListBean but not its fields, so a List of one
     * can't be passed where a List of the other is expected.
     */
    public static class ListBean {
        private String day;
        private String totalIncome;

        public String getDay() {
            return this.day;
        }

        public String getTotalIncome() {
            return this.totalIncome;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public String getTotalIncome() {
        return this.totalIncome;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
