/*
 * Handles the close request from OpenBankDepositoryWebviewActivity's web page. The activity's
 * fromSource code selects a screen to open, and the activity finishes in every case. Codes 1, 5
 * and 7 to 12 open a screen; 0, 2, 3, 4, 6 and any unlisted code open nothing.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.mine.MyAssetsActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.utils.webinterface.OpenBankDepositoryJavaScriptInterface;

class OpenBankDepositoryCloseListener implements OpenBankDepositoryJavaScriptInterface.CloseListener {
    final OpenBankDepositoryWebviewActivity activity;

    OpenBankDepositoryCloseListener(OpenBankDepositoryWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeAc() {
        // 按来源跳转到对应界面，然后关闭当前页面
        if (!TextUtils.isEmpty(activity.fromSource)) {
            Intent intent = null;
            // For example, "7" builds an intent for MainActivity, the same target as "5", while
            // "6" leaves intent null so only finish() runs.
            switch (activity.fromSource) {
                case "0":
                    break;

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

                case "12":
                    intent = new Intent(activity.context, RapidinvestmentdetailsActivity.class);
                    break;

                default:
                    break;
            }
            // null means the code matched no target, so nothing is started.
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
        // Runs for every fromSource, after any new screen has been started.
        activity.finish();
    }
}
