/*
 * Handles message codes for OpenBankDepositoryActivity by reading and writing its package-visible
 * fields directly. Code 1 checks lastResponse and either moves on to the depository web page or
 * shows the failure reason, and code 2 toasts responseMessage. Codes 10000 and 10001 show and hide
 * the loading dialog, 10002 hides it and toasts a network error, and 10003 only toasts.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class OpenBankDepositoryHandler extends Handler {

    final OpenBankDepositoryActivity activity;

    OpenBankDepositoryHandler(OpenBankDepositoryActivity openBankDepositoryActivity) {
        activity = openBankDepositoryActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 状态为1时进入存管开户页面，否则显示失败原因
                // lastResponse is dereferenced without a check, so code 1 must only be posted
                // after it is set.
                if (activity.lastResponse.getStatus() == 1) {
                    // Passes fromSource on as "from" and sets "first" to "1"; finishing right
                    // after means back from the web page skips this activity.
                    Intent i = new Intent(activity.context, OpenBankDepositoryWebActivity.class).putExtra("from", activity.fromSource).putExtra("first", "1");
                    activity.startActivity(i);
                    activity.finish();
                } else {
                    // On any status other than 1 the activity stays open and shows the server's
                    // message as the failure reason.
                    activity.failLayout.setVisibility(View.VISIBLE);
                    activity.failReasonText.setText(activity.lastResponse.getMsg());
                }
                break;
            case 2: //报错处理
                activity.toastUtils.Toast(activity.responseMessage.getMsg(), activity.context);
                break;
            case 10000: //显示弹窗
                activity.loadingDialog.showSafely(activity);
                break;
            case 10001://隐藏
                activity.loadingDialog.dismissSafely(activity);
                break;
            case 10002://关闭加载窗口提示错误
                activity.loadingDialog.dismissSafely(activity);
                activity.toastUtils.Toast("网络连接失败", activity.context);
                break;
            case 10003:   //网络连接失败
                activity.toastUtils.Toast("网络连接失败", activity);
                break;
            default:
                break;
        }
        // Codes not listed fall to default and are ignored; the superclass call runs for every
        // message.
        super.handleMessage(msg);
    }
}
