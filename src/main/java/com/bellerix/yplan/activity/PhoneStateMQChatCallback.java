/*
 * Callback for the phone-state and storage permission request that PushRouteRunnable makes when
 * the user has no usable phone number. When permission is granted it opens customer chat keyed by
 * the device serial; otherwise it shows a toast or the never-ask-again dialog through the route's
 * MainActivity.
 */
package com.bellerix.yplan.activity;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class PhoneStateMQChatCallback implements NewPermissionUtil.RequestPermission {
    final PushRouteRunnable route;
    PhoneStateMQChatCallback(PushRouteRunnable route) {
        this.route = route;
    }
    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(route.activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读取手机状态/读写SD卡权限请求失败", route.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        route.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
