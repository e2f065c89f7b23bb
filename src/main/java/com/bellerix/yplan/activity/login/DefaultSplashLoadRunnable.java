/*
 * Fallback run on the UI thread when the splash request fails: shows the bundled splash1 image in
 * the splash view, then starts the jump countdown.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.R;

class DefaultSplashLoadRunnable implements Runnable {
    final SplashInfoCallback callback;

    DefaultSplashLoadRunnable(SplashInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // If Glide or the view throws, the error is only logged and startJumpCountdown is skipped.
        try {
            com.bumptech.glide.Glide.with(this.callback.activity).load(Integer.valueOf(R.mipmap.splash1)).into(this.callback.activity.splashImage);
            this.callback.activity.startJumpCountdown();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
