package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class ContentStoragePermissionCallback implements NewPermissionUtil.RequestPermission {
    final ContentStorageClickListener clickListener;
    ContentStoragePermissionCallback(ContentStorageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Outcome of the storage permission request from the content screen. Success goes straight to
     * loadPage.
     */
    public void onRequestPermissionSuccess() {
        this.clickListener.activity.loadPage();
    }

    public void onRequestPermissionFailure(List<String> permissions) {
        (new Utils()).Toast("读写SD卡权限请求失败", this.clickListener.activity);
    }

    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission reaches the dialog. An empty list would throw
        // IndexOutOfBoundsException.
        this.clickListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
