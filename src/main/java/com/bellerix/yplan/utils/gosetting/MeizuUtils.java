/*
 * Builds an explicit intent for a vendor security activity that carries this app's package name as
 * the "packageName" extra. It starts the intent from a context with FLAG_ACTIVITY_NEW_TASK, or
 * from an activity for a result under the caller's request code.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Flyme 的应用权限页
 */
public class MeizuUtils {

    private static Intent intent(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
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
