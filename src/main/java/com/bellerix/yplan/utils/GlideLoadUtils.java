package com.bellerix.yplan.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image url into an ImageView with Glide, skipping the load when the activity of the
 * context is already finishing or destroyed (Glide refuses such a context).
 */
public class GlideLoadUtils {
    private static GlideLoadUtils instance;

    public static synchronized GlideLoadUtils getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtils();
        }
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).load(url).into(imageView);
    }
}
