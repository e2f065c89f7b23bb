package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.R;

class DefaultSplashLoadRunnable implements Runnable {
    final SplashInfoCallback obj;

    DefaultSplashLoadRunnable(SplashInfoCallback callback) {
        this.obj = callback;
    }

    @Override
    public void run() {
        try {
            com.bumptech.glide.Glide.with(this.obj.activity).load(Integer.valueOf(R.mipmap.splash1)).into(this.obj.activity.splashImage);
            this.obj.activity.startJumpCountdown();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
