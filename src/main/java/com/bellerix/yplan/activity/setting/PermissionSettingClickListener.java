/*
 * Dialog action that first dismisses the settings activity's camera permission dialog and then
 * opens the app's permission settings through PermissionSetting.
 */
package com.bellerix.yplan.activity.setting;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.bellerix.yplan.utils.gosetting.PermissionSetting;

class PermissionSettingClickListener implements QMUIDialogAction.ActionListener {

    final SettingNewActivity activity;

    PermissionSettingClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        activity.cameraPermissionDialog.dismiss();
        PermissionSetting.toPermissionSetting(activity);

    }
}
