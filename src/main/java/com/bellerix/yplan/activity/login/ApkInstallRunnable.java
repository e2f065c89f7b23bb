package com.bellerix.yplan.activity.login;

import android.text.TextUtils;

import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.SharedPreferencesUtil;

import java.io.File;

class ApkInstallRunnable implements Runnable {
    final SplashActivity.ApkDownloader downloader;

    ApkInstallRunnable(SplashActivity.ApkDownloader apkDownloader) {
        this.downloader = apkDownloader;
    }

    @Override
    public void run() {
        // Log out first when the stored phone is the placeholder "000000"
        if (TextUtils.equals(SharedPreferencesUtil.getValueByKey(this.downloader.this$0.context, "phone", ""), "000000")) {
            // Logout happens before installApk, through a fresh UserInfoServiceImpl that replaces
            // the one on the activity.
            this.downloader.this$0.userService = new UserInfoServiceImpl(this.downloader.this$0.context);
            this.downloader.this$0.userService.logout();
        }
        // The APK path is fixed: downloadDir plus ydzb.apk.
        this.downloader.this$0.installApk(new File(this.downloader.this$0.downloadDir, "ydzb.apk"));
    }
}
