/*
 * Runnable that sets the agreement screen's title view to a given text, so a JS bridge call can
 * have it run on the UI thread.
 */
package com.bellerix.yplan.activity.web;

class RegisterAgreeSetTextRunnable implements Runnable {
	final RegisterAgreeWebViewActivity.JsBridge outer;
	final String text;
	
	RegisterAgreeSetTextRunnable(
			RegisterAgreeWebViewActivity.JsBridge jsBridge, String title) {
		outer = jsBridge;
		text = title;
	}

	@Override
	public void run() {
		this.outer.outer.titleView.setText(this.text);
	}
}
