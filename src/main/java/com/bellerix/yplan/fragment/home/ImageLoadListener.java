/*
 * Finishes loading the full popup image requested by ThumbnailTarget. On success it hides the
 * loading view, shows the image as the ImageView's background, animates the popup layout into view
 * and logs t1Hdtc. On failure it hides both image views.
 */
package com.bellerix.yplan.fragment.home;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.EventCodes;

class ImageLoadListener implements RequestListener<Drawable> {
    final ThumbnailTarget target;

    ImageLoadListener(ThumbnailTarget target) {
        this.target = target;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.target.loadingView.setVisibility(View.GONE);
        this.target.imageView.setVisibility(View.VISIBLE);
        // The drawable is set as the background, not the image source. Returning false below still
        // lets Glide hand the resource to its target as usual.
        this.target.imageView.setBackground(resource);
        Animation mApplicationDescAnim = AnimationUtils.loadAnimation(this.target.fragment.context, R.anim.mine_title_show2);
        // The animation is attached before the layout becomes visible, so it plays as the popup
        // appears.
        this.target.layout.setAnimation(mApplicationDescAnim);
        this.target.layout.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this.target.fragment.context, EventCodes.t1Hdtc);
        Log.e("TAG", "source ready");
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.target.loadingView.setVisibility(View.GONE);
        // On failure only the two image views change; the popup layout keeps its current
        // visibility.
        this.target.imageView.setVisibility(View.GONE);
        return false;
    }
}
