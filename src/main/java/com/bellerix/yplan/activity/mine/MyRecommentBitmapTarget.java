/*
 * Glide SimpleTarget that stores a loaded Bitmap in MyRecommentActivity's thumbBitmap field
 * instead of showing it in a view. Until the load finishes, the field keeps whatever it held
 * before.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class MyRecommentBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final MyRecommentActivity activity;

    MyRecommentBitmapTarget(MyRecommentActivity myRecommentActivity) {
        this.activity = myRecommentActivity;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        this.activity.thumbBitmap = bitmap;
    }
}
