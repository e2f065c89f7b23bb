/*
 * Exposes three read-only Strings: version, logo and thumb.
 */
package com.bellerix.yplan.model;

/**
 * 闪屏配置：version 为图标配置版本，logo 为桌面图标（0 常规、1 节日一、2 节日二），thumb 为闪屏图片地址
 */
public class SplashInfo {

    private String version;
    /**
     * logo is text even when it holds a number, so compare it with equals, not ==.
     */
    private String logo;
    private String thumb;

    public String getVersion() {
        return version;
    }

    public String getLogo() {
        return logo;
    }

    public String getThumb() {
        return thumb;
    }
}
