/*
 * Glide target used by MeiqiaImageLoader.downloadImage that reports the outcome of one download to
 * the SDK's download listener. The outcome is keyed by the resolved URL the target was created
 * with.
 */
package com.bellerix.yplan.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.meiqia.meiqiasdk.imageloader.MQImageLoader;
import com.meiqia.meiqiasdk.util.MQUtils;

/**
 * On load, the URL and MQUtils.drawableToBitmap(resource) go to the callback. On error, only the URL is passed.
 */
class GlideDrawableTarget extends com.bumptech.glide.request.target.SimpleTarget<Drawable> {

    final MeiqiaImageLoader loader;
    final MQImageLoader.MQDownloadImageListener callback;
    final String imageUrl;

    GlideDrawableTarget(MeiqiaImageLoader loader, MQImageLoader.MQDownloadImageListener callback, String imageUrl) {
        this.loader = loader;
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        if (this.callback != null) {
            // The Drawable is turned into a Bitmap only when a callback is present, because the
            // SDK callback takes a Bitmap.
            this.callback.onSuccess(this.imageUrl, MQUtils.drawableToBitmap(resource));
        }

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Glide's error drawable is ignored, and with a null callback a failure does nothing.
        if (this.callback != null) {
            this.callback.onFailed(this.imageUrl);
        }

    }
}
