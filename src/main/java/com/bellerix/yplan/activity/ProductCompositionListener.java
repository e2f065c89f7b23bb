package com.bellerix.yplan.activity;

import androidx.annotation.Nullable;

import com.airbnb.lottie.Q;

/**
 * Only stores the loaded composition; nothing is animated here.
 */
class ProductCompositionListener implements Q {
    final MainActivity activity;
    ProductCompositionListener(MainActivity activity) {
          this.activity = activity;
    }
    @Override
    public void a(@Nullable com.airbnb.lottie.j composition) {
        activity.productComposition = composition;
    }
}
