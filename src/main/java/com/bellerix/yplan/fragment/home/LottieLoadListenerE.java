package com.bellerix.yplan.fragment.home;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;

/** Lottie 动画加载完成后设置到 invitationIcon 并播放 */
class LottieLoadListenerE implements OnCompositionLoadedListener {

    final HomenewFragment fragment;

    LottieLoadListenerE(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompositionLoaded(@Nullable LottieComposition composition) {
        // composition may be null under the listener contract. It is handed to invitationIcon
        // unchanged before it is played.
        fragment.invitationIcon.setComposition(composition);
        fragment.invitationIcon.playAnimation();
    }
}
