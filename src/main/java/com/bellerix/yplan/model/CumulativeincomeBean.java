/*
 * Stores fifteen string values with plain getters and setters, and unlike most beans beside it, it
 * does not extend ResponseBaseBean. No accessor parses, checks or combines values, and each getter
 * returns exactly what its setter last stored.
 */
package com.bellerix.yplan.model;

public class CumulativeincomeBean {
    private String chu;
    private String df;
    private String income;
    private String isShow;
    private String ls;
    private String lsword;
    private String lszcsm;
    private String lszctitle;
    private String other;
    private String ru;
    /**
     * This is the only field with an initial value. Before setTstIsShow is called, getTstIsShow
     * returns "0" rather than null, while isShow starts as null. Passing null to the setter
     * replaces the default, so equality checks are best called on the literal, e.g.
     * "0".equals(getTstIsShow()).
     */
    private String tstIsShow = "0";
    private String tstdesc;
    private String tx;
    private String zr;
    private String zs;

    public String getChu() {
        return this.chu;
    }

    public String getDf() {
        return this.df;
    }

    public String getIncome() {
        return this.income;
    }

    /**
     * Both show flags are strings, so a check on them compares text, not a boolean.
     */
    public String getIsShow() {
        return this.isShow;
    }

    public String getLs() {
        return this.ls;
    }

    public String getLsword() {
        return this.lsword;
    }

    public String getLszcsm() {
        return this.lszcsm;
    }

    public String getLszctitle() {
        return this.lszctitle;
    }

    public String getOther() {
        return this.other;
    }

    public String getRu() {
        return this.ru;
    }

    public String getTstIsShow() {
        return this.tstIsShow;
    }

    public String getTstdesc() {
        return this.tstdesc;
    }

    public String getTx() {
        return this.tx;
    }

    public String getZr() {
        return this.zr;
    }

    public String getZs() {
        return this.zs;
    }

    public void setChu(String chu) {
        this.chu = chu;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public void setLsword(String lsword) {
        this.lsword = lsword;
    }

    public void setLszcsm(String lszcsm) {
        this.lszcsm = lszcsm;
    }

    public void setLszctitle(String lszctitle) {
        this.lszctitle = lszctitle;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setRu(String ru) {
        this.ru = ru;
    }

    public void setTstIsShow(String tstIsShow) {
        this.tstIsShow = tstIsShow;
    }

    public void setTstdesc(String tstdesc) {
        this.tstdesc = tstdesc;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setZr(String zr) {
        this.zr = zr;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }
}
