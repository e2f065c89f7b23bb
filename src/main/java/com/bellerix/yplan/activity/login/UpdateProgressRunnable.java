/*
 * Runnable that copies SplashActivity's downloadProgress into the update popup's progress bar and
 * label.
 */
package com.bellerix.yplan.activity.login;

class UpdateProgressRunnable implements Runnable {
    final SplashActivity activity;

    UpdateProgressRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Progress is read when the runnable runs, so it shows the latest value. For example, 42
        // gives 42 on the bar and "更新中42%" in the label.
        this.activity.updateProgressBar.setProgress(this.activity.downloadProgress);
        this.activity.updateProgressText.setText("更新中" + this.activity.downloadProgress + "%");
    }
}
