/*
 * Screen that either changes the login password (intent extra "type" of "1": old password plus new
 * password) or sets it for the first time ("0": the same password entered twice). onCreate reads
 * the type, relabels the two inputs for that mode, loads the value later sent as "mm" and attaches
 * text watchers to both fields. A tap on submit checks the inputs with isValidPassword.
 * submitChangePassword then encodes them with Utils.setEncode and posts them to
 * ApiPaths.passwordPost, handing the response to a different callback class in each mode. The eye
 * icon switches the new-password field between masked and plain text.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述：修改或设置登录密码
 */
@ContentView(R.layout.activity_edit_password)
public class EditPasswordActivity extends BaseActivity {
    @ViewInject(R.id.et_old_passwd)
    private EditText oldPasswordInput;
    @ViewInject(R.id.et_new_passwd)
    private EditText newPasswordInput;
    @ViewInject(R.id.modify_pwd_title)
    private TextView pageTitle;
    @ViewInject(R.id.edit_psd_submit_btn)
    private TextView submitButton;
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    @ViewInject(R.id.edit_psd_control_btn)
    private ImageView visibilityToggle;
    @ViewInject(R.id.modify_pwd_title2)
    private TextView newPasswordTitle;
    @ViewInject(R.id.modify_pwd_title1)
    private TextView oldPasswordTitle;
    Gson gson;
    Utils utils;
    Context context;
    ResponseMessage responseMessage;
    UserInfoService accountService;
    AnimatedProgressDialog loadingDialog;

    private Handler handler;
    private HttpUtilsForYPlan http;
    /**
     * Filled once in onCreate from accountService.getVerifyCode() and sent as the "mm" parameter
     * with every password request.
     */
    private String mobilePwdKey;
    private String encodedOldPassword;
    private String encodedNewPassword;
    // false表示要变成 "**********"
    private boolean passwordVisible = false;
    private String passwordType;

