/*
 * Holds the version details returned by an update check: minimum and current version codes, a
 * version name and description, a download link, a status and the field tan. Only getters and
 * setters are defined, and any comparison against the installed app happens in the code that reads
 * these values.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 检测版本更新信息
 */
public class Version extends ResponseBaseBean {

    /**
     * Here status is a String, while the login and withdraw beans use a byte, so callers must
     * compare it as text.
     */
    private String status;
    /**
     * Both version numbers are ints that read as 0 until set, so a response that leaves them out
     * looks like version 0.
     */
    private int mobileVersionMin;
    private int mobileVersionCode;
    private String mobileVersionDescription;
    private String mobileVersionName;
    private String tan;
    /**
     * Kept as given, with no check of its form.
     */
    private String mobileDownload;

    public String getMobileDownload() {
        return mobileDownload;
    }

    public int getMobileVersionCode() {
        return mobileVersionCode;
    }

    public String getMobileVersionDescription() {
        return mobileVersionDescription;
    }

    public int getMobileVersionMin() {
        return mobileVersionMin;
    }

    public String getMobileVersionName() {
        return mobileVersionName;
    }

    public String getStatus() {
        return status;
    }

    public String getTan() {
        return tan;
    }

    public void setMobileDownload(String mobileDownload) {
        this.mobileDownload = mobileDownload;
    }

    public void setMobileVersionCode(int mobileVersionCode) {
        this.mobileVersionCode = mobileVersionCode;
    }

    public void setMobileVersionDescription(String mobileVersionDescription) {
        this.mobileVersionDescription = mobileVersionDescription;
    }

    public void setMobileVersionMin(int mobileVersionMin) {
        this.mobileVersionMin = mobileVersionMin;
    }

    public void setMobileVersionName(String mobileVersionName) {
        this.mobileVersionName = mobileVersionName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTan(String tan) {
        this.tan = tan;
    }
}
