/*
 * Builds an explicit intent for a vendor security app's permission manager activity. It starts
 * that intent from any context, adding FLAG_ACTIVITY_NEW_TASK as a non-activity context needs, or
 * from an activity for a result under the caller's request code.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * EMUI 手机管家的权限管理页
 */
public class HuaweiUtils {

    private static Intent intent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        return intent;
    }

    public static void applyPermission(Context context) {
        Intent intent = intent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void applyPermission(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }
}
