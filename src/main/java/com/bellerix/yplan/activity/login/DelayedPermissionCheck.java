/*
 * Runnable that SplashActivity.onResume posts with a 500 ms delay; it just reruns
 * requestPermissionsThenCheck.
 */
package com.bellerix.yplan.activity.login;

class DelayedPermissionCheck implements Runnable {
    final SplashActivity activity;

    DelayedPermissionCheck(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPermissionsThenCheck();
    }
}
