/*
 * Runs when the password popup's exit animation ends. It takes focus away from the password field
 * and then dismisses the popup, so a close started by the animation waits until the slide-out
 * finishes.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final PasswordPopup popup;

	AnimationEndListener(PasswordPopup passwordPopup) {
		super();
		popup=passwordPopup;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		popup.passwordView.getEt_password().setFocusable(false);
		popup.passwordView.getEt_password().setFocusableInTouchMode(false);
		popup.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
