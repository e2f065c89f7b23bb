/*
 * Handles the reply to a transfer purchase. The server's msg payload is parsed into ScatterBuyInfo
 * and its message is toasted. BuySuccessNewActivity then opens with the result's type as "status",
 * its id as "record_type" and "-ZR-" as "name". A failure only toasts the server message and
 * leaves the purchase screen open.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.activity.web.BuySuccessNewActivity;
import com.bellerix.yplan.model.ScatterBuyInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScatterZrBuyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZrBuyNewActivity activity;

    ScatterZrBuyCallback(ScatterZrBuyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.scatterBuyInfo = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), ScatterBuyInfo.class);
        this.activity.utils.Toast(this.activity.scatterBuyInfo.getMsg(), this.activity.context);
        Intent intent = new Intent(this.activity.context, BuySuccessNewActivity.class);
        // String.valueOf makes the status extra a String whatever type getType returns.
        intent.putExtra("status", String.valueOf(this.activity.scatterBuyInfo.getType()));
        intent.putExtra("record_type", this.activity.scatterBuyInfo.getId());
        intent.putExtra("name", "-ZR-");
        this.activity.context.startActivity(intent);
        // The purchase screen finishes after the result screen starts, so back navigation does not
        // return to it.
        this.activity.finish();
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.utils.Toast(message, this.activity.context);
    }
}
