/*
 * Turns a request outcome into a handler code without reading the body: a failure posts 0 and a
 * success posts 1, leaving the reaction to handlerHolder.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class PayPasswordStatusCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EditPayPasswordActivity activity;

    PayPasswordStatusCallback(EditPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.handlerHolder.sendEmptyMessage(0);
    }

    @Override
    public void onHandleSuccess(String content) {
        activity.handlerHolder.sendEmptyMessage(1);
    }
}
