/*
 * HTTP callback for the registration-success screen. On success it extracts the message part of
 * the response with GsonUtils, parses it into a RegistTextModel on the activity, and sends message
 * 0. Failures are ignored.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.RegistTextModel;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RegisterSuccessCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RegisterSuccessActivity activity;

    RegisterSuccessCallback(RegisterSuccessActivity activity) {
      this.activity = activity;
    }

    @Override public void onHandleSuccess(String result) {
      String text = new GsonUtils().getMsg(result);
      activity.registTextModel = activity.gson.fromJson(text, RegistTextModel.class);
      // The model is stored before the message is sent, so the handler sees the new value.
      activity.handlerHolder.sendEmptyMessage(0);
    }

    @Override public void onHandleFailure(String message) {

    }
  }
