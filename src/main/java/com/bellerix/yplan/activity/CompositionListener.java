/*
 * Callback for the asynchronously loaded home animation composition; unlike the other composition
 * listeners, which only store their result, this one also puts the composition on screen at once.
 */
package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * Stores the loaded home composition, sets it on homeAnimation, then plays it.
 */
class CompositionListener implements OnCompositionLoadedListener {
    final MainActivity activity;
    CompositionListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        activity.homeComposition = composition;
        activity.homeAnimation.setComposition(composition);
        // Playing must follow setComposition so the newly loaded composition is the one that runs.
        activity.homeAnimation.playAnimation();
    }
}
