/*
 * Screen for changing the mobile number tied to the user's bank card, driven by xUtils-injected
 * views and click events. The user types a new number, taps the countdown button to have
 * `requestSmsCode` ask the server for an SMS code, then taps submit so `submitModify` posts the
 * number and code. Both requests send the session verify code as "mm" and pass this activity to
 * their callback classes. When there is no network, a 10003 message goes to `handlerHolder`, and
 * `handlerMessage` turns it into a toast. Message 0 returns to `BankCenterNewActivity` and closes
 * this screen.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_modify_bank_mobile)
public class ModifyBankMobileActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.et_regiest_mobile)
    private EditText mobileEdit;
    @ViewInject(R.id.et_regiest_code)
    private EditText codeEdit;
    @ViewInject(R.id.txt_countdown)
    private TextView countdownText;
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;

    Utils toastUtils;
    private Context context;
    private AnimatedProgressDialog loadingDialog;
    private UserInfoService session;
    ModifyMobileTimer codeTimer;
    HandlerUtils.HandlerHolder handlerHolder;

    /**
     * Countdown for the resend button. Each tick disables `countdownText` and shows whole seconds
     * left. `onFinish` re-enables it with the resend label.
     */
    class ModifyMobileTimer extends CountDownTimer {
        public ModifyMobileTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            countdownText.setText("重新发送");
            countdownText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            countdownText.setEnabled(false);
            // Integer division truncates, so 89500 ms left shows as "89秒".
            countdownText.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Event(value = {R.id.iv_header_left,R.id.dingcun_buy_btn,R.id.btn_countdown},type=View.OnClickListener.class)
    private void onClick(View v){
        switch (v.getId()){
            case R.id.iv_header_left:
                // The header back icon, the back key and success message 0 all leave the same way:
                // start `BankCenterNewActivity` with extra "mobile" and finish.
                startActivity(new Intent(this, BankCenterNewActivity.class).putExtra("mobile","mobile"));
                finish();
                break;
            case R.id.dingcun_buy_btn:
                //绑定mobile
                submitModify();
                break;
            case R.id.btn_countdown:
                // This only rejects an empty field. The 11-digit format check happens inside
                // `requestSmsCode`.
                if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
                    toastUtils.Toast("请输入手机号码",getApplicationContext());
                }
                else{
                    requestSmsCode();
                }
                break;
        }
    }

    public void requestSmsCode() {
        // The number must be "1" followed by exactly ten digits. For example, "12345678901"
        // passes, but "1234567890" (10 digits) or any number with spaces fails.
        if  (String.valueOf(mobileEdit.getText()).matches("^1\\d{10}$")) {
            if (ConnectionNetWorkUtil.isConnectInternet(context)) {
                RequestParams params = new RequestParams("https://www.lending.example/papic/Member/Jixin/mobileModifyPlusGetCode");
                params.addBodyParameter("mm", session.getVerifyCode());
                params.addBodyParameter("mobile", mobileEdit.getText().toString());
                // The response is handled in `BankMobileCallback`, which is given this activity.
                org.xutils.x.http().post(params, new BankMobileCallback(this));
            } else {
                // Offline is routed through the handler rather than toasting here, so
                // `handlerMessage` shows the network-failure toast.
                handlerHolder.sendEmptyMessage(10003);
            }
        }
        else{
            toastUtils.Toast("手机号码格式不正确",context);
        }
    }

    /**
     * There is no local check here: the mobile and code fields are posted exactly as typed, even
     * if empty, and `ModifyBankMobileCallback` handles the reply.
     */
    private void submitModify(){
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            RequestParams params = new RequestParams("https://www.lending.example/papic/Member/Jixin/mobileModifyPlus");
            params.addBodyParameter("mm", session.getVerifyCode());
            params.addBodyParameter("mobile", mobileEdit.getText().toString());
            params.addBodyParameter("code", codeEdit.getText().toString());
            org.xutils.x.http().post(params, new ModifyBankMobileCallback(this));
        }else{
            handlerHolder.sendEmptyMessage(10003);
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        // 10000 shows the loading dialog and 10001 hides it. 10002 and 10003 hide it and toast a
        // network failure. 0 means the change succeeded.
        switch (msg.what) {
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
            case 10003:
                loadingDialog.dismissSafely(this);
                toastUtils.Toast("网络连接失败", context);
                break;
            //修改手机号码成功
            case 0:
                startActivity(new Intent(this, BankCenterNewActivity.class).putExtra("mobile","mobile"));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerTitle.setText("修改银行手机号");

        // The helpers used by the click handlers and `handlerMessage` are only created here, so
        // those paths rely on `onCreate` having run.
        toastUtils = new Utils();
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        loadingDialog = AnimatedProgressDialog.create(context);
        // 90000 ms with a 1000 ms interval gives a 90-second countdown that ticks once per second.
        codeTimer = new ModifyMobileTimer(90000, 1000);
        session = new UserInfoServiceImpl(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //响应返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, BankCenterNewActivity.class).putExtra("mobile","mobile"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
