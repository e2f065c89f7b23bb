/*
 * Menu handler for the comm web screen: item 0 asks for call permission through
 * CallPermissionCallback, and item 1 opens the online chat with the stored user's name, phone
 * number and icon.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.bellerix.yplan.utils.GotoMQChatUtils;

class CommWebviewDialogListener implements OnOperItemClickL {

	final CommWebviewActivity activity;

	CommWebviewDialogListener(CommWebviewActivity commWebviewActivity) {
		this.activity = commWebviewActivity;
	}

	@Override
	public void onOperItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
			case 0:// 拨打客服电话
				// The call starts later, in the callback, once the permission is granted.
				activity.permissionUtil.callPhone(new CallPermissionCallback(this));
				break;
		case 1:// 在线客服
			GotoMQChatUtils.gotoMQChat(this.activity,
					this.activity.userService.getUserInfo().getUsername(),
					this.activity.userService.getUserInfo().getUserphonenumber(),
					this.activity.userService.getUserInfo().getIcon_url());
			break;
		default:
			break;
		}
		// The menu is dismissed for every position, including unmatched ones.
		this.activity.menuDialog.dismiss();
	}

	
	
}
