/*
 * HTTP callback for UnlockGesturePasswordActivity that ignores the outcome. Its success and
 * failure bodies are both empty, like those in IgnoreResponseCallback.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class IgnoreResponseCallbackAlt implements HttpUtilsForYPlan.HttpJavaCallBack {
    final UnlockGesturePasswordActivity activity;

    IgnoreResponseCallbackAlt(UnlockGesturePasswordActivity unlockGesturePasswordActivity) {
        this.activity = unlockGesturePasswordActivity;
    }

    @Override
    public void onHandleFailure(String message) {
    }

    /**
     * A success reply is not parsed, and no handler message is sent.
     */
    @Override
    public void onHandleSuccess(String result) {
    }
}
