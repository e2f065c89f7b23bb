/*
 * Runs the login screen: the annotated phone and password fields are checked by the validator, and
 * only when both are non-empty does onValidationSucceeded build a User with the phone number, an
 * AES-encrypted and then Base64-encoded copy of it, and the password, and hand it to the user
 * service for the login request. When the response status is 1, the next screen is chosen from the
 * stored isFirstLogin flag and from isforgetpwd, and the user is saved. Any other status shows a
 * credentials error. The isforgetpwd and from extras read in onCreate also decide what the back
 * key does.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.tencent.weibo.sdk.android.component.sso.tools.Base64;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.AESCrypt;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.List;

/**
 * 用户登录
 *
 */
public class LoginActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Set to this activity in onCreate, and passed to the service, the preference lookup and the
     * validation message collation.
     */
    private Context context;
    /**
     * Built fresh on each successful validation and saved through the service only after the
     * server accepts the login.
     */
    private User user;
    private UserService service;
    /**
     * 手机号
     */
    @ViewInject(R.id.et_username)
    @NotEmpty(message = "手机号不能为空")
    private EditText et_username;

    /**
     * 密码
     */
    @ViewInject(R.id.et_userpassword)
    @NotEmpty(message = "密码不能为空")
    private EditText et_password;
    /**
     * 登录按钮
     */
    @ViewInject(R.id.btn_login)
    private LinearLayout btn_login;
    private Validator validator;//验证框架的控制器
    /**
     * One HTTP client, reused for every login request from this screen.
     */
    private HttpUtils mHttpUtil;

    private TextView login_version_txt;//现在版本号
    @ViewInject(R.id.tv_forget_pwd)
    private TextView tv_forget_pwd;//忘记密码
    @ViewInject(R.id.tv_regiest)
    private TextView tv_regiest;//用户注册

    /**
     * 手机号加密后的结果
     */
    private String phone_encode;

    private long mExitTime;//点击回退键的第一次时间
    private Boolean isforgetpwd = false;//判断是否从忘记密码页面进来的
    /**
     * Extra naming the calling screen; the back key compares it with "unlock".
     */
    private String from;
    private Utils utils;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        utils = new Utils();
        //现在版本号
        login_version_txt = (TextView) findViewById(R.id.login_version_txt);
        // Shows the version from VersionUtils with a "version:" prefix.
        login_version_txt.setText("version:" + new VersionUtils().getVersion(this));

        //是否来自忘记密码
        bundle = getIntent().getExtras();
        // Without extras, isforgetpwd keeps false and from stays null.
        if (bundle != null) {
            isforgetpwd = bundle.getBoolean("isforgetpwd");
            from = bundle.getString("from");
        }
        context = this;
        //通过注解完成控件的注入
        ViewUtils.inject(this);
        //通过实体类的注解完成验证的注入
        validator = new Validator(this);
        // With this activity as listener, validate() reports back through onValidationSucceeded or
        // onValidationFailed.
        validator.setValidationListener(this);
        mHttpUtil = new HttpUtils();
        // Login requests and local user storage both go through this service.
        service = new UserServiceImpl(context);
    }

    /**
     * One handler for the three injected views, dispatched by view id.
     */
    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_regiest})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login: // 执行验证
                // Does not log in directly; the login request starts only from the validator's
                // success callback.
                validator.validate();
                break;
            case R.id.tv_forget_pwd: // 忘记密码
                // Opens the reset screen with no extras and closes this one.
                openActivity(ResetPasswordActivity.class, null);
                finish();
                break;
            case R.id.tv_regiest: // 用户注册
                Intent intent_forget = new Intent(this, RegiestActivity.class);
                // Passes the current isforgetpwd value on to the registration screen.
                intent_forget.putExtra("isforgetpwd", isforgetpwd);
                startActivity(intent_forget);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 验证通过之后
     */
    @Override
    public void onValidationSucceeded() {
        user = new User();
        // 此处获取用户名
        user.setUserphonenumber(et_username.getText().toString());
        //加密后的手机号
        try {
            // If encryption throws, the exception is only printed and phone_encode keeps its
            // previous value, which is null on the first attempt.
            phone_encode = AESCrypt.encrypt(ConstUtil.MOBILE_ENCRYPT_STR, et_username.getText().toString());
            phone_encode = Base64.encode(phone_encode.getBytes());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        user.setUserphonenumber_edcode(phone_encode);
        // 此处获取密码
        user.setPassword(et_password.getText().toString());
        // The request is asynchronous; all navigation happens in the callback.
        service.userLogin(user, mHttpUtil, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A status code other than 200 gives no message and no navigation.
                if (responseInfo.statusCode == 200) {
                    ResponseMessage msg = service
                            .strFromGson(responseInfo.result.toString());
                    // A status of 1 means the login was accepted; any other status shows the
                    // credentials error.
                    if (msg.getStatus() == 1) {
                        // When the stored flag is false or missing, the user goes on to create a
                        // gesture password. When it is true, the user goes to unlock unless
                        // isforgetpwd is set, in which case creation is shown again.
                        boolean isFirstLogin = SharedPreferencesUtil.getValueByKey(context, "isFirstLogin", false);
                        if (isFirstLogin) {
                            if (isforgetpwd) {
                                Intent mIntent = new Intent(LoginActivity.this,
                                        CreateGesturePasswordActivity.class);
                                startActivity(mIntent);
                                finish();
                            } else {
                                Intent it = new Intent(LoginActivity.this,
                                        UnlockGesturePasswordActivity.class);
                                startActivity(it);
                                finish();
                            }
                        } else {
                            Intent mIntent = new Intent(LoginActivity.this,
                                    CreateGesturePasswordActivity.class);
                            startActivity(mIntent);
                            finish();
                        }
                        // The user, with the encoded phone and the password, is stored only after
                        // the next screen has been started.
                        service.saveUser(user);
                        finish();
                    } else {
                        utils.Toast("用户名或密码错误", LoginActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Network failures print the trace and show a network-error toast.
                error.printStackTrace();
                utils.Toast("网络不给力", LoginActivity.this);
            }
        });
    }

    /**
     * 登录验证失败之后
     *
     * @param errors 验证错误列表
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // After the reverse, the loop returns on its first pass, so exactly one toast appears, for
        // the error that was last in the original list; an empty list shows nothing.
        Collections.reverse(errors);
        for (ValidationError error : errors) {
            utils.Toast(error.getCollatedErrorMessage(context),
                    this);
            return;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // From the reset flow, back opens the gesture unlock screen unless from equals
                // "unlock", in which case the press does nothing.
                if (isforgetpwd) {
                    if (!"unlock".equals(from)) {
                        Intent mIntent = new Intent(this, UnlockGesturePasswordActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                } else {
                    // 判断是否在两秒之内连续点击返回键，是则退出，否则不退出
                    if ((System.currentTimeMillis() - mExitTime) > 2000) {
                        utils.Toast("再按一次退出程序", this);
                        // 将系统当前的时间赋值给exitTime
                        mExitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                }
                // Every back press is consumed, so the default handling never closes the screen.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
