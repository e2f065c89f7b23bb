/*
 * Builds an explicit intent for a vendor permission editor that carries this app's package name as
 * "extra_pkgname". It starts the intent from a context with FLAG_ACTIVITY_NEW_TASK, or from an
 * activity for a result.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * MIUI 的权限编辑页
 */
public class MiuiUtils {

    private static Intent intent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return intent;
    }

    public static void applyMiuiPermission(Context context) {
        Intent intent = intent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void applyMiuiPermission(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    /**
     * Builds and starts exactly the same intent as applyMiuiPermission, so both names open the
     * same editor.
     */
    public static void toPermisstionSetting(Context context) {
        Intent intent = intent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toPermisstionSetting(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }
}
