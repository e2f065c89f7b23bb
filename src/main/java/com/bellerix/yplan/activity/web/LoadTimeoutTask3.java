package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

// 超时后通知页面无法连接并停止计时器
class LoadTimeoutTask3 extends TimerTask {
	final PrivacyWebViewActivity.PrivacyWebViewClient webClient;

	LoadTimeoutTask3(PrivacyWebViewActivity.PrivacyWebViewClient privacyWebViewClient) {
		webClient = privacyWebViewClient;
	}

	@Override
	public void run() {
		this.webClient.outer.handler.sendEmptyMessage(10002);
		this.webClient.outer.timer.cancel();
		this.webClient.outer.timer.purge();
	}
}
