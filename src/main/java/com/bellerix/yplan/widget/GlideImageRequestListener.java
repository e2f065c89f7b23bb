/*
 * Glide request listener attached by MeiqiaImageLoader.displayImage that tells the SDK's display
 * listener when an image has loaded for a given ImageView and URL. Load failures are not passed on
 * to that listener.
 */
package com.bellerix.yplan.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

class GlideImageRequestListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    final MeiqiaImageLoader loader;
    final MQImageLoader.MQDisplayImageListener callback;
    final ImageView imageView;
    final String imageUrl;

    GlideImageRequestListener(MeiqiaImageLoader loader, MQImageLoader.MQDisplayImageListener callback,
                              ImageView imageView, String imageUrl) {
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (this.callback != null) {
            this.callback.onSuccess(this.imageView, this.imageUrl);
        }

        // Returning false leaves Glide to put the resource into the ImageView itself; true would
        // mean this listener had updated the target on its own.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // False here likewise lets Glide show the error drawable set up in displayImage.
        return false;
    }
}
