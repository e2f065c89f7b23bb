/*
 * Animation listener for BuyInfoPopup's exit animation. It dismisses the popup only when the
 * animation ends, so the slide-out stays visible; start and repeat events are ignored.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.animation.Animation;

class PopupAnimationEndListener implements Animation.AnimationListener {

    final BuyInfoPopup popup;

    PopupAnimationEndListener(final BuyInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
