package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.R;

/**
 * Loads the thumb URL saved by SplashInfoCallback into the splash view with Glide. White is used
 * for both placeholder and error, with a cross-fade and automatic disk caching. The jump countdown
 * starts afterwards.
 */
class ThumbLoadRunnable implements Runnable {
    final SplashInfoCallback callback;

    ThumbLoadRunnable(SplashInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception here is only logged, and the countdown is then not started.
        try {
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> builder = com.bumptech.glide.Glide.with(this.callback.activity.getApplicationContext())
                .load(this.callback.activity.cachePath)
                .placeholder(R.color.white)
                .error(R.color.white);
            builder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .into(this.callback.activity.splashImage);
            this.callback.activity.startJumpCountdown();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
