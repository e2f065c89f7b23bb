/*
 * Lets the member transfer out part of a privilege-fund balance. onCreate reads the member id,
 * attaches the amount watcher and requests the transferable amount; message 0 reads redeemInfo,
 * shows it and stores maxAmount. The submit button checks the typed amount against redeemInfo and
 * opens a password popup whose listeners fill payPassword. submitRedeem POSTs the amount and
 * password, and message 1 shows the reply held in responseMessage. Messages 10000 to 10003 drive
 * the loading dialog and the failure toasts.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.HuoqiRedeemInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.text.DecimalFormat;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_privilege_redeem_new)
public class PrivilegeRedeemNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.huoqi_redeem_can_txt)
    private TextView balanceView;

    @ViewInject(R.id.huoqi_redeem_notice)
    private TextView noticeView;

    @ViewInject(R.id.huoqi_redeem_edit)
    EditText amountEdit;

    @ViewInject(R.id.product_buy_fund_clear_btn)
    RelativeLayout clearButton;

    /**
     * Full transferable amount taken from the info reply in message 0; the add button copies it
     * into the field.
     */
    private String maxAmount;

    private String memberId;

    private UserInfoService memberService;

    Gson gson;
    /**
     * Null until the info reply is parsed; the submit check returns without a toast while it is
     * null.
     */
    HuoqiRedeemInfo redeemInfo;

    HandlerUtils.HandlerHolder handlerHolder;



    /**
     * 确定转让弹出window
     */
    private ViewGroup popupView;
    PopupWindow popupWindow;
    private Button confirmButton;
    private Button cancelButton;

    // 交易密码标题
    private TextView passwordHintView;
    // 密码键盘
    private GridPasswordView passwordView;
    /**
     * Trade password typed in the popup, written by its password listener; starts empty.
     */
    String payPassword = "";

    Utils utils;

    private Context context;

    /**
     * Reply to the transfer POST, read by message 1 for its status and text.
     */
    ResponseMessage responseMessage;

    private AnimatedProgressDialog loadingDialog;


    private void loadRedeemInfo() {

        // The loading dialog is shown before the GET is sent.
        handlerHolder.sendEmptyMessage(10000);

        // The member id is a path segment here, while submitRedeem posts to the same path without
        // it and sends the id in the body.
        RequestParams params = new RequestParams("https://www.lending-platform.example/papic/Member/Privilege/over/mm/" + memberId);
        params.setConnectTimeout(30000);
        x.http().request(HttpMethod.GET, params, new PrivilegeRedeemCallback(PrivilegeRedeemNewActivity.this));
    }

    private void addAmountWatcher() {
        amountEdit.addTextChangedListener(new PrivilegeRedeemAmountWatcher(PrivilegeRedeemNewActivity.this));
    }


    @ViewInject(R.id.tv_header_title)
    private TextView titleView;

    /**
     * Groups whole digits in threes with no decimals, so 1234567 formats as "1,234,567".
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###,###");
    boolean isFormatting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        titleView.setText("新手宝转让");

        handlerHolder = new HandlerUtils.HandlerHolder(this);

        loadingDialog = AnimatedProgressDialog.create(context);

        // The hint text gets a 15 dp size span (true means the size is in dip), independent of the
        // field's own text size.
        SpannableString ss = new SpannableString("请输入转让金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountEdit.setHint(new SpannedString(ss));

        memberService = new UserInfoServiceImpl(PrivilegeRedeemNewActivity.this);
        // Read once; both the info URL and the submit body use this value.
        memberId = memberService.getVerifyCode();

        gson = new Gson();

        addAmountWatcher();
        loadRedeemInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end go to the analytics SDK under one fixed name, paired between onResume
        // and onPause.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    private void showPasswordPopup() {
        LayoutInflater passwordInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated anew on each submit, so every popup gets fresh buttons, a fresh password view
        // and fresh listeners.
        popupView = (ViewGroup) passwordInflater.inflate(R.layout.determine_redemption_layout, null, true);
        // Focusable, full-screen popup. The background drawable is set because PopupWindow needs
        // one to dismiss on an outside touch or the back key.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 显示PopupWindow

        popupWindow.showAtLocation((View) findViewById(R.id.huoqi_redeem_main_layout),
                Gravity.CENTER_HORIZONTAL, 0, 30);
        // 交易密码标题
        passwordHintView = (TextView) popupView.findViewById(R.id.inputpsdtext);
        // getJixin chooses the hint: "0" and "1" each pick a text, and any other value leaves the
        // layout's text.
        if ("0".equals(memberService.getJixin())) {
            passwordHintView.setText("请输入交易密码");
        } else if ("1".equals(memberService.getJixin())) {
            passwordHintView.setText("请输入平台交易密码");
        }
        // 密码输入框
        passwordView = (GridPasswordView) popupView.findViewById(R.id.trading_password_edit);
        passwordView.setOnPasswordChangedListener(new PrivilegeRedeemPasswordListener(PrivilegeRedeemNewActivity.this));
        confirmButton = (Button) popupView.findViewById(R.id.confirm_button);
        cancelButton = (Button) popupView.findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(new PrivilegeRedeemConfirmListener(PrivilegeRedeemNewActivity.this));
        cancelButton.setOnClickListener(new PrivilegeRedeemCancelListener(PrivilegeRedeemNewActivity.this));
    }


    /*
     * ********** Event 事件 **********
     */
    @Event({R.id.iv_header_left, R.id.huoqi_redeem_submit_btn, R.id.product_buy_fund_clear_btn, R.id.product_used_add_red})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.huoqi_redeem_submit_btn:
                // Checks run on the text with commas removed. Empty text and exactly "0" each get
                // their own toast. Anything else is parsed and compared with dayloan_money, so
                // "1,500" becomes 1500.0 and is refused when the available amount is "1000".
                if (amountEdit.getText().toString().replaceAll(",", "") != null
                        && !"".equals(amountEdit.getText().toString().replaceAll(",", ""))) {
                    if (!"0".equals(amountEdit.getText().toString().replaceAll(",", ""))) {
                        double amount = Double.parseDouble(amountEdit.getText().toString().replaceAll(",", ""));
                        // Without the info reply there is nothing to compare against, so the click
                        // does nothing.
                        if (redeemInfo == null) {
                            return;
                        }
                        double available = Double.parseDouble(redeemInfo.getDayloan_money());
                        if (amount > available) {
                            utils.Toast("转让金额不能超过可转让金额", PrivilegeRedeemNewActivity.this);
                            return;
                        }
                    } else {
                        utils.Toast("转让金额格式不正确", PrivilegeRedeemNewActivity.this);
                        return;
                    }
                } else {
                    utils.Toast("请输入转让金额", PrivilegeRedeemNewActivity.this);
                    return;
                }
                // Only an amount that passed every check reaches the password popup.
                showPasswordPopup();
                break;

            case R.id.product_buy_fund_clear_btn:
                amountEdit.setText("");
                break;
            case R.id.product_used_add_red:
                // Copies the full transferable amount into the field; the text watcher also
                // handles this change.
                amountEdit.setText(maxAmount);
                break;
        }
    }

    public void submitRedeem() {
        // Offline, only 10003 is posted, so no dialog is shown and none needs dismissing.
        if (ConnectionNetWorkUtil.isConnectInternet(PrivilegeRedeemNewActivity.this)) {
            RequestParams params = new RequestParams("https://www.lending-platform.example/papic/Member/Privilege/over");
            params.addBodyParameter("mm", memberId);
            // Amount (commas stripped) and password both go through utils.setEncode, while the
            // member id is sent unchanged.
            params.addBodyParameter("redemption_fund",
                    utils.setEncode(amountEdit.getText().toString().replaceAll(",", "")));
            params.addBodyParameter("pay_password", utils.setEncode(payPassword));

            // The dialog is shown after the body is built and before the POST starts.
            handlerHolder.sendEmptyMessage(10000);
            params.setConnectTimeout(30000);
            //新手宝转让请求
            x.http().request(HttpMethod.POST, params, new PrivilegeRedeemSubmitCallback(PrivilegeRedeemNewActivity.this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }

    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 0:
                // The label shows dayloan_data, while the limit check and maxAmount use
                // dayloan_money.
                balanceView.setText(redeemInfo.getDayloan_data() + "元");
                noticeView.setText(redeemInfo.getNotice());
                maxAmount = redeemInfo.getDayloan_money();
                break;
            case 10000:
                loadingDialog.showSafely(PrivilegeRedeemNewActivity.this);
                break;
            case 10001:
                loadingDialog.dismissSafely(PrivilegeRedeemNewActivity.this);
                break;
            case 10002:
                loadingDialog.dismissSafely(PrivilegeRedeemNewActivity.this);
                utils.Toast("网络连接失败", PrivilegeRedeemNewActivity.this);
                break;
            case 1:
                // Status 2 closes the screen after the toast; any other status shows the message
                // and keeps the screen open.
                if (responseMessage.getStatus() == 2) {
                    utils.Toast(responseMessage.getMsg(), PrivilegeRedeemNewActivity.this);
                    finish();
                } else {
                    utils.Toast(responseMessage.getMsg(), PrivilegeRedeemNewActivity.this);
                }
                break;
            case 10003:
                utils.Toast("网络连接失败", PrivilegeRedeemNewActivity.this);
                break;
        }
    }
}
