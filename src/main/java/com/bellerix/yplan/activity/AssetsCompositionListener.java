/*
 * Callback that stores a loaded animation composition in MainActivity's assetsComposition field
 * for later use; a null composition is stored as is.
 */
package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

class AssetsCompositionListener implements OnCompositionLoadedListener {
    final MainActivity activity;
    AssetsCompositionListener(MainActivity activity) {
          this.activity = activity;
    }
    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        activity.assetsComposition = composition;
    }
}
