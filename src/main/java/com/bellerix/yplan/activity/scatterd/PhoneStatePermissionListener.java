/*
 * Handles the outcome of the phone-state permission requested from the service menu for users
 * without a usable phone number. A grant opens customer chat identified by the device serial, a
 * denial shows a toast, and a permanent denial shows the dialog for the first denied permission.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class PhoneStatePermissionListener implements NewPermissionUtil.RequestPermission {
    final ServiceMenuItemListener menuListener;

    PhoneStatePermissionListener(ServiceMenuItemListener itemClick) {
        this.menuListener = itemClick;
    }

    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(menuListener.activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("获取手机状态权限请求失败", menuListener.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(
            List<String> permissions) {
        menuListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
