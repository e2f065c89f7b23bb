/*
 * Completes the customer-chat option when the user has no usable phone. When read-phone-state is
 * granted, chat opens identified by Utils.getMobileSerial(). A plain denial shows a toast, and
 * ask-never-again passes the first denied permission to the permission helper's dialog.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * 联系客服获取手机状态回调
 */
class MqChatPermissionCallback implements NewPermissionUtil.RequestPermission {

    final DetailsOperationItemClick owner;

    MqChatPermissionCallback(DetailsOperationItemClick owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(owner.activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("获取手机状态权限请求失败",
                owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // This needs a permissions list with at least one entry.
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
