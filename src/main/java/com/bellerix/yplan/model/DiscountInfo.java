/*
 * Holds five String values on top of ResponseBaseBean; the getters return exactly what the setters
 * stored, with no parsing, checks or defaults.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DiscountInfo extends ResponseBaseBean {
    /**
     * All five fields stay null until set. Any numeric meaning is left to callers, which must
     * parse the strings themselves and handle null or non-numeric text.
     */
    private String principal_discount;
    private String interest_income;
    private String new_buyFund;
    private String discount;
    private String damage_principal;

    public String getDamage_principal() {
        return damage_principal;
    }

    public String getDiscount() {
        return discount;
    }

    public String getInterest_income() {
        return interest_income;
    }

    public String getNew_buyFund() {
        return new_buyFund;
    }

    public String getPrincipal_discount() {
        return principal_discount;
    }

    public void setDamage_principal(String damage_principal) {
        this.damage_principal = damage_principal;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setInterest_income(String interest_income) {
        this.interest_income = interest_income;
    }

    public void setNew_buyFund(String new_buyFund) {
        this.new_buyFund = new_buyFund;
    }

    public void setPrincipal_discount(String principal_discount) {
        this.principal_discount = principal_discount;
    }



}
