/*
 * Handles the server's answer on whether the user's trade password allows setting up auto-bid.
 * Status 1 opens the option popup. Status 0 closes whichever open/close dialog is showing, toasts
 * the server message and starts the password edit screen with extra "pwd" set to "0". Other
 * statuses do nothing, and a failure is shown as a toast.
 */
package com.bellerix.yplan.activity.automaitc;

import android.content.Intent;

import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 是否需要设置支付密码的回调函数
 */
class AutomaticBidPayPasswordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    private final AutomaticBidAvtivity bidActivity;

    AutomaticBidPayPasswordCallback(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        bidActivity.utils.Toast(msg, bidActivity.context);
    }

    @Override
    public void onHandleSuccess(String dataMsg) {
        // The parsed response is kept on the activity in responseMessage.
        bidActivity.responseMessage = bidActivity.gson.fromJson(new GsonUtils().getMsg(dataMsg), ResponseMessage.class);

        //status 1 交易密码正常，继续设置自动投标
        if(bidActivity.responseMessage.getStatus() == 1) {
            bidActivity.showOptionPopup();
        }
        //status 0 交易密码设置有问题，跳转到修改交易密码页
        else if(bidActivity.responseMessage.getStatus() == 0) {
            // Both dialogs are closed before the password screen starts, so neither is still
            // showing behind it.
            if(bidActivity.openBidDialog != null && bidActivity.openBidDialog.isShowing())
                bidActivity.openBidDialog.dismiss();
            if(bidActivity.closeBidDialog != null && bidActivity.closeBidDialog.isShowing())
                bidActivity.closeBidDialog.dismiss();

            bidActivity.utils.Toast(bidActivity.responseMessage.getMsg(), bidActivity);


            Intent intent = new Intent(bidActivity, EditPayPasswordActivity.class).putExtra("pwd", "0");
            bidActivity.startActivity(intent);
        }
    }
}
