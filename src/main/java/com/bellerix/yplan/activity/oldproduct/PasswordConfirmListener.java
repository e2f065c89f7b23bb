/*
 * Confirm button of the redeem password popup. A non-empty payPassword submits the redemption and
 * closes the popup. Otherwise a toast appears and the popup stays open.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

/**
 * 赎回交易密码确认
 */
class PasswordConfirmListener implements View.OnClickListener {
	final HuoqiRedeemNewActivity activity;

	PasswordConfirmListener(HuoqiRedeemNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!"".equals(activity.payPassword)) {
			// 提交赎回操作
			activity.submitRedeem();
			activity.popupWindow.dismiss();
		} else {
			activity.utils.Toast("交易密码错误", this.activity);
		}

	}
}
