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
            com.bumptech.glide.c_2.a(this.obj.activity).a(Integer.valueOf(R.mipmap.splash1)).a(this.obj.activity.splashImage);
            this.obj.activity.startJumpCountdown();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
