/*
 * Screen for changing the user's nickname. onCreate reads the stored user info and prefills the
 * field with the nickname, or with the phone number when the nickname is null or empty. It also
 * keeps the confirm button and clear icon in step with the text. Releasing the confirm button runs
 * the annotation validator, whose success path calls submitUsername; that method checks the format
 * and posts the name with the stored verify code. Taps outside the focused field hide the
 * keyboard.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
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
 * 修改用户昵称
 */
@ContentView(R.layout.activity_edit_username)
public class EditUserNameActivity extends BaseActivity implements Validator.ValidationListener {
    @ViewInject(R.id.tv_header_title) private TextView titleView;
    /**
     * Checked by validator.validate(); an empty field fails here with this message before
     * submitUsername's format check is reached.
     */
    @NotEmpty(message = "用户昵称不能为空")
    @ViewInject(R.id.et_username) EditText usernameEdit;
    @ViewInject(R.id.btn_editusername_confirm) RelativeLayout confirmButton;
    @ViewInject(R.id.iv_clear) ImageView clearButton;
    Utils utils;
    AnimatedProgressDialog dialogHelper;
    Context context;
    Handler handler;
    ResponseMessage responseMessage;
    private HttpUtilsForYPlan httpUtils;
    UserInfoService userService;
    private UserInfo userInfo;
    private Validator validator;
    private String userName;
    private String verifyCode;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        dialogHelper = AnimatedProgressDialog.create(context);
        utils = new Utils();
        validator = new Validator(this);
        validator.setValidationListener(this);

        titleView.setText("用户昵称");
        userService = new UserInfoServiceImpl(context);
        userInfo = userService.getUserInfo();
        verifyCode = userInfo.getUserphonenumber_edcode();
        httpUtils = new HttpUtilsForYPlan(context);
        phoneNumber = userInfo.getUserphonenumber();
        userName = userInfo.getUsername();

        // The cursor stays hidden until the field is tapped; viewOnCilik then turns it on and
        // moves it to the end.
        usernameEdit.setCursorVisible(false);
        usernameEdit.setText((userName == null || userName.equals(""))?phoneNumber:userName);
        // The screen opens with a grey, disabled confirm button only when both the nickname and
        // the phone number are empty.
        if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
            confirmButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
            confirmButton.setEnabled(false);
        }
        //监听输入框，修改确认按钮的状态
        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text makes the confirm button active again with its round background.
                if (!TextUtils.isEmpty(s.toString())) {
                    confirmButton.setBackgroundResource(R.drawable.register_round_btn_bg);
                    confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // The clear icon is shown exactly while the field holds at least one character.
                if (edit.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                }else{
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        handler = new EditUserNameHandler(this);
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag that starts inside the field keeps the
        // keyboard open.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                utils.hideKeyboard(v, context);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Decides whether a touch lands outside the focused EditText by comparing the event position
     * with the view's bounds in the window; the edges count as outside because the comparisons are
     * strict. Example: a field at left 20, top 100, 300 wide and 50 high gives right 320 and
     * bottom 150. A touch at (150, 120) returns false, and one at (150, 200) returns true. A null
     * or non-EditText focus returns false.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if((v != null) && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onValidationSucceeded() {
        //判断输入内容是否符合规定
        submitUsername();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first reported error is toasted.
        Iterator iterator = errors.iterator();
        if (iterator.hasNext()){
            ValidationError error = (ValidationError)iterator.next();
            utils.Toast(error.getCollatedErrorMessage(context), context);
        }
    }

    @Event({R.id.iv_header_left, R.id.iv_clear, R.id.et_username})
    private void viewOnCilik(View v){
        switch (v.getId()){
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_clear:
                usernameEdit.setText("");
                break;
            case R.id.et_username:
                usernameEdit.setCursorVisible(true);
                // The selection is set only for non-empty text; placing it at the text length puts
                // the cursor after the last character.
                if(!TextUtils.isEmpty(usernameEdit.getText().toString())){
                    usernameEdit.setSelection(usernameEdit.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }

    @Event(value = {R.id.btn_editusername_confirm}, type = View.OnTouchListener.class)
    private boolean onTouch(View v, MotionEvent e){
        // Validation runs once per press, on release; returning true consumes every touch on the
        // button, so no separate click handling reaches it.
        if(e.getAction() == MotionEvent.ACTION_UP){
            validator.validate();
        }
        return true;
    }

    public void submitUsername(){
        // The name must be 1 to 10 characters, each a CJK ideograph from U+4E00 to U+9FA5, an
        // ASCII letter, a digit or an underscore. Example: "abc_123" (7 characters) is sent, while
        // a name with a space, or with 11 letters, gets the toast instead.
        if(String.valueOf(usernameEdit.getText()).matches("^[\\u4e00-\\u9fa5_a-zA-Z0-9]{1,10}$")){
            HashMap map = new HashMap();
            map.put("mm", verifyCode);
            map.put("username", String.valueOf(usernameEdit.getText()));
            httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.usernamePost, map, new EditUserNameCallback(this));
        }else{
            utils.Toast("昵称限制在1-10个字母、数字或中文", context);
        }
    }
}
