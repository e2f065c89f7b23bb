/*
 * Runs password recovery: the user types an 11-digit phone number, taps the countdown label to
 * request a code, then enters the code and a new password and confirms. The confirm tap goes
 * through Saripaar's annotation checks before submitResetPassword posts the encoded phone, the
 * encoded password and the code. Callback classes handle the two replies, and handlerMessage acts
 * on numeric message codes. Message 2 starts AuthCodeTimer, which keeps the code label unclickable
 * while it counts; message 1 stores the returned token and returns to LoginActivity. Watcher and
 * focus listener classes that receive this activity react to typing and focus changes.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannedString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseActivity implements Validator.ValidationListener, HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;

    private HttpUtilsForYPlan httpUtils;
    private Validator validator;
    private Context context;
    /**
     * Started only when message 2 is handled, and cancelled in onDestroy.
     */
    private AuthCodeTimer authCodeTimer;

    //    用户输入的手机号
    @Pattern(regex = "^1\\d{10}$", message = "手机号码格式不正确")
    @ViewInject(R.id.et_phonenumber)
    EditText phoneNumberInput;

    @ViewInject(R.id.tv_login_version)
    private TextView versionText;

    //    手机号清除按钮
    @ViewInject(R.id.iv_clear2)
    ImageView clearPhoneButton;

    //    密码清除按钮
    @ViewInject(R.id.iv_clear)
    ImageView clearPasswordButton;

    //    验证码
    @ViewInject(R.id.et_authcode)
    @NotEmpty(message = "验证码格式不正确")
    EditText authCodeInput;

    //    获取验证码
    @ViewInject(R.id.et_authcode_countdown)
    TextView authCodeCountdown;

    //    用户输入密码
    @Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", message = "密码格式不正确")
    @ViewInject(R.id.et_password)
    EditText passwordInput;

    //    查看密码按钮
    @ViewInject(R.id.iv_eye)
    ImageView eyeButton;

    //    确认找回密码按钮
    @ViewInject(R.id.btn_resetpwd_confirm)
    TextView confirmButton;

    /**
     * Phone number after utils.setEncode. requestAuthCode and submitResetPassword both overwrite
     * it before sending it under the key mm.
     */
    private String encodedPhone;

    Utils utils;
    HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Read when message 1 is handled, so it must already be set by the time that message arrives.
     */
    ResponseMessage resetResponse;
    ResponseMessage pendingResponse;
    private UserInfoService userService;
    private AnimatedProgressDialog loadingHelper;

    /**
     * 密码找回
     */
    @Event({R.id.btn_resetpwd_confirm, R.id.iv_header_left, R.id.iv_clear2, R.id.iv_clear, R.id.et_authcode_countdown})
    private void viewOnCilik(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                openActivity(LoginActivity.class, null);
                finish();
                break;
            case R.id.iv_clear2:
                phoneNumberInput.setText("");
                break;
            case R.id.iv_clear:
                passwordInput.setText("");
                break;
            case R.id.et_authcode_countdown:
                // Only an empty field is caught here. Any other text goes to requestAuthCode,
                // which checks the format itself, because this click never passes through the
                // Saripaar validator.
                if ("".equals(phoneNumberInput.getText().toString()) || phoneNumberInput.getText().toString() == null)
                    utils.Toast("请输入手机号码", ResetPasswordActivity.this);
                else {
                    requestAuthCode();
                }
                break;

            case R.id.btn_resetpwd_confirm:
                MobclickAgent.onEvent(this, EventCodes.dDlMmzhWc);
                // Checks the annotated phone, code and password fields; the verdict arrives in
                // onValidationSucceeded or onValidationFailed.
                validator.validate();
                break;
        }
    }

    /**
     * 发送重置密码请求
     */
    public void submitResetPassword() {

        // Repeats the password rule: 6 to 20 letters and digits, neither all digits nor all
        // letters. For example, abc123 passes, while 123456 and abcdef fail.
        if (String.valueOf(passwordInput.getText()).matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) {
            encodedPhone = utils.setEncode(phoneNumberInput.getText().toString());
            // Phone and password both go through utils.setEncode, while the code is sent exactly
            // as typed.
            HashMap<String, Object> resetParams = new HashMap<>();
            resetParams.put("mm", encodedPhone);
//            对密码进行字符串处理
            resetParams.put("password", utils.setEncode(String.valueOf(passwordInput.getText())));
            resetParams.put("code", String.valueOf(authCodeInput.getText()));
            // ResetPasswordCallback handles the reply; nothing on screen changes here once the
            // request is sent.
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.forget, resetParams, new ResetPasswordCallback(this));
        } else {
            utils.Toast("密码格式不正确", ResetPasswordActivity.this);
        }
    }

    /**
     * 获取重置密码所需的验证码
     */
    public void requestAuthCode() {
        // Requires a 1 followed by exactly ten more digits, so eleven in all; a ten-digit entry
        // gets the format toast.
        if (String.valueOf(phoneNumberInput.getText()).matches("^1\\d{10}$")) {
            HashMap<String, Object> codeParams = new HashMap<>();
            encodedPhone = utils.setEncode(phoneNumberInput.getText().toString());
            codeParams.put("mm", encodedPhone);
            // SendCodeCallback handles the reply. The countdown starts only when message 2
            // arrives, not when the request is sent.
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.sendForgetCode, codeParams, new SendCodeCallback(this));
        } else {
            utils.Toast("手机号码格式不正确", ResetPasswordActivity.this);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
//        发送验证码成功
        switch (msg.what) {
            case 2:
                authCodeTimer.start();
                break;
//            重置密码成功
            case 1:
                // Stores the token from the server reply through userService before leaving for
                // the login screen.
                userService.setPwdToken(resetResponse.getPwd_token());
                utils.Toast(resetResponse.getMsg(), ResetPasswordActivity.this);
                openActivity(LoginActivity.class, null);
                finish();
                break;
//            网络请求失败
            case 10002:
                // Dismisses the loading dialog and then falls through to 10003, so both codes show
                // the same toast.
                loadingHelper.dismissSafely(this);
            case 10003:
                utils.Toast("网络连接失败", ResetPasswordActivity.this);
                break;
            // Codes 10000 and 10001 form a show and hide pair for the shared loading dialog.
            case 10000:
                loadingHelper.showSafely(this);
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ResetPasswordActivity.this;
        loadingHelper = AnimatedProgressDialog.create(context);
        utils = new Utils();
        // 91000 ms with a 1000 ms interval, so the label counts down from about 91 seconds, one
        // step per second.
        authCodeTimer = new AuthCodeTimer(91000, 1000);
        // The Validator reads the annotations on this activity's fields; the listener set on the
        // next line receives its result.
        validator = new Validator(this);
        validator.setValidationListener(this);
        httpUtils = new HttpUtilsForYPlan(ResetPasswordActivity.this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        titleText.setText("密码找回");
        String hintMsg = "请设置6-20位字母与数字的组合密码";
        SpannableString msp = new SpannableString(hintMsg);
        passwordInput.setHint(new SpannedString(msp));
        versionText.setText("当前版本:" + new VersionUtils().getVersion(ResetPasswordActivity.this));

        userService = new UserInfoServiceImpl(context);

//        绑定密码查看点击事件
        eyeButton.setOnClickListener(new PasswordVisibilityToggleListener(this));
//        初始化密码隐藏样式
        passwordInput.setInputType(129);

//        监听手机号输入 并且切换清除按钮
        phoneNumberInput.addTextChangedListener(new ResetPasswordFormWatcher(this));

//        监听验证码输入 切换确定按钮
        authCodeInput.addTextChangedListener(new ResetPasswordButtonWatcher(this));

//        监听密码输入 切换密码查看按钮
        passwordInput.addTextChangedListener(new ResetPasswordTextWatcher(this));

        //密码框失焦
        passwordInput.setOnFocusChangeListener(new ResetPasswordFocusListener(this));
//        手机号失焦
        phoneNumberInput.setOnFocusChangeListener(new PhoneFocusListener(this));
    }

    boolean active = true;

    /**
     * 验证码倒计时
     */
    class AuthCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Made unclickable on every tick, so a second code request cannot start while the
            // countdown runs.
            authCodeCountdown.setClickable(false);
            // Integer division: with 45999 ms left, the label shows 45秒.
            authCodeCountdown.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the label text, its colour and clickability so that a new code can be
            // requested.
            authCodeCountdown.setText("获取验证码");
            authCodeCountdown.setTextColor(Color.parseColor("#ff7700"));
            authCodeCountdown.setClickable(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works like the header arrow: it opens LoginActivity and finishes, rather than just
        // leaving this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(LoginActivity.class, null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with onPageStart("其他") in onResume for Umeng page timing.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick calls from writing to the views of a destroyed activity.
        authCodeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The loop stops after the first error, so only one toast appears even when several fields
        // fail.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(context);
            utils.Toast(message, ResetPasswordActivity.this);
            break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        submitResetPassword();
    }
}
