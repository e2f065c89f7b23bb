/*
 * Holds a response with a nested money breakdown, an array of message lines and several
 * preformatted text values, all kept as strings. Callers read the messages one index at a time
 * through getMsg_arr and getMsg_arr_Size rather than as a whole array, and msg_arr has no setter.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 转让
 */
public class HuoqiRedeemInfo extends ResponseBaseBean {

    /**
     * money_arr : {"all_fund":"0.00","usable_fund":"0.00","lock_fund":"0.00","quota_fund":"0.00"}
     * msg_arr : ["第一条","第二条","第三条","第四条"]
     * dayloan_money : 50000.00（元) //string
     * dayloan_data : 该日限额为：XXX 元，您今日累计已转让：XXX元 //string
     */
    private MoneyArr money_arr;
    private String[] msg_arr;
    private String quota_info;
    private String notice;
    private String dayloan_money;
    private String dayloan_data;

    public MoneyArr getMoney_arr() {
        return money_arr;
    }

    public void setMoney_arr(MoneyArr money_arr) {
        this.money_arr = money_arr;
    }

    /**
     * Indexes the array directly: an index outside 0 to getMsg_arr_Size() - 1 throws
     * ArrayIndexOutOfBoundsException, and a null msg_arr throws NullPointerException. Example:
     * with four messages the valid arguments are 0 to 3.
     */
    public String getMsg_arr(int arg) {
        return msg_arr[arg];
    }

    /**
     * Does not guard against a null array; an absent msg_arr throws NullPointerException rather
     * than returning 0.
     */
    public int getMsg_arr_Size() {
        return msg_arr.length;
    }

    public String getQuota_info() {
        return quota_info;
    }

    public void setQuota_info(String quota_info) {
        this.quota_info = quota_info;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDayloan_money() {
        return dayloan_money;
    }

    public void setDayloan_money(String dayloan_money) {
        this.dayloan_money = dayloan_money;
    }

    public String getDayloan_data() {
        return dayloan_data;
    }

    public void setDayloan_data(String dayloan_data) {
        this.dayloan_data = dayloan_data;
    }

    /**
     * Non-static inner class, so it needs an enclosing HuoqiRedeemInfo instance to construct; its
     * four amounts stay strings and need parsing before any arithmetic.
     */
    public class MoneyArr {
        /**
         * all_fund : 0.00
         * usable_fund : 0.00
         * lock_fund : 0.00
         * quota_fund : 0.00
         */
        private String all_fund;
        private String usable_fund;
        private String lock_fund;
        private String quota_fund;

        public String getAll_fund() {
            return all_fund;
        }

        public void setAll_fund(String all_fund) {
            this.all_fund = all_fund;
        }

        public String getUsable_fund() {
            return usable_fund;
        }

        public void setUsable_fund(String usable_fund) {
            this.usable_fund = usable_fund;
        }

        public String getLock_fund() {
            return lock_fund;
        }

        public void setLock_fund(String lock_fund) {
            this.lock_fund = lock_fund;
        }

        public String getQuota_fund() {
            return quota_fund;
        }

        public void setQuota_fund(String quota_fund) {
            this.quota_fund = quota_fund;
        }
    }

}
