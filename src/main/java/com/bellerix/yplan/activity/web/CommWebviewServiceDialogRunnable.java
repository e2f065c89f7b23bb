/*
 * When run, calls showServiceDialog on the CommWebviewActivity reached through the JS interface's
 * outer field.
 */
package com.bellerix.yplan.activity.web;

class CommWebviewServiceDialogRunnable implements Runnable {
	final CommWebviewActivity.CommJsInterface outer;

	CommWebviewServiceDialogRunnable(CommWebviewActivity.CommJsInterface commJsInterface) {
		this.outer = commJsInterface;
	}

	@Override
	public void run() {
		this.outer.outer.showServiceDialog();
	}

}
