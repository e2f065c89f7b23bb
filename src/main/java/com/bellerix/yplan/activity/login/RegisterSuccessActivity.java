/*
 * Shows the post-registration screen: onCreate starts two requests, one that loads the success
 * text and one that sends the stored encoded phone to the user-info endpoint. Callbacks report
 * back through handlerHolder, where message 0 copies the loaded text into the view and 10000 to
 * 10003 manage the loading dialog and network toasts. Each button logs an analytics event and
 * closes the screen, and only the novice button sets result 1 for the caller.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.RegistTextModel;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_register_success)
public class RegisterSuccessActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    HandlerUtils.HandlerHolder handlerHolder;
    @ViewInject(R.id.text)
    private TextView successText;
    RegistTextModel registTextModel;
    private HttpUtilsForYPlan httpUtils;

    private Context context;
    private com.bellerix.yplan.base.AnimatedProgressDialog networkErrorHandler;
    private Utils utils;

    /**
     * Requests the success text with an empty parameter map, and RegisterSuccessCallback handles
     * the reply; when offline, message 10003 shows a toast.
     */
    private void loadSuccessText() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            HashMap<String, Object> params = new HashMap<>();
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.registerget, params, new RegisterSuccessCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }


    }


    /**
     * Uses a separate, local HttpUtilsForYPlan and the no-loading send, so this request shows no
     * progress dialog; the phone comes from the stored user info, already encoded.
     */
    private void requestAccountInfo() {
        HttpUtilsForYPlan httpUtils = new HttpUtilsForYPlan(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", accountService.getUserInfo().getUserphonenumber_edcode());
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.registerUserInfo, params, new EmptyRegisterCallback(this));
    }

    @Event(value = {R.id.iv_header_left, R.id.register_success_novice_btn, R.id.go_home})
    private void onClick(View view) {
        // Only the novice button sets result 1; the other two finish with the default result and
        // log the same go-home event.
        switch (view.getId()) {
            case R.id.register_success_novice_btn:
                MobclickAgent.onEvent(this, EventCodes.dZcZccgKtcg);
                setResult(1);
                finish();
                break;
            case R.id.go_home:
                MobclickAgent.onEvent(this, EventCodes.dZcZccgFhsy);
                finish();
                break;
            case R.id.iv_header_left:
                MobclickAgent.onEvent(this, EventCodes.dZcZccgFhsy);
                finish();
                break;

        }
    }

    private UserInfoService accountService;
    Gson gson;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // registTextModel must be filled before message 0 is posted, since it is read here
                // without a check.
                successText.setText(registTextModel.getSuccess());
                break;
            case 10000:
                networkErrorHandler.showSafely(RegisterSuccessActivity.this);
                break;
            case 10001:
                networkErrorHandler.dismissSafely(RegisterSuccessActivity.this);
                break;
            case 10002:
                networkErrorHandler.dismissSafely(RegisterSuccessActivity.this);
                utils.Toast("网络连接失败", this);
                break;
            case 10003:
                utils.Toast("网络连接失败", this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        networkErrorHandler = com.bellerix.yplan.base.AnimatedProgressDialog.create(context);
        accountService = new UserInfoServiceImpl(context);
        utils = new Utils();
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        // Both requests start together, with no ordering between their callbacks.
        loadSuccessText();
        requestAccountInfo();


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y-注册成功页");
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-注册成功页");
        MobclickAgent.onResume(this);

    }


}
