/*
 * Returns the versionName of the app's own package, or an empty string when the package manager
 * cannot find that package.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前版本名 versionName，例如 "3.2.1"
 */
public class VersionUtils {

    public String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
