/*
 * Timer task that sends message 10002 to the outer activity's handler, then shuts down the timer
 * that ran it.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

// 超时后通知页面无法连接并停止计时器
class BuySuccessTimeoutTask extends TimerTask {
	final BuySuccessNewActivity.BuySuccessWebViewClient webClient;

	BuySuccessTimeoutTask(
			BuySuccessNewActivity.BuySuccessWebViewClient buySuccessWebViewClient) {
		webClient = buySuccessWebViewClient;
	}

	@Override
	public void run() {
		// The task runs on the Timer's own thread, so it posts to the handler instead of touching
		// views here.
		this.webClient.outer.handlerHolder.sendEmptyMessage(10002);
		// A cancelled Timer refuses new tasks, so any later timeout needs a new Timer.
		this.webClient.outer.timeoutTimer.cancel();
		this.webClient.outer.timeoutTimer.purge();
	}
}
