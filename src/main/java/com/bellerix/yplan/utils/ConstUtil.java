/*
 * Shared constants: the picture folder on external storage and the action strings that pages use
 * to talk through broadcasts.
 */
package com.bellerix.yplan.utils;

import android.os.Environment;

import java.io.File;

/**
 * 常量：图片目录与页面间广播的 action
 */
public class ConstUtil {

    /** 存储卡上的图片目录 */
    public static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory(), "yplan");

    /**
     * Each action is the package name plus a suffix; a sender and a receiver meet only when they
     * use the identical constant.
     */
    public static final String DISCOVERY = "com.bellerix.yplan.DISCOVERY";
    public static final String BANNER = "com.bellerix.yplan.BANNER";
    public static final String SETTING = "com.bellerix.yplan.SETTING";
    public static final String FEEDBACK = "com.bellerix.yplan.FEEDBACK";
    public static final String INVITATION = "com.bellerix.yplan.INVITATION";
    public static final String RED_RULE = "com.bellerix.yplan.RED_RULE";
    public static final String VIP_PRIVILEGE = "com.bellerix.yplan.VIP_PRIVILEGE";
    public static final String RICHRANK = "com.bellerix.yplan.RICHRANK";
    public static final String INTEGRAL = "com.bellerix.yplan.INTEGRAL";
    public static final String SHARE = "com.bellerix.yplan.SHARE";
    public static final String SLIDINGMENUMANAGER = "com.bellerix.yplan.SLIDINGMENUMANAGER";
    public static final String UPDATEMANAGER = "com.bellerix.yplan.UPDATEMANAGER";
}
