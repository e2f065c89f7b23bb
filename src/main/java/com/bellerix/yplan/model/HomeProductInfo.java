/*
 * Holds one product entry for a multi-type list whose adapter asks each item for its view type
 * through the MultiItemEntity interface. The fifteen String fields that start as "" never read as
 * null until a setter passes null, while hlhMap, desc, bottonStatus, bespokeNum and bespokeWord
 * start null. The view type is not stored but recomputed from title on every getItemType call, so
 * setTitle is what moves an item between the two layouts. The inner HlhMap groups three extra
 * strings attached through setHlhMap.
 */
package com.bellerix.yplan.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeProductInfo implements MultiItemEntity {
    private String title = "";
    private String productId = "";
    private String name = "";
    private String apr = "";
    private String addApr = "";
    private String aprDesc = "";
    private String cycle = "";
    private String cycleDesc = "";
    private String status = "";
    private String surplus = "";
    private String funds = "";
    private String surplusTime = "";
    private String vipApr = "";
    private String surplusShow = "";
    private String creditRating = "";
    /**
     * Starting at -1 rather than the int default 0 lets callers tell an unset value from one
     * explicitly set to 0; the same holds for scaleType and tmp.
     */
    private int releaseType = -1;
    private int scaleType = -1;
    private int tmp = -1;
    private HlhMap hlhMap;
    private List<String> desc;
    private String bottonStatus;
    private String bespokeNum;
    private String bespokeWord;

    private int itemType;
    /**
     * Returned for a deposit_head title and also for every title that matches neither case.
     */
    public static final int TYPE_DEPOSITE_WITH_TITLE = 4;  // 存管列表
    /**
     * Returned only when title is exactly sanBid.
     */
    public static final int TYPE_SCATTER = 12; //散标
    public HomeProductInfo(int itemType){
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        // The result depends on title alone, matched exactly and case-sensitively as String.equals
        // does. A null title makes this switch throw NullPointerException. Example: title "sanBid"
        // gives 12, while "SanBid" or the initial default title fall through to default and give
        // 4.
        switch(getTitle()) {
            case "deposit_head":
                return TYPE_DEPOSITE_WITH_TITLE;
            case "sanBid":
                return TYPE_SCATTER;
            default:
                return TYPE_DEPOSITE_WITH_TITLE;
        }
    }
    public String getAddApr() {
        return addApr;
    }

    public void setAddApr(String addApr) {
        this.addApr = addApr;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getAprDesc() {
        return aprDesc;
    }

    public void setAprDesc(String aprDesc) {
        this.aprDesc = aprDesc;
    }

    public String getBespokeNum() {
        return bespokeNum;
    }

    public void setBespokeNum(String bespokeNum) {
        this.bespokeNum = bespokeNum;
    }

    public String getBespokeWord() {
        return bespokeWord;
    }

    public void setBespokeWord(String bespokeWord) {
        this.bespokeWord = bespokeWord;
    }

    public String getBottonStatus() {
        return bottonStatus;
    }

    public void setBottonStatus(String bottonStatus) {
        this.bottonStatus = bottonStatus;
    }

    public String getCreditRating() {
        return creditRating;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCycleDesc() {
        return cycleDesc;
    }

    public void setCycleDesc(String cycleDesc) {
        this.cycleDesc = cycleDesc;
    }

    /**
     * Returns the list as stored, null until setDesc is called.
     */
    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public String getFunds() {
        return funds;
    }

    public void setFunds(String funds) {
        this.funds = funds;
    }

    /**
     * Returns the nested object as stored, null until setHlhMap is called.
     */
    public HlhMap getHlhMap() {
        return hlhMap;
    }

    public void setHlhMap(HlhMap hlhMap) {
        this.hlhMap = hlhMap;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getSurplusShow() {
        return surplusShow;
    }

    public void setSurplusShow(String surplusShow) {
        this.surplusShow = surplusShow;
    }

    public String getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(String surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTmp() {
        return tmp;
    }

    public void setTmp(int tmp) {
        this.tmp = tmp;
    }

    public String getVipApr() {
        return vipApr;
    }

    public void setVipApr(String vipApr) {
        this.vipApr = vipApr;
    }

    /**
     * Non-static inner class, so building one needs an enclosing HomeProductInfo instance
     * (outer.new HlhMap()); all three fields start null.
     */
    public class HlhMap{
        private String buttonStr;
        private String checkFlag;
        private String vipStr;

        public String getButtonStr() {
            return buttonStr;
        }

        public void setButtonStr(String buttonStr) {
            this.buttonStr = buttonStr;
        }

        public String getCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(String checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getVipStr() {
            return vipStr;
        }

        public void setVipStr(String vipStr) {
            this.vipStr = vipStr;
        }
    }
}
