/*
 * Stores the figures and status of one transfer operation, plus two lists of DiscountInfo, on top
 * of ResponseBaseBean. Every scalar field is a String except interest_income, which is a boxed
 * Double and so can be null. Accessors read and write the fields directly, with no validation and
 * no copying, and every field stays null until it is set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

public class ScatterZrInfo extends ResponseBaseBean {

    private String userid;
    private String name;
    private String buyFund;
    private String amount;
    private String service_charge;
    /**
     * The only numeric field; unboxing it into a double while it is still null throws
     * NullPointerException, so check for null before doing arithmetic with it.
     */
    private Double interest_income;
    /**
     * principal_discount and discount are separate fields; neither setter touches the other, and
     * nothing here computes one from the other.
     */
    private String principal_discount;
    /**
     * status and flag are free text with no fixed set of values enforced here; callers decide how
     * to compare them.
     */
    private String status;
    private String flag;
    private String msg;
    /**
     * dpeTransVal and dpeTransStr are set separately; nothing here keeps the text in step with the
     * value.
     */
    private String dpeTransVal;
    private String dpeTransStr;
    private String allfund;
    private String isShow;
    private String standardId;
    private String discount;
    /**
     * incomeList and principalList share the element type DiscountInfo but are filled
     * independently; their getters return the stored list itself, so changes a caller makes show
     * up in this bean.
     */
    private List<DiscountInfo> incomeList;
    private List<DiscountInfo> principalList;

    public String getAllfund() {
        return allfund;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyFund() {
        return buyFund;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDpeTransStr() {
        return dpeTransStr;
    }

    public String getDpeTransVal() {
        return dpeTransVal;
    }

    public String getFlag() {
        return flag;
    }

    public List<DiscountInfo> getIncomeList() {
        return incomeList;
    }

    public Double getInterest_income() {
        return interest_income;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public List<DiscountInfo> getPrincipalList() {
        return principalList;
    }

    public String getPrincipal_discount() {
        return principal_discount;
    }

    public String getService_charge() {
        return service_charge;
    }

    public String getStandardId() {
        return standardId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserid() {
        return userid;
    }

    public void setAllfund(String allfund) {
        this.allfund = allfund;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyFund(String buyFund) {
        this.buyFund = buyFund;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDpeTransStr(String dpeTransStr) {
        this.dpeTransStr = dpeTransStr;
    }

    public void setDpeTransVal(String dpeTransVal) {
        this.dpeTransVal = dpeTransVal;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIncomeList(List<DiscountInfo> incomeList) {
        this.incomeList = incomeList;
    }

    public void setInterest_income(Double interest_income) {
        this.interest_income = interest_income;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrincipalList(List<DiscountInfo> principalList) {
        this.principalList = principalList;
    }

    public void setPrincipal_discount(String principal_discount) {
        this.principal_discount = principal_discount;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
