/*
 * Broadcast receiver that copies share data from the intent into the rich rank activity's fields,
 * then builds a new ShareDialog from those fields and shows it.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.widget.dialog.ShareDialog;

// 接收分享广播并弹出分享框
class RichRankReceiver extends BroadcastReceiver {

	final RichRankActivity activity;
	
	RichRankReceiver(RichRankActivity richRankActivity) {
		this.activity = richRankActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras read are "title", "img_url", "url" and "context"; any missing extra is stored
		// as null and passed on to the dialog.
		this.activity.shareTitle=intent.getStringExtra("title");
		this.activity.shareImageUrl=intent.getStringExtra("img_url");
		this.activity.shareUrl=intent.getStringExtra("url");
		this.activity.shareContent=intent.getStringExtra("context");
		// A new dialog is built for each broadcast and replaces the activity's previous reference.
		this.activity.shareDialog=new ShareDialog(activity, this.activity.shareTitle, this.activity.shareImageUrl, this.activity.shareUrl,this.activity.shareContent);
		this.activity.shareDialog.show();
	}
	
}
