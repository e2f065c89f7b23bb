package com.bellerix.yplan.activity.web;

class CommWebviewReloadRunnable implements Runnable {
	final CommWebviewActivity.CommJsInterface outer;

	CommWebviewReloadRunnable(CommWebviewActivity.CommJsInterface commJsInterface) {
		this.outer = commJsInterface;
	}

	@Override
	public void run() {
		this.outer.outer.showServiceDialog();
	}

}
