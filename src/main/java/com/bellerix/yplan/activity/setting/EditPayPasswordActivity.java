/*
 * Screen that sets the transaction password (extra "pwd" 0) or changes it (1) through a
 * GridPasswordView, with stepState recording whether the grid currently holds the old password or
 * a new one. checkOldPassword posts the old password for verification, and changePayPassword posts
 * the old and new values. Replies arrive as numbered messages in handlerMessage: code 1 clears the
 * grid for new-password entry, and codes 4 and 5 either finish the screen or restart entry. When
 * the screen is opened with fromBank 1, leaving it starts BankCenterNewActivity with an isSucc
 * flag.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.bankcard.BankCenterNewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能描述：设置或修改交易（支付）密码
 */
@ContentView(R.layout.activity_edit_paypassword)
public class EditPayPasswordActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.btn_forget_paypwd)
    private TextView forgetPwdText;
    @ViewInject(R.id.btn_forget_paypwd_btn)
    RelativeLayout forgetPwdLayout;//点击忘记密码
    @ViewInject(R.id.modify_paypwd_text)
    TextView pwdLabel;
    @ViewInject(R.id.modify_paypwd_edit)
    com.jungly.gridpasswordview.GridPasswordView payPwdInput;
    /**
     * Encoded copies of the last pair passed to changePayPassword; each call overwrites them.
     */
    private String firstPwd;
    private String secondPwd;

    Context context;
    Utils utils;

    // “忘记密码”需要在多少秒之后可以再次点击
    PayPwdCountDownTimer countDownTimer;

    /**
     * Locks the forget-password row while counting down. Each tick disables the row, greys the
     * text and shows the whole seconds left, so 89,400 ms remaining gives "89秒后重发" by integer
     * division. onFinish restores the orange label and makes the row clickable again.
     */
    class PayPwdCountDownTimer extends CountDownTimer {

        public PayPwdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            forgetPwdText.setText("忘记密码");
            forgetPwdText.setTextColor(Color.parseColor("#FF7700"));
            forgetPwdLayout.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgetPwdLayout.setClickable(false);
            forgetPwdText.setTextColor(Color.parseColor("#8f8f8f"));
            forgetPwdText.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    //弹出框
    private ViewGroup failureWindowLayout;//弹出对话框
    PopupWindow failureWindow;
    private TextView failureTitle;
    private TextView failureContent;
    private Button confirmButton;
    /**
     * 功能描述：弹出提示框，密码修改失败。
     */
    final void showFailureWindow(String msg) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 获取modify_paypwd_fail_window布局视图
        failureWindowLayout = (ViewGroup) inflater.inflate(R.layout.modify_paypwd_fail_window, null,
                true);
        // 使用View和宽、高来创建一个PopupWindow
        failureWindow = new PopupWindow(failureWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置背景，不设置无法关闭PopupWindow
        failureWindow.setBackgroundDrawable(new BitmapDrawable());
        // A new layout and PopupWindow are inflated on every call, replacing the earlier
        // references. The full-screen, focusable window is anchored to the main layout, centred
        // horizontally and shifted 30 px down.
        failureWindow.showAtLocation((View) findViewById(R.id.edit_paypaypwd_mainlayout), Gravity.CENTER_HORIZONTAL,
                0, 30);
        //找到控件
        failureTitle = (TextView) failureWindowLayout.findViewById(R.id.modify_paypwd_window_title);
        // Both text views are looked up in the freshly inflated layout, not in the activity's own
        // views.
        failureContent = (TextView) failureWindowLayout.findViewById(R.id.modify_paypwd_window_content);
        //设置内容
        if("".equals(msg)){
            // Reached only when msg is exactly empty, which shows the fixed mismatch text under a
            // failure title.
            failureTitle.setText("修改失败");
            failureContent.setText("两次输入密码不一致，请重新输入");
        }
        else{
            // Any other msg, including null, is shown as given under the neutral title.
            failureTitle.setText("提示");
            failureContent.setText(msg);
        }
        //关闭弹出框
        confirmButton = (Button) failureWindowLayout.findViewById(R.id.modify_paypwd_sure_button);
        confirmButton.setOnClickListener(new PayPasswordDismissListener(this));
    }

    private AnimatedProgressDialog baseHelper;
    HandlerUtils.HandlerHolder handlerHolder;
    private UserInfoService accountService;
    private String userPwdKey;// 请求参数 mm
    private HttpUtilsForYPlan http;
    String oldPassword = "";
    ResponseMessage newPwdResponse;

    int stepState; // 0表示要输入旧密码，1表示要输入新密码
    String firstNewPassword;
    /**
     * 使用旧密码检查交易密码的状态。
     *
     * @param password
     */
    final void checkOldPassword(String password) {
// 1、准备参数
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the encoded old password and "mm" are sent, and no loading dialog is shown;
        // PayPasswordStatusCallback receives the answer.
        params.put("mm", userPwdKey);
        params.put("old_password", utils.setEncode(password));
// 2、发送请求
        http.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.checkOldPayPasswordPost, params, new PayPasswordStatusCallback(this));
    }
    ResponseMessage resetResponse;
    /**
     * 功能：点击事件
     */
    @Event(value = {R.id.iv_header_left, R.id.btn_forget_paypwd_btn})
    private void viewOnCilik(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left: //返回按钮
                // When opened from the bank screen, back starts BankCenterNewActivity with isSucc
                // "0" as well. This activity finishes in either case.
                if (fromBank == 1) startActivity(new Intent(this, BankCenterNewActivity.class).putExtra("isSucc", "0"));
                finish();
                break;
            case R.id.btn_forget_paypwd_btn: //忘记交易密码
                requestPasswordReset();
                break;
        }
    }

    private int fromBank;

    /**
     * 功能：重载父类中的onCreate()方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The dialog is shown on message 10000 and dismissed on 10001 or 10002 in handlerMessage.
        baseHelper = AnimatedProgressDialog.create(context);
        // The holder is built with this activity as its listener, and handlerMessage reacts to the
        // codes it delivers.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        utils = new Utils();
        accountService = new UserInfoServiceImpl(context);
        userPwdKey = accountService.getVerifyCode();
        http = new HttpUtilsForYPlan(context);// http请求
        // The "pwd" extra ("0"/"1", as every caller puts it) defaults to 0, which is set mode. Any
        // other value besides 0 or 1 matches neither branch, so stepState stays 0 and no labels are set.
        mode = getIntent().getStringExtra("pwd") == null ? 0 : Integer.parseInt(getIntent().getStringExtra("pwd"));
        //从哪个界面跳转过来
        fromBank = getIntent().getIntExtra("fromBank", 0);
        // Created in both modes, with 90 s in total and a tick every second.
        countDownTimer = new PayPwdCountDownTimer(90000, 1000); // 总时长90秒,间隔1秒回调一次
        // Set mode starts straight at new-password entry (stepState 1) and hides the forget row.
        // Change mode starts at old-password entry (stepState 0) with the row visible.
        if (mode == 0) { //如果未设置密码
            pwdLabel.setText("密码"); //文字显示为“密码”
            titleText.setText("设置平台交易密码");
            forgetPwdLayout.setVisibility(View.GONE);
            stepState = 1;
        } else if (mode == 1) {
            titleText.setText("修改平台交易密码");
            pwdLabel.setText("密码"); //文字显示为“密码”
            forgetPwdLayout.setVisibility(View.VISIBLE);
            stepState = 0;
        }

        // Input from the grid reaches the activity through PayPasswordInputListener, which is
        // given this activity.
        payPwdInput.setOnPasswordChangedListener(new PayPasswordInputListener(this));
    }

    int mode; // 0：首次设置密码，1：修改密码


    /**
     * 更改交易密码
     */
    public void changePayPassword(String used, String confirmed) {
        // Both values are encoded with Utils.setEncode before being posted, and the encoded pair
        // is also kept in the fields.
        firstPwd = utils.setEncode(used);
        secondPwd = utils.setEncode(confirmed);
// 1、准备发送的参数
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mm", userPwdKey);
        params.put("old_password", firstPwd);
        params.put("new_password", secondPwd);
// 2、发送请求
        http.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.payPasswordPost, params, new PayPasswordInfoCallback(this));
    }

    /**
     * 功能描述：忘记交易密码，发送重置请求
     */
    public void requestPasswordReset() {
// 1、准备参数
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mm", userPwdKey);
// 2、发送HTTP请求到服务器端
        http.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.forgetPost, params, new PayPasswordResponseCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the header arrow. With fromBank 1 it starts
        // BankCenterNewActivity with isSucc "0"; in every case it finishes and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromBank == 1) startActivity(new Intent(this, BankCenterNewActivity.class).putExtra("isSucc", "0"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            // 验证旧密码成功，准备输入新密码
            case 1:
                stepState = 1;
                // The grid is cleared so the new password starts empty, and the forget row stays
                // hidden for the rest of this step.
                payPwdInput.clearPassword();
                pwdLabel.setText("新密码"); //文字显示为“新密码”
                forgetPwdLayout.setVisibility(View.GONE);
                break;

            case 4:
            // On success from the bank flow, the screen returns with isSucc "1" and no toast.
            // Otherwise it toasts the server message in newPwdResponse and closes, so
            // newPwdResponse must be set before this message arrives.
            if (fromBank == 1) { startActivity(new Intent(this, BankCenterNewActivity.class).putExtra("isSucc", "1")); finish(); }
            else {
                utils.Toast(newPwdResponse.getMsg(), context);
                finish();
            }
            break;
            case 5:
                // After a rejected change, entry restarts at stepState 0 and the server message
                // from newPwdResponse is shown.
                payPwdInput.clearPassword();
                stepState = 0;//重新输入密码
                utils.Toast(newPwdResponse.getMsg(), context);
                break;
            case 0: //密码验证错误
                // A failed verification also returns to stepState 0, with a fixed message instead
                // of a server one.
                stepState = 0;//重新输入密码
                payPwdInput.clearPassword();
                utils.Toast("密码验证错误，请重新输入", this);
                break;
            case 10000:
                // Codes 10000 to 10003 drive the dialog and network toasts: 10000 shows the
                // dialog, 10001 hides it, 10002 hides it and toasts, and 10003 only toasts.
                baseHelper.showSafely(this);
                break;
            case 10001:
                baseHelper.dismissSafely(this);
                break;
            case 10002:
                baseHelper.dismissSafely(this);
                utils.Toast("网络连接失败", context);
                break;
            case 10003:
                utils.Toast("网络连接失败", context);
                break;
        }
    }

    /**
     * 功能：重载父类中的 onPause()方法 。*/
    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking under "其他", paired with the start call in onResume.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    /**
     * 功能：重载父类中的 onResume()方法 。*/
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
