/*
 * Holds one page of ListBean entries, with the total, page number and message kept as Strings on
 * top of ResponseBaseBean. Each ListBean carries its figures and dates as text, plus one HlhMap
 * holding a check flag, button text and vip text. ListBean is a static nested class, but HlhMap is
 * an inner class, so an HlhMap can only be created through an existing ScatterdCreditorListBean
 * (outer.new HlhMap()). All fields start as null, and accessors store references directly.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * 债权
 */

public class ScatterdCreditorListBean extends ResponseBaseBean {

    private String totalNum;
    private String pageNum;
    private String msgInfo;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Static, so instances exist without an outer bean; every field is a String except hlhMap, and
     * none is parsed or checked here.
     */
    public static class ListBean {
        private String id;
        private String repaytype;
        private String investcycle;
        private String name;
        /**
         * interestrate, vipApr and vipRate are three independent strings; none is computed from
         * another.
         */
        private String interestrate;
        private String creditRating;

        /**
         * Null until setHlhMap runs, so reading getHlhMap().getButtonStr() on an entry where it
         * was never set throws NullPointerException.
         */
        private HlhMap hlhMap;
        /**
         * raiseDate and raiseEndDate are plain text; nothing here parses them or checks that the
         * end comes after the start.
         */
        private String raiseEndDate;
        private String vipApr;
        private String investsum;
        private String raiseDate;
        private String investpass;
        private String investState;
        private String vipRate;

        public String getCreditRating() {
            return creditRating;
        }

        public HlhMap getHlhMap() {
            return hlhMap;
        }

        public String getId() {
            return id;
        }

        public String getInterestrate() {
            return interestrate;
        }

        public String getInvestState() {
            return investState;
        }

        public String getInvestcycle() {
            return investcycle;
        }

        public String getInvestpass() {
            return investpass;
        }

        public String getInvestsum() {
            return investsum;
        }

        public String getName() {
            return name;
        }

        public String getRaiseDate() {
            return raiseDate;
        }

        public String getRaiseEndDate() {
            return raiseEndDate;
        }

        public String getRepaytype() {
            return repaytype;
        }

        public String getVipApr() {
            return vipApr;
        }

        public String getVipRate() {
            return vipRate;
        }

        public void setCreditRating(String creditRating) {
            this.creditRating = creditRating;
        }

        public void setHlhMap(HlhMap hlhMap) {
            this.hlhMap = hlhMap;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterestrate(String interestrate) {
            this.interestrate = interestrate;
        }

        public void setInvestState(String investState) {
            this.investState = investState;
        }

        public void setInvestcycle(String investcycle) {
            this.investcycle = investcycle;
        }

        public void setInvestpass(String investpass) {
            this.investpass = investpass;
        }

        public void setInvestsum(String investsum) {
            this.investsum = investsum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRaiseDate(String raiseDate) {
            this.raiseDate = raiseDate;
        }

        public void setRaiseEndDate(String raiseEndDate) {
            this.raiseEndDate = raiseEndDate;
        }

        public void setRepaytype(String repaytype) {
            this.repaytype = repaytype;
        }

        public void setVipApr(String vipApr) {
            this.vipApr = vipApr;
        }

        public void setVipRate(String vipRate) {
            this.vipRate = vipRate;
        }
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * ScatterdCreditorListBean, and its constructor needs that outer instance, so it has no true
     * no-argument constructor to call reflectively.
     */
    public class HlhMap {
        /**
         * A String, not a boolean; callers compare its text themselves.
         */
        private String checkFlag;
        private String buttonStr;
        private String vipStr;

        public String getButtonStr() {
            return buttonStr;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public String getVipStr() {
            return vipStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }

        public void setVipStr(String vipStr) {
            this.vipStr = vipStr;
        }
    }
}
