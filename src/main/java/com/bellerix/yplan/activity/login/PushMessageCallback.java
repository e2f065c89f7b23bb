/*
 * Push-service result callback for LoginActivity whose onMessage ignores both the success flag and
 * the message.
 */
package com.bellerix.yplan.activity.login;

import com.umeng.message.UTrack;

class PushMessageCallback implements UTrack.ICallBack {
    final LoginActivity activity;

    PushMessageCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {
    }
}
