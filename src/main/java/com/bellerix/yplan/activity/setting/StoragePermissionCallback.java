/*
 * Turns the result of the storage permission request from the avatar menu into an action. Denial
 * shows a toast, and permanent denial shows the permission checker's dialog for the first denied
 * permission. Success opens the gallery for the avatar.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class StoragePermissionCallback implements NewPermissionUtil.RequestPermission {

    final SettingItemClickListener parentListener;

    StoragePermissionCallback(SettingItemClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读写SD卡权限请求失败",parentListener.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        parentListener.activity.permissionChecker.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }

    @Override
    public void onRequestPermissionSuccess() {
        parentListener.activity.openGalleryForAvatar();
    }
}
