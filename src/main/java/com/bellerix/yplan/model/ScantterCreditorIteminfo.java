/*
 * Describes one investment record: rate, amounts, times, name, income and several coded status
 * fields, all kept as strings. The codes in status, repaytype, transCount, repaystatus and
 * investState are plain text that callers compare or parse. The class enforces none of their
 * ranges and keeps no link between related fields.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScantterCreditorIteminfo extends ResponseBaseBean {

    /**
     * id :  投资记录ID */

    private String id;
    /**
     * apr : 年化利率
     */

    private String apr;
    /**
     * status : 状态 0:已还款1:回款中 2:锁定3:已借到期4:待复审5:项目到期6:满标复审7：未满标8：流标9：提前到期repaystatus=1，到期日未到10：提前到期repaystatus=0，到期日已到
     */

    private String status;
    /**
     * repaytype : 还款类型 0:单利1:按月等额本息2:按月付息到期还本3:按季度付息到期还本4:到期日一次性还本利息5:按ybt等值还款方式Y币扣除6:按ybt等值还款方式Y币不扣除
     */

    private String repaytype;
    /**
     * amount : 投资金额
     */

    private String amount;
    /**
     * buyTime : 认购时间
     */

    private String buyTime;
    /**
     * expTime : 回款时间
     */

    private String expTime;
    /**
     * days : 距离起息日
     */

    private String days;
    /**
     * name : 项目名字
     */

    private String name;
    /**
     * income : 累计收益
     */

    private String income;
    /**
     * transCount : 是否可转让 该字段, 0：可转让1：不可转让：投资时间不足24小时;2：已转让 ；3：未转让
     */

    private String transCount;
    /**
     * repaystatus : 是否已提前还款 0：否1：是
     */

    private String repaystatus;
    /**
     * expireTimeDesc : 到期时间描述
     */

    private String expireTimeDesc;
    /**
     * repaytypenum : 还款类型描述
     */

    private String repaytypenum;

    /**
     * Stored apart from amount; neither value is derived from the other.
     */
    private String amount_zrr;

    public String getAmount_zrr() {
        return amount_zrr;
    }

    public void setAmount_zrr(String amount_zrr) {
        this.amount_zrr = amount_zrr;
    }

    /**
     * Integer.parseInt gives 0 to 6 for the listed codes; a value outside that range, or null,
     * reaches the caller unchanged, since nothing here rejects it.
     */
    private String investState;//投资状态 ： 0不显示，1显示'等待回款',2显示'自动投标中',\n3显示'回款中',4显示'还款中',5显示'债权转让中',6显示'等待复审'

    public String getInvestState() {
        return investState;
    }

    public void setInvestState(String investState) {
        this.investState = investState;
    }

    public String getId() {
        return id;
    }

    public String getApr() {
        return apr;
    }

    public String getStatus() {
        return status;
    }

    public String getRepaytype() {
        return repaytype;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getExpTime() {
        return expTime;
    }

    /**
     * Kept as text, so any arithmetic on the days count needs a parse and a null check first.
     */
    public String getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Returns the raw code; "0".equals(getTransCount()) tests the first listed case, and a null
     * never matches any code.
     */
    public String getTransCount() {
        return transCount;
    }

    public String getRepaystatus() {
        return repaystatus;
    }

    public String getExpireTimeDesc() {
        return expireTimeDesc;
    }

    /**
     * The description is held apart from the repaytype code; nothing keeps the two in step.
     */
    public String getRepaytypenum() {
        return repaytypenum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRepaytype(String repaytype) {
        this.repaytype = repaytype;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setExpTime(String expTime) {
        this.expTime = expTime;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setTransCount(String transCount) {
        this.transCount = transCount;
    }

    public void setRepaystatus(String repaystatus) {
        this.repaystatus = repaystatus;
    }

    public void setExpireTimeDesc(String expireTimeDesc) {
        this.expireTimeDesc = expireTimeDesc;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }
}
