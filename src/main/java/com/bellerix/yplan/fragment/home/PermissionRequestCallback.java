/*
 * Reacts to the storage permission request on behalf of StorageRefreshListener, reaching the
 * fragment through that holder. Success reloads the home data, a plain denial shows a toast, and a
 * permanent denial opens the fragment's explanation dialog.
 */
package com.bellerix.yplan.fragment.home;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/** 读写存储权限请求回调 */
class PermissionRequestCallback implements NewPermissionUtil.RequestPermission {

    final StorageRefreshListener holder;

    PermissionRequestCallback(StorageRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        new Utils().Toast("读写SD卡权限请求失败", holder.fragment.getActivity());
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // Only the first denied permission is shown, so the list must be non-empty.
        holder.fragment.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }

    @Override
    public void onRequestPermissionSuccess() {
        holder.fragment.requestHomeData();
    }
}
