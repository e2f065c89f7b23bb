/*
 * Holds one entry of the lists carried by ScatterZrListInfoForList and ScatterZrListItemBean. Most
 * fields start as the empty string, so their getters return "" rather than null until a setter
 * stores something else. creditRating and new_apr_desc have no initializer and start as null.
 * Setters store whatever they receive, null included, so the "" default only covers fields that
 * were never set.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ScatterZrItemInfo extends ResponseBaseBean {
    /**
     * 期限
     */
    private String expire_time = "";
    /**
     * id
     */
    private String id = "";
    /**
     * 手机号
     */
    private String mobile = "";
    /**
     * name
     */
    private String name = "";
    /**
     * 可供购买的价格
     */
    private String lost_fund = "";
    /**
     * 购买该债权得投资人可以得到的加息
     */
    private String new_apr = "";
    /**
     * 购买该债权所需的最低价格
     */
    private String new_buyfund = "";
    /**
     * 购买该债权投资人可以获得的金额
     */
    private String new_revenue = "";
    /**
     * 剩余期限
     */
    private String residual_period = "";
    /**
     * 可用
     */
    private String usable = "";
    /**
     * 还款方式
     */
    private String repaytypenum = "";

    /**
     * Independent of new_revenue; nothing here derives this text from the amount or keeps the two
     * in step.
     */
    private String income_desc = "";
    /**
     * Unlike the fields above, this starts as null, so code reading it next to the others must
     * null-check it rather than only test for "".
     */
    private String creditRating;


    private String new_apr_name = "";
    /**
     * Starts as null while new_apr_name starts as "", so the pair needs different emptiness
     * checks.
     */
    private String new_apr_desc;

    public String getCreditRating() {
        return creditRating;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getId() {
        return id;
    }

    public String getIncome_desc() {
        return income_desc;
    }

    public String getLost_fund() {
        return lost_fund;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNew_apr() {
        return new_apr;
    }

    public String getNew_apr_desc() {
        return new_apr_desc;
    }

    public String getNew_apr_name() {
        return new_apr_name;
    }

    public String getNew_buyfund() {
        return new_buyfund;
    }

    public String getNew_revenue() {
        return new_revenue;
    }

    public String getRepaytypenum() {
        return repaytypenum;
    }

    public String getResidual_period() {
        return residual_period;
    }

    public String getUsable() {
        return usable;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    /**
     * Like every setter here, this can store null over the "" default, after which the getter
     * returns null, not "".
     */
    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncome_desc(String income_desc) {
        this.income_desc = income_desc;
    }

    public void setLost_fund(String lost_fund) {
        this.lost_fund = lost_fund;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_apr(String new_apr) {
        this.new_apr = new_apr;
    }

    public void setNew_apr_desc(String new_apr_desc) {
        this.new_apr_desc = new_apr_desc;
    }

    public void setNew_apr_name(String new_apr_name) {
        this.new_apr_name = new_apr_name;
    }

    public void setNew_buyfund(String new_buyfund) {
        this.new_buyfund = new_buyfund;
    }

    public void setNew_revenue(String new_revenue) {
        this.new_revenue = new_revenue;
    }

    public void setRepaytypenum(String repaytypenum) {
        this.repaytypenum = repaytypenum;
    }

    public void setResidual_period(String residual_period) {
        this.residual_period = residual_period;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }
}
