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
		this.activity.pageTitle=intent.getStringExtra("title");
		this.activity.pageUrl=intent.getStringExtra("img_url");
		this.activity.shareText=intent.getStringExtra("url");
		this.activity.extraValue=intent.getStringExtra("context");
		this.activity.overlayView=new ShareDialog(activity, this.activity.pageTitle, this.activity.pageUrl, this.activity.shareText,this.activity.extraValue);
		this.activity.overlayView.show();
	}
	
}
