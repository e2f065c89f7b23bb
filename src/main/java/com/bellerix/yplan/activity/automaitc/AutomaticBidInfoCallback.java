/*
 * Fills the automatic-bid screen from the server's bid-settings response. onHandleSuccess parses
 * the payload into the activity's bidInfo. Unless one of the open/close dialogs or the option
 * popup is showing, it then writes balance, switch state, amounts, cycle range, rate options,
 * repayment types and hint text into the activity's views. It shows a risk warning when autoflag
 * is "1". Failures are ignored, and parse or other exceptions are reported to Bugly instead of
 * propagating.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.model.AutomaticBidInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 自动投标信息回调函数
 */
class AutomaticBidInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    private final AutomaticBidAvtivity bidActivity;

    AutomaticBidInfoCallback(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {

    }

    @Override
    public void onHandleSuccess(String dataMsg) {
        try {
            // bidInfo is replaced before the window check, so the activity holds the fresh server
            // data even when the view update below is skipped.
            bidActivity.bidInfo = bidActivity.gson.fromJson(new GsonUtils().getMsg(dataMsg), AutomaticBidInfo.class);

            // While any of these three windows is showing, the form views are left as they are and
            // the method returns with only bidInfo updated.
            if((bidActivity.openBidDialog != null && bidActivity.openBidDialog.isShowing()) || (bidActivity.closeBidDialog != null && bidActivity.closeBidDialog.isShowing())
                    || (bidActivity.optionPopup != null && bidActivity.optionPopup.isShowing()))
                return;

            bidActivity.accountBalance.setText(bidActivity.bidInfo.getUsable_fund());

            // Only isuse "0" and "1" change the switch; any other value leaves it as it was.
            if(bidActivity.bidInfo.getIsuse().equals("0")) {
                bidActivity.disableAutoBid();
            } else if(bidActivity.bidInfo.getIsuse().equals("1")) {
                bidActivity.enableAutoBid();
            }
            // Empty server strings fall back to defaults: reserve 0, bid amount 1, max cycle 365,
            // min cycle 0.
            bidActivity.reserveEdit.setText(bidActivity.bidInfo.getMoney_keep().equals("")?"0":bidActivity.bidInfo.getMoney_keep()); //保留金额
            bidActivity.bidEdit.setText(bidActivity.bidInfo.getMoney_invest().equals("")?"1":bidActivity.bidInfo.getMoney_invest()); //投标金额

            bidActivity.cycleEndEdit.setText(bidActivity.bidInfo.getMaxcycle().equals("")?"365":bidActivity.bidInfo.getMaxcycle()); //最大期限

            bidActivity.cycleStartEdit.setText(bidActivity.bidInfo.getMincycle().equals("")?"0":bidActivity.bidInfo.getMincycle()); //最小期限

            bidActivity.refreshRateOptions(true);

            //还款方式
            if(bidActivity.bidInfo.getRepaytype().contains("0")) {
                // Repaytype is matched by substring. Containing "0" selects all three types;
                // otherwise "1", "2" and "3" set indices 0, 1 and 2, e.g. "1,3" gives {true,
                // false, true}.
                bidActivity.repaymentTypes = new boolean[]{true, true, true};
            } else {
                // This branch writes into the existing array, so repaymentTypes must already hold
                // at least three elements.
                if(bidActivity.bidInfo.getRepaytype().contains("1"))
                    bidActivity.repaymentTypes[0] = true;
                else
                    bidActivity.repaymentTypes[0] = false;
                if(bidActivity.bidInfo.getRepaytype().contains("2"))
                    bidActivity.repaymentTypes[1] = true;
                else
                    bidActivity.repaymentTypes[1] = false;
                if(bidActivity.bidInfo.getRepaytype().contains("3"))
                    bidActivity.repaymentTypes[2] = true;
                else
                    bidActivity.repaymentTypes[2] = false;
            }
            // Refreshes the repayment text from the array just set.
            bidActivity.updateRepayTypeText();

            bidActivity.hintText.setText(bidActivity.bidInfo.getPublicdesc());

            if(TextUtils.equals(bidActivity.bidInfo.getAutoflag(), "1")) {
                bidActivity.showRiskWarning();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is printed and reported; the last catch reports any other exception
            // without printing it.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
