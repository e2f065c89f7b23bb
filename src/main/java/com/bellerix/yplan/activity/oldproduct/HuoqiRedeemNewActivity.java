/*
 * Lets the user withdraw an amount from a current-balance holding. On open it loads the redeemable
 * figures; on submit it checks the typed amount, collects a trade password in a popup and posts
 * the redemption. Results reach the UI as handlerHolder messages: 10000 shows the loading dialog,
 * 10001 hides it, 10002 hides it and toasts a network failure, and 10003 only toasts. Message 0
 * fills the form from redeemInfo and message 1 reports the submit result held in response. Each of
 * those two fields must be assigned before its message is sent.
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
import android.view.WindowManager;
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
import com.bellerix.yplan.widget.dialog.RedeemInfoDialog;

import java.text.DecimalFormat;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_huoqi_redeem_new)
public class HuoqiRedeemNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.huoqi_redeem_can_txt)
    private TextView redeemableText;

    @ViewInject(R.id.huoqi_redeem_notice)
    private TextView noticeText;

    /**
     * Trade password sent by submitRedeem; it starts empty and is passed through utils.setEncode
     * before posting.
     */
    String payPassword = "";
    /**
     * Groups whole numbers by thousands with no fraction digits, so 1234567 becomes "1,234,567";
     * the amount checks strip these commas before parsing.
     */
    DecimalFormat amountFormat = new DecimalFormat("###,###,###");
    boolean isFormatting = false;

    /**
     * Copied from redeemInfo.getDayloan_money() on message 0 and null until then, so the
     * fill-maximum button leaves the field empty before the info has loaded.
     */
    private String maxAmount;

    private Context context;
    private AnimatedProgressDialog loadingHelper;
    HandlerUtils.HandlerHolder handlerHolder;
    private UserInfoService userInfoService;
    private RedeemInfoDialog redeemDialog;
    Utils utils;
    Gson gson;
    ResponseMessage response;
    HuoqiRedeemInfo redeemInfo;
    /**
     * Value from userInfoService.getVerifyCode(), sent as the mm body parameter and appended to
     * the load URL.
     */
    private String memberId;

    /**
     * xUtils binds this handler to the five listed ids; the submit branch runs its checks in order
     * and stops at the first failure with a toast.
     */
    @Event({R.id.iv_header_left, R.id.huoqi_redeem_submit_btn, R.id.img_yuqi, R.id.product_used_add_red,
            R.id.product_buy_fund_clear_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;

            case R.id.huoqi_redeem_submit_btn:
                // Commas from the thousands formatting are removed before every check, so "1,000"
                // is tested as "1000"; an empty field is refused first.
                if (amountEdit.getText().toString().replaceAll(",", "") == null
                        || "".equals(amountEdit.getText().toString().replaceAll(",", ""))) {
                    utils.Toast("请输入转让金额", HuoqiRedeemNewActivity.this);
                    return;
                }
                // Only the exact text "0" is refused here; every other value goes on to the
                // numeric comparison.
                if ("0".equals(amountEdit.getText().toString().replaceAll(",", ""))) {
                    utils.Toast("转让金额格式不正确", HuoqiRedeemNewActivity.this);
                    return;
                }

                // The next check needs the loaded maximum, so a submit before redeemInfo exists
                // shows the network-failure toast instead.
                if (redeemInfo == null) {
                    utils.Toast("网络连接失败", HuoqiRedeemNewActivity.this);
                    return;
                }
                // Compared as doubles against the maximum: with a maximum of "5000", typing
                // "5,001" gives 5001.0 > 5000.0 and is refused, while "5,000" passes.
                if (Double.parseDouble(amountEdit.getText().toString().replaceAll(",", "")) > Double.parseDouble(redeemInfo.getDayloan_money())) {
                    utils.Toast("转让金额不能超过可转让金额", HuoqiRedeemNewActivity.this);
                    return;
                }

                // Passing every check only opens the password popup; the request itself is made by
                // submitRedeem.
                showPasswordDialog();

                break;

            case R.id.img_yuqi:
                // The dialog is built once with the redeemInfo held at the first click and then
                // reused; a click while it is visible does nothing.
                if (redeemDialog == null) {
                    redeemDialog = new RedeemInfoDialog(this, redeemInfo);
                    redeemDialog.setCanceledOnTouchOutside(false);
                } else if (redeemDialog.isShowing()) {
                    return;
                }

                redeemDialog.show();
                break;

            case R.id.product_used_add_red:
                amountEdit.setText(maxAmount);

                break;
            case R.id.product_buy_fund_clear_btn:
                amountEdit.setText("");

                break;

        }
    }

    @ViewInject(R.id.huoqi_redeem_edit)
    EditText amountEdit;

    @ViewInject(R.id.product_buy_fund_clear_btn)
    RelativeLayout clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        // handlerHolder must exist before loadRedeemInfo runs, because that method sends message
        // 10000 through it at once.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        // The hint gets its own 15dp text size over its whole length (the true flag means dip
        // units), independent of the size of typed text.
        SpannableString spannableString = new SpannableString("请输入转让金额");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(ass, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        amountEdit.setHint(spannedString);
        userInfoService = new UserInfoServiceImpl(this);
        // Must run before loadRedeemInfo, which builds its URL from memberId.
        memberId = userInfoService.getVerifyCode();
        gson = new Gson();
        addAmountWatcher();
        loadRedeemInfo();
    }

    private void addAmountWatcher() {
        amountEdit.addTextChangedListener(new HuoqiRedeemAmountWatcher(this));
    }

    /**
     * Offline, this only sends 10003 for a toast. Online, it shows the loading dialog and posts
     * the comma-free amount and the password, each passed through utils.setEncode. The connect
     * timeout is 30 seconds and RedeemResponseCallback receives the response.
     */
    public void submitRedeem() {

        if (ConnectionNetWorkUtil.isConnectInternet(HuoqiRedeemNewActivity.this)) {

            RequestParams params = new RequestParams("https://www.loanplatform.example/papic/Member/Dayloan/over");
            params.addBodyParameter("mm", memberId);
            params.addBodyParameter("redemption_fund", utils.setEncode(amountEdit.getText().toString().replaceAll(",", "")));
            params.addBodyParameter("pay_password", utils.setEncode(payPassword));
            handlerHolder.sendEmptyMessage(10000);
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.POST, params, new RedeemResponseCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The label shows getDayloan_data with the yuan suffix, while maxAmount takes
                // getDayloan_money, the same value the submit check uses as its ceiling.
                redeemableText.setText(redeemInfo.getDayloan_data() + "元");
                noticeText.setText(redeemInfo.getNotice());
                maxAmount = redeemInfo.getDayloan_money();
                break;
            case 1:
                // Status 2 shows the server message and closes the screen; any other status shows
                // the message and leaves the form open.
                if(response.getStatus() == 2) {
                    utils.Toast(response.getMsg(), HuoqiRedeemNewActivity.this);
                    finish();
                }else{
                    utils.Toast(response.getMsg(), HuoqiRedeemNewActivity.this);
                }
                break;
            case 10000:
                loadingHelper.showSafely(HuoqiRedeemNewActivity.this);
                break;
            case 10001:
                loadingHelper.dismissSafely(HuoqiRedeemNewActivity.this);
                break;
            case 10002:
                // No break: 10002 hides the loading dialog and then falls into 10003 to show the
                // network-failure toast.
                loadingHelper.dismissSafely(HuoqiRedeemNewActivity.this);
            case 10003:
                utils.Toast("网络连接失败", HuoqiRedeemNewActivity.this);
                break;
        }
    }

    /**
     * Builds a fresh full-screen, focusable popup on each call and replaces the popup fields. The
     * prompt depends on getJixin(): "0" and "1" pick different texts, and any other value keeps
     * the layout's own text.
     */
    private void showPasswordDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = (ViewGroup) layoutInflater.inflate(R.layout.determine_redemption_layout, null, true);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shown over the main layout's window, centred horizontally and offset 30 pixels down.
        popupWindow.showAtLocation((View) findViewById(R.id.huoqi_redeem_main_layout), Gravity.CENTER_HORIZONTAL, 0, 30);
        passwordHintText = (TextView) popupView.findViewById(R.id.inputpsdtext);
        if ("0".equals(userInfoService.getJixin())) {
            passwordHintText.setText("请输入交易密码");
        } else if ("1".equals(userInfoService.getJixin())) {
            passwordHintText.setText("请输入平台交易密码");
        }
        passwordView = popupView.findViewById(R.id.trading_password_edit);
        passwordView.setOnPasswordChangedListener(new PasswordChangeListener(this));
        confirmButton = popupView.findViewById(R.id.confirm_button);
        cancelButton = popupView.findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(new PasswordConfirmListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Reassigned by every showPasswordDialog call, so these fields refer to the most recently
     * shown popup.
     */
    private Button cancelButton;
    private Button confirmButton;
    PopupWindow popupWindow;
    private GridPasswordView passwordView;
    private ViewGroup popupView;
    private TextView passwordHintText;

    /**
     * Shows the loading dialog and fetches the redeemable figures with a GET whose path ends in
     * memberId. The connect timeout is 30 seconds and HuoqiRedeemCallback receives the response.
     */
    private void loadRedeemInfo() {
        handlerHolder.sendEmptyMessage(10000);
        RequestParams params = new RequestParams("https://www.loanplatform.example/papic/Member/Dayloan/over/mm/" + memberId);
        params.setConnectTimeout(30000);
        x.http().request(HttpMethod.GET, params, new HuoqiRedeemCallback(this));
    }

    /**
     * Analytics page timing: the page is ended before the session pause here and started after the
     * session resume below, both under the same page name.
     */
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
}
