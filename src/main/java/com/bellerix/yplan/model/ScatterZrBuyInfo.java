/*
 * A plain data holder on top of whatever ResponseBaseBean provides: every value, including
 * amounts, rates, periods and times, is kept as a String with no initial value. Each getter
 * therefore returns null until its setter runs, and no setter checks, trims or converts what it is
 * given. Any arithmetic or comparison has to parse the text elsewhere and cope with null or
 * non-numeric content.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScatterZrBuyInfo extends ResponseBaseBean {

    /**
     * 可用余额
     */
    private String usable;

    /**
     * 待转本金
     */
    private String amount;

    /**
     * 待转本金描述内容
     */
    private String amount_desc;

    /**
     * 期限
     */
    private String residual_period;

    /**
     * 还款方式
     */
    private String repaytypenum;

    /**
     * 债转ID
     */
    private String standardId;

    /**
     * 新增债转ID
     */
    private String id;

    /**
     * 创建时间
     */
    private String created;

    /**
     * 购买需要的最低金额
     */
    private String new_buyfund;

    /**
     * 该笔债转本可以获的车米  加息
     */
    private String new_revenue;

    /**
     * 转入可选择转出的总利息
     */
    private String new_apr;

    /**
     * 投资人手机
     */
    private String mobile;

    /**
     * 可供购买的最低本金
     */

    private String loseFund;

    /**
     * 还款方式
     */
    private String repaytypenumStr;
    /**
     * Kept as raw text with no parsing; it is independent of created, and nothing here orders,
     * compares or validates the two times.
     */
    private String expire_time;


    /**
     * 债权等级
     */
    private String creditRating;

    /**
     * 加入状态
     */
    private String isFull;

    /**
     * 当前状态
     */
    private String tmcstatus;

    /**
     * The three old* values are stored apart from new_apr and new_buyfund, and setting one group
     * never updates the other, so callers must fill both groups from the same source to keep them
     * consistent.
     */
    private String oldAprDesc;
    private String oldApr;
    private String oldDays;

    public String getAmount() {
        return amount;
    }

    /**
     * Getter and setter names repeat the field spellings exactly, underscores included
     * (getAmount_desc, setNew_buyfund), so renaming a field means changing the field and both of
     * its accessors together.
     */
    public String getAmount_desc() {
        return amount_desc;
    }

    public String getCreated() {
        return created;
    }

    public String getCreditRating() {
        return creditRating;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getId() {
        return id;
    }

    public String getIsFull() {
        return isFull;
    }

    /**
     * This bean names the value loseFund while ScatterZrItemInfo uses lost_fund, so copying
     * between the two beans needs an explicit mapping rather than matching names.
     */
    public String getLoseFund() {
        return loseFund;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNew_apr() {
        return new_apr;
    }

    public String getNew_buyfund() {
        return new_buyfund;
    }

    public String getNew_revenue() {
        return new_revenue;
    }

    public String getOldApr() {
        return oldApr;
    }

    public String getOldAprDesc() {
        return oldAprDesc;
    }

    public String getOldDays() {
        return oldDays;
    }

    public String getRepaytypenum() {
        return repaytypenum;
    }

    /**
     * Returns its own field, not a text form derived from repaytypenum; the two only agree if both
     * setters are called with matching values.
     */
    public String getRepaytypenumStr() {
        return repaytypenumStr;
    }

    public String getResidual_period() {
        return residual_period;
    }

    /**
     * standardId and id are separate fields with separate accessors; neither is derived from or
     * checked against the other.
     */
    public String getStandardId() {
        return standardId;
    }

    public String getTmcstatus() {
        return tmcstatus;
    }

    public String getUsable() {
        return usable;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_desc(String amount_desc) {
        this.amount_desc = amount_desc;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFull(String isFull) {
        this.isFull = isFull;
    }

    public void setLoseFund(String loseFund) {
        this.loseFund = loseFund;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_apr(String new_apr) {
        this.new_apr = new_apr;
    }

    public void setNew_buyfund(String new_buyfund) {
        this.new_buyfund = new_buyfund;
    }

    public void setNew_revenue(String new_revenue) {
        this.new_revenue = new_revenue;
    }

    public void setOldApr(String oldApr) {
        this.oldApr = oldApr;
    }

    public void setOldAprDesc(String oldAprDesc) {
        this.oldAprDesc = oldAprDesc;
    }

    public void setOldDays(String oldDays) {
        this.oldDays = oldDays;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }

    public void setRepaytypenumStr(String repaytypenumStr) {
        this.repaytypenumStr = repaytypenumStr;
    }

    public void setResidual_period(String residual_period) {
        this.residual_period = residual_period;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public void setTmcstatus(String tmcstatus) {
        this.tmcstatus = tmcstatus;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }
}
