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
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder = com.bumptech.glide.Glide.with(this.obj.activity.getApplicationContext())
                .load(this.obj.activity.cachePath)
                .placeholder(R.color.white)
                .error(R.color.white);
            builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(this.obj.activity.splashImage);
            this.obj.activity.startJumpCountdown();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
