package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.R;

class ThumbLoadRunnable implements Runnable {
    final SplashInfoCallback obj;

    ThumbLoadRunnable(SplashInfoCallback callback) {
        this.obj = callback;
    }

    @Override
    public void run() {
        try {
            com.bumptech.glide.h builder = (com.bumptech.glide.h) ((com.bumptech.glide.h) com.bumptech.glide.c_2.b(this.obj.activity.getApplicationContext())
                .a(this.obj.activity.cachePath)
                .c(R.color.white))
                .a(R.color.white);
            builder.a(com.bumptech.glide.load.c.b.c_2.c());
            ((com.bumptech.glide.h) builder.a(com.bumptech.glide.load.engine.q.e))
                .a(this.obj.activity.splashImage);
            this.obj.activity.startJumpCountdown();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
