package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.Q;

/**
 * Stores the composition in discoveryComposition; unlike the home listener, it touches no
 * animation.
 */
class DiscoveryCompositionListener implements Q {
    final MainActivity activity;
    DiscoveryCompositionListener(MainActivity activity) {
          this.activity = activity;
    }
    @Override
    public void a(@Nullable com.airbnb.lottie.j composition) {
        activity.discoveryComposition = composition;
    }
}
