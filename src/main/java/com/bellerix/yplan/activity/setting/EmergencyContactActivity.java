/*
 * Screen for viewing and setting the user's emergency contact phone number. onCreate loads the
 * stored user info, asks the server for the current contact through EmergencyContactQueryCallback,
 * and then watches the field to toggle the confirm button and clear icon. Tapping confirm on a
 * non-empty field runs the Pattern check. On success it calls submitContact, which refuses the
 * user's own number and otherwise posts the new one for EmergencyContactUpdateCallback.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.EmergencyContactInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加紧急联系人
 */
@ContentView(R.layout.activity_emergency_contact)
public class EmergencyContactActivity extends BaseActivity implements Validator.ValidationListener {
    @ViewInject(R.id.tv_header_title) private TextView titleView;
    @ViewInject(R.id.btn_friend_phonenumber_confirm) RelativeLayout confirmButton;
    @ViewInject(R.id.clear) ImageView clearButton;
    /**
     * Accepts exactly 11 digits starting with 1, that is, 1 followed by ten digits. Ten or twelve
     * digits, or a leading 2, fail with this message.
     */
    @Pattern(regex = "^1\\d{10}$", message = "紧急联系人手机号格式不正确")
    @ViewInject(R.id.et_friend_phonenumber_edit) EditText friendPhoneEdit;
    Utils utils;
    AnimatedProgressDialog dialogHelper;
    Context context;
    Handler handler;
    ResponseMessage responseMessage;
    private HttpUtilsForYPlan httpUtils;
    EmergencyContactInfo contactInfo;
    Gson gson;
    private UserInfoService userService;
    private UserInfo userInfo;
    private Validator validator;
    private String phoneNumber;
    private String verifyCode;
    /**
     * 页面加载
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new EmergencyContactHandler(this);
        context = this;
        dialogHelper = AnimatedProgressDialog.create(context);
        httpUtils = new HttpUtilsForYPlan(context);
        utils = new Utils();
        validator = new Validator(this);
        validator.setValidationListener(this);
        titleView.setText("紧急联系人");

        //抓取用户的基本信息
        userService = new UserInfoServiceImpl(context);
        userInfo = userService.getUserInfo();
        // These must be set before queryContact runs below, which sends verifyCode as "mm".
        verifyCode = userInfo.getUserphonenumber_edcode();
        phoneNumber = userInfo.getUserphonenumber();
        gson = new Gson();

        //查询联系人信息
        queryContact();

        //监听输入框，修改确认按钮的状态
        friendPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows the text both ways: enabled with the round background when
                // the field is non-empty, greyed and disabled when it is empty.
                if(!TextUtils.isEmpty(s.toString())){
                    confirmButton.setBackgroundResource(R.drawable.register_round_btn_bg);
                    confirmButton.setEnabled(true);
                }else{
                    confirmButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // The clear icon is visible only while the field holds at least one character.
                if(edit.length() > 0){
                    clearButton.setVisibility(View.VISIBLE);
                }else{
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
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

    /**
     * 查询紧急联系人
     */
    public void queryContact(){
        // The query sends only the verify code as "mm"; EmergencyContactQueryCallback receives the
        // result.
        HashMap map = new HashMap();
        map.put("mm", verifyCode);
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.urgentGet, map, new EmergencyContactQueryCallback(this));
    }

    /**
     * 点击事件
     * @param v
     */
    @Event({R.id.iv_header_left, R.id.clear, R.id.btn_friend_phonenumber_confirm})
    private void viewOnCilik(View v){
        switch (v.getId()){
            case R.id.btn_friend_phonenumber_confirm:
                // An empty field returns before validation, so no format-error toast appears for
                // it.
                if(TextUtils.isEmpty(friendPhoneEdit.getText().toString())) {
                    return;
                }
                // Validation reports back through onValidationSucceeded or onValidationFailed,
                // both implemented by this activity.
                validator.validate();
                break;
            case R.id.clear:
                // Clearing the text also disables the confirm button and hides this icon through
                // the text watcher.
                friendPhoneEdit.setText("");
                break;
            case R.id.iv_header_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 保存联系人的信息
     */
    public void submitContact(){
        // Compares the entered text with the user's registered number; an equal value gets a toast
        // and no request. Because this runs only after the Pattern check, any number that reaches
        // the request matches the 11-digit rule and differs from the user's own.
        if(!phoneNumber.equals(friendPhoneEdit.getText().toString())){
            HashMap map = new HashMap();
            map.put("mm", verifyCode);
            map.put("urgent", String.valueOf(friendPhoneEdit.getText()));
            // The new contact goes in "urgent" next to the verify code;
            // EmergencyContactUpdateCallback handles the reply.
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.urgentPost, map, new EmergencyContactUpdateCallback(this));
        }else{
            utils.Toast("不能与注册号码相同", context);
        }
    }

    @Override
    public void onValidationSucceeded() {
        submitContact();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error is toasted, and here the Pattern rule is the only one annotated.
        Iterator iterator = errors.iterator();
        if (iterator.hasNext()){
            ValidationError error = (ValidationError)iterator.next();
            utils.Toast(error.getCollatedErrorMessage(context), context);
        }
    }
}
