/*
 * Maps rename-flow message codes to UI actions on EditUserNameActivity. Code 1 confirms success,
 * saves the name, notifies subscribers and closes the screen. Code 2 toasts the server's message.
 * 10000 and 10001 show and hide the dialog. 10002 and 10003 toast a network failure, and 10002
 * also hides the dialog.
 */
package com.bellerix.yplan.activity.setting;

import android.os.Handler;
import android.os.Message;

import com.bellerix.yplan.event.ActionEvent;

import org.greenrobot.eventbus.EventBus;

class EditUserNameHandler extends Handler {
    final EditUserNameActivity activity;

    EditUserNameHandler(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String toastText;
        switch (msg.what) {
            case 1:
                toastText = "修改成功";
                activity.utils.Toast(toastText, activity.context);
                // The saved name is read from usernameEdit at the moment this message is handled,
                // not taken from the server reply.
                activity.userService.setUsername(activity.usernameEdit.getText().toString());
                // ActionEvent 6 goes to the default EventBus before finish, so subscribers learn
                // of the new name.
                EventBus.getDefault().post(new ActionEvent(6));
                activity.finish();
                return;
            case 2:
                toastText = activity.responseMessage.getMsg();
                activity.utils.Toast(toastText, activity.context);
                return;
            case 10000:
                activity.dialogHelper.showSafely(activity);
                return;
            case 10001:
                activity.dialogHelper.dismissSafely(activity);
                return;
            case 10002:
                activity.dialogHelper.dismissSafely(activity);
                toastText = "网络连接失败";
                break;
            case 10003:
                toastText = "网络连接失败";
                break;
            // Unknown codes return without a toast. toastText is read only after 10002 or 10003
            // has assigned it.
            default:
                return;
        }
        activity.utils.Toast(toastText, activity.context);
    }
}
