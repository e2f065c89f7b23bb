/*
 * Callback for a YPlan HTTP request that ignores both success and failure, holding only the
 * RegisterSuccessActivity it was made for.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class EmptyRegisterCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RegisterSuccessActivity activity;

    EmptyRegisterCallback(RegisterSuccessActivity activity) {
      this.activity = activity;
    }

    @Override public void onHandleSuccess(String result) {

    }

    @Override public void onHandleFailure(String message) {

    }
  }
