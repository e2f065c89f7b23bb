package com.bellerix.yplan.widget.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for the share dialog's image loaded from a URL: stores the loaded bitmap on the
 * dialog. thumbImage keeps its previous value until this runs.
 */
class UrlBitmapTarget extends SimpleTarget<Bitmap> {
    final ShareDialog dialog;

    UrlBitmapTarget(ShareDialog sharedialog) {
        dialog = sharedialog;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition)
    {
        dialog.thumbImage = bitmap;
    }
}
