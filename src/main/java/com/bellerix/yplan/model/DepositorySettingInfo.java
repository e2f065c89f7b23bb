/*
 * Holds six string values for an account setting, each stored and returned as given, and inherits
 * from ResponseBaseBean.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class DepositorySettingInfo extends ResponseBaseBean {
    private String account_id;
    private String bank_mobile;
    /**
     * No accessor masks, trims or checks the format of any value; id_card and bank_mobile come
     * back exactly as they were set.
     */
    private String id_card;
    private String open_name;
    private String real_name;
    /**
     * step is a String, so code that branches on it compares text, e.g. "2".equals(getStep()), and
     * it reads null when never set.
     */
    private String step;

    public String getAccount_id() {
        return this.account_id;
    }

    public String getBank_mobile() {
        return this.bank_mobile;
    }

    public String getId_card() {
        return this.id_card;
    }

    public String getOpen_name() {
        return this.open_name;
    }

    public String getReal_name() {
        return this.real_name;
    }

    public String getStep() {
        return this.step;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setBank_mobile(String bank_mobile) {
        this.bank_mobile = bank_mobile;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setOpen_name(String open_name) {
        this.open_name = open_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
