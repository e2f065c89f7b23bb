/*
 * Permission callback for MainActivity that, once permission is granted, opens customer chat
 * identified only by the device serial instead of profile data. Denials lead to a toast or, when
 * asking is blocked, to a dialog about the first denied permission.
 */
package com.bellerix.yplan.activity;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class MobileSerialMQChatCallback implements NewPermissionUtil.RequestPermission {
    final MainActivity activity;
    MobileSerialMQChatCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读取手机状态/读写SD卡权限请求失败", activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }

}
