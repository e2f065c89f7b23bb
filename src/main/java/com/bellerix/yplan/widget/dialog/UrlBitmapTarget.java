package com.bellerix.yplan.widget.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target that stores the loaded bitmap on the share dialog. thumbImage keeps its previous
 * value until this runs.
 */
class BitmapTarget2 extends SimpleTarget<Bitmap> {
    final ShareDialog dialog;

    BitmapTarget2(ShareDialog sharedialog) {
        dialog = sharedialog;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition)
    {
        dialog.thumbImage = bitmap;
    }
}
