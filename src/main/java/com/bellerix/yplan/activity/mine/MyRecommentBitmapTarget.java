package com.bellerix.yplan.activity.mine;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the loaded bitmap in thumbBitmap and draws nothing itself.
 */
class MyRecommentBitmapTarget extends com.bumptech.glide.request.a.f<Bitmap> {
    final MyRecommentActivity activity;

    MyRecommentBitmapTarget(MyRecommentActivity myRecommentActivity) {
        this.activity = myRecommentActivity;
    }

    @Override
    public void a(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.b.d_2<? super Bitmap> transition) {
        this.activity.thumbBitmap = bitmap;
    }
}
