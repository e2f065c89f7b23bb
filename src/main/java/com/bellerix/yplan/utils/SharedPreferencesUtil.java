/*
 * Stores app settings in one private preferences file named "yplan". Overloads pick the value type
 * from the default or value argument; reads return the default when the key is absent, and writes
 * use apply except the commit variant, which blocks and reports success.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的存取（同一个 SharedPreferences 文件）
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "yplan";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getValueByKey(Context context, String key, String defValue) {
        // Reading a key written with another type throws ClassCastException, so keep one type per
        // key.
        return preferences(context).getString(key, defValue);
    }

    public static boolean getValueByKey(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static int getValueByKey(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void writeValueByKey(Context context, String key, String value) {
        // apply returns at once and writes in the background, so the result is not known here.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void writeValueByKey(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void writeValueByKey(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 同步写入，返回是否写成功
     */
    public static boolean writeValueByKeyCommit(Context context, String key, boolean value) {
        // Use this when the value must be on disk before going on, such as right before leaving
        // the app.
        return preferences(context).edit().putBoolean(key, value).commit();
    }
}
