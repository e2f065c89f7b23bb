/*
 * Plugs Glide into the Meiqia SDK's image loader, and both methods resolve the path through
 * getPath first. displayImage loads into an ImageView and reports success through a
 * GlideImageRequestListener. downloadImage loads into a GlideDrawableTarget that hands back a
 * Bitmap.
 */
package com.bellerix.yplan.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**美洽SDK集成*/
public class MeiqiaImageLoader extends com.meiqia.meiqiasdk.imageloader.MQImageLoader {

    public MeiqiaImageLoader() {
    }

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path, @DrawableRes int loadingResId, @DrawableRes int failResId, int width, int height, MQDisplayImageListener listener) {
        // The path goes through getPath before loading, and the same url is handed to the listener.
        String url = getPath(path);
        // Binding Glide to the activity ties the request to that activity's lifecycle.
        // Placeholder, error image and target size come straight from the SDK call.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(activity).load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(loadingResId).error(failResId).override(width, height));
        requestBuilder.listener(new GlideImageRequestListener(this, listener, imageView, url));
        requestBuilder.into(imageView);
    }

    @Override
    public void downloadImage(Context context, String path, MQDownloadImageListener listener) {
        String url = getPath(path);
        // The application context keeps this download from being tied to any activity's lifecycle.
        com.bumptech.glide.Glide.with(context.getApplicationContext()).load(url).into(new GlideDrawableTarget(this, listener, url));
    }
}
