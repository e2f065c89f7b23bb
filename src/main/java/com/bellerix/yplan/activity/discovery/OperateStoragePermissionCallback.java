/*
 * Reaches the operate activity through the click listener that created this callback and reports
 * each permission outcome to that activity.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.Intent;
import android.provider.MediaStore;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * Outcome of the storage permission request from the operate screen. Success opens the album.
 */
class OperateStoragePermissionCallback implements NewPermissionUtil.RequestPermission {
    final OperateStorageClickListener clickListener;
    OperateStoragePermissionCallback(OperateStorageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onRequestPermissionSuccess() {
        // The picked image returns to the activity's onActivityResult with the literal request
        // code 1.
        this.clickListener.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    /**
     * A plain denial only shows a toast, and the album is not opened.
     */
    public void onRequestPermissionFailure(List<String> permissions) {
        (new Utils()).Toast("读写SD卡权限请求失败", this.clickListener.activity);
    }

    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission is passed to the dialog, so an empty list would throw
        // here.
        this.clickListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
