/*
 * HTTP callback for CreateGesturePasswordActivity that ignores both success and failure, for
 * requests whose reply the caller does not use.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class EmptyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final CreateGesturePasswordActivity activity;

    EmptyCallback(CreateGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {
    }

    @Override
    public void onHandleSuccess(String result) {

    }
}
