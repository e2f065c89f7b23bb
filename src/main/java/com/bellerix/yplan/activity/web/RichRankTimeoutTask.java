/*
 * Timer task that sends message 10002 to the rich rank activity's handler and then cancels and
 * purges that activity's timer.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

// 超时后通知页面无法连接并停止计时器
class RichRankTimeoutTask extends TimerTask {
	final RichRankActivity.RichRankWebViewClient webClient;

	RichRankTimeoutTask(RichRankActivity.RichRankWebViewClient richRankWebViewClient) {
		this.webClient = richRankWebViewClient;
	}

	@Override
	public void run() {
		this.webClient.outer.handlerHolder.sendEmptyMessage(10002);
		// Cancelling from inside run lets this run finish but stops any further runs.
		this.webClient.outer.timer.cancel();
		this.webClient.outer.timer.purge();
	}
}
