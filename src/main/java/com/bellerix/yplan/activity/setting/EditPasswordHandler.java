/*
 * Turns the password-change flow's message codes into UI work on EditPasswordActivity. Code 0
 * reports the parsed server reply. 10000 and 10001 show and hide the loading dialog. 10002 and
 * 10003 both toast a network failure, and 10002 also hides the dialog first. Any other code
 * returns without doing anything.
 */
package com.bellerix.yplan.activity.setting;

import android.os.Handler;
import android.os.Message;

class EditPasswordHandler extends Handler {
    final EditPasswordActivity activity;

    EditPasswordHandler(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String toastText;
        switch (msg.what) {
            case 0:
                // responseMessage must already be set when code 0 is posted. Status 1 toasts the
                // server's message, saves the returned pwd token and closes the screen. Any other
                // status only toasts the message.
                if (activity.responseMessage.getStatus() == 1) {
                    activity.utils.Toast(activity.responseMessage.getMsg(), activity.context);
                    activity.accountService.setPwdToken(activity.responseMessage.getPwd_token());
                    activity.finish();
                    return;
                }
                activity.utils.Toast(activity.responseMessage.getMsg(), activity.context);
                return;
            case 10000:
                activity.loadingDialog.showSafely(activity);
                return;
            case 10001:
                activity.loadingDialog.dismissSafely(activity);
                return;
            case 10002:
                activity.loadingDialog.dismissSafely(activity);
                toastText = "网络连接失败";
                break;
            case 10003:
                toastText = "网络连接失败";
                break;
            // Unknown codes return here, so toastText is read only after a case has assigned it.
            default:
                return;
        }
        activity.utils.Toast(toastText, activity.context);
    }
}
