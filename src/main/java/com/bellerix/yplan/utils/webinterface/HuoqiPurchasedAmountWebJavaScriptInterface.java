/*
 * Lets page script open the creditor detail screen: clickItem passes the page-supplied id along
 * with type "old".
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bellerix.yplan.activity.scatterd.CreditorInfoDetailActivity;

public class HuoqiPurchasedAmountWebJavaScriptInterface {

	private Context context;

	public HuoqiPurchasedAmountWebJavaScriptInterface(Context context) {
		this.context = context;
	}


	@JavascriptInterface
	public void clickItem(String id) {

		context.startActivity(new Intent(context,
				CreditorInfoDetailActivity.class).
				putExtra("type","old").
				putExtra("id",id));
	}


}
