/*
 * Carries a recharge response as strings that start null: a check flag, a message, the recharge
 * quota in raw and display form, and bank-card fields.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class RechargeInfo extends ResponseBaseBean {
    /**
     * isCheck and is_check are two separate fields with separate getters; setting one never fills
     * the other.
     */
    private String isCheck;
    private String msg;
    private String rechargeQuota;//可承受的充值额度
    /**
     * Set independently of rechargeQuota; nothing here formats one from the other, so the two can
     * disagree.
     */
    private String rechargeQuotaShow;
    /** The bound bank card, as the old 定存宝/活期宝 buy screens hand it to the recharge screen */
    private String bankId;
    private String order;
    private String bankName;
    private String cardNo;
    private String is_check;
    private String is_recharge;

    public String getIsCheck() {
        return isCheck;
    }

    public String getMsg() {
        return msg;
    }

    public String getRechargeQuota() {
        return rechargeQuota;
    }

    public String getRechargeQuotaShow() {
        return rechargeQuotaShow;
    }

    public String getBankId() {
        return bankId;
    }

    public String getOrder() {
        return order;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getIs_check() {
        return is_check;
    }

    public String getIs_recharge() {
        return is_recharge;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRechargeQuota(String rechargeQuota) {
        this.rechargeQuota = rechargeQuota;
    }

    public void setRechargeQuotaShow(String rechargeQuotaShow) {
        this.rechargeQuotaShow = rechargeQuotaShow;
    }
}