    /**
     * 功能：控制输入框是否为空，控制登录按钮状态
     */
    final void updateSubmitButton() {
        // The button is enabled only while both fields hold at least one character; the password
        // format is checked later, at submit time, not here.
        if (!TextUtils.isEmpty(oldPasswordInput.getText().toString()) && !TextUtils.isEmpty(newPasswordInput.getText().toString())) {
            submitButton.setClickable(true);
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.shape_bg_ff7700_4);
        } else {
            submitButton.setClickable(false);
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.shape_bg_ffe4cc_4);
        }
    }

    /**
     * 功能：点击事件
     */
    @Event(value = {R.id.iv_header_left, R.id.edit_psd_submit_btn, R.id.edit_psd_control_btn})
    private void viewOnCilik(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left://返回
                finish();
                break;

            case R.id.edit_psd_submit_btn://提交
                // In change mode only the new password is format-checked, so the old-password
                // field may hold any non-empty text. In set mode, and for any unhandled type, both
                // fields must pass.
                if("1".equals(passwordType))
                {
                    if (!isValidPassword(newPasswordInput.getText().toString()))
                    {
                        utils.Toast("密码格式不正确", context);
                        return;
                    }
                }
                else
                {
                    if (!isValidPassword(oldPasswordInput.getText().toString())||!isValidPassword(newPasswordInput.getText().toString()))
                    {
                        utils.Toast("输入的密码格式不正确，请重新输入", context);
                        return;
                    }
                }
                submitChangePassword();
                break;

            case R.id.edit_psd_control_btn://密码可见与不可见图标
                // Each tap flips between the masked password type and plain text. The caret is
                // moved back to the end after changing the input type, and the text size is
                // reapplied each time.
                if (passwordVisible) {
                    newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                    newPasswordInput.setTextSize(16);
                    newPasswordInput.setSelection(newPasswordInput.getText().toString().length());
                    visibilityToggle.setImageResource(R.mipmap.ic_eye_close);
                } else {
                    newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                    passwordVisible = true;
                    newPasswordInput.setTextSize(16);
                    newPasswordInput.setSelection(newPasswordInput.getText().toString().length());
                    visibilityToggle.setImageResource(R.mipmap.ic_eye);
                }

            default:
                break;
        }
    }
    /**
     * 功能描述：提交密码。
     */
    public void submitChangePassword() {
        // Change mode sends both encoded passwords, and EditPasswordResultCallback receives the
        // response.
        if("1".equals(passwordType)){
            encodedOldPassword = utils.setEncode(oldPasswordInput.getText().toString());
            encodedNewPassword = utils.setEncode(newPasswordInput.getText().toString());
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", mobilePwdKey);
            params.put("old_password", encodedOldPassword);
            params.put("new_password", encodedNewPassword);
            http.sendJava(ObjectKeys.nonmajorKey, ApiPaths.passwordPost, params, new EditPasswordResultCallback(this));
        }else if("0".equals(passwordType)){
            //初始化密码 让密码和确认密码相同
            if (!oldPasswordInput.getText().toString().equals(newPasswordInput.getText().toString())){
                Utils toast = new Utils();
                toast.Toast("两次输入的密码不一致，请重新输入", context);
                return;
            }
            // Set mode requires the two fields to match exactly, then sends only the encoded
            // second entry as new_password; EditPasswordSaveCallback receives the result.
            encodedOldPassword = utils.setEncode(oldPasswordInput.getText().toString());
            encodedNewPassword = utils.setEncode(newPasswordInput.getText().toString());
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", mobilePwdKey);
            params.put("new_password", encodedNewPassword);
            http.sendJava(ObjectKeys.nonmajorKey, ApiPaths.passwordPost, params, new EditPasswordSaveCallback(this));
        }
    }

    /**
     * Requires a whole-string match of 6 to 20 ASCII letters or digits, and the two lookaheads
     * reject strings made only of digits or only of letters. Example: "abc123" passes, "123456"
     * and "abcdef" each fail a lookahead, "abc12" is too short and "abc_12" fails on the
     * underscore. The pattern is compiled again on every call.
     */
    public boolean isValidPassword(String password) {
        // 6-20位，必须同时包含数字和字母
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     *功能描述：重载父类中的onCreate()方法 。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        utils = new Utils();
        Intent intent=getIntent();
        // getStringExtra gives null when the caller passes no "type". Null matches neither branch
        // below, so the labels keep their layout defaults and submitChangePassword sends nothing.
        passwordType=intent.getStringExtra("type");
        loadingDialog = AnimatedProgressDialog.create(context);
        gson = new Gson();
        http = new HttpUtilsForYPlan(this);

        newPasswordInput.addTextChangedListener(new NewPasswordTextWatcher(this));
        oldPasswordInput.addTextChangedListener(new OldPasswordTextWatcher(this));
        // Only change mode shows the visibility toggle, so the new password can be revealed only
        // there.
        if ("1".equals(passwordType)){
            headerTitle.setText("修改登录密码");
            oldPasswordInput.setHint("请输入原密码");
            newPasswordInput.setHint("请输入新密码");
            pageTitle.setText("修改密码");
            oldPasswordTitle.setText("原密码");
            newPasswordTitle.setText("新密码");
            visibilityToggle.setVisibility(View.VISIBLE);
        }else if ("0".equals(passwordType)){
            headerTitle.setText("设置登录密码");
            oldPasswordTitle.setText("密码");
            newPasswordTitle.setText("确认密码");
            pageTitle.setText("设置密码");
            oldPasswordInput.setHint("请输入密码");
            newPasswordInput.setHint("请再次输入密码");
            visibilityToggle.setVisibility(View.GONE);
        }

        accountService = new UserInfoServiceImpl(this);
        // Read after the listeners are attached; every request built in submitChangePassword sends
        // this value as "mm".
        mobilePwdKey = accountService.getVerifyCode();
        handler = new EditPasswordHandler(this);
    }


    @Override
    public void onPause() {
        // The page name "其他" is reported to the analytics agent, with onPageEnd here pairing the
        // onPageStart in onResume.
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
