package com.bellerix.yplan.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * The overload that receives a loaded Drawable reports the image view and URL to the callback. The
 * overload with a GlideException does nothing.
 */
class GlideImageRequestListener implements com.bumptech.glide.request.e<Drawable> {

    final MeiqiaImageLoader loader;
    final com.meiqia.meiqiasdk.d.e.a_2 callback;
    final ImageView imageView;
    final String imageUrl;

    GlideImageRequestListener(MeiqiaImageLoader loader, com.meiqia.meiqiasdk.d.e.a_2 callback,
                              ImageView imageView, String imageUrl) {
        this.loader = loader;
        this.callback = callback;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean a(Drawable resource, Object model, com.bumptech.glide.request.a.h<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The callback is optional.
        if (this.callback != null) {
            this.callback.a(this.imageView, this.imageUrl);
        }

        // Returning false lets Glide go on and put the drawable into the image view itself.
        return false;
    }

    @Override
    public boolean a(@Nullable GlideException exception, Object model, com.bumptech.glide.request.a.h<Drawable> target, boolean isFirstResource) {
        // Returning false leaves error handling to Glide, which shows the failure placeholder.
        return false;
    }
}
