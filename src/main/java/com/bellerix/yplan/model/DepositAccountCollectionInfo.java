/*
 * Holds one page of collection data as strings: page and total counters, three income and fund
 * totals, and a list of ListBean rows. Rows and totals are set independently, and nothing here
 * sums the rows or checks totalCount against the list size. The class inherits from
 * ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class DepositAccountCollectionInfo extends ResponseBaseBean {
    private String collectedIncome;
    private List<ListBean> list;
    /**
     * pageNum, totalCount and totalNum are text, so paging arithmetic needs parsing. With pageNum
     * "2", the next page is Integer.parseInt("2") + 1 = 3, and a null or empty value throws
     * NumberFormatException.
     */
    private String pageNum;
    private String receivedIncome;
    private String totalCount;
    private String totalFund;
    private String totalNum;

    /**
     * Static nested row type. Its dealId, productType and status are strings, whereas
     * DepositAccountDetailsInfo keeps the same-named values as int, so moving a value between the
     * two needs Integer.parseInt or String.valueOf.
     */
    public static class ListBean {
        /**
         * No code here relates amount, leftAmount and middleAmount to one another; each is stored
         * and returned as given.
         */
        private String amount;
        private String count;
        private String dealId;
        private String expireDate;
        private String leftAmount;
        private String middleAmount;
        private String name;
        private String productType;
        private String ruaDate;
        /**
         * Nothing here keeps status and statusName in step, so setting one leaves the other
         * unchanged.
         */
        private String status;
        private String statusName;

        public String getAmount() {
            return this.amount;
        }

        public String getCount() {
            return this.count;
        }

        public String getDealId() {
            return this.dealId;
        }

        public String getExpireDate() {
            return this.expireDate;
        }

        public String getLeftAmount() {
            return this.leftAmount;
        }

        public String getMiddleAmount() {
            return this.middleAmount;
        }

        public String getName() {
            return this.name;
        }

        public String getProductType() {
            return this.productType;
        }

        public String getRuaDate() {
            return this.ruaDate;
        }

        public String getStatus() {
            return this.status;
        }

        public String getStatusName() {
            return this.statusName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDealId(String dealId) {
            this.dealId = dealId;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public void setLeftAmount(String leftAmount) {
            this.leftAmount = leftAmount;
        }

        public void setMiddleAmount(String middleAmount) {
            this.middleAmount = middleAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setRuaDate(String ruaDate) {
            this.ruaDate = ruaDate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }

    public String getCollectedIncome() {
        return this.collectedIncome;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this bean.
     */
    public List<ListBean> getList() {
        return this.list;
    }

    public String getPageNum() {
        return this.pageNum;
    }

    public String getReceivedIncome() {
        return this.receivedIncome;
    }

    public String getTotalCount() {
        return this.totalCount;
    }

    public String getTotalFund() {
        return this.totalFund;
    }

    public String getTotalNum() {
        return this.totalNum;
    }

    public void setCollectedIncome(String collectedIncome) {
        this.collectedIncome = collectedIncome;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setReceivedIncome(String receivedIncome) {
        this.receivedIncome = receivedIncome;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalFund(String totalFund) {
        this.totalFund = totalFund;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
