/*
 * Holds the referral code, a count of referred friends and four share fields, all Strings with
 * getters and setters.
 */
package com.bellerix.yplan.model;

/**
 * The user's referral data: code, number of friends referred and the share text, picture and page.
 */
public class Recomment {
    private String referralCode;
    /**
     * num is a String, so the count needs parsing before any arithmetic.
     */
    private String num;
    private String title;
    private String desc;
    private String thumb;
    /**
     * The snake-case field name carries into the accessor names getAc_url and setAc_url.
     */
    private String ac_url;

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAc_url() {
        return ac_url;
    }

    public void setAc_url(String ac_url) {
        this.ac_url = ac_url;
    }
}
