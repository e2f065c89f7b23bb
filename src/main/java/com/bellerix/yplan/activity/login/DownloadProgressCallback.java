/*
 * Receives progress events for one logo download started by SplashActivity. Only onSuccess changes
 * state; the other events are logged or ignored. Each success raises a counter kept on the
 * activity, and the twelfth success records the new logo version and storage subdirectory in
 * preferences.
 */
package com.bellerix.yplan.activity.login;

import android.util.Log;

import com.bellerix.yplan.utils.SharedPreferencesUtil;

import java.io.File;

import org.xutils.common.Callback;

class DownloadProgressCallback implements Callback.ProgressCallback<File> {

    final SplashActivity activity;

    DownloadProgressCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Log.e("下载错误:", throwable.getMessage());
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        Log.d("xiazaizhong", current + "/" + total);
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccess(File result) {
        Log.e("下载目录：", result.toString());
        // The counter lives on the activity, so successes from all downloads add up. An errored
        // download never counts, so nothing is written unless all twelve succeed.
        activity.downloadedLogoCount++;
        // all 12 logo images are downloaded
        if (activity.downloadedLogoCount == 12) {
            // log_version is written only after the whole set arrives. If any file fails,
            // SplashInfoCallback still sees a newer server version on the next launch and
            // downloads again.
            SharedPreferencesUtil.writeValueByKey(activity.context, "log_version", Integer.valueOf(activity.splashInfo.getVersion()).intValue());
            SharedPreferencesUtil.writeValueByKey(activity.context, "filename", activity.storageSubDir);
        }
    }

    @Override
    public void onWaiting() {
    }
}
