package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class StoragePermissionCallback implements NewPermissionUtil.RequestPermission {
    final StorageClickListener owner;

    StoragePermissionCallback(StorageClickListener listener) {
        owner = listener;
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读写SD卡权限请求失败", owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission is named in the dialog.
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }

    @Override
    public void onRequestPermissionSuccess() {
        // The page refreshes only after the storage permission is granted.
        owner.activity.refreshPage();
    }
}
