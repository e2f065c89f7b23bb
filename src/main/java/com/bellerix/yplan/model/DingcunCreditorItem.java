package com.bellerix.yplan.model;

/**
 * One creditor (债权) of an old fixed-deposit or novice holding, as listed by the creditor screens:
 * its id, amount, borrower, repayment type and dates.
 */
public class DingcunCreditorItem {
    private String id;
    private String money;
    private String realName;
    private String repay_type;
    private String updated;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getRealName() {
        return realName;
    }

    public String getRepay_type() {
        return repay_type;
    }

    public String getUpdated() {
        return updated;
    }

    public String getEnd_time() {
        return end_time;
    }
}
