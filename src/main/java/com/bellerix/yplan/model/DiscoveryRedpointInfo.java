/*
 * Holds many String fields, one byte field and two String lists on top of ResponseBaseBean, each
 * reached through a plain getter and setter with no checks. Values are stored and returned as
 * given, and every reference field stays null until its setter runs.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

import java.util.List;

/**
 * Describe:发现页面 小红点信息
 */

public class DiscoveryRedpointInfo extends ResponseBaseBean {

    /**
     * base_url and the other url fields are kept as plain strings; nothing here validates or
     * combines them.
     */
    private String base_url;
    private String save_time;
    private String bbs_url;
    private String activity;
    private String news;
    private String mm;
    private String bbs;
    /**
     * A byte, unlike its neighbours. It defaults to 0 and holds only -128 to 127, and a caller
     * passing an int must cast, which keeps only the low eight bits, so 200 becomes -56.
     */
    private byte weixin;
    private String shop;
    private String shop_sign;
    private String hu_title;

    /**
     * Declared before its field, which Java permits; this accessor pair reads and writes img_id
     * below.
     */
    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    private String img_id;//动态保存图片id后5位


    /**
     * report and risk are separate lists that default to null, not to empty lists, and their
     * getters hand back the stored list itself.
     */
    private List<String> report;
    private String shop_url;
    private String notice;
    private List<String> risk;

    /**
     * The bbs_sign accessors also come before its declaration further down.
     */
    public String getBbs_sign() {
        return bbs_sign;
    }

    public void setBbs_sign(String bbs_sign) {
        this.bbs_sign = bbs_sign;
    }

    private String bbs_sign;


    private String hu_url;
    /**
     * These three id fields are Strings, so any numeric use needs a null check and parsing by the
     * caller.
     */
    private String comments_id;
    private String dynamic_id;
    private String reply_id;


    public String getActivity() {
        return activity;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getBbs() {
        return bbs;
    }

    public String getBbs_url() {
        return bbs_url;
    }

    public String getComments_id() {
        return comments_id;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getHu_title() {
        return hu_title;
    }

    public String getHu_url() {
        return hu_url;
    }

    public String getMm() {
        return mm;
    }

    public String getNews() {
        return news;
    }

    public String getNotice() {
        return notice;
    }

    public String getReply_id() {
        return reply_id;
    }

    public List<String> getReport() {
        return report;
    }


    public List<String> getRisk() {
        return risk;
    }

    public String getSave_time() {
        return save_time;
    }

    public String getShop() {
        return shop;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public String getShop_url() {
        return shop_url;
    }

    /**
     * Returns the raw byte. Widening it to int keeps the sign, so a stored -56 reads as -56, not
     * 200.
     */
    public byte getWeixin() {
        return weixin;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setBbs(String bbs) {
        this.bbs = bbs;
    }

    public void setBbs_url(String bbs_url) {
        this.bbs_url = bbs_url;
    }

    public void setComments_id(String comments_id) {
        this.comments_id = comments_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public void setHu_title(String hu_title) {
        this.hu_title = hu_title;
    }

    public void setHu_url(String hu_url) {
        this.hu_url = hu_url;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReport(List<String> report) {
        this.report = report;
    }


    public void setRisk(List<String> risk) {
        this.risk = risk;
    }

    public void setSave_time(String save_time) {
        this.save_time = save_time;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setShop_sign(String shop_sign) {
        this.shop_sign = shop_sign;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public void setWeixin(byte weixin) {
        this.weixin = weixin;
    }
}
