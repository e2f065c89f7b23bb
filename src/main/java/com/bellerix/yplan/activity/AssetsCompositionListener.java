package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.Q;

/**
 * Only stores the loaded composition in assetsComposition; nothing is animated here.
 */
class AssetsCompositionListener implements Q {
    final MainActivity activity;
    AssetsCompositionListener(MainActivity activity) {
          this.activity = activity;
    }
    @Override
    public void a(@Nullable com.airbnb.lottie.j composition) {
        activity.assetsComposition = composition;
    }
}
