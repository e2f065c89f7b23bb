/*
 * Holds customer-service contact details as four Strings: a phone number, two messaging-account
 * numbers and working hours. Each is null until its setter runs and is returned exactly as stored.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 联系我们
 */
public class ContactUs extends ResponseBaseBean{

    /**
     * Storing the phone number as a String keeps leading zeros, a plus sign or dashes exactly as
     * they were set.
     */
    private String phoneNum;//客服电话
    private String qqGroupNum;//QQ群号
    private String weChatNum;//微信号
    private String workingTime;//工作时间

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getQqGroupNum() {
        return qqGroupNum;
    }

    public String getWeChatNum() {
        return weChatNum;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setQqGroupNum(String qqGroupNum) {
        this.qqGroupNum = qqGroupNum;
    }

    public void setWeChatNum(String weChatNum) {
        this.weChatNum = weChatNum;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }
}
