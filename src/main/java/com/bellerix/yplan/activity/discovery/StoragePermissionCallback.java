/*
 * Receives the storage permission outcome for the activity behind a StorageClickListener. A plain
 * denial shows a toast, and a permanent denial shows the never-ask-again dialog for the first
 * listed permission. A grant opens the system image picker.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.Intent;
import android.provider.MediaStore;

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
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }

    /**
     * The picker is started with request code 1, so the activity's result callback receives the
     * chosen image under that code.
     */
    @Override
    public void onRequestPermissionSuccess() {
        // The album opens only after the storage permission is granted.
        owner.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
