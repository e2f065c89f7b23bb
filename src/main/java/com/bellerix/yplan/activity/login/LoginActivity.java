/*
 * Runs the login screen, which offers password login and SMS-code login and switches between them
 * through loginMode by reshaping the same two input fields. In password mode the login button goes
 * through the Saripaar validator to onValidationSucceeded, which posts the encoded account and
 * password. In code mode, requestVerificationCode asks for a code and submitCodeLogin posts the
 * phone and code; each request hands its reply to its own callback object. handlerMessage reacts
 * to numbered messages sent through handlerHolder: message 0 stores the login in userService,
 * registers a push alias and opens a gesture-password screen, while other messages drive the
 * loading dialog and error toasts. The isforgetpwd extra, read once in onCreate, makes the screen
 * clear the session and return to MainActivity when the user backs out.
 */
package com.bellerix.yplan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.event.LoginSuccessEvent;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.model.UserLoginInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录页面
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements Validator.ValidationListener, HandlerUtils.OnReceiveMessageListener {
    /**
     * True while the password text is masked; it starts true to match the password input type set
     * in onCreate, and each tap of the eye icon flips it.
     */
    private boolean passwordVisible = true;
    /**
     * Item labels for the customer-service action sheet, which is rebuilt on each tap of
     * ll_kefu_btn.
     */
    private String[] kefuOptions = {"拨打电话：400-555-0100", "在线联系客服"};

    Gson gson;

    /**
     * Built in onCreate with this activity as its OnReceiveMessageListener, so messages posted
     * through it arrive in handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    private AnimatedProgressDialog dialogHelper;
    @ViewInject(R.id.iv_clear)
    ImageView clearUsernameButton;
    @ViewInject(R.id.iv_clear2)
    ImageView clearPasswordButton;
    @ViewInject(R.id.tv_get_code)
    TextView getCodeText;
    @ViewInject(R.id.tv_username)
    private TextView usernameLabel;
    @ViewInject(R.id.tv_password)
    private TextView passwordLabel;
    @ViewInject(R.id.iv_login_newbeen)
    private ImageView newbeenImage;
    private Context context;
    private Boolean isForgetPwd = false;        //是否重置密码
    Utils utils;
    @ViewInject(R.id.et_username)
    @NotEmpty(message = "手机号不能为空")
    EditText usernameInput;
    @ViewInject(R.id.et_userpassword)
    @NotEmpty(message = "密码不能为空")
    EditText passwordInput;
    @ViewInject(R.id.btn_login)
    TextView loginButton;
    @ViewInject(R.id.iv_eye)
    ImageView eyeImage;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.tv_forget_pwd_txt)
    private TextView forgetPwdText;
    @ViewInject(R.id.login_type_btn_txt)
    private TextView loginTypeText;
    @ViewInject(R.id.tv_login_version)
    private TextView versionText;
    private Bundle extras;
    int loginMode = 0;//登录模式     0：密码登录，1：验证码登录；

    /**
     * Login result read by handlerMessage; messages 0 and 2 both dereference it, so it must be
     * filled before either is handled.
     */
    UserLoginInfo loginInfo;
    UserInfo userInfo;
    /**
     * Encoded phone from the latest code request or login attempt; both branches of the mode
     * switch reset it to an empty string.
     */
    private String encodedMobile;
    private Validator validator;
    UserInfoService userService;
    NewPermissionUtil permissionUtil;
    /**
     * A single timer reused for every code request; it is created in onCreate so that the mode
     * switch and onDestroy can cancel it.
     */
    CodeCountDownTimer countDownTimer;
    com.flyco.dialog.widget.ActionSheetDialog kefuDialog;
    private HttpUtilsForYPlan httpUtils;

    @Event({R.id.btn_login, R.id.ll_kefu_btn, R.id.tv_get_code, R.id.tv_forget_pwd_txt, R.id.login_type_btn_txt,
            R.id.tv_regiest, R.id.iv_eye, R.id.iv_clear, R.id.iv_clear2, R.id.iv_login_newbeen, R.id.iv_login_back_btn})
    private void onClick(View view) {
        // One handler for every view id listed in @Event; the switch picks the action by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.btn_login:
                MobclickAgent.onEvent(this, EventCodes.dDlDlan);
                // Password mode delegates to the validator, whose result arrives in
                // onValidationSucceeded or onValidationFailed; code mode checks its fields by hand
                // in submitCodeLogin.
                if (loginMode == 0) {
                    validator.validate();
                } else if (loginMode == 1) {
                    submitCodeLogin();
                }
                break;
            case R.id.iv_eye:
                //查看密码
                if (passwordVisible) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    passwordVisible = false;
                    passwordInput.setSelection(passwordInput.getText().toString().length());//将光标移至文字末尾
                    eyeImage.setImageResource(R.mipmap.ic_eye);
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    passwordVisible = true;
                    passwordInput.setSelection(passwordInput.getText().toString().length());//将光标移至文字末尾
                    eyeImage.setImageResource(R.mipmap.ic_eye_close);
                }
                break;
            case R.id.iv_clear:
                usernameInput.setText("");
                break;
            case R.id.iv_clear2:
                passwordInput.setText("");
                break;
            case R.id.iv_login_back_btn:
                /**
                 * 返回
                 */
                if (isForgetPwd) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                // Marks the screen as closed without a login; handlerMessage writes "1" to the
                // same key after a successful login.
                SharedPreferencesUtil.writeValueByKey(this, "log_closeSign", "0");
                finish();
                // The discovery return flag and its URL are cleared together, and only when the
                // flag was set.
                if (SharedPreferencesUtil.getValueByKey(this, "discovery_back", false)) {
                    SharedPreferencesUtil.writeValueByKey(this, "discovery_back", false);
                    SharedPreferencesUtil.writeValueByKey(this, "discovery_url", "");
                }
                break;
            case R.id.iv_login_newbeen:
                MobclickAgent.onEvent(this, EventCodes.dDlXslb);
                // 跳转到注册页面
                Intent intent = new Intent(this, RegiestActivity.class);
                intent.putExtra("isforgetpwd", isForgetPwd);
                startActivity(intent);
                break;
            case R.id.ll_kefu_btn:
                MobclickAgent.onEvent(this, EventCodes.dDlKfrx);
                // A new action sheet is built on every tap; its item clicks go to
                // LoginMenuClickListener, which is attached right after show().
                kefuDialog = new com.flyco.dialog.widget.ActionSheetDialog(this, kefuOptions, null);
                kefuDialog.cancelTextColor(Color.parseColor("#FF7700"));
                kefuDialog.title("工作时间：08:30-18:00");
                kefuDialog.itemTextSize(18.0f);
                kefuDialog.titleTextSize_SP(14.0f);
                kefuDialog.titleBgColor(Color.parseColor("#ffffff"));
                kefuDialog.lvBgColor(Color.parseColor("#ffffff"));
                kefuDialog.itemTextColor(Color.parseColor("#8E8E93"));
                kefuDialog.titleTextColor(Color.parseColor("#666666"));
                kefuDialog.setCanceledOnTouchOutside(true);
                kefuDialog.cornerRadius(14.0f);
                kefuDialog.show();
                kefuDialog.setOnOperItemClickL(new LoginMenuClickListener(this));
                break;
            case R.id.tv_get_code:
                // An empty field gets its own prompt here; without this check
                // requestVerificationCode would reject it as a bad format.
                if (TextUtils.isEmpty(usernameInput.getText().toString())) {
                    utils.Toast("请输入手机号码", getApplicationContext());
                    return;
                }
                //获取验证码方法
                requestVerificationCode();
                break;
            case R.id.tv_regiest:
                MobclickAgent.onEvent(this, EventCodes.dDlZc);
                Intent registerIntent = new Intent(this, RegiestActivity.class);
                registerIntent.putExtra("isforgetpwd", isForgetPwd);
                startActivity(registerIntent);
                finish();
                break;
            case R.id.tv_forget_pwd_txt:
                /**
                 * 忘记密码
                 */
                MobclickAgent.onEvent(this, EventCodes.dDlWjmm);
                openActivity(ResetPasswordActivity.class, null);
                finish();
                break;
            case R.id.login_type_btn_txt:
                MobclickAgent.onEvent(this, EventCodes.dDlYzmdl);
                // Switching to code mode reuses the two fields: the second one becomes a masked
                // numeric field capped at 6 characters, and the get-code link replaces the eye
                // icon.
                if (loginMode == 0) {
                    loginMode = 1;
                    loginTypeText.setText("密码登录");
                    forgetPwdText.setVisibility(View.GONE);
                    usernameInput.setHint("请输入注册手机号");
                    usernameInput.setInputType(InputType.TYPE_CLASS_PHONE);
                    passwordInput.setHint("请输入短信验证码");
                    InputFilter[] filters = {new InputFilter.LengthFilter(6)};
                    passwordInput.setFilters(filters);
                    passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    usernameLabel.setText("手机号");
                    passwordLabel.setText("验证码");
                    eyeImage.setVisibility(View.GONE);
                    getCodeText.setVisibility(View.VISIBLE);
                    // Both branches clear the fields and encodedMobile, so a number or code typed
                    // in one mode is never sent in the other.
                    usernameInput.setText("");
                    passwordInput.setText("");
                    encodedMobile = "";
                    clearPasswordButton.setVisibility(View.GONE);
                } else if (loginMode == 1) {
                    // Switching back restores a text password capped at 20 characters and stops
                    // the countdown, so its ticks no longer update the hidden get-code link.
                    loginMode = 0;
                    loginTypeText.setText("验证码登录");
                    forgetPwdText.setVisibility(View.VISIBLE);
                    usernameInput.setHint("请输入注册手机号/用户名");
                    usernameInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    passwordInput.setHint("请输入登录密码");
                    InputFilter[] filters = {new InputFilter.LengthFilter(20)};
                    passwordInput.setFilters(filters);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    usernameLabel.setText("手机号/用户名");
                    passwordLabel.setText("登录密码");
                    eyeImage.setVisibility(View.VISIBLE);
                    getCodeText.setVisibility(View.GONE);
                    countDownTimer.cancel();
                    usernameInput.setText("");
                    passwordInput.setText("");
                    encodedMobile = "";
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void requestVerificationCode() {
        // Only 11 digits starting with 1 pass: "13800000000" is sent, while "1380000000" (10
        // digits) or "+8613800000000" shows the format toast and sends nothing.
        if (String.valueOf(usernameInput.getText()).matches("^1\\d{10}$")) {
            // The encoded number is kept in encodedMobile; the server response is handled by
            // LoginCodeCallback.
            encodedMobile = utils.setEncode(usernameInput.getText().toString());
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", encodedMobile);
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.sendLoginCode, params, new LoginCodeCallback(this));
        } else {
            utils.Toast("手机号码格式不正确", this);
        }
    }

    /**
     * 提交登录
     */
    private void submitCodeLogin() {
        // Only emptiness is checked here, not the 11-digit pattern used by
        // requestVerificationCode; both the phone and the code are encoded with setEncode before
        // sending.
        if (TextUtils.isEmpty(usernameInput.getText().toString())) {
            utils.Toast("请输入手机号码", getApplicationContext());
        } else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            utils.Toast("请输入验证码", getApplicationContext());
        } else {
            encodedMobile = utils.setEncode(usernameInput.getText().toString());
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", encodedMobile);
            params.put("code", utils.setEncode(passwordInput.getText().toString()));
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.msmLogin, params, new LoginSuccessCallback(this));
        }
    }

    /**
     * 处理登录消息
     */
    @Override
    public void handlerMessage(Message msg) {
        // 0 completes a login, 2 loads the new-user image, 10000 and 10001 show and hide the
        // loading dialog, 10002 and 10003 report a network failure, and 1 is accepted and ignored.
        switch (msg.what) {
            case 1:
                break;
            case 0:
                MyApplication.typeFirst = 1;
                // The phone is saved first, and a user record is created only when the stored one
                // has no phone yet, so the setters below always have a record to write into.
                userService.savePhoneNumber(loginInfo.getMobile());
                if (userService.getUserInfo().getUserphonenumber() == null) {
                    userService.initUserInfo();
                }
                userService.setUserPhoneNumber(loginInfo.getMobile());
                userService.setVerifyCode(loginInfo.getMm());
                userService.setUsername(loginInfo.getUsername());
                userService.setPwdToken(loginInfo.getPwd_token());
                SharedPreferencesUtil.writeValueByKey(context, "conceal", "0");
                SharedPreferencesUtil.writeValueByKey(context, "user_icon", loginInfo.getAvatar());
                // Alias registration errors are caught and printed, so the login still goes on to
                // the next screen.
                PushAgent mPushAgent = PushAgent.getInstance(context);
                try {
                    String sharePlatform = MyApplication.sharePlatform;
                    // The alias uses the mobile from loginInfo.
                    mPushAgent.addAlias(loginInfo.getMobile(), sharePlatform, new PushMessageCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MobclickAgent.onProfileSignIn(loginInfo.getMobile());
                // Routing: if isFirstLogin is unset, or the screen is in forget-password mode,
                // gesture creation opens. Otherwise a stored gesture opens the unlock screen with
                // login_unlock. A missing gesture falls back to the "0000" default and opens
                // creation.
                if (SharedPreferencesUtil.getValueByKey(context, "isFirstLogin", false)) {
                    Intent intent = null;
                    SharedPreferencesUtil.writeValueByKey(this, "log_closeSign", "1");
                    if (isForgetPwd) {
                        intent = new Intent(LoginActivity.this, CreateGesturePasswordActivity.class);
                        // Every branch forwards isWebGoToLogin from the intent that opened this
                        // screen, defaulting to false.
                        intent.putExtra("isWebGoToLogin", getIntent().getBooleanExtra("isWebGoToLogin", false));
                    } else {
                        if ("0000".equals(SharedPreferencesUtil.getValueByKey(context, getString(R.string.gesturePsw), "0000"))) {
                            intent = new Intent(LoginActivity.this, CreateGesturePasswordActivity.class);
                            intent.putExtra("isWebGoToLogin", getIntent().getBooleanExtra("isWebGoToLogin", false));
                        } else {
                            intent = new Intent(LoginActivity.this, UnlockGesturePasswordActivity.class);
                            intent.putExtra("isWebGoToLogin", getIntent().getBooleanExtra("isWebGoToLogin", false));
                            intent.putExtra("login_unlock", true);
                        }
                    }
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(LoginActivity.this, CreateGesturePasswordActivity.class);
                    intent.putExtra("isWebGoToLogin", getIntent().getBooleanExtra("isWebGoToLogin", false));
                    startActivity(intent);
                    finish();
                }
                // The success event is posted only after the next screen has been started.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
                finish();
                utils.Toast(loginInfo.getMsg(), this);
                break;
            case 2:
                // Loads the image URL from loginInfo into the new-user image, with Glide choosing
                // the disk-cache strategy automatically.
                com.bumptech.glide.Glide.with(getApplicationContext()).load(loginInfo.getImages2())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(newbeenImage);
                break;
            case 10001://关闭加载框
                dialogHelper.dismissSafely(this);
                break;
            case 10000://打开加载框
                dialogHelper.showSafely(this);
                break;
            case 10002:
                dialogHelper.dismissSafely(this);
                // 关闭加载框后同样提示网络失败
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
        utils = new Utils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        context = this;
        dialogHelper = AnimatedProgressDialog.create(context);
        httpUtils = new HttpUtilsForYPlan(context);
        // It runs 91 s with 1 s ticks. The first tick arrives just under 91000 ms, so 91000/1000
        // rounds down and shows "90秒", matching the text LoginCodeCallback sets.
        countDownTimer = new CodeCountDownTimer(91 * 1000, 1000);
        gson = new Gson();
        titleText.setText("登录");
        loginTypeText.setText("验证码登录");
        passwordInput.setHint("请输入登录密码");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgetPwdText.setText("忘记密码");
        permissionUtil = new NewPermissionUtil(this);
        // isForgetPwd stays false when the intent has no extras, and getBoolean also yields false
        // when the key is absent.
        extras = getIntent().getExtras();
        if (extras != null) {
            isForgetPwd = extras.getBoolean("isforgetpwd");
        }
        validator = new Validator(this);
        //检查输入内容的合法性
        validator.setValidationListener(this);
        userService = new UserInfoServiceImpl(context);
        userInfo = userService.getUserInfo();
        // Same cleanup the back key performs in forget-password mode: log out, post ActionEvent(6)
        // and close the Meiqia service.
        if (isForgetPwd) {          //清掉所有的内容
            userService.logout();
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(6));
            com.meiqia.core.MQManager.getInstance(getApplicationContext()).closeMeiqiaService();
        }
        VersionUtils versionUtils = new VersionUtils();
        versionText.setText("当前版本:" + versionUtils.getVersion(this));
        //添加输入监听
        usernameInput.addTextChangedListener(new LoginInputWatcher(this));
        passwordInput.addTextChangedListener(new PasswordInputWatcher(this));
        //添加焦点监听
        usernameInput.setOnFocusChangeListener(new LoginPhoneFocusListener(this));
        passwordInput.setOnFocusChangeListener(new LoginPasswordFocusListener(this));
        loadLoginConfig();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the on-screen back button, but in forget-password mode it also logs out again
        // before opening MainActivity. It returns true so the system does not handle the key as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isForgetPwd) {
                userService.logout();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(6));
                com.meiqia.core.MQManager.getInstance(getApplicationContext()).closeMeiqiaService();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
            if (SharedPreferencesUtil.getValueByKey(this, "discovery_back", false)) {
                SharedPreferencesUtil.writeValueByKey(this, "discovery_back", false);
                SharedPreferencesUtil.writeValueByKey(this, "discovery_url", "");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so that the page's
        // start and end pair up.
        MobclickAgent.onPageEnd("Y-登录页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-登录页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super, so no pending tick touches the get-code view after
        // the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Reversing the list and then breaking after one toast shows only the error that was last
        // in the validator's list.
        Collections.reverse(errors);
        //显示第一个错误内容
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(context);
            utils.Toast(message, this);
            break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Password login sends the encoded phone or username as mm and the encoded password; the
        // reply goes to LoginRetryCallback.
        encodedMobile = utils.setEncode(usernameInput.getText().toString());
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", encodedMobile);
        params.put("password", utils.setEncode(passwordInput.getText().toString()));
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.login, params, new LoginRetryCallback(this));
    }

    /**
     * 获取登录必要材料 图片材料
     */
    private void loadLoginConfig() {
        // Sent with no parameters and without the loading dialog, from the end of onCreate after
        // every field has been initialised.
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.login, null, new LoginCallback(this));
    }

    /**
     * An inner class so that it can update getCodeText directly.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeText.setTextColor(Color.parseColor("#FF7700"));
            getCodeText.setText(getResources().getString(R.string.get_code));
            getCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the link disabled and shows whole seconds left, rounded down: 45500
            // ms shows "45秒".
            getCodeText.setEnabled(false);
            getCodeText.setText((millisUntilFinished / 1000 + "秒"));
        }
    }
}
