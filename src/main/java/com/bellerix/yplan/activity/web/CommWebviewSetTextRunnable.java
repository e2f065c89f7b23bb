/*
 * Runnable that writes a given text into the title view of the activity behind the JS interface,
 * so the change can be run on the UI thread, where views must be updated.
 */
package com.bellerix.yplan.activity.web;

class CommWebviewSetTextRunnable implements Runnable {
	final CommWebviewActivity.CommJsInterface outer;
	final String text;
	
	CommWebviewSetTextRunnable(
			CommWebviewActivity.CommJsInterface commJsInterface, String title) {
		outer = commJsInterface;
		text = title;
	}

	@Override
	public void run() {
		this.outer.outer.titleView.setText(this.text);
	}
}
