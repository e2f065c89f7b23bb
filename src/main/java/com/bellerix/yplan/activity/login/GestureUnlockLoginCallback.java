/*
 * HTTP callback for the isLock request sent after a gesture unlock. It parses the reply into
 * lockInfo on the activity and signals the activity's handler to act on it.
 */
package com.bellerix.yplan.activity.login;

import com.google.gson.Gson;
import com.bellerix.yplan.model.UnLockLoginIsLockInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class GestureUnlockLoginCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final GestureUnlockListener listener;

    GestureUnlockLoginCallback(GestureUnlockListener gestureUnlockListener) {
        this.listener = gestureUnlockListener;
    }

    @Override
    public void onHandleFailure(String message) {
        // Failure only shows the server message; no message is posted, so the handler never runs.
        this.listener.activity.toaster.Toast(message, this.listener.activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // Only the payload returned by GsonUtils().getMsg is parsed into UnLockLoginIsLockInfo.
        this.listener.activity.lockInfo = new Gson().fromJson(new GsonUtils().getMsg(result), UnLockLoginIsLockInfo.class);
        // lockInfo is set before the message is sent, so the handler for 10001 can read it.
        this.listener.activity.handlerHolder.sendEmptyMessage(10001);
    }
}
