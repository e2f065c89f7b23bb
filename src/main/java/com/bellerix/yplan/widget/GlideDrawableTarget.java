package com.bellerix.yplan.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.meiqia.meiqiasdk.util.z;

/**
 * On load, the URL and z.a(resource) go to the callback. On error, only the URL is passed.
 */
class GlideDrawableTarget extends com.bumptech.glide.request.a.f<Drawable> {

    final MeiqiaImageLoader loader;
    final com.meiqia.meiqiasdk.d.e.b_2 callback;
    final String imageUrl;

    GlideDrawableTarget(MeiqiaImageLoader loader, com.meiqia.meiqiasdk.d.e.b_2 callback, String imageUrl) {
        this.loader = loader;
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void a(Drawable resource, com.bumptech.glide.request.b.d_2<? super Drawable> transition) {
        if (this.callback != null) {
            this.callback.a(this.imageUrl, z.a(resource));
        }

    }

    @Override
    public void c(@Nullable Drawable errorDrawable) {
        // The callback is optional in both paths.
        if (this.callback != null) {
            this.callback.a(this.imageUrl);
        }

    }
}
