/*
 * Holds one page of a collection listing as plain string properties: page-level totals and paging
 * counters on the outer object, and one ListBean per row in list. Nothing is computed or validated
 * here; each getter returns exactly what the matching setter last stored, or null if it was never
 * set. Amounts, counts and page numbers are kept as text, so any arithmetic or comparison must
 * first parse them and handle null or non-numeric values.
 */
package com.bellerix.yplan.model;

import java.util.List;

public class FastCollectionPageInfo {

    private String collectedIncome;
    private String investFund;
    private String investTotalFund;
    /**
     * pageNum and totalNum are strings, so paging maths such as checking whether pageNum has
     * reached totalNum needs both parsed first, and both read as null until set.
     */
    private String pageNum;
    private String receivedIncome;
    private String totalNum;
    /**
     * Rows of this page; null until setList is called, which a caller should treat differently
     * from an empty list.
     */
    private List<ListBean> list;

    public String getCollectedIncome() {
        return collectedIncome;
    }

    public String getInvestFund() {
        return investFund;
    }

    public String getInvestTotalFund() {
        return investTotalFund;
    }

    /**
     * Returns the stored list reference itself, not a copy, so edits made through it change this
     * object's rows.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getReceivedIncome() {
        return receivedIncome;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setCollectedIncome(String collectedIncome) {
        this.collectedIncome = collectedIncome;
    }

    public void setInvestFund(String investFund) {
        this.investFund = investFund;
    }

    public void setInvestTotalFund(String investTotalFund) {
        this.investTotalFund = investTotalFund;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show up here too.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setReceivedIncome(String receivedIncome) {
        this.receivedIncome = receivedIncome;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * ListBean is a non-static inner class, so outside code must create one as outerInstance.new
     * ListBean(), and each row keeps a hidden reference to the FastCollectionPageInfo it was
     * created from.
     */
    public class ListBean {

        /**
         * All row fields start as null and hold free text; nothing here ties status to statusName
         * or overFlag to overStr, so keeping each pair consistent is up to whoever sets them.
         */
        private String apr;
        private String bespoke;
        private String count;
        private String expireDate;
        private String investAmount;
        private String investDate;
        private String middleAmount;
        private String orderId;
        private String overFlag;
        private String overStr;
        private String status;
        private String statusName;
        private String zoneName;

        public String getApr() {
            return apr;
        }

        public String getBespoke() {
            return bespoke;
        }

        public String getCount() {
            return count;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public String getInvestDate() {
            return investDate;
        }

        public String getMiddleAmount() {
            return middleAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOverFlag() {
            return overFlag;
        }

        public String getOverStr() {
            return overStr;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setApr(String apr) {
            this.apr = apr;
        }

        public void setBespoke(String bespoke) {
            this.bespoke = bespoke;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setInvestAmount(String investAmount) {
            this.investAmount = investAmount;
        }

        public void setInvestDate(String investDate) {
            this.investDate = investDate;
        }

        public void setMiddleAmount(String middleAmount) {
            this.middleAmount = middleAmount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOverFlag(String overFlag) {
            this.overFlag = overFlag;
        }

        public void setOverStr(String overStr) {
            this.overStr = overStr;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }
    }
}
