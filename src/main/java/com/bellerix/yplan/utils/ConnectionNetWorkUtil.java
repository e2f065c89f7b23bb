/*
 * Connectivity checks, plus a shared throttle that rejects requests made too soon after the
 * previous one.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接判断
 */
public class ConnectionNetWorkUtil {

    /** 两次请求的最小间隔（毫秒），防止连续点击重复提交 */
    private static final long MIN_INTERVAL = 1000;
    /**
     * Static, so the interval is shared by every caller in the process, not per screen.
     */
    private static long lastRequestTime;

    public static boolean isConnectInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnectInternet(context);
    }

    /**
     * 有网络且距上次请求已超过最小间隔
     */
    public static boolean isConnectInternetAndIntervalimeTOK(Context context) {
        long now = System.currentTimeMillis();
        // Calls at 0 ms and 1200 ms pass, but one at 600 ms returns false and leaves the stamp at
        // 0.
        if (now - lastRequestTime < MIN_INTERVAL) {
            return false;
        }
        // The time is stamped before the connectivity check, so an offline attempt still blocks
        // the next second.
        lastRequestTime = now;
        return isConnectInternet(context);
    }
}
