/*
 * Holds the display data for one bank card: the bank id and name, background and icon values, the
 * card number and the holder's real name. All six fields are Strings that start as null. Each is
 * returned exactly as it was stored, so no masking or formatting of the card number happens here.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 银行卡类
 */
public class BankCenterInfo extends ResponseBaseBean{

    private String bank_id;

    private String bank_name;

    private String card_background;

    private String card_icon;

    /**
     * Keeping the card number as a String preserves leading zeros and digit runs longer than a
     * long can hold.
     */
    private String card_no;

    private String real_name;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_background() {
        return card_background;
    }

    public String getCard_icon() {
        return card_icon;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCard_background(String card_background) {
        this.card_background = card_background;
    }

    public void setCard_icon(String card_icon) {
        this.card_icon = card_icon;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
