/*
 * Holds the detail fields of one creditor item as plain strings, with no parsing, validation or
 * derived values. Each setter stores its argument and the matching getter returns it unchanged, so
 * a value set as "8.5" comes back as "8.5", and a field never set returns null. It inherits from
 * ResponseBaseBean, so one instance carries both these fields and whatever that base class holds.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class CreditorInfoDetailInfo extends ResponseBaseBean {
    /**
     * Every field is a String that starts as null, and none is final, so an instance can be filled
     * field by field in any order and changed later.
     */
    private String borrower_name;
    private String credit_rating;
    private String credit_reports;
    private String income_gearing;
    private String industry;
    /**
     * Rate and amount fields are text as well, so arithmetic on them needs an explicit parse, e.g.
     * new BigDecimal(getInterestrate()), which throws on null or non-numeric text.
     */
    private String interestrate;
    private String introduction;
    private String invest_money;
    private String investcycle;
    private String investment_type;
    private String nature;
    private String predict_date;
    private String purpose;
    private String repaytype;
    /**
     * The field and its accessors share the spelling reypay_source, so renaming any one of them
     * alone breaks the match between field name and property name.
     */
    private String reypay_source;
    private String risk_security;

    public String getBorrower_name() {
        return borrower_name;
    }

    /**
     * Unlike the other accessors, this pair is named in camel case, so the JavaBeans property it
     * exposes is creditRating while the field is credit_rating. Code that maps by field name and
     * code that maps by accessor name therefore see different keys for the same value.
     */
    public String getCreditRating() {
        return this.credit_rating;
    }

    public String getCredit_reports() {
        return this.credit_reports;
    }

    public String getIncome_gearing() {
        return this.income_gearing;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getInterestrate() {
        return this.interestrate;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getInvest_money() {
        return this.invest_money;
    }

    public String getInvestcycle() {
        return this.investcycle;
    }

    public String getInvestment_type() {
        return this.investment_type;
    }

    public String getNature() {
        return this.nature;
    }

    public String getPredict_date() {
        return this.predict_date;
    }

    public String getPurpose() {
        return this.purpose;
    }

    public String getRepaytype() {
        return this.repaytype;
    }

    public String getReypay_source() {
        return this.reypay_source;
    }

    public String getRisk_security() {
        return this.risk_security;
    }

    public void setBorrower_name(String borrower_name) {
        this.borrower_name = borrower_name;
    }

    public void setCreditRating(String rating) {
        this.credit_rating = rating;
    }

    public void setCredit_reports(String credit_reports) {
        this.credit_reports = credit_reports;
    }

    public void setIncome_gearing(String income_gearing) {
        this.income_gearing = income_gearing;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInterestrate(String interestrate) {
        this.interestrate = interestrate;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInvest_money(String invest_money) {
        this.invest_money = invest_money;
    }

    public void setInvestcycle(String investcycle) {
        this.investcycle = investcycle;
    }

    public void setInvestment_type(String investment_type) {
        this.investment_type = investment_type;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setPredict_date(String predict_date) {
        this.predict_date = predict_date;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setRepaytype(String repaytype) {
        this.repaytype = repaytype;
    }

    public void setReypay_source(String reypay_source) {
        this.reypay_source = reypay_source;
    }

    public void setRisk_security(String risk_security) {
        this.risk_security = risk_security;
    }
}
