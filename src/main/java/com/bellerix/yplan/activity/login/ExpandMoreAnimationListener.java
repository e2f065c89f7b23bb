/*
 * Listener for the registration screen's arrow animation: when it ends, the arrow gets the
 * expand-more icon and its animation is cleared, so the view stays in that still state.
 */
package com.bellerix.yplan.activity.login;

import android.view.animation.Animation;

import com.bellerix.yplan.R;

/**
 * 展开更多动画监听器
 */
class ExpandMoreAnimationListener implements Animation.AnimationListener {
    final RegiestActivity activity;

    ExpandMoreAnimationListener(RegiestActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
      activity.arrowImage.setImageResource(R.drawable.ic_expand_more);
      activity.arrowImage.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
  }
