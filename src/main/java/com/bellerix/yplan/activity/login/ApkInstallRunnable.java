/*
 * Runnable for SplashActivity that installs the downloaded package. Before handing the file to
 * installApk it ends the session when the stored phone holds the placeholder value.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;

import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

import java.io.File;

class ApkInstallRunnable implements Runnable {
    final SplashActivity activity;

    ApkInstallRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Log out first when the stored phone is the placeholder "000000"
        if (TextUtils.equals(SharedPreferencesUtil.getValueByKey(this.activity.context, "phone", ""), "000000")) {
            // A new UserInfoServiceImpl replaces the activity's userService field before logout is
            // called on it.
            this.activity.userService = new UserInfoServiceImpl(this.activity.context);
            this.activity.userService.logout();
        }
        // The install runs whether or not logout happened, using the fixed name ydzb.apk inside
        // the activity's downloadDir.
        this.activity.installApk(new File(this.activity.downloadDir, "ydzb.apk"));
    }
}
