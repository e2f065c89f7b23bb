/*
 * Callback that stores a loaded animation composition in MainActivity's discoveryComposition field
 * for later use; a null composition is stored as is.
 */
package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

class DiscoveryCompositionListener implements OnCompositionLoadedListener {
    final MainActivity activity;
    DiscoveryCompositionListener(MainActivity activity) {
          this.activity = activity;
    }
    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        activity.discoveryComposition = composition;
    }
}
