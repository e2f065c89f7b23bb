/*
 * Runtime call-permission callback for the web screen's menu: on a grant it dials at once, on
 * denial it shows a toast, and on a permanent denial it hands off to the permission util's
 * settings dialog.
 */
package com.bellerix.yplan.activity.web;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class CallPermissionCallback implements NewPermissionUtil.RequestPermission {
	final CommWebviewDialogListener itemListener;

	CallPermissionCallback(CommWebviewDialogListener commWebviewDialogListener) {
		this.itemListener = commWebviewDialogListener;
	}

	@Override
	public void onRequestPermissionFailure(List<String> permissions) {
		new Utils().Toast("拨打电话权限请求失败", this.itemListener.activity);
	}

	@Override
	public void onRequestPermissionFailureWithAskNeverAgain(
			List<String> permissions) {
		// Only the first permission is passed on, so the list must be non-empty or get(0) throws.
		String[] permissionArray={permissions.get(0)};
		this.itemListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissionArray[0]);
	}
	
	@Override
	public void onRequestPermissionSuccess() {
		// ACTION_CALL dials without stopping at the dialer, which needs the call permission, so
		// this runs only from the success callback.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
		this.itemListener.activity.startActivity(intent);
	}
	
	
}
