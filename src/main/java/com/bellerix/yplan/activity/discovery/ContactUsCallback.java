/*
 * Handles the server reply for the contact page. On success it takes the message part of the JSON
 * reply, parses it into a ContactUs model stored on the activity, and fills five text views from
 * that model. Failures are ignored, so the views keep whatever text they already had.
 */
package com.bellerix.yplan.activity.discovery;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ContactUs;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ContactUsCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ContactUsActivity activity;

    ContactUsCallback(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        GsonUtils gsonUtils = new GsonUtils();
        String msg = gsonUtils.getMsg(result);
        // The model is stored on the activity first, and every setText call below reads it back
        // through this field.
        activity.contactInfo = gson.fromJson(msg, ContactUs.class);

        activity.wechatText.setText("添加客服【" + activity.contactInfo.getWeChatNum() + "】为好友");
        activity.phoneText.setText("致电" + activity.contactInfo.getPhoneNum() + "，为您答疑解惑");
        activity.qqText.setText(activity.contactInfo.getQqGroupNum());
        activity.timeText.setText("工作时间：" + activity.contactInfo.getWorkingTime());
        // The working time is shown twice, with the same prefix, in both timeText and time2Text.
        activity.time2Text.setText("工作时间：" + activity.contactInfo.getWorkingTime());
    }

    @Override
    public void onHandleFailure(String result) {

    }
}
