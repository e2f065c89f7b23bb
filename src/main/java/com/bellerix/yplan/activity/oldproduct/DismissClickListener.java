/*
 * Click listener that only closes the redeem activity's popupWindow, without reading or changing
 * anything else.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

/**
 * 关闭弹窗
 *
 */
class DismissClickListener implements View.OnClickListener {
	final HuoqiRedeemNewActivity activity;

	DismissClickListener(HuoqiRedeemNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.popupWindow.dismiss();
	}
}
