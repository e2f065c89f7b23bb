/*
 * Opens the expiry details info screen for a tapped row, passing its days as "time" and its total
 * number as "count".
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.ExpirydetailsInfoActivity;
import com.bellerix.yplan.model.ExpriydetailsInfo;

class ExpiryDetailsItemClickListener implements View.OnClickListener{
	final NewExpiryDetailsAdapter adapter;
	final ExpriydetailsInfo.ListBean bean;
	
	ExpiryDetailsItemClickListener(NewExpiryDetailsAdapter adapter,ExpriydetailsInfo.ListBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View item) {
		Intent intent = new Intent();
		intent.setClass(item.getContext(),ExpirydetailsInfoActivity.class);
		intent.putExtra("time",bean.getDays());
		// Appending "" converts the total to a String, so "count" is stored as a String extra.
		intent.putExtra("count",bean.getTotalNum()+"");
		item.getContext().startActivity(intent);
	}
}
