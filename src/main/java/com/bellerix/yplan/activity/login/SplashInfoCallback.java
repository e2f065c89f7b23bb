/*
 * Handles the splash configuration reply for SplashActivity. On failure it falls back to the
 * bundled image through DefaultSplashLoadRunnable. On success it stores the info and the thumb URL
 * and decides whether a newer logo set must be fetched. It then picks the festival layout from the
 * logo code and loads the thumb on the UI thread through ThumbLoadRunnable.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;

import com.bellerix.yplan.model.SplashInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class SplashInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final SplashActivity activity;

    SplashInfoCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        this.activity.runOnUiThread(new DefaultSplashLoadRunnable(this));
    }

    @Override
    public void onHandleSuccess(String result) {
        SplashInfo splashinfo = activity.gson.fromJson(new GsonUtils().getMsg(result), SplashInfo.class);
        activity.splashInfo = splashinfo;
        activity.cachePath = activity.splashInfo.getThumb();
        // A server version above log_version starts a fresh download into whichever of /loge1 and
        // /loge2 is not recorded. The recorded filename changes only when DownloadProgressCallback
        // sees all files arrive. Example: stored /loge1 at version 3 and server version 4 means
        // downloads go to /loge2.
        if (SharedPreferencesUtil.getValueByKey(activity.context, "log_version", 0) < Integer.valueOf(activity.splashInfo.getVersion())) {
            if (TextUtils.isEmpty(SharedPreferencesUtil.getValueByKey(activity.context, "filename", ""))) {
                activity.storageSubDir = "/loge1";
                activity.clearCacheAndRequestConfig();
            } else {
                if (TextUtils.equals("/loge1", SharedPreferencesUtil.getValueByKey(activity.context, "filename", ""))) {
                    activity.storageSubDir = "/loge2";
                    activity.clearCacheAndRequestConfig();
                } else if (TextUtils.equals("/loge2", SharedPreferencesUtil.getValueByKey(activity.context, "filename", ""))) {
                    activity.storageSubDir = "/loge1";
                    activity.clearCacheAndRequestConfig();
                }
            }
        } else if (Integer.valueOf(activity.splashInfo.getVersion()) == 0) {
            SharedPreferencesUtil.writeValueByKey(activity.context, "filename", "");
            SharedPreferencesUtil.writeValueByKey(activity.context, "log_version", Integer.valueOf(activity.splashInfo.getVersion()).intValue());
        }
        // A null logo code or 0 gives the normal layout; codes other than 0, 1 and 2 change no
        // layout.
        if (activity.splashInfo.getLogo() == null) {
            activity.switchToFestivalNormal();
        } else {
            switch (Integer.valueOf(activity.splashInfo.getLogo())) {
                case 0:
                    activity.switchToFestivalNormal();
                    break;
                case 1:
                    activity.switchToFestivalOne();
                    break;
                case 2:
                    activity.switchToFestivalTwo();
                    break;
            }
        }
        activity.runOnUiThread(new ThumbLoadRunnable(this));
    }
}
