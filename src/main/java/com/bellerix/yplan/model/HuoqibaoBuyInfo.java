/*
 * Holds string values for one product: rates (apr, addApr, vipApr), quota and surplus figures,
 * usable funds and descriptive text, kept exactly as received without parsing. Every field has a
 * plain getter and setter except userExpmoney, which has only a getter, and every field starts
 * null.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class HuoqibaoBuyInfo extends ResponseBaseBean {
    /**
     * quota, quotaShow and quota_info are three separate fields; setting one leaves the others
     * unchanged.
     */
    private String quota;
    private String apr;
    private String addApr;
    private String vipApr;
    /**
     * A single string here, unlike the list of strings HomeProductInfo keeps under the same name.
     */
    private String desc;
    private String time;
    private String productId;
    private String surplus;
    private String quotaShow;
    private String quota_info;
    private String usableFund;
    private String userExpmoney;//体验金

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }


    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVipApr() {
        return vipApr;
    }

    public void setVipApr(String vipApr) {
        this.vipApr = vipApr;
    }

    public String getQuotaShow() {
        return quotaShow;
    }

    public void setQuotaShow(String quotaShow) {
        this.quotaShow = quotaShow;
    }

    public String getQuota_info() {
        return quota_info;
    }

    public void setQuota_info(String quota_info) {
        this.quota_info = quota_info;
    }

    public String getUsableFund() {
        return usableFund;
    }

    public void setUsableFund(String usableFund) {
        this.usableFund = usableFund;
    }

    /**
     * Returns null until the field is populated, since no method here assigns it.
     */
    public String getUserExpmoney() {
        return userExpmoney;
    }
}
