package com.bellerix.yplan.activity.web;

class CommWebviewSetTextRunnable implements Runnable {
	final CommWebviewActivity.CommJsInterface outer;
	final String text;
	
	CommWebviewSetTextRunnable(
			CommWebviewActivity.CommJsInterface commJsInterface, String string) {
		outer = commJsInterface;
		text = string;
	}

	@Override
	public void run() {
		this.outer.outer.titleView.setText(this.text);
	}
}
