/*
 * Carries one record of three string values, fund, mobile and time, on top of the shared response
 * base, with no conversion or validation in the accessors; all three start null.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/*
 * 投资记录
 */

public class HuoqiNewBuyInfo extends ResponseBaseBean {
    private String fund;
    private String mobile;
    private String time;

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
