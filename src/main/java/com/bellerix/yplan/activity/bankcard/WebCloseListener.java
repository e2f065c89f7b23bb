/*
 * Implements the close callback of OpenBankDepositoryJavaScriptInterface for
 * OpenBankDepositoryWebActivity. It first starts a screen chosen by the activity's fromSource
 * code, then always finishes the web activity. Source "1" goes to MyAssetsActivity, "5" and "7" to
 * MainActivity, "8" to SettingNewActivity, and "9" to DepositorySettingShangraoActivity, which is
 * the value its setting buttons pass. Source "10" goes to RedPackageRecordActivity and "11" to
 * ScatterdDetailsActivity; "2", "3", "4", "6" and any other value start nothing.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MyAssetsActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.utils.webinterface.OpenBankDepositoryJavaScriptInterface;

class WebCloseListener implements OpenBankDepositoryJavaScriptInterface.CloseListener {
    private final OpenBankDepositoryWebActivity activity;

    WebCloseListener(OpenBankDepositoryWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public void closeAc() {
        Intent intent = null;
        // TextUtils.isEmpty also covers null, which matters here because a switch on a null String
        // would throw a NullPointerException.
        if (!TextUtils.isEmpty(activity.fromSource)){
            switch (activity.fromSource) {
                case "1":
                    intent = new Intent(activity.context, MyAssetsActivity.class);
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    break;
                case "5":
                    intent = new Intent(activity.context, MainActivity.class);
                    break;
                case "6":
                    break;
                case "7":
                    intent = new Intent(activity.context, MainActivity.class);
                    break;
                case "8":
                    intent = new Intent(activity.context, SettingNewActivity.class);
                    break;
                case "9":
                    intent = new Intent(activity.context, DepositorySettingShangraoActivity.class);
                    break;
                case "10":
                    intent = new Intent(activity.context, RedPackageRecordActivity.class);
                    break;
                case "11":
                    intent = new Intent(activity.context, ScatterdDetailsActivity.class);
                    break;
            }
            // The intent stays null for sources without a target, so those only close the page.
            if (intent != null) activity.startActivity(intent);
        }
        // Runs whether or not a screen was started, so the web page never stays open after this
        // callback.
        activity.finish();
    }
}
