/*
 * Passes the password view's finish callback on to the popup. An entry of exactly 6 characters
 * goes to the popup's listener, a shorter one hides the tip text, and a longer one is ignored.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

import com.bellerix.yplan.widget.PasswordView;

class PasswordFinishHandler implements PasswordView.PasswordFinishListener {
	final PasswordPopup popup;

	PasswordFinishHandler(PasswordPopup passwordPopup) {
		super();
		popup=passwordPopup;
	}

	@Override
	public void onPasswordComplete(String password) {
		if(password.length()==6){
			popup.listener.onPasswordComplete(password);
		}else if(password.length()<6){
			popup.tipText.setVisibility(View.GONE);
		}
	}
}
