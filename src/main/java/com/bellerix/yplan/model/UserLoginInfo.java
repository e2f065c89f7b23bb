/*
 * Holds the fields read back from a successful login: user name, avatar and image links, phone
 * number, message, pwd_token and a numeric status. It extends ResponseBaseBean and adds only plain
 * getters and setters.
 */
package com.bellerix.yplan.model;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

/**
 * 登录成功后返回的数据
 */
public class UserLoginInfo extends ResponseBaseBean {

    /**
     * Text fields stay null until set, and nothing here checks or trims them.
     */
    private String username;
    private String mm;
    private String avatar;
    private String msg;
    /**
     * Declared as a byte, so it holds only -128 to 127, and it reads as 0 until setStatus is
     * called.
     */
    private byte status;
    private String images2;
    private String pwd_token;
    private String mobile;

    public String getAvatar() {
        return avatar;
    }

    public String getImages2() {
        return images2;
    }

    public String getMm() {
        return mm;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getPwd_token() {
        return pwd_token;
    }

    public byte getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImages2(String images2) {
        this.images2 = images2;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPwd_token(String pwd_token) {
        this.pwd_token = pwd_token;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
