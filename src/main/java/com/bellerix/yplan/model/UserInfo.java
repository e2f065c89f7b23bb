/*
 * Holds one user's account record and feature settings as plain string fields, stored locally
 * through Realm because the class extends RealmObject. Each field is read and written only through
 * its matching getter and setter, and every value is kept as text with no parsing or checks, so a
 * field that was never set reads back as null. toString flattens all fields into one line, with
 * the phone number at the front.
 */
package com.bellerix.yplan.model;

import io.realm.RealmObject;

/**
 * Realm makes a proxy subclass whose overridden accessors read and write the store for managed
 * objects, so each field should be reached through its getter or setter rather than directly, and
 * the accessors should stay plain.
 */
public class UserInfo extends RealmObject {

    /**
     * All fields are String, so Realm stores each one as a nullable string column, and a value is
     * null until its setter runs.
     */
    private String userid;
    private String userphonenumber;
    private String userphonenumber_edcode;
    private String username;
    private String password;
    private String icon_url;
    /**
     * Flag-like values such as this one are kept as raw text, and nothing in this class turns them
     * into booleans or numbers, so callers must compare the exact strings they expect.
     */
    private String vip;
    private String pwd_token;
    private String evaluation;
    private String home_choiceness;
    private String home_discovery;
    private String dis_notice;
    private String dis_bbs;
    private String dis_market;
    private String dis_dynamic;
    private String dis_report;
    private String dis_audit;
    private String redpacket_id;
    private String email_id;
    private String bbs_publish;
    private String bbs_comments;
    private String jixin;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserphonenumber() {
        return userphonenumber;
    }

    public void setUserphonenumber(String userphonenumber) {
        this.userphonenumber = userphonenumber;
    }

    public String getUserphonenumber_edcode() {
        return userphonenumber_edcode;
    }

    public void setUserphonenumber_edcode(String userphonenumber_edcode) {
        this.userphonenumber_edcode = userphonenumber_edcode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPwd_token() {
        return pwd_token;
    }

    public void setPwd_token(String pwd_token) {
        this.pwd_token = pwd_token;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getHome_choiceness() {
        return home_choiceness;
    }

    public void setHome_choiceness(String home_choiceness) {
        this.home_choiceness = home_choiceness;
    }

    public String getHome_discovery() {
        return home_discovery;
    }

    public void setHome_discovery(String home_discovery) {
        this.home_discovery = home_discovery;
    }

    public String getDis_notice() {
        return dis_notice;
    }

    public void setDis_notice(String dis_notice) {
        this.dis_notice = dis_notice;
    }

    public String getDis_bbs() {
        return dis_bbs;
    }

    public void setDis_bbs(String dis_bbs) {
        this.dis_bbs = dis_bbs;
    }

    public String getDis_market() {
        return dis_market;
    }

    public void setDis_market(String dis_market) {
        this.dis_market = dis_market;
    }

    public String getDis_dynamic() {
        return dis_dynamic;
    }

    public void setDis_dynamic(String dis_dynamic) {
        this.dis_dynamic = dis_dynamic;
    }

    public String getDis_report() {
        return dis_report;
    }

    public void setDis_report(String dis_report) {
        this.dis_report = dis_report;
    }

    public String getDis_audit() {
        return dis_audit;
    }

    public void setDis_audit(String dis_audit) {
        this.dis_audit = dis_audit;
    }

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getBbs_publish() {
        return bbs_publish;
    }

    public void setBbs_publish(String bbs_publish) {
        this.bbs_publish = bbs_publish;
    }

    public String getBbs_comments() {
        return bbs_comments;
    }

    public void setBbs_comments(String bbs_comments) {
        this.bbs_comments = bbs_comments;
    }

    public String getJixin() {
        return jixin;
    }

    public void setJixin(String jixin) {
        this.jixin = jixin;
    }


    @Override
    public String toString() {
        // Each label is joined straight to its value with no separator, and a null field prints as
        // the word null; for example, userid "42" with phone number null gives text starting with
        // null, then a fixed label, then "      userid42". The password and pwd_token values
        // appear in the output as they are stored.
        return getUserphonenumber() + "数据 ：      userid" + this.getUserid() + "      userphonenumber" + this.getUserphonenumber() + "      userphonenumber_edcode" + this.getUserphonenumber_edcode() + "      password" + this.getPassword() + "      icon_url" + this.getIcon_url() +
                "      username" + this.getUsername() + "      vip" + this.getVip() + "      pwd_token" + this.getPwd_token() + "      evaluation" + this.getEvaluation() + "      home_choiceness" + this.getHome_choiceness() + "      home_discovery" + this.getHome_discovery() + "      dis_notice" + this.getDis_notice() + "      dis_bbs" + this.getDis_bbs() + "      dis_market" + this.getDis_market() + "      dis_dynamic" + this.getDis_dynamic() + "      dis_report" + this.getDis_report() + "      dis_audit" + this.getDis_audit() + "      redpacket_id" + this.getRedpacket_id() + "      email_id" + this.getEmail_id() + "      bbs_publish" + this.getBbs_publish() + "      bbs_recomments" + this.getBbs_comments() + "      jixin" + this.getJixin();
    }
}
