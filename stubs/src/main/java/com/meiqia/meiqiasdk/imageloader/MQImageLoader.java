// Stand-in written for this project (see com.meiqia.core.MQManager): the image loader the chat
// screens load pictures through; the app supplies one on Glide.
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class MQImageLoader {

    /** Turns a local file path into a file URI; other paths pass unchanged ("" for null). */
    protected String getPath(String path) {
        if (path == null) {
            return "";
        }
        if (path.startsWith("/")) {
            return "file://" + path;
        }
        return path;
    }

    public abstract void displayImage(Activity activity, ImageView imageView, String path, int loadingResId,
                                      int failResId, int width, int height, MQDisplayImageListener listener);

    public abstract void downloadImage(Context context, String path, MQDownloadImageListener listener);

    public interface MQDisplayImageListener {
        void onSuccess(View view, String path);
    }

    public interface MQDownloadImageListener {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
