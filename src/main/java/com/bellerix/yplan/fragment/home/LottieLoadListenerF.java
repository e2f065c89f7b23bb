package com.bellerix.yplan.fragment.home;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/** Lottie 动画加载完成后设置到 signIcon 并播放 */
class LottieLoadListenerF implements OnCompositionLoadedListener {

    final HomenewFragment fragment;

    LottieLoadListenerF(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        // composition may be null under the listener contract. It is handed to signIcon unchanged
        // before it is played.
        fragment.signIcon.setComposition(composition);
        fragment.signIcon.playAnimation();
    }
}
