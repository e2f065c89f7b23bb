/*
 * Loads the popup image in two stages. This target receives a bitmap and records its size on the
 * fragment. It then loads the big popup's spare_ac_thumb image into the ImageView at dialogWidth
 * with the matching height, and ImageLoadListener reveals the popup when that load finishes.
 */
package com.bellerix.yplan.fragment.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ThumbnailTarget extends SimpleTarget<Bitmap> {
    final HomenewFragment fragment;
    final ImageView loadingView;
    final ImageView imageView;
    final RelativeLayout layout;

    ThumbnailTarget(HomenewFragment fragment, ImageView loadingView, ImageView imageView, RelativeLayout layout) {

        this.fragment = fragment;
        this.loadingView = loadingView;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap is used only for its dimensions, which are stored on the fragment before the
        // second request's size is computed from them.
        fragment.bitmapWidth = resource.getWidth();
        fragment.bitmapHeight = resource.getHeight();
        RequestBuilder<Drawable> fullRequest = Glide.with(fragment.context).load(fragment.homeInfo.getBigTanMap().getSpare_ac_thumb());
        fullRequest.listener(new ImageLoadListener(this));
        // Width is dialogWidth, and the height keeps the bitmap's aspect ratio: bitmapWidth 600,
        // bitmapHeight 900 and dialogWidth 400 give 400 x 600.
        fullRequest.override(fragment.dialogWidth, fragment.dialogWidth * fragment.bitmapHeight / fragment.bitmapWidth).into(imageView);
    }
}
