/*
 * Handles a deposit dialog's submit tap: it first records an analytics click event through
 * MobclickAgent with the owner's context, then calls the owner callback's submit.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

class SubmitClickListener implements android.view.View.OnClickListener {
	final DepositDialog owner;

	SubmitClickListener(DepositDialog depositdialog) {
		super();
		this.owner = depositdialog;
	}

	@Override
	public void onClick(View v) {
		// 统计点击事件后提交
		MobclickAgent.onEvent(owner.context, EventCodes.dCgljkt);
		owner.callback.submit();
	}

}
