/*
 * Completes the call option of the details menu once the call permission result arrives. When the
 * permission is granted, a direct ACTION_CALL to a fixed number starts. A plain denial shows a
 * toast, and a denial with ask-never-again hands the first denied permission to the activity's
 * permission helper.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * 拨打电话回调
 */
class CallPermissionCallback implements NewPermissionUtil.RequestPermission {

    final DetailsOperationItemClick owner;

    CallPermissionCallback(DetailsOperationItemClick owner) {
        this.owner = owner;
    }


    @Override
    public void onRequestPermissionSuccess() {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        owner.activity.startActivity(callIntent);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("拨打电话权限请求失败",
                owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first entry is used, so the list must hold at least one permission.
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
