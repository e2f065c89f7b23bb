/*
 * Activity for binding a bank card to a depository account. onCreate loads the account-opening
 * bank data and the member's safety info, and builds the clickable agreement links. The user then
 * picks a bank in OpenDepositoryBankNameActivity, requests an SMS code and submits the binding.
 * Network replies are handled by callback classes built with this activity, while loading, error
 * and result states are shown through numeric message codes handled in handlerMessage. memberId,
 * bankCode, bankMapInfo and the response fields are shared across these steps, and a bank must be
 * picked before submitCardBind will post anything.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DepositorySettingInfo;
import com.bellerix.yplan.model.OpenDepositoryBankMapInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_open_bank_depository_new)
public class OpenBankDepositoryNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Value of the "from" intent extra, passed unchanged to the result page on a successful bind.
     */
    private String fromPage;
    @ViewInject(R.id.open_bank_depository_bank_info_layout)
    private RelativeLayout bankInfoLayout;
    @ViewInject(R.id.open_depository_bank_info_logo)
    private ImageView bankLogoImage;
    @ViewInject(R.id.open_depository_bank_info_name)
    private TextView    bankNameDisplay;
    @ViewInject(R.id.open_depository_bank_info_prompt)
    private TextView    bankPromptText;
    @ViewInject(R.id.open_bank_agree_txt)
    private TextView    agreeText;
    @ViewInject(R.id.tv_header_title)
    private TextView    headerTitle;

    private UserInfoService memberService;
    /**
     * Read from getVerifyCode of the user info service. It is appended to every request URL, sent
     * as the "mm" form field and added to the agreement links.
     */
    private String          memberId;
    /**
     * Built with this activity as its listener, so each message code sent through it is handled by
     * the switch in handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    Utils     utils;
    private AnimatedProgressDialog loadingHelper;
    Gson gson;
    @ViewInject(R.id.open_bank_depository_mobile_edit)
    private EditText   mobileEdit;
    @ViewInject(R.id.open_bank_depository_username)
    private TextView   usernameText;
    @ViewInject(R.id.open_bank_depository_usercode)
    private TextView   usercodeText;
    @ViewInject(R.id.open_bank_depository_bankcode)
    private EditText   bankCardEdit;
    @ViewInject(R.id.open_bank_depository_code)
    private EditText   smsCodeEdit;
    @ViewInject(R.id.open_bank_depository_bankname)
    private EditText   bankNameEdit;
    /**
     * Passed to the bank picker and read for its auth code in submitCardBind, so it must be
     * non-null before either runs.
     */
    OpenDepositoryBankMapInfo bankMapInfo;
    /**
     * Read by handlerMessage case 2 for its message text.
     */
    ResponseMessage           messageResponse;
    /**
     * Read by handlerMessage case 1; its status decides between the result page and the failure
     * panel.
     */
    ResponseMessage           bindResponse;
    @ViewInject(R.id.open_depository_bank_name)
    private TextView    bankNameText;
    @ViewInject(R.id.open_bank_depository_send_btn)
    private Button      sendCodeButton;
    /**
     * Drives the send-code button label. It is not started by any method shown here.
     */
    SmsCountDownTimer         countDownTimer;
    Context                   context;
    @ViewInject(R.id.fail_layout)
    private RelativeLayout failLayout;
    @ViewInject(R.id.open_depository_fail_reason)
    private TextView       failReason;
    /**
     * Empty means no bank has been chosen, and submitCardBind stops at its first check.
     * onActivityResult fills it from the picker.
     */
    private String bankCode = "";

    /**
     * Supplies the real name and ID number shown by message 3.
     */
    DepositorySettingInfo settingInfo;

    /**
     * Sets up helpers and the agreement text, then starts both loads. memberId is read before the
     * links and requests that use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入法弹出时平移窗口
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        context = this;
        gson = new Gson();
        utils = new Utils();
        fromPage = getIntent().getStringExtra("from");
        // Total of 90000 ms ticking every 1000 ms, which is a 90-second countdown.
        countDownTimer = new SmsCountDownTimer(90000,1000);
        loadingHelper = AnimatedProgressDialog.create(context);
        memberService = new UserInfoServiceImpl(context);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        memberId = memberService.getVerifyCode();
        headerTitle.setText("绑定银行卡");

        agreeText.setText(Html.fromHtml("我同意<font color='#ff7700'>《上饶银行网络交易资金账户服务三方协议》《用户授权协议》</font>"));

        // 设置协议
        String text = "我同意"
                + "<a style=\"color:#ff7700;text-decoration:none;\" href='1'>" +
                " 《上饶银行网络交易资金账户服务三方协议》</a>"
                + "<a style=\"color:#ff7700;text-decoration:none;\" href='2'>" +
                " 《用户授权协议》</a>";
        agreeText.setText(Html.fromHtml(text));
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns each href into a URLSpan. The text is copied, and each URLSpan is
        // replaced by an AgreementLinkSpan over the same character range, so the "1" and "2" hrefs
        // are handled in code rather than opened as URLs.
        CharSequence  orgText = agreeText.getText();

        int len = orgText.length();
        Spannable spans = (Spannable) agreeText.getText();
        URLSpan[] urlSpans = spans.getSpans(0, len, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(orgText);
        // Removes every span from the copy, including the original URLSpans. Without this, a tap
        // could fire the default URL handling as well.
        ssb.clearSpans();
        for (URLSpan span : urlSpans) {
            AgreementLinkSpan aSpan = new AgreementLinkSpan(span.getURL());
            ssb.setSpan(aSpan, spans.getSpanStart(span), spans.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(ssb);
        // A transparent highlight hides the colored block that LinkMovementMethod draws on a
        // tapped link.
        agreeText.setHighlightColor(getResources().getColor(android.R.color.transparent));



        loadAccountInfo();
        loadSafetyInfo();
    }

    /**
     * Click target for one agreement link, keyed by the href value taken from the HTML.
     */
    private class AgreementLinkSpan extends ClickableSpan {
        private String url;

        public AgreementLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent;

            // Href "1" opens the three-party agreement page and "2" opens the authorization page,
            // both in a browser with memberId as "mm". Any other value does nothing.
            if(url.equals("1")){
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.deposit-platform.example/ppdf/bank?mm="+memberId));
                startActivity(intent);
            }else if(url.equals("2")){
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.deposit-platform.example/ppdf/authorization?mm="+memberId));
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            //Sets the color of linked text.
            textPaint.setColor(getResources().getColor(R.color.text_color4));
            //设置下划线文本是否显示,flase:下划线不显示
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Requests the account-opening bank data with a GET call. When offline it returns silently,
     * with no toast and no loading dialog.
     */
    final void loadAccountInfo(){
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            RequestParams params = new RequestParams("https://www.deposit-platform.example/papic/Member/Jixin/accountOpenPlus/mm/"+memberId);
            x.http().request(HttpMethod.GET, params, new OpenDepositoryBankMapCallback(OpenBankDepositoryNewActivity.this));
        }
    }

    /**
     * Shows the loading dialog with message 10000 before the GET call, so something must later
     * send 10001 or 10002 to dismiss it. When offline it does nothing.
     */
    private void loadSafetyInfo(){
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams("https://www.deposit-platform.example/papic/Member/Safety/jixin/mm/" + memberId);
            x.http().request(HttpMethod.GET, params, new DepositorySettingCallback(OpenBankDepositoryNewActivity.this));
        }
    }
    /**
     * Validates in a fixed order and stops at the first failure with a toast: bank chosen, card
     * number, phone present, phone format, auth code, SMS code. Checks compare with "", so a value
     * of spaces passes.
     */
    private void submitCardBind(){
        if("".equals(bankCode)){
            utils.Toast("请选择开户银行",context);
            return;
        }
        if("".equals(bankCardEdit.getText().toString())){
            utils.Toast("请输入银行卡号",context);
            return;
        }
        if("".equals(mobileEdit.getText().toString())){
            utils.Toast("请输入银行预留手机号",context);
            return;
        }
        // Needs exactly 11 digits starting with 1. "13800000000" passes, while "2380000000" and
        // ten-digit input fail.
        if(!String.valueOf(mobileEdit.getText()).matches("^1\\d{10}$")){
            utils.Toast("银行预留手机号格式不正确",context);
            return;
        }
        // Requires bankMapInfo to carry a non-empty auth code. A null bankMapInfo would throw
        // here.
        if("".equals(bankMapInfo.getAuth_code())){
            utils.Toast("请点击获取验证码",context);
            return;
        }
        if("".equals(smsCodeEdit.getText().toString())){
            utils.Toast("请输入短信验证码",context);
            return;
        }
        // Posts the form to cardBind. When offline it sends 10003 for a toast.
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            RequestParams params = new RequestParams("https://www.deposit-platform.example/papic/Member/Jixin/cardBind");
            params.addBodyParameter("mm", memberId);
            params.addBodyParameter("mobile", mobileEdit.getText().toString());
            params.addBodyParameter("card_no", bankCardEdit.getText().toString());
            params.addBodyParameter("bank_code", bankCode);
            params.addBodyParameter("code", smsCodeEdit.getText().toString());
            params.addBodyParameter("open_name",bankNameEdit.getText().toString());
            x.http().request(HttpMethod.POST,params,new OpenBankDepositoryResultCallback(this));
        }else{
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * Uses the same phone checks as submitCardBind, then posts only mm and mobile to request the
     * SMS code.
     */
    private void sendSmsCode() {
        if("".equals(mobileEdit.getText().toString())){
            utils.Toast("请输入银行预留手机号",context);
            return;
        }
        if(!String.valueOf(mobileEdit.getText()).matches("^1\\d{10}$")){
            utils.Toast("银行预留手机号格式不正确",context);
            return;
        }
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            RequestParams params = new RequestParams("https://www.deposit-platform.example/papic/Member/Jixin/cardBindPlusGetCode");
            params.addBodyParameter("mm", memberId);
            params.addBodyParameter("mobile", mobileEdit.getText().toString());
            x.http().request(HttpMethod.POST, params, new OpenBankDepositorySmsCallback(this));
        }else{
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * Binds the listed views to onClick. Ids that have no case in the switch fall through with no
     * action.
     */
    @Event({R.id.iv_header_left, R.id.open_depository_bank_layout,R.id.open_bank_depository_submit_btn,
            R.id.open_depository_fail_window_close,R.id.reset_open_bank_depository,R.id.open_bank_depository_send_btn,
            2131296879})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.open_depository_bank_layout:
                Intent intent = new Intent(context,OpenDepositoryBankNameActivity.class);
                // Request code 1000 is matched in onActivityResult.
                intent.putExtra("banklist",bankMapInfo);
                startActivityForResult(intent, 1000);
                break;
            case R.id.open_bank_depository_send_btn:
                sendSmsCode();
                break;
            case R.id.open_bank_depository_submit_btn:
                submitCardBind();
                break;
            // Both buttons only hide the failure panel, so the form stays filled in for another
            // try.
            case R.id.open_depository_fail_window_close:
            case R.id.reset_open_bank_depository:
                failLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Disables the send button while counting, then re-enables it with a resend label when
     * finished.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture,long countDownInterval){
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("重新发送");
            sendCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setEnabled(false);
            // Shows whole seconds left by integer division, so 45300 ms shows 45.
            sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Codes 10000 to 10003 control the loading dialog and network toasts, while 1 to 3 deliver
     * results. Each result case reads a field that must be set before its code is sent.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            // 开始加载
            case 10000:
                loadingHelper.showSafely(this);
                break;
            // 加载结束
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            // 加载失败
            case  10002:
                loadingHelper.dismissSafely(this);
                utils.Toast("网络连接失败", context);
                break;
            // 无网络
            case 10003:
                utils.Toast("网络连接失败",this );
                break;
            // 存管信息已加载
            case 3:
                // Needs settingInfo to be set before message 3 arrives, or the calls throw.
                usernameText.setText(settingInfo.getReal_name());
                usercodeText.setText(settingInfo.getId_card());
                break;
            // 验证码发送失败
            case 2:
                utils.Toast(messageResponse.getMsg(), context);
                break;
            // 绑卡结果
            case 1:
                // Status 1 is success. Any other status keeps the user here and shows the server
                // message in the failure panel.
                if (bindResponse.getStatus() == 1) {
                    Intent intent = new Intent(context, BindBankCardResultActivity.class);
                    intent.putExtra("status","1");
                    intent.putExtra("from",fromPage);
                    startActivity(intent);
                    // Finishing removes this form from the back stack, so back does not return to
                    // a completed bind.
                    finish();

                } else {
                    failLayout.setVisibility(View.VISIBLE);
                    failReason.setText(bindResponse.getMsg());
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Acts only on request 1000 with result 1001 from the bank picker, and then expects
        // non-null extras.
        if(requestCode == 1000 && resultCode == 1001){
            bankInfoLayout.setVisibility(View.VISIBLE);
            bankNameText.setText(data.getExtras().getString("bankName"));
            bankNameText.setTextColor(getResources().getColor(R.color.text_color1));
            // Setting bankCode unlocks the first check in submitCardBind.
            bankCode = data.getExtras().getString("bankCode");

            bankNameDisplay.setText(data.getExtras().getString("bankName"));
            com.bumptech.glide.Glide.with(context).load(data.getExtras().getString("bankLogo"))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(bankLogoImage);
            bankNameText.setText(data.getExtras().getString("bankName"));
            bankNameText.setTextColor(getResources().getColor(R.color.text_color1));
            // Joins the bank's maximum and daily limits with two full-width spaces.
            bankPromptText.setText(data.getExtras().getString("bankMax")+"　　"+data.getExtras().getString("bankDay"));
        }
        // The super call runs in every case, including results this activity ignores.
        super.onActivityResult(requestCode, resultCode, data);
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


}
