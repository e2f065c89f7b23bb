/*
 * Handles the result of the storage permission request that a chat push makes. When it is granted,
 * customer chat opens with the signed-in user's name, phone number and icon; when it is denied,
 * the user sees a toast or a dialog.
 */
package com.bellerix.yplan.activity;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class ExternalStorageMQChatCallback implements NewPermissionUtil.RequestPermission {
    final PushRouteRunnable route;
    ExternalStorageMQChatCallback(PushRouteRunnable route) {
        this.route = route;
    }
    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(route.activity, route.activity.userService.getUserInfo().getUsername(), route.activity.userService.getUserInfo().getUserphonenumber(), route.activity.userService.getUserInfo().getIcon_url());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读写SD卡权限请求失败", route.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission goes to the dialog, so the list must hold at least one
        // entry or get(0) throws.
        route.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
