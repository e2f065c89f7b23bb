/*
 * Handles calls from the web page's JavaScript bridge for IncomeWebActivity, driving it through
 * its handler with codes 10000, 10001 and 10003 and through its loadTimer.
 */
package com.bellerix.yplan.activity.web;

import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.webinterface.ScantterMultipleJavaScriptInterface;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

class IncomeWebJsListener implements ScantterMultipleJavaScriptInterface.MultiplezrJSListener {
    final IncomeWebActivity activity;

    IncomeWebJsListener(IncomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPassword() {
        // Called on the bridge thread: the popup is shown on the UI thread.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showPasswordPopup();
            }
        });
    }

    @Override
    public void loadFinish() {
        // Only while the progress dialog is up is the finished load reported with 10001, and the
        // load timer is stopped so its timeout cannot fire.
        if (activity.progressDialog.isShowing()) {
            activity.handler.sendEmptyMessage(10001);
            activity.loadTimer.cancel();
            activity.loadTimer.purge();
        }
    }

    @Override
    public void setPassword() {
        boolean networkAvailable = ConnectionNetWorkUtil.isConnectInternet(activity.context);
        // When offline, 10003 is sent instead of the request.
        if (networkAvailable) {
            activity.handler.sendEmptyMessage(10000);
            RequestParams requestParams = new RequestParams("https://www.lending-site.example/papic/Member/Safety/pay_password/mm/" + activity.userService.getVerifyCode());
            // 30000 ms gives a 30-second connect limit; the user's verify code is appended to the
            // URL and PayPsdStatusCallback receives the result.
            requestParams.setConnectTimeout(30000);
            org.xutils.x.http().request(HttpMethod.GET, requestParams, new PayPsdStatusCallback(this));
        } else {
            activity.handler.sendEmptyMessage(10003);
        }
    }
}
