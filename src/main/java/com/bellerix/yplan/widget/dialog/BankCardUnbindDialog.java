/*
 * Shows a dialog that asks for an SMS code before a bank card is unbound. The constructor reads
 * the token from UserInfoServiceImpl and the stored phone number from shared preferences, and
 * builds a 90-second countdown. onCreate then sets the layout, creates the callback and binds the
 * views. The get-code button calls sendVerifyCode, which sends an xUtils request handled by
 * SendCodeRequestCallback; on success SendCodeCallback starts the countdown. The confirm button
 * passes the typed code to CodeConfirmListener, and onStop cancels the timer.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

public class BankCardUnbindDialog extends Dialog implements View.OnClickListener {
    private String bankName;
    private String bankNum;
    private Button sureButton, cancelButton, getVerifyButton;
    private TextView bankNameView, bankNumView;
    private EditText verifyEdit;
    private CodeConfirmListener listener;

    TextView phoneView;

    Context context;
    private UserInfoService session;
    private String token;
    private SharedPreferencesUtil prefs;
    Utils utils;
    String phone;
    Gson gson;
    /**
     * Assigned in onCreate by createCallback, so it is null until the dialog has been created.
     */
    private VerifyCodeCallback callback;
    VerifyCountDownTimer countDownTimer;
    /**
     * Last parsed server reply, written by SendCodeRequestCallback.onSuccess.
     */
    ResponseMessage response;

    /**
     * Receives the entered code only when it is non-empty; the dialog does not dismiss itself on
     * confirm.
     */
    public interface CodeConfirmListener {
        void onCodeConfirmed(String verifyCode);
    }
    public interface VerifyCodeCallback {
        void onNoNetwork();
        void onMessage(String message);
        void onRequestFailed();
        void onCodeSent(String message);
    }

    public BankCardUnbindDialog(Context context, String bankName, String bankNum, CodeConfirmListener listener) {
        super(context);
        this.context = context;
        this.bankName = bankName;
        this.bankNum = bankNum;
        this.listener = listener;
        session = new UserInfoServiceImpl(this.context);
        // Read once at construction, so a token change made later is not seen by this dialog.
        token = session.getVerifyCode();
        utils = new Utils();
        prefs = new SharedPreferencesUtil();
        // Falls back to an empty string when the key is absent.
        phone = SharedPreferencesUtil.getValueByKey(context, context.getString(R.string.phone), "");
        gson = new Gson();
        // Runs for 90 s in total and ticks once per second; it is started only by
        // SendCodeCallback.onCodeSent.
        countDownTimer = new BankCardUnbindDialog.VerifyCountDownTimer(90000, 1000);
    }

    private void createCallback() {
        callback = new SendCodeCallback(this);
    }
    /**
     * Checks connectivity first; when offline it reports onNoNetwork and makes no request.
     */
    private void sendVerifyCode(VerifyCodeCallback verifyCallback){
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            RequestParams params = new RequestParams("https://www.lending.example/papic/Member/Common/sendUnbindCode");
            params.addBodyParameter("mm", token);
            params.addBodyParameter("mobile", phone);
            // Connect timeout of 30 s (30 * 1000 ms).
            params.setConnectTimeout(30 * 1000);
            // Asynchronous call; the result goes to SendCodeRequestCallback, which gets the dialog
            // for parsing and dismissing, and verifyCallback for reporting.
            org.xutils.x.http().request(HttpMethod.GET, params, new SendCodeRequestCallback(this, verifyCallback));
        } else {
            verifyCallback.onNoNetwork();
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the dialog's content view.
     */
    private void bindViews() {
        bankNameView = findViewById(R.id.bank_name);
        bankNumView = findViewById(R.id.bank_num);
        phoneView = findViewById(R.id.txt_phone);
        getVerifyButton = findViewById(R.id.btn_get_verify);
        cancelButton = findViewById(R.id.btn_cancel);
        sureButton = findViewById(R.id.btn_sure);
        verifyEdit = findViewById(R.id.et_verify);
        cancelButton.setOnClickListener(this);
        getVerifyButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        phoneView.setText("将验证码发送到"+maskPhone(phone)+"?");
        bankNameView.setText(bankName);
        bankNumView.setText("("+bankNum+")");
    }

    /**
     * Keeps characters 0–2 and 7–10 and replaces 3–6 with four asterisks, e.g. "12345678901"
     * becomes "123****8901"; the phone needs at least 11 characters or substring throws
     * StringIndexOutOfBoundsException.
     */
    public String maskPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消按钮点击事件
            case R.id.btn_cancel:
                dismiss();
                break;
            // 获取验证码按钮点击事件
            case R.id.btn_get_verify:
                // Every tap sends a new request; the button stays enabled until the countdown's
                // first tick.
                sendVerifyCode(callback);
                break;
            // 确认按钮点击事件
            case R.id.btn_sure:
                if (TextUtils.isEmpty(verifyEdit.getText().toString())) {
                    utils.Toast("请输入验证码", context);
                } else {
                    listener.onCodeConfirmed(verifyEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_bank_card);
        Window dialogWindow = getWindow();
        // A BitmapDrawable with no bitmap draws nothing, so the default dialog background is not
        // shown.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        // Created before bindViews so that the get-code click handler already has a callback to
        // pass.
        createCallback();
        bindViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticks so the timer does not keep updating the button after the dialog stops.
        countDownTimer.cancel();
    }


    class VerifyCountDownTimer extends CountDownTimer {


        public VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button with resend text once the 90 s have elapsed.
            getVerifyButton.setText("重新发送");
            getVerifyButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, e.g. 45000 ms remaining gives "45秒".
            getVerifyButton.setEnabled(false);
            getVerifyButton.setText((millisUntilFinished / 1000) +
                    "秒");
        }
    }
}
