/*
 * Detects the vendor system from Build fields or, in one check, a system property read by
 * reflection, so callers can pick a vendor-specific settings helper. It also opens the app details
 * settings page, either through the public constant or by resolving that constant's name
 * reflectively. Each opener has a context form that adds FLAG_ACTIVITY_NEW_TASK and an activity
 * form that waits for a result.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 识别厂商系统（MIUI、Flyme、EMUI、360、ColorOS、vivo、三星），并打开通用的应用设置页
 */
public class RomUtils {

    /**
     * 读取系统属性，取不到时为 ""
     */
    static String getSystemProperty(String name) {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection; any failure,
            // such as a missing class or method, yields the empty string.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            // The target is null because get is static; the second argument is the default
            // returned when the property is unset.
            return (String) get.invoke(null, name, "");
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean manufacturerIs(String name) {
        // The manufacturer is lower-cased and then matched as a substring, so "HUAWEI" matches
        // "huawei".
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name);
    }

    public static boolean checkIsMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean checkIsMeizuRom() {
        // && binds before ||, so this is true when DISPLAY contains the name or when the
        // manufacturer matches.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme") || manufacturerIs("meizu");
    }

    public static boolean checkIsHuaweiRom() {
        return manufacturerIs("huawei");
    }

    public static boolean checkIs360Rom() {
        return manufacturerIs("qiku") || manufacturerIs("360");
    }

    public static boolean checkIsOppoRom() {
        return manufacturerIs("oppo");
    }

    public static boolean checkIsVivoRom() {
        return manufacturerIs("vivo");
    }

    public static boolean checkIsSamsunRom() {
        return manufacturerIs("samsung");
    }

    private static Intent appDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds package:<own package name>, which tells the details screen which app to
        // show.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * 应用详情页
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = appDetailIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void getAppDetailSettingIntent(Activity activity, int requestCode) {
        activity.startActivityForResult(appDetailIntent(activity), requestCode);
    }

    /**
     * 原生系统：按 Settings 中的动作名（API 23 起才有）打开本应用的权限管理页
     */
    private static Intent commonIntent(Context context) throws NoSuchFieldException, IllegalAccessException {
        // Looks up the public constant by name and uses its value as the action; a missing field
        // throws NoSuchFieldException, which passes up to the caller.
        Field field = Settings.class.getDeclaredField("ACTION_APPLICATION_DETAILS_SETTINGS");
        Intent intent = new Intent(field.get(null).toString());
        // Builds the same package: URI as appDetailIntent, but by parsing a string instead of
        // using fromParts.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    public static void commonROMPermissionApplyInternal(Context context) throws NoSuchFieldException, IllegalAccessException {
        Intent intent = commonIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void commonROMPermissionApplyInternal(Activity activity, int requestCode) throws NoSuchFieldException, IllegalAccessException {
        activity.startActivityForResult(commonIntent(activity), requestCode);
    }
}
