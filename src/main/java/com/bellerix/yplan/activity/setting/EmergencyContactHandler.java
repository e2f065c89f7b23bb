/*
 * Applies emergency-contact results to EmergencyContactActivity. Code 0 fills the phone field from
 * the queried contactInfo, and code 1 reports the reply to an update. 10000 to 10003 drive the
 * dialog and the network-failure toasts. Every case breaks rather than returns, so the method
 * always reaches the call to super.handleMessage.
 */
package com.bellerix.yplan.activity.setting;

import android.os.Handler;
import android.os.Message;

class EmergencyContactHandler extends Handler {
    final EmergencyContactActivity activity;

    EmergencyContactHandler(EmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String toastText;
        switch (msg.what) {
            case 0:
                // contactInfo is set by EmergencyContactQueryCallback before it posts 0. Its
                // urgent value becomes the field's text.
                activity.friendPhoneEdit.setText(activity.contactInfo.getUrgent());
                break;
            case 1:
                // Status 1 shows a fixed success text and closes the screen. Any other status
                // shows the server's message and leaves the screen open.
                if (activity.responseMessage.getStatus() == 1) {
                    activity.utils.Toast("修改成功", activity.context);
                    activity.finish();
                    break;
                }
                activity.utils.Toast(activity.responseMessage.getMsg(), activity.context);
                break;
            case 10000:
                activity.dialogHelper.showSafely(activity);
                break;
            case 10001:
                activity.dialogHelper.dismissSafely(activity);
                break;
            case 10002:
                activity.dialogHelper.dismissSafely(activity);
                toastText = "网络连接失败";
                activity.utils.Toast(toastText, activity.context);
                break;
            case 10003:
                toastText = "网络连接失败";
                activity.utils.Toast(toastText, activity.context);
                break;
        }
        // Reached for every code, unknown ones included, because no case returns early.
        super.handleMessage(msg);
    }
}
