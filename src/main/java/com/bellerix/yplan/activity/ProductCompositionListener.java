/*
 * Callback that stores a loaded animation composition in MainActivity's productComposition field
 * for later use; a null composition is stored as is.
 */
package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

class ProductCompositionListener implements OnCompositionLoadedListener {
    final MainActivity activity;
    ProductCompositionListener(MainActivity activity) {
          this.activity = activity;
    }
    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        activity.productComposition = composition;
    }
}
