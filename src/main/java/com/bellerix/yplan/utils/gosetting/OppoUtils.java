/*
 * Targets a vendor security centre's permission manager by component and passes this app's package
 * name as "packageName". Context callers get FLAG_ACTIVITY_NEW_TASK added; activity callers get a
 * result under their request code.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * ColorOS 安全中心的权限管理页
 */
public class OppoUtils {

    private static Intent intent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        intent.putExtra("packageName", context.getPackageName());
        return intent;
    }

    public static void applyOppoPermission(Context context) {
        Intent intent = intent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void applyOppoPermission(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }
}
