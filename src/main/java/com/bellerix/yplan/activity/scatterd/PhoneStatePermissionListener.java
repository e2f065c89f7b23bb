package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * Handles the phone state request made when the user has no usable phone number.
 */
class PhoneStatePermissionListener implements NewPermissionUtil.RequestPermission {
    final ServiceMenuItemListener detailsHolder;

    PhoneStatePermissionListener(ServiceMenuItemListener itemClick) {
        this.detailsHolder = itemClick;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // With no phone number, the chat session is keyed by the device serial instead.
        GotoMQChatUtils.gotoMQChat(detailsHolder.activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("获取手机状态权限请求失败", detailsHolder.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(
            List<String> permissions) {
        detailsHolder.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
