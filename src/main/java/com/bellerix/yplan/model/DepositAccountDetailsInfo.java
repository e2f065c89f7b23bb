/*
 * Holds the details of one deal in seventeen fields: three int values and fourteen strings. Unlike
 * most beans beside it, it doesn't extend ResponseBaseBean. Nothing here checks or derives values;
 * for example, apr and oldApr are stored side by side with no comparison.
 */
package com.bellerix.yplan.model;

public class DepositAccountDetailsInfo {
    private String apr;
    private String buyFund;
    private String collectedIncome;
    /**
     * dealId, productType and status are primitive ints, so an instance where they were never set
     * reads 0 and can't be told apart from one set to 0. DepositAccountCollectionInfo.ListBean
     * holds the same names as strings, so converting from it needs Integer.parseInt, which throws
     * on null.
     */
    private int dealId;
    private String expireDate;
    /**
     * inCount and overCount are strings, unlike the int fields, so they read null, not 0, when
     * unset.
     */
    private String inCount;
    private String name;
    private String oldApr;
    private String overCount;
    private int productType;
    private String receivedIncome;
    private String ruaExpireTime;
    /**
     * status and statusName are set separately, so changing status with setStatus leaves
     * statusName as it was.
     */
    private int status;
    private String statusName;
    private String tmcAmount;
    private String tmcCount;
    private String tmcDate;

    public String getApr() {
        return apr;
    }

    public String getBuyFund() {
        return buyFund;
    }

    public String getCollectedIncome() {
        return collectedIncome;
    }

    public int getDealId() {
        return dealId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getInCount() {
        return inCount;
    }

    public String getName() {
        return name;
    }

    public String getOldApr() {
        return oldApr;
    }

    public String getOverCount() {
        return overCount;
    }

    public int getProductType() {
        return productType;
    }

    public String getReceivedIncome() {
        return receivedIncome;
    }

    public String getRuaExpireTime() {
        return ruaExpireTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTmcAmount() {
        return tmcAmount;
    }

    public String getTmcCount() {
        return tmcCount;
    }

    public String getTmcDate() {
        return tmcDate;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setBuyFund(String buyFund) {
        this.buyFund = buyFund;
    }

    public void setCollectedIncome(String collectedIncome) {
        this.collectedIncome = collectedIncome;
    }

    /**
     * Takes an int, so an id above Integer.MAX_VALUE (2147483647) can't be held.
     */
    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setInCount(String inCount) {
        this.inCount = inCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldApr(String oldApr) {
        this.oldApr = oldApr;
    }

    public void setOverCount(String overCount) {
        this.overCount = overCount;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setReceivedIncome(String receivedIncome) {
        this.receivedIncome = receivedIncome;
    }

    public void setRuaExpireTime(String ruaExpireTime) {
        this.ruaExpireTime = ruaExpireTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTmcAmount(String tmcAmount) {
        this.tmcAmount = tmcAmount;
    }

    public void setTmcCount(String tmcCount) {
        this.tmcCount = tmcCount;
    }

    public void setTmcDate(String tmcDate) {
        this.tmcDate = tmcDate;
    }
}
