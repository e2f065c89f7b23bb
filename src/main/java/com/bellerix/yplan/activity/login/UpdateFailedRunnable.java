package com.bellerix.yplan.activity.login;

import android.view.View;

import com.bellerix.yplan.R;

/**
 * A failed download puts the update popup back as it was before "立即更新" was tapped: the progress
 * hidden, "立即更新" shown again, and "下次再说" too unless the update is forced. It touches views, so it
 * must run on the UI thread.
 */
class UpdateFailedRunnable implements Runnable {
    final SplashActivity activity;

    UpdateFailedRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.updateProgressBar.setVisibility(View.GONE);
        this.activity.updateProgressText.setVisibility(View.GONE);
        this.activity.updateWindowLayout.findViewById(R.id.btn_versionupdate_sure).setVisibility(View.VISIBLE);
        this.activity.updateWindowLayout.findViewById(R.id.btn_versionupdate_next).setVisibility(this.activity.compelUpdate ? View.GONE : View.VISIBLE);
    }
}
