/*
 * Timer task that sends message 10002 to the recharge activity's handler and then cancels and
 * purges that activity's timer.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

// 超时后通知页面无法连接并停止计时器
class RechargeTimeoutTask extends TimerTask {
	final RechargeActivity.RechargePageClient webClient;

	RechargeTimeoutTask(RechargeActivity.RechargePageClient rechargePageClient) {
		webClient = rechargePageClient;
	}

	@Override
	public void run() {
		// Sent from the Timer thread.
		this.webClient.outer.handler.sendEmptyMessage(10002);
		this.webClient.outer.timer.cancel();
		this.webClient.outer.timer.purge();
	}
}
