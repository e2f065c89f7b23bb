/*
 * Handles the avatar action sheet on the settings screen. Item 0 records pendingState 0 and
 * requests camera access; item 1 records pendingState 1 and requests storage access, each with a
 * callback that continues on success. Any tap, including other positions, then dismisses the
 * sheet.
 */
package com.bellerix.yplan.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class SettingItemClickListener implements OnOperItemClickL {

    final SettingNewActivity activity;

    SettingItemClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0:
                activity.pendingState = 0;
                activity.cameraPermissionUtil.launchCamera(new CameraPermissionCallback(this));
                // 权限不足时申请权限，或启动相机
                break;
            case 1:
                activity.pendingState = 1;
                activity.permissionChecker.externalStorage(new StoragePermissionCallback(this));
                break;
            default:
                break;
        }
        activity.actionSheetDialog.dismiss();
    }
}
