/*
 * Wraps a DataBean and a msgInfo string on ResponseBaseBean. DataBean in turn holds String day
 * values, two int counters and a list of DetailsBean rows. Reading a row takes getData(), then
 * getDetails(), then an index, and each step can yield null because nothing here creates default
 * objects. Both nested beans are static, so they can be built on their own and set in from
 * outside.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ExpirydetailsDayInfo extends ResponseBaseBean {

    /**
     * Null until setData is called, so getData().getDetails() throws NullPointerException on an
     * instance never given a DataBean.
     */
    private DataBean data;
    private String msgInfo;

    public DataBean getData() {
        return data;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * Unlike the nested beans in DiscoveryInfo, neither DataBean nor DetailsBean implements
     * Serializable.
     */
    public static class DataBean {

        private String dayFund;
        private String dayGp;
        private String dayIncome;
        /**
         * detailsCount and pageNum are ints that read 0 when unset. They are stored apart from
         * details, so this class does not tie detailsCount to details.size().
         */
        private int detailsCount;
        private int pageNum;
        /**
         * Null, not empty, until setDetails runs; the setter keeps the caller's list itself.
         */
        private List<DetailsBean> details;

        public String getDayFund() {
            return dayFund;
        }

        public String getDayGp() {
            return dayGp;
        }

        public String getDayIncome() {
            return dayIncome;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public int getDetailsCount() {
            return detailsCount;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setDayFund(String dayFund) {
            this.dayFund = dayFund;
        }

        public void setDayGp(String dayGp) {
            this.dayGp = dayGp;
        }

        public void setDayIncome(String dayIncome) {
            this.dayIncome = dayIncome;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setDetailsCount(int detailsCount) {
            this.detailsCount = detailsCount;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * All six row fields are Strings with no defaults, fund and income included, so totals
         * across rows need parsing by the caller.
         */
        public static class DetailsBean {

            private String days;
            private String fund;
            private String id;
            private String income;
            private String names;
            private String tail;

            public String getDays() {
                return days;
            }

            public String getFund() {
                return fund;
            }

            public String getId() {
                return id;
            }

            public String getIncome() {
                return income;
            }

            public String getNames() {
                return names;
            }

            public String getTail() {
                return tail;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public void setFund(String fund) {
                this.fund = fund;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public void setNames(String names) {
                this.names = names;
            }

            public void setTail(String tail) {
                this.tail = tail;
            }
        }
    }
}
