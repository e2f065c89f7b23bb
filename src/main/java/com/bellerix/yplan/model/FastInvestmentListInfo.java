/*
 * Holds a paged list of investment records on top of ResponseBaseBean: a MapDepHead summary block,
 * a list of ScatterPurchaseProductItemRecordInfo rows, paging counters and display flags. All
 * fields start as null and are only stored and returned, with no parsing or checks.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class FastInvestmentListInfo extends ResponseBaseBean {

    /**
     * buttonFlag and isShow are strings, not booleans, so callers must compare them against exact
     * text values.
     */
    private String buttonFlag;
    private String isShow;
    /**
     * The field and its accessors are spelled mapDpeHead while the type is MapDepHead; callers
     * depend on getMapDpeHead and setMapDpeHead as spelled.
     */
    private MapDepHead mapDpeHead;
    private String msg;
    private String pageNum;
    private String totalNum;
    /**
     * Rows of this page; null until set, which a caller should treat differently from an empty
     * list.
     */
    private List<ScatterPurchaseProductItemRecordInfo> mapDpeInvetinglist;

    public String getButtonFlag() {
        return buttonFlag;
    }

    public String getIsShow() {
        return isShow;
    }

    public MapDepHead getMapDpeHead() {
        return mapDpeHead;
    }

    public List<ScatterPurchaseProductItemRecordInfo> getMapDpeInvetinglist() {
        return mapDpeInvetinglist;
    }

    public String getMsg() {
        return msg;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setButtonFlag(String buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setMapDpeHead(MapDepHead mapDpeHead) {
        this.mapDpeHead = mapDpeHead;
    }

    public void setMapDpeInvetinglist(List<ScatterPurchaseProductItemRecordInfo> mapDpeInvetinglist) {
        this.mapDpeInvetinglist = mapDpeInvetinglist;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Non-static inner class: constructing one needs an enclosing FastInvestmentListInfo, as
     * outer.new MapDepHead(), and each instance keeps a reference to that outer object. All four
     * summary values start null.
     */
    public class MapDepHead {

        private String collectedIncome;
        private String count;
        private String receivedIncome;
        private String sumAmount;

        public String getCollectedIncome() {
            return collectedIncome;
        }

        public String getCount() {
            return count;
        }

        public String getReceivedIncome() {
            return receivedIncome;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public void setCollectedIncome(String collectedIncome) {
            this.collectedIncome = collectedIncome;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setReceivedIncome(String receivedIncome) {
            this.receivedIncome = receivedIncome;
        }

        public void setSumAmount(String sumAmount) {
            this.sumAmount = sumAmount;
        }
    }
}
