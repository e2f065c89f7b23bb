/*
 * Parses the version reply into SplashActivity.version and calls checkVersion. Malformed JSON
 * still calls checkVersion, with version left unchanged.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.bellerix.yplan.model.Version;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class VersionCallback implements HttpUtilsForYPlan.HttpPhpCallBack {

    final SplashActivity activity;

    VersionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // A null or empty reply never reaches checkVersion.
        if (!TextUtils.isEmpty(result)) {
            try {
                activity.version = activity.gson.fromJson(result, Version.class);
                Utils.getVersion(activity);
                activity.version.getMobileVersionCode();
                activity.checkVersion();
            } catch (JsonSyntaxException exception) {
                activity.checkVersion();
            }
        }
    }
}
