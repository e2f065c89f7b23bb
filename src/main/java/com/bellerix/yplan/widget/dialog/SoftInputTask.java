/*
 * Timer task scheduled by PasswordPopup.show to toggle the soft keyboard through
 * InputMethodManager. It runs on the Timer's own thread about 100 ms after the popup is shown.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class SoftInputTask extends TimerTask {
	final PasswordPopup popup;

	SoftInputTask(PasswordPopup passwordPopup) {
		super();
		popup=passwordPopup;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) popup.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//自动弹出软键盘
	}
}
