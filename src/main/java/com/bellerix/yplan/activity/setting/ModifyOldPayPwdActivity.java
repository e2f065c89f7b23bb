/*
 * Changes the trade password in two stages: the old password is encoded and checked on the server,
 * then the new one is typed into a grid view. handlerMessage is the single place where message
 * codes turn into view changes, popups, toasts, loading-dialog visibility or navigation after
 * success. It reads resetResponse and modifyResponse, so those must be filled before codes 3 and 4
 * are posted. A reset request can start a 90-second countdown that keeps the reset button
 * disabled. The listener and callback classes built here all receive this activity and work
 * through its fields and methods.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.base.ObjectKeys;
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
 * 修改原交易密码页面
 */
@ContentView(R.layout.activity_modify_old_paypwd_layout)
public class ModifyOldPayPwdActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * onCreate sets the first prompt here, and code 1 switches it to the new-password prompt.
     */
    @ViewInject(R.id.modify_old_paypwd_text)
   TextView tipText;

    /**
     * 修改密码页面密码输入框
     */
    @ViewInject(R.id.modify_old_paypwd_edit)
    private EditText oldPwdEdit;
    /**
     * 修改密码页面输入框外层布局
     */
    @ViewInject(R.id.modify_old_paypwd_edit_layout)
    private RelativeLayout editLayout;

    /**
     * 格子密码输入框
     */
    @ViewInject(R.id.modify_old_paypwd_gridpwd)
    GridPasswordView gridPwdView;

    /**
     * 重置密码
     */
    @ViewInject(R.id.btn_forget_old_paypwd)
    private TextView forgetPwdText;

    /**
     * 重置密码外层布局
     */
    @ViewInject(R.id.btn_forget_old_paypwd_btn)
    private RelativeLayout forgetPwdButtonLayout;


    /**
     * 确定按钮
     */
    @ViewInject(R.id.btn_modify_oldpaypwd)
    private RelativeLayout modifyButtonLayout;

    /**
     * 重置密码时间计时器
     */
    private ResendCountDownTimer resendTimer;

    /**
     * Confirm button of the fail popup; it is bound to a new ModifyOldPayPwdDoneClickListener each
     * time the popup is built.
     */
    private Button windowSureButton;

    //多次点击检测退出
    private long lastBackPressTime;
    /**
     * 注销提示弹窗
     */
    private ViewGroup cancelPopupLayout;
    private Button sureButton;
    private Button cancelButton;

    /**
     * 注销提示弹窗布局
     */
    PopupWindow cancelPopup;

    /**
     * 注销弹窗提示Title
     */
    private TextView cancelTitleText;

    /**
     * 注销弹窗提示内容
     */
    private TextView cancelDescriptionText;
    /**
     * 当前上下文
     */
    Context context;
    /**
     * 用户凭证
     */
    private String userKey;

    /**
     * Handler处理类
     */
    HandlerUtils.HandlerHolder handlerHolder;

    /**
     * Reply to the reset request, which must be set before code 3 arrives because handlerMessage
     * reads its message and status without a null check.
     */
    ResponseMessage resetResponse;
    /**
     * 修改密码响应实体
     */
    ResponseMessage modifyResponse;

    /**
     * Rebuilt on every showFailWindow call as a full-screen, focusable popup.
     */
    PopupWindow failPopup;

    private TextView failTitleText;
    private TextView failContentText;
    private ViewGroup failWindowLayout;


    String firstNewPassword;
    /**
     * 原密码
     */
    String oldPassword;

    /**
     * Read from the push extra in onCreate; when true, a successful change forwards by pushType
     * before finishing.
     */
    boolean fromPush;

    /**
     * Values "1", "2" and "3" choose the screen opened after success, and any other value only
     * finishes.
     */
    String pushType;

    /**
     * Used as the web URL for push type 1 and as the record id for type 3.
     */
    String url;

    String title;

    /**
     * 页面状态，修改失败时置为0
     */
    int step=1;
    /**
     * Loading覆盖动画
     */
    private AnimatedProgressDialog loadingDialog;
    /**
     * 用户数据存储实现类
     */
    UserInfoService userPreferences;

    /**
     * Supplies setEncode for password parameters and the Toast helper.
     */
    Utils utils;

    /**
     * 网络请求框架
     */
    private HttpUtilsForYPlan httpUtils;

    /**
     * 显示修改结果提示窗口
     *
     */
    final void showFailWindow(String failMessage) {
        // A fresh layout and popup are inflated on each call, replacing the earlier references to
        // the title, content and button views.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        failWindowLayout = (ViewGroup) mInflater.inflate(R.layout.modify_paypwd_fail_window, null, true);
        failPopup = new PopupWindow(failWindowLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        failPopup.setBackgroundDrawable(new BitmapDrawable());
        failPopup.showAtLocation((View) findViewById(R.id.modify_oldpaypwd_mainLayout), Gravity.CENTER_HORIZONTAL, 0, 30);
        failTitleText = failWindowLayout.findViewById(R.id.modify_paypwd_window_title);
        failContentText = failWindowLayout.findViewById(R.id.modify_paypwd_window_content);
        // An empty message shows the fixed title 修改失败 with the mismatch text, while any other
        // text, such as 密码错误, shows title 提示 with that text; a null message takes the else branch.
        if ("".equals(failMessage)) {
            failTitleText.setText("修改失败");
            failContentText.setText("两次输入密码不一致，请重新输入");
        }else{
            failTitleText.setText("提示");
            failContentText.setText(failMessage);
        }

        windowSureButton = failWindowLayout.findViewById(R.id.modify_paypwd_sure_button);
        windowSureButton.setOnClickListener(new ModifyOldPayPwdDoneClickListener(this));
    }

    /**
     * 显示注销提示窗口
     */
    private void showCancelWindow() {
        // Reuses the register toast layout and overwrites its title and description. Confirm goes
        // to ModifyOldPayPwdExitClickListener, and cancel goes to ModifyOldPayPwdDismissListener.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cancelPopupLayout = (ViewGroup) mInflater.inflate(R.layout.register_toast_layout, null, true);
        cancelPopup = new PopupWindow(cancelPopupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        cancelPopup.setBackgroundDrawable(new BitmapDrawable());
        cancelPopup.showAtLocation((View) findViewById(R.id.modify_oldpaypwd_mainLayout), Gravity.CENTER_HORIZONTAL, 0, 30);
        cancelDescriptionText = cancelPopupLayout.findViewById(R.id.tv_version_update_description);
        cancelDescriptionText.setText("此操作将清除本地数据");
        cancelTitleText = cancelPopupLayout.findViewById(R.id.tv_title);
        cancelTitleText.setText("注销提示");
        sureButton = cancelPopupLayout.findViewById(R.id.btn_versionupdate_sure);
        cancelButton = cancelPopupLayout.findViewById(R.id.btn_versionupdate_cancel);
        sureButton.setOnClickListener(new ModifyOldPayPwdExitClickListener(this));
        cancelButton.setOnClickListener(new ModifyOldPayPwdDismissListener(this));
    }

    /**
     * 验证原密码
     */
    private void verifyOldPwd(String password) {
        // The encoded password is sent with userKey, while the raw password is passed to
        // ModifyOldPayPwdVerifyCallback; the request uses the no-loading variant.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userKey);
        params.put("old_password", utils.setEncode(password));
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.checkOldPayPasswordPost, params, new ModifyOldPayPwdVerifyCallback(this, password));
    }

    /**
     * xUtils binds these three view ids to this method, so clicks on any other view never reach
     * it.
     */
    @Event(value = {R.id.btn_forget_old_paypwd_btn, R.id.btn_modify_oldpaypwd,  R.id.modify_oldpwd_cancellation
    },
            type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            //重置密码
            case R.id.btn_forget_old_paypwd_btn:
                requestResetPwd();
                break;
            //验证原密码
            case R.id.btn_modify_oldpaypwd:
                // Only a completely empty field is rejected here, and any other text, whitespace
                // included, goes to the server check.
                if (!"".equals(oldPwdEdit.getText().toString())) {
                    verifyOldPwd(oldPwdEdit.getText().toString());
                } else {
                    utils.Toast("原交易密码不能为空", context);
                }
                break;

            case R.id.modify_oldpwd_cancellation:
                showCancelWindow();
                break;

        }
    }

    /**
     * Sends userKey with both passwords encoded by setEncode, and ModifyOldPayPwdStatusCallback
     * handles the reply.
     */
    public void sendModifyPwd(String oldPwd, String newPwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userKey);
        params.put("old_password", utils.setEncode(oldPwd));
        params.put("new_password", utils.setEncode(newPwd));
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.payPasswordPost, params, new ModifyOldPayPwdStatusCallback(this));
    }

    /**
     * 请求重置密码
     *
     */
    public void requestResetPwd() {
        // Only userKey is sent, and ModifyOldPayPwdInfoCallback handles the reply; code 3 later
        // starts the countdown when the status is 1.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userKey);
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.forgetPost, params, new ModifyOldPayPwdInfoCallback(this));
    }

    /**
     * 重置密码按钮倒计时
     */
    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the label, the blue background and the clickability that onTick removed.
         */
        @Override
        public void onFinish() {
            forgetPwdText.setText("重置交易密码");
            forgetPwdButtonLayout.setBackgroundResource(R.drawable.blue_radius_btn_bg);
            forgetPwdButtonLayout.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgetPwdButtonLayout.setClickable(false);
            forgetPwdButtonLayout.setBackgroundResource(R.drawable.grey_radius_btn_bg);
            // Whole seconds are shown, truncated, so 45300 ms remaining shows 45秒后重发.
            forgetPwdText.setText((millisUntilFinished / 1000) + "秒后重发");
        }

    }

    @Override
    public void handlerMessage(Message msg) {
        // Code 0 clears the old-password field. Code 1 swaps the single field for the grid and
        // hides the reset and confirm controls. Codes 10000 to 10002 show or hide loadingDialog,
        // and codes 2 and 10003 only show a toast.
        switch (msg.what) {
            case 0:
                oldPwdEdit.setText("");
                utils.Toast("密码验证错误，请重新输入",context);
                break;
            case 1:
                tipText.setText("请输入新的交易密码");
                editLayout.setVisibility(View.GONE);
                gridPwdView.setVisibility(View.VISIBLE);
                forgetPwdText.setVisibility(View.GONE);
                modifyButtonLayout.setVisibility(View.GONE);
                break;
            case 3:
                // The popup appears whatever the status, but only status 1 starts the countdown.
                showFailWindow(resetResponse.getMsg());
                if (resetResponse.getStatus() == 1) {
                    resendTimer.start();
                }
                break;
            case 4:
                // On status 1 a push launch is forwarded by pushType. Otherwise the grid is
                // cleared, step becomes 0 and the server message is shown as a toast.
                if (modifyResponse.getStatus() == 1) {
                    utils.Toast("交易密码设置成功",context);
                    if (fromPush) {
                        Intent intent;
                        if ("1".equals(pushType)) {
                            intent = new Intent(context, HomeWebViewActivity.class);
                            intent.putExtra("urlString", url);
                            intent.putExtra("title", title);
                            intent.putExtra("from", "isPush");
                        } else if ("2".equals(pushType)) {
                            intent = new Intent(context, MainActivity.class);
                        } else if ("3".equals(pushType)) {
                            intent = new Intent(context, MessageRecordInfoActivity.class);
                            intent.putExtra("id", url);
                        } else {
                            // Unknown push types finish here and break out of the switch, which
                            // skips startActivity below and avoids a second finish call.
                            finish();
                            break;
                        }
                        startActivity(intent);
                    }
                    // Reached for non-push launches and right after the push target is started.
                    finish();
                } else {
                    gridPwdView.clearPassword();
                    step = 0;
                    utils.Toast(modifyResponse.getMsg(), context);
                }
                break;
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                loadingDialog.dismissSafely(this);
                utils.Toast("网络连接失败", context);
                break;
            case 2:
            case 10003:
                utils.Toast("网络连接失败", context);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers and context are set before anything uses them. View fields are used right after
        // super.onCreate, so view injection must already have happened by then.
        utils = new Utils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        userPreferences = new UserInfoServiceImpl(context);
        // Read once here and sent as mm with every request from this screen.
        userKey = userPreferences.getVerifyCode();

        tipText.setText("升级改版后需重新设定交易密码");

        // A 90-second countdown that updates the reset label once per second.
        resendTimer = new ResendCountDownTimer(90000, 1000);
        fromPush = getIntent().getBooleanExtra("push", false);
        pushType = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("urlString");
        title = getIntent().getStringExtra("title");
        httpUtils = new HttpUtilsForYPlan(context);
        // Grid input goes to ModifyOldPayPwdInputListener, which receives this activity.
        gridPwdView.setOnPasswordChangedListener(new ModifyOldPayPwdInputListener(this));

    }

    /**
     * 两次返回键退出
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // A first back press, or one more than 2000 ms after the last, only shows a toast and
        // records the time. A second press within 2000 ms ends the whole process with System.exit.
        // Returning true means back never simply finishes this activity.
        if (KeyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                new Utils().Toast("再按一次退出程序", getApplicationContext());
                lastBackPressTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(KeyCode, event);
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Page end and page start use the same name, 其他, so the analytics calls pair up.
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
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the views of a destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

}
