/*
 * Opens a permission or app-settings screen chosen from the Android version and the device ROM.
 * Below API 23, the first matching ROM among MIUI, Meizu, Huawei, 360 and Oppo gets its own
 * helper, and any other ROM falls through to the app detail page. From API 23 on, Meizu comes
 * first, then Oppo, Vivo, Huawei and Samsung, then MIUI, then a common handler. The Activity
 * overload passes the request code to each helper and catches only two reflection exceptions; the
 * Context overload catches any exception, reports it to Bugly, and tries the system app-details
 * screen before showing a toast.
 */
package com.bellerix.yplan.utils.gosetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;

public class PermissionSetting {

    public static void toPermissionSetting(Activity activity, int requestCode) {

        try {
            // API 23 is Android 6.0, where runtime permissions began, so older devices rely on
            // each ROM's own permission manager.
            if (Build.VERSION.SDK_INT < 23) {

                if (RomUtils.checkIsMiuiRom()) {

                    MiuiUtils.applyMiuiPermission(activity,requestCode);
                    return;
                }
                if (RomUtils.checkIsMeizuRom()) {


                    MeizuUtils.applyPermission(activity,requestCode);
                    return;
                }
                if (RomUtils.checkIsHuaweiRom()) {

                    HuaweiUtils.applyPermission(activity,requestCode);
                    return;
                }
                if (RomUtils.checkIs360Rom()) {

                    QikuUtils.applyPermission(activity,requestCode);
                    return;
                }
                if (RomUtils.checkIsOppoRom()) {

                    OppoUtils.applyOppoPermission(activity,requestCode);
                    return;
                }
            } else {

                // Checks run in order, so a device matching more than one ROM test takes the first
                // matching branch.
                if (RomUtils.checkIsMeizuRom()) {

                    MeizuUtils.applyPermission(activity, requestCode);
                } else if (RomUtils.checkIsOppoRom() || RomUtils.checkIsVivoRom() || RomUtils.checkIsHuaweiRom() || RomUtils.checkIsSamsunRom()) {

                    RomUtils.getAppDetailSettingIntent(activity,requestCode);
                } else if (RomUtils.checkIsMiuiRom()) {

                    MiuiUtils.toPermisstionSetting(activity,requestCode);
                } else {

                    RomUtils.commonROMPermissionApplyInternal(activity,requestCode);
                }
                // Returning here means the app-detail line below runs only for pre-23 devices that
                // matched none of the ROM tests.
                return;
            }
            // 其他机型走应用详情页
            RomUtils.getAppDetailSettingIntent(activity,requestCode);
        }catch (NoSuchFieldException ex){

            // Only these two reflection exceptions are caught; any other exception from a helper
            // reaches the caller.
            ex.printStackTrace();
        }catch (IllegalAccessException ex){

            ex.printStackTrace();
        }

    }


    public static void toPermissionSetting(final Context context) {

        try {
            if (Build.VERSION.SDK_INT < 23) {

                if (RomUtils.checkIsMiuiRom()) {

                    MiuiUtils.applyMiuiPermission(context);
                    return;
                }
                if (RomUtils.checkIsMeizuRom()) {

                    MeizuUtils.applyPermission(context);
                    return;
                }
                if (RomUtils.checkIsHuaweiRom()) {

                    HuaweiUtils.applyPermission(context);
                    return;
                }
                if (RomUtils.checkIs360Rom()) {

                    QikuUtils.applyPermission(context);
                    return;
                }
                if (RomUtils.checkIsOppoRom()) {

                    OppoUtils.applyOppoPermission(context);
                    return;
                }
            } else {

                if (RomUtils.checkIsMeizuRom()) {

                    MeizuUtils.applyPermission(context);
                } else if (RomUtils.checkIsOppoRom() || RomUtils.checkIsVivoRom() || RomUtils.checkIsHuaweiRom() || RomUtils.checkIsSamsunRom()) {

                    RomUtils.getAppDetailSettingIntent(context);
                } else if (RomUtils.checkIsMiuiRom()) {


                    MiuiUtils.toPermisstionSetting(context);
                } else {


                    RomUtils.commonROMPermissionApplyInternal(context);
                }
                return;
            }
            // 其他机型走应用详情页
            RomUtils.getAppDetailSettingIntent(context);
        } catch (Exception settingException) {

            settingException.printStackTrace();
            // The failure is reported to Bugly before the fallback is tried.
            CrashReport.postCatchedException(settingException);

            try {
                // The fallback builds a "package:" URI from this app's package name for the system
                // application-details action.
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                context.startActivity(detailsIntent);
            } catch (Exception fallbackException) {
                // The toast appears only when the fallback also throws.
                Toast.makeText(context, "跳转设置页面失败", Toast.LENGTH_SHORT).show();
                fallbackException.printStackTrace();
                CrashReport.postCatchedException(fallbackException);
            }

        }

    }

}
