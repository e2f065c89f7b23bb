/*
 * Result listener for the storage request from DiscoveryAssetAuditStorageClickListener, which has
 * already set selectedIndex to 1. A grant starts an ACTION_PICK on external images with request
 * code 1, so the picked image returns to the activity's onActivityResult under that code. A denial
 * shows a toast, and never-ask-again shows the permission util's dialog for the first permission.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.Intent;
import android.provider.MediaStore;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class DiscoveryAssetAuditStoragePermissionListener implements NewPermissionUtil.RequestPermission {
    final DiscoveryAssetAuditStorageClickListener owner;

    DiscoveryAssetAuditStoragePermissionListener(DiscoveryAssetAuditStorageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // A granted storage permission opens the album.
        owner.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("读写SD卡权限请求失败", owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
