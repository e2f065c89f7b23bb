/*
 * Permission callbacks for the chat item of the register menu. Granted phone-state permission
 * opens the chat keyed by the device serial.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class RegisterChatPermissionListener implements NewPermissionUtil.RequestPermission {
    final RegisterMenuClickListener menuListener;

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        // The toast names phone-state permission, the one readPhoneState asks for.
        new Utils().Toast("获取手机状态权限请求失败", this.menuListener.activity);
    }

    RegisterChatPermissionListener(RegisterMenuClickListener registerMenuClickListener) {
        this.menuListener = registerMenuClickListener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // The serial is read only after permission is granted, which is why the request precedes
        // the chat.
        GotoMQChatUtils.gotoMQChat(this.menuListener.activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // The dialog is built from the first denied permission only.
        this.menuListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }
}
