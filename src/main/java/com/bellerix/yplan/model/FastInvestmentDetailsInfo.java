/*
 * Holds the detail record of one lending order as plain string properties, covering amounts,
 * dates, rate, term, status and a contract link, with no logic beyond storing and returning each
 * value. Every field starts as null and is typed String, so numeric or date use requires parsing
 * and a null check by the caller.
 */
package com.bellerix.yplan.model;

public class FastInvestmentDetailsInfo {

    private String apr;             // 收益率
    private String bespoke;         // 预约
    /**
     * collectedIncome has no inline note; like receivedIncome it is kept exactly as given and is
     * not derived from any other field here.
     */
    private String collectedIncome;
    private String count;           // 出借数量名称
    /**
     * dealAmount is stored independently of investAmount and the income fields; nothing in this
     * class adds them together.
     */
    private String dealAmount;      // 附加收益
    private String expireDate;      // 到期日期
    private String investAmount;    // 出借金额
    private String investDate;      // 出借日期
    private String orderId;         // 订单号
    /**
     * overCount and overFlag together give the term, e.g. overCount "6" with overFlag "M" reads as
     * six months by the unit letters noted on overFlag; overStr is a separate text form, so
     * changing one does not update the others.
     */
    private String overCount;       // 存续期周期(年月日)数字
    private String overFlag;        // 存续期周期单位  (Y：年，M：月，D：日)
    private String overStr;         // 存续期字符串（最小单位：天）
    /**
     * overUrl holds the contract link as a plain string that starts null, so callers opening it
     * must check it first.
     */
    private String overUrl;         // 电子合同URL
    private String receivedIncome;  // 已收收益
    private String repayName;       // 还款方式
    /**
     * status is a raw code kept next to the readable statusName, and nothing here keeps the two in
     * step when one is changed.
     */
    private String status;
    private String statusName;      // 投资状态名称
    /**
     * sumAmount sits beside investAmount; the class stores both as given and does not derive one
     * from the other.
     */
    private String sumAmount;       // 累计出借金额
    private String zoneName;        // 投资项目名称

    public String getApr() {
        return apr;
    }

    public String getBespoke() {
        return bespoke;
    }

    public String getCollectedIncome() {
        return collectedIncome;
    }

    public String getCount() {
        return count;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public String getInvestDate() {
        return investDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOverCount() {
        return overCount;
    }

    public String getOverFlag() {
        return overFlag;
    }

    public String getOverStr() {
        return overStr;
    }

    public String getOverUrl() {
        return overUrl;
    }

    public String getReceivedIncome() {
        return receivedIncome;
    }

    public String getRepayName() {
        return repayName;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setBespoke(String bespoke) {
        this.bespoke = bespoke;
    }

    public void setCollectedIncome(String collectedIncome) {
        this.collectedIncome = collectedIncome;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOverCount(String overCount) {
        this.overCount = overCount;
    }

    public void setOverFlag(String overFlag) {
        this.overFlag = overFlag;
    }

    public void setOverStr(String overStr) {
        this.overStr = overStr;
    }

    public void setOverUrl(String overUrl) {
        this.overUrl = overUrl;
    }

    public void setReceivedIncome(String receivedIncome) {
        this.receivedIncome = receivedIncome;
    }

    public void setRepayName(String repayName) {
        this.repayName = repayName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSumAmount(String sumAmount) {
        this.sumAmount = sumAmount;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
