/*
 * Permission callback MainActivity uses before opening customer chat. When permission is granted,
 * chat opens with the user's name, phone number and icon URL from userService. A denial shows a
 * toast, or a dialog when the user chose never to be asked again.
 */
package com.bellerix.yplan.activity;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class MainMQChatCallback implements NewPermissionUtil.RequestPermission {
    final MainActivity activity;
    MainMQChatCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(activity, activity.userService.getUserInfo().getUsername(), activity.userService.getUserInfo().getUserphonenumber(), activity.userService.getUserInfo().getIcon_url());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读写SD卡权限请求失败", activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Needs a non-empty permission list, since only the first entry is shown.
        activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }

}
