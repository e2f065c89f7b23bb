/*
 * Consumes every long press on the view it is attached to by returning true, so no default
 * long-press handling follows.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

/**
 * 长按监听
 * 长按的时候不调用系统默认复制，粘贴等工具
 */
class BuySuccessLongClickListener implements View.OnLongClickListener{
	
	final BuySuccessNewActivity activity;

	BuySuccessLongClickListener(BuySuccessNewActivity buySuccessNewActivity) {
		activity = buySuccessNewActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
	
}
