package com.bellerix.yplan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**美洽SDK集成*/
public class MeiqiaImageLoader extends com.meiqia.meiqiasdk.d.e {

    public MeiqiaImageLoader() {
    }

    @Override
    public void a(Activity activity, ImageView imageView, String path, @DrawableRes int loadingResId, @DrawableRes int failResId, int width, int height, com.meiqia.meiqiasdk.d.e.a_2 listener) {
        // The path goes through this.a before loading, and the same url is handed to the listener.
        String url = this.a(path);
        // The loading and failure placeholders are applied, and the result is sized to width by
        // height.
        com.bumptech.glide.h<Drawable> requestBuilder = com.bumptech.glide.c_2.a(activity).a(url)
                .a(((com.bumptech.glide.request.f) new com.bumptech.glide.request.f().c(loadingResId).a(failResId)).a(width, height));
        // The listener is added before loading into the view, so it is in place when the request
        // starts.
        requestBuilder.b(new GlideImageRequestListener(this, listener, imageView, url));
        requestBuilder.a(imageView);
    }

    @Override
    public void a(Context context, String path, com.meiqia.meiqiasdk.d.e.b_2 listener) {
        String url = this.a(path);
        // The application context is used instead of the given one, so the request holds no
        // reference to a shorter-lived context.
        com.bumptech.glide.c_2.b(context.getApplicationContext()).a(url).a(new GlideDrawableTarget(this, listener, url));
    }
}
