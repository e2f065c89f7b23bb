package com.bellerix.yplan.activity.web;

class WantLoanSetTextRunnable implements Runnable {
	final SafeAssuranceSecondTitleListener outer;
	final String text;
	
	WantLoanSetTextRunnable(
			SafeAssuranceSecondTitleListener safeAssuranceSecondTitleListener,
			String string) {
		outer = safeAssuranceSecondTitleListener;
		text = string;
	}

	@Override
	public void run() {
		this.outer.safeAssuranceSecondActivity.titleView.setText(this.text);
	}
}
