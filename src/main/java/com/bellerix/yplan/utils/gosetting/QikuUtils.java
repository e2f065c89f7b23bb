/*
 * Builds an explicit intent for a vendor security app's entry activity with this app's package
 * name as "packageName". It starts the intent from a context with FLAG_ACTIVITY_NEW_TASK, or from
 * an activity for a result.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 360 系统的权限管理页
 */
public class QikuUtils {

    private static Intent intent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
        intent.putExtra("packageName", context.getPackageName());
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
