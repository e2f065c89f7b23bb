/*
 * Describes one row of a DayLoanNewRecordInfo list with seven string fields and one byte. Like its
 * container, it extends ResponseBaseBean, so each row also carries the base class's fields.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DayLoanNewRecordItemInfo extends ResponseBaseBean {
    private String buyFund;
    private String buyTime;
    /**
     * The only field that is not a String. It is a primitive byte that reads 0 until set and holds
     * only -128 to 127, so a source value of 200 can't be stored; the narrowing cast (byte) 200
     * gives -56.
     */
    private byte dian;
    private String expireTime;
    private String incomeTime;
    private String investTime;
    private String productName;
    private String type;

    public String getBuyFund() {
        return this.buyFund;
    }

    public String getBuyTime() {
        return this.buyTime;
    }

    public byte getDian() {
        return this.dian;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public String getIncomeTime() {
        return this.incomeTime;
    }

    public String getInvestTime() {
        return this.investTime;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getType() {
        return this.type;
    }

    public void setBuyFund(String buyFund) {
        this.buyFund = buyFund;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * Takes a byte, so a caller holding an int must cast explicitly.
     */
    public void setDian(byte dian) {
        this.dian = dian;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIncomeTime(String incomeTime) {
        this.incomeTime = incomeTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
