/*
 * Turns the result of the camera permission request made from the avatar menu into a
 * settings-screen action. Plain denial shows a toast, permanent denial shows the camera permission
 * dialog, and success opens the camera for the avatar.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class CameraPermissionCallback implements NewPermissionUtil.RequestPermission {

    final SettingItemClickListener parentListener;

    CameraPermissionCallback(SettingItemClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        parentListener.activity.utils.Toast("请求相机权限失败", parentListener.activity.context);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        parentListener.activity.showCameraPermissionDialog();
    }

    @Override
    public void onRequestPermissionSuccess() {
        parentListener.activity.openCameraForAvatar();
    }
}
