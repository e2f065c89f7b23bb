/*
 * Holds a user's phone numbers, name, password, avatar, vip level and token as seven String fields
 * with getters and setters; it implements Serializable and every field is a String, so a whole
 * User can be written through Java serialization.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

/**
 * 登录用户：手机号（明文与加密）、昵称、密码、头像、VIP 等级与登录令牌
 */
public class User implements Serializable {

    private String userphonenumber;
    /**
     * Kept beside userphonenumber as a separate field; setting one does not update the other.
     */
    private String userphonenumber_edcode;
    private String username;
    private String password;
    private String icon_url;
    private String vip;
    /**
     * token is just a String here; nothing in this class checks it or expires it.
     */
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
