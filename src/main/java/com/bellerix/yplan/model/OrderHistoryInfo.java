/*
 * Holds a count and a list of history entries. Each entry is a static nested bean of strings and
 * ints. The count is stored apart from the list, so nothing here keeps it equal to
 * historyList.size(): an empty or null list can sit beside any count value.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class OrderHistoryInfo {

    private int count;
    /**
     * Null until setHistoryList runs. The setter stores the given list reference as is.
     */
    private List<HistoryListBean> historyList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }

    /**
     * Static nested, so entries can be created without an outer OrderHistoryInfo instance.
     */
    public static class HistoryListBean {

        private String amount;
        private String checkName;
        /**
         * checkStatus and status are ints that read 0 until set. They sit beside the name strings
         * checkName and statusName, which this class does not tie to them.
         */
        private int checkStatus;
        private int status;
        private String statusName;
        private String time;
        private String zdname;

        // 交易状态
        private String preStatus;
        private String tbal;
        /**
         * Starts as an empty string, while amount and tbal start null.
         */
        private String alreadyAmount = "";
        private String zname;
        /**
         * An int that reads 0 when unset, so 0 cannot be told apart from a missing id.
         */
        private int temId;

        public String getAlreadyAmount() {
            return alreadyAmount;
        }

        public void setAlreadyAmount(String alreadyAmount) {
            this.alreadyAmount = alreadyAmount;
        }

        public String getZname() {
            return zname;
        }

        public void setZname(String zname) {
            this.zname = zname;
        }

        public int getTemId() {
            return temId;
        }

        public void setTemId(int temId) {
            this.temId = temId;
        }

        public String getTbal() {
            return tbal;
        }

        public void setTbal(String tbal) {
            this.tbal = tbal;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCheckName() {
            return checkName;
        }

        public void setCheckName(String checkName) {
            this.checkName = checkName;
        }

        public int getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getZdname() {
            return zdname;
        }

        public void setZdname(String zdname) {
            this.zdname = zdname;
        }

        public String getPreStatus() {
            return preStatus;
        }

        public void setPreStatus(String preStatus) {
            this.preStatus = preStatus;
        }
    }
}
