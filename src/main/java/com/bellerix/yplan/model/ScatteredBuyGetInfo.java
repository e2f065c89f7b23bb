/*
 * Holds the data returned for a purchase screen: text fields, two lists of ProductRedPacketInfo, a
 * list of label strings and a list of nested contents name/url pairs. Most string fields and every
 * list start as "" or an empty ArrayList, so getters on an untouched bean return empties rather
 * than null; realApr, creditRating and surplusShow are the exceptions and start null. Setters
 * store whatever they receive, including null, which replaces those defaults. List getters hand
 * back the live list, so callers that add or remove items change this bean's state.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 散标购买请求获取散标购买相关信息Info
 */
public class ScatteredBuyGetInfo extends ResponseBaseBean {

    /**
     * No initializer, so unlike most of its neighbours this reads null until set.
     */
    private String realApr;
    private String interestrate = "";
    private String investsurplus = "";
    /**
     * 投资剩余提示
     */
    private String msgInfo = "";
    /**
     * The "" default keeps getUsable_fund non-null on a fresh bean, but a caller parsing it as a
     * number must still handle the empty case.
     */
    private String usable_fund = ""; // 可用余额
    private String investcycle = "";
    private String sbyear = "";
    private String repaytypenum = "";
    private String isnew = "";
    private String isnew_desc = "";
    private String privilege = "";
    private String privilege_desc = "";
    private String investcycle_num = "";
    private String vipApr = "";
    private String addApr = "";
    private String contents_desc = "";
    /**
     * The field shares its name with the nested class contents, and its type is a List of that
     * nested class.
     */
    private List<contents> contents = new ArrayList<>();
    private List<String> label_list = new ArrayList<>();
    private String label_state = "";
    /**
     * redpackUsersList and interestRedpacketList share the element type ProductRedPacketInfo but
     * are separate lists; filling one leaves the other untouched.
     */
    private List<ProductRedPacketInfo> redpackUsersList = new ArrayList<>();
    private List<ProductRedPacketInfo> interestRedpacketList = new ArrayList<>();
    private String vip_state = "";
    /**
     * Null by default, like realApr and surplusShow.
     */
    private String creditRating;
    private String limit_buy = "";
    private String surplusShow; //本次可投

    public String getAddApr() {
        return addApr;
    }

    /**
     * Returns the same list object held here, not a copy.
     */
    public List<ScatteredBuyGetInfo.contents> getContents() {
        return contents;
    }

    public String getContents_desc() {
        return contents_desc;
    }

    public String getCreditRating() {
        return creditRating;
    }

    public List<ProductRedPacketInfo> getInterestRedpacketList() {
        return interestRedpacketList;
    }

    public String getInterestrate() {
        return interestrate;
    }

    public String getInvestcycle() {
        return investcycle;
    }

    public String getInvestcycle_num() {
        return investcycle_num;
    }

    public String getInvestsurplus() {
        return investsurplus;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getIsnew_desc() {
        return isnew_desc;
    }

    public List<String> getLabel_list() {
        return label_list;
    }

    public String getLabel_state() {
        return label_state;
    }

    public String getLimit_buy() {
        return limit_buy;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getPrivilege_desc() {
        return privilege_desc;
    }

    public String getRealApr() {
        return realApr;
    }

    public List<ProductRedPacketInfo> getRedpackUsersList() {
        return redpackUsersList;
    }

    public String getRepaytypenum() {
        return repaytypenum;
    }

    public String getSbyear() {
        return sbyear;
    }

    public String getSurplusShow() {
        return surplusShow;
    }

    public String getUsable_fund() {
        return usable_fund;
    }

    public String getVipApr() {
        return vipApr;
    }

    public String getVip_state() {
        return vip_state;
    }

    public void setAddApr(String addApr) {
        this.addApr = addApr;
    }

    /**
     * Replaces the list reference; passing null makes getContents return null instead of the
     * initial empty list.
     */
    public void setContents(List<ScatteredBuyGetInfo.contents> contents) {
        this.contents = contents;
    }

    public void setContents_desc(String contents_desc) {
        this.contents_desc = contents_desc;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    public void setInterestRedpacketList(List<ProductRedPacketInfo> interestRedpacketList) {
        this.interestRedpacketList = interestRedpacketList;
    }

    public void setInterestrate(String interestrate) {
        this.interestrate = interestrate;
    }

    public void setInvestcycle(String investcycle) {
        this.investcycle = investcycle;
    }

    public void setInvestcycle_num(String investcycle_num) {
        this.investcycle_num = investcycle_num;
    }

    public void setInvestsurplus(String investsurplus) {
        this.investsurplus = investsurplus;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setIsnew_desc(String isnew_desc) {
        this.isnew_desc = isnew_desc;
    }

    /**
     * Like the other list setters, this keeps the passed list by reference, so later changes the
     * caller makes to it appear here.
     */
    public void setLabel_list(List<String> label_list) {
        this.label_list = label_list;
    }

    public void setLabel_state(String label_state) {
        this.label_state = label_state;
    }

    public void setLimit_buy(String limit_buy) {
        this.limit_buy = limit_buy;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public void setPrivilege_desc(String privilege_desc) {
        this.privilege_desc = privilege_desc;
    }

    public void setRealApr(String realApr) {
        this.realApr = realApr;
    }

    public void setRedpackUsersList(List<ProductRedPacketInfo> redpackUsersList) {
        this.redpackUsersList = redpackUsersList;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }

    public void setSbyear(String sbyear) {
        this.sbyear = sbyear;
    }

    public void setSurplusShow(String surplusShow) {
        this.surplusShow = surplusShow;
    }

    public void setUsable_fund(String usable_fund) {
        this.usable_fund = usable_fund;
    }

    public void setVipApr(String vipApr) {
        this.vipApr = vipApr;
    }

    public void setVip_state(String vip_state) {
        this.vip_state = vip_state;
    }

    /**
     * Static nested class, so it can be created without an outer ScatteredBuyGetInfo; it
     * implements Serializable itself.
     */
    public static class contents implements Serializable {

        /**
         * Both fields default to "", so an entry with only one value set still returns a non-null
         * string for the other.
         */
        private String name = "";
        private String url = "";

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
