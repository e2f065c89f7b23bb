/*
 * Receives the calculator request result: a failure message is shown as a toast, while a
 * successful response is passed to the activity's showResult as an unparsed string.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/** 联网请求计算结果 **/
class CalculatorResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final CalculatorActivity activity;
    CalculatorResponseCallback(CalculatorActivity activity) { this.activity = activity; }
    @Override public void onHandleFailure(String message) { new Utils().Toast(message, activity); }
    @Override public void onHandleSuccess(String response) { activity.showResult(response); }
}
