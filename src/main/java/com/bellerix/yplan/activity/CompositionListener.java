package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.Q;

/**
 * Stores the loaded home composition, sets it on homeAnimation, then calls e() on it.
 */
class CompositionListener implements Q {
    final MainActivity activity;
    CompositionListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(@Nullable com.airbnb.lottie.j composition) {
        activity.homeComposition = composition;
        activity.homeAnimation.setComposition(composition);
        activity.homeAnimation.e();
    }
}
