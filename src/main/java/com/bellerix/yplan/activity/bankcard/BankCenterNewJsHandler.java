/*
 * Answers calls from BankCenterNewActivity's web page through its JavaScript bridge: it shows the
 * password popup, fetches the pay-password status and closes the loading dialog once the page
 * reports it has finished.
 */
package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.webinterface.BankCenterNewJavaScriptInterface;

import org.xutils.http.RequestParams;
import org.xutils.x;

class BankCenterNewJsHandler implements BankCenterNewJavaScriptInterface.BankCenterNewJSListener {
    final BankCenterNewActivity activity;

    BankCenterNewJsHandler(BankCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getPassword() {
        // 弹出密码输入框 (called on the bridge thread: the popup is shown on the UI thread)
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showPopup();
            }
        });
    }

    @Override
    public void setPassword() {
        // 获取设置密码状态
        RequestParams params = new RequestParams("https://www.api-host.example/papic/Member/Safety/pay_password/mm/" + activity.userService.getVerifyCode());
        // When there is no connection the request is not sent and the handler gets 10003.
        // Otherwise PayPsdStatusCallback receives the reply; the user's verify code forms the last
        // path segment of the URL.
        if (ConnectionNetWorkUtil.isConnectInternet(activity.context)) {
            x.http().get(params, new PayPsdStatusCallback(this));
        } else {
            activity.handler.sendEmptyMessage(10003);
        }
    }

    @Override
    public void loadFinish() {
        // Acts only while the loading dialog is showing: 10001 dismisses it, and the timer is
        // cancelled so BankCenterNewTimeoutTask can no longer send 10002.
        if (activity.loadingHelper.isShowing()) {
            activity.handler.sendEmptyMessage(10001);
            activity.timer.cancel();
            activity.timer.purge();
        }
    }
}
