/*
 * Finishes the password popup after its exit animation. It turns off focusability on the password
 * input, which showAtView and resetInput turn on when they ask for the keyboard, and then
 * dismisses the popup.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.animation.Animation;

class PasswordPopupAnimationListener implements Animation.AnimationListener {
    final BuyPasswordPopup popup;

    PasswordPopupAnimationListener(BuyPasswordPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        popup.passwordInput.setFocusable(false);
        popup.passwordInput.setFocusableInTouchMode(false);
        popup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
