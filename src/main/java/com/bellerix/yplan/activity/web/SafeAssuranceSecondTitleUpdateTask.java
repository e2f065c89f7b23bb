/*
 * Holds a title fixed at construction and, when run, writes it into titleView of the activity
 * reached through the listener.
 */
package com.bellerix.yplan.activity.web;

class SafeAssuranceSecondTitleUpdateTask implements Runnable {
	final SafeAssuranceSecondTitleListener outer;
	final String text;
	
	SafeAssuranceSecondTitleUpdateTask(
			SafeAssuranceSecondTitleListener safeAssuranceSecondTitleListener,
			String title) {
		outer = safeAssuranceSecondTitleListener;
		text = title;
	}

	@Override
	public void run() {
		this.outer.safeAssuranceSecondActivity.titleView.setText(this.text);
	}
}
