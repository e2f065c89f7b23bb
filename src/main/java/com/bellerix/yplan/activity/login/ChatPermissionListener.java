/*
 * Permission callbacks for the chat item of the login menu. It is used only when the user has no
 * real phone number, so the chat is opened with the device serial instead of account details.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class ChatPermissionListener implements NewPermissionUtil.RequestPermission {
    final LoginMenuClickListener menuListener;

    ChatPermissionListener(LoginMenuClickListener loginMenuClickListener) {
        this.menuListener = loginMenuClickListener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // Reading the serial is why phone-state permission is requested before opening the chat.
        GotoMQChatUtils.gotoMQChat(this.menuListener.activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        // Denial shows a toast and no chat is opened.
        new Utils().Toast("电话权限请求失败", this.menuListener.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // The activity's permission helper builds the dialog from the first denied permission
        // only.
        this.menuListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }
}
