package com.bellerix.yplan.activity.login;

/**
 * Copies downloadProgress into the bar and the percent label; it touches views, so it must run on
 * the UI thread.
 */
class UpdateProgressRunnable implements Runnable {
    final SplashActivity.ApkDownloader downloader;

    UpdateProgressRunnable(SplashActivity.ApkDownloader apkDownloader) {
        this.downloader = apkDownloader;
    }

    @Override
    public void run() {
        this.downloader.this$0.updateProgressBar.setProgress(this.downloader.this$0.downloadProgress);
        this.downloader.this$0.updateProgressText.setText("更新中" + this.downloader.this$0.downloadProgress + "%");
    }
}
