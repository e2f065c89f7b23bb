/*
 * Receives callbacks from the page's JavaScript bridge for the multi-scan screen. getPassword
 * posts the password popup to the activity's handler. setPassword, when online, sends 10000 and
 * requests the pay-password status, with ScantterPasswordStatusCallback handling the reply;
 * offline it sends 10003. loadFinish sends 10001 and stops the timeout timer.
 */
package com.bellerix.yplan.activity.web;

import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.webinterface.ScantterMultipleJavaScriptInterface;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

class ScantterMultipleJsListener implements ScantterMultipleJavaScriptInterface.MultiplezrJSListener {
    final ScantterMultipleActivity scantterMultipleActivity;

    ScantterMultipleJsListener(ScantterMultipleActivity scantterMultipleActivity){
        this.scantterMultipleActivity = scantterMultipleActivity;
    }

    @Override
    public void getPassword() {
        // Called on the bridge thread: the popup is shown on the UI thread.
        scantterMultipleActivity.handlerHolder.post(new Runnable() {
            @Override
            public void run() {
                scantterMultipleActivity.showPasswordPopup();
            }
        });
    }

    @Override
    public void setPassword() {
//        设置密码，判断是否设置了交易密码
        if (ConnectionNetWorkUtil.isConnectInternet(scantterMultipleActivity.context)) {
            // 10000 is queued before the request starts, so on the same handler it is handled
            // before any 10001 the callback sends later.
            scantterMultipleActivity.handlerHolder.sendEmptyMessage(10000);
            // The verify code is appended to the path without encoding.
            RequestParams params = new RequestParams("https://www.lender.example/papic/Member/Safety/pay_password/mm/"+ scantterMultipleActivity.userService.getVerifyCode());
            // The connect timeout is 30000 ms, that is 30 seconds.
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new ScantterPasswordStatusCallback(this));
        }else {
            scantterMultipleActivity.handlerHolder.sendEmptyMessage(10003);
        }
    }

    @Override
    public void loadFinish() {
        // When the loading dialog is not showing, the call does nothing, so the timer is cancelled
        // only while a load is in progress.
        if (scantterMultipleActivity.loadingDialog.isShowing()){
            scantterMultipleActivity.handlerHolder.sendEmptyMessage(10001);
            scantterMultipleActivity.timeoutTimer.cancel();
            scantterMultipleActivity.timeoutTimer.purge();
        }
    }
}
