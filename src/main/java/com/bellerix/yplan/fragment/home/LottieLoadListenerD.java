package com.bellerix.yplan.fragment.home;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/** Lottie 动画加载完成后设置到 noviceIcon 并播放 */
class LottieLoadListenerD implements OnCompositionLoadedListener {

    final HomenewFragment fragment;

    LottieLoadListenerD(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        // composition may be null under the listener contract. It is handed to noviceIcon
        // unchanged before it is played.
        fragment.noviceIcon.setComposition(composition);
        fragment.noviceIcon.playAnimation();
    }
}
