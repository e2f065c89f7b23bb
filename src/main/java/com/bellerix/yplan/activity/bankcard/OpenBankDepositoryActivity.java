/*
 * Form for opening a bank depository account, collecting name, ID number, chosen bank, card
 * number, reserved mobile and SMS code. `onCreate` reads the "from" and "isHu" extras, takes the
 * member code from the session, and turns the agreement text into two clickable links. It ends by
 * calling `fetchOpenAccountState`, which posts the member code to the server. The bank is picked
 * in `OpenDepositoryBankNameActivity`, and `onActivityResult` stores its code, name, logo and
 * limits. `sendSmsCode` and `submitOpenAccount` each check their fields and then post to the
 * server with callbacks that receive this activity. Leaving the screen posts
 * `OpenDepositoryCancelEvent` only when "isHu" was "1".
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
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
import com.bellerix.yplan.event.OpenDepositoryCancelEvent;
import com.bellerix.yplan.model.OpenDepositoryBankMapInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 开通银行存管账户
 */
@ContentView(R.layout.activity_open_bank_depository)
public class OpenBankDepositoryActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.open_bank_agree_txt)
    private TextView agreeText;
    @ViewInject(R.id.open_depository_bank_info_prompt)
    private TextView bankPromptText;
    @ViewInject(R.id.open_depository_bank_info_logo)
    private ImageView bankLogo;
    @ViewInject(R.id.open_depository_bank_info_name)
    private TextView bankNameText;
    @ViewInject(R.id.open_bank_depository_bank_info_layout)
    private RelativeLayout bankInfoLayout;
    @ViewInject(R.id.open_bank_depository_username)
    private EditText usernameEdit;
    @ViewInject(R.id.open_bank_depository_usercode)
    private EditText usercodeEdit;
    @ViewInject(R.id.open_bank_depository_mobile_edit)
    private EditText mobileEdit;
    @ViewInject(R.id.open_bank_depository_bankcode)
    private EditText bankcodeEdit;
    @ViewInject(R.id.open_bank_depository_code)
    private EditText smsCodeEdit;
    @ViewInject(R.id.open_depository_bank_name)
    private TextView bankNameView;
    @ViewInject(R.id.open_bank_depository_send_btn)
    Button sendButton;
    @ViewInject(R.id.fail_layout)
    RelativeLayout failLayout;
    @ViewInject(R.id.open_depository_fail_reason)
    TextView failReasonText;
    @ViewInject(R.id.open_bank_depository_bankname)
    private EditText bankNameEdit;

    private UserInfoService session;
    /**
     * Holds the "isHu" intent extra. Only the exact string "1" makes leaving the screen post
     * `OpenDepositoryCancelEvent`.
     */
    private String huFlag;

    /**
     * Stays empty until the bank picker returns, and `submitOpenAccount` refuses to submit while
     * it is empty.
     */
    private String bankCode = "";
    /**
     * Session verify code. It is sent as "mm" in every request, appended to the account-state
     * request path, and added to both agreement links.
     */
    private String memberCode;
    Handler handler;
    Utils toastUtils;
    AnimatedProgressDialog loadingDialog;
    Gson gson;

    Context context;

    String fromSource;

    /**
     * The member code goes into the URL path rather than the body. Unlike the other requests,
     * being offline here does nothing and sends no handler message.
     */
    final void fetchOpenAccountState(){
        if(ConnectionNetWorkUtil.isConnectInternet(context)) {
            RequestParams params = new RequestParams("https://www.lending.example/papic/Member/Jixin/accountOpenPlus/mm/" + memberCode);
            org.xutils.x.http().post(params, new OpenBankDepositoryCallback(this));
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with its own toast. For example,
     * an empty name toasts "请输入开户姓名" even if every other field is also empty. Only when every
     * check passes and the network is up is the form posted to `OpenBankDepositoryStatusCallback`.
     */
    private void submitOpenAccount() {
        if(!"".equals(usernameEdit.getText().toString())){
            if(!"".equals(usercodeEdit.getText().toString())){
                // Only the length is checked: 15 or 18 characters pass whatever they contain, so
                // an 18-character value ending in "X" passes, and 17 characters fail.
                if(usercodeEdit.getText().toString().length() == 15 || usercodeEdit.getText().length() == 18){
                    if(!"".equals(bankCode)){
                        if(!"".equals(bankcodeEdit.getText().toString())){
                            if(!"".equals(mobileEdit.getText().toString())){
                                if(String.valueOf(mobileEdit.getText()).matches("^1\\d{10}$")){
                                    // This reads `bankMapInfo`, so that field must already be set
                                    // when submit is tapped. The check wants a non-empty auth
                                    // code, hence the toast asking the user to tap "get code".
                                    if(!"".equals(bankMapInfo.getAuth_code())){
                                        if(!"".equals(smsCodeEdit.getText().toString())){
                                            if(ConnectionNetWorkUtil.isConnectInternet(this.context)){
                                                RequestParams params = new RequestParams("https://www.lending.example/papic/Member/Jixin/accountOpenPlus");
                                                params.addBodyParameter("mm", memberCode);
                                                params.addBodyParameter("id_no",usercodeEdit.getText().toString());
                                                params.addBodyParameter("name",usernameEdit.getText().toString());
                                                params.addBodyParameter("mobile",mobileEdit.getText().toString());
                                                params.addBodyParameter("card_no",bankcodeEdit.getText().toString());
                                                params.addBodyParameter("bank_code",bankCode);
                                                params.addBodyParameter("code",smsCodeEdit.getText().toString());
                                                // `open_name` comes from the bank-name edit field
                                                // and is not validated above.
                                                params.addBodyParameter("open_name",bankNameEdit.getText().toString());
                                                org.xutils.x.http().post(params, new OpenBankDepositoryStatusCallback(this));
                                            }else{
                                                handler.sendEmptyMessage(10003);
                                            }
                                        }else{
                                            toastUtils.Toast("请输入短信验证码",this.context);
                                        }
                                    }else{
                                        toastUtils.Toast("请点击获取验证码",this.context);
                                    }
                                }else {
                                    toastUtils.Toast("银行预留手机号格式不正确",this.context);
                                }
                            }else{
                                toastUtils.Toast("请输入银行预留手机号",this.context);
                            }
                        }else{
                            toastUtils.Toast("请输入银行卡号",this.context);
                        }
                    }else{
                        toastUtils.Toast("请选择开户银行",this.context);
                    }
                }else{
                    toastUtils.Toast("身份证号格式错误",this.context);
                }
            }else{
                toastUtils.Toast("请输入身份证号",this.context);
            }
        }else{
            toastUtils.Toast("请输入开户姓名",this.context);
        }
    }

    /**
     * Same empty and format checks as submit, applied to the mobile field only. The button label
     * changes to "发送中" before the post, and `OpenBankSendCodeCallback` handles the reply.
     */
    private void sendSmsCode(){
        if(!"".equals(mobileEdit.getText().toString())){
            if(String.valueOf(mobileEdit.getText()).matches("^1\\d{10}$")){
                if(ConnectionNetWorkUtil.isConnectInternet(this.context)){
                    sendButton.setText("发送中");
                    RequestParams params = new RequestParams("https://www.lending.example/papic/Member/Jixin/accountOpenPlusGetCode");
                    params.addBodyParameter("mm", memberCode);
                    params.addBodyParameter("mobile", mobileEdit.getText().toString());
                    org.xutils.x.http().post(params, new OpenBankSendCodeCallback(this));
                }else{
                    handler.sendEmptyMessage(10003);
                }
            }else{
                toastUtils.Toast("银行预留手机号格式不正确",this.context);
            }
        }else{
            toastUtils.Toast("请输入银行预留手机号",this.context);
        }
    }

    @Event(value = {R.id.iv_header_left,R.id.open_depository_bank_layout,R.id.open_bank_depository_send_btn,
            R.id.open_bank_depository_submit_btn,R.id.open_depository_fail_window_close,R.id.reset_open_bank_depository,
            2131296879})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.iv_header_left:
                // OpenDepositoryCancelEvent is posted before finishing only when the caller passed
                // isHu = "1". The back key does the same.
                if("1".equals(huFlag)){
                    EventBus.getDefault().post(new OpenDepositoryCancelEvent());
                }
                finish();
                break;
            case R.id.open_depository_bank_layout:
                // Request code 1000 pairs with the `requestCode == 1000` test in
                // `onActivityResult`. `bankMapInfo` is handed to the picker as the "banklist"
                // extra.
                startActivityForResult(new Intent(context,OpenDepositoryBankNameActivity.class).putExtra("banklist", bankMapInfo),1000);
                break;
            case R.id.open_bank_depository_submit_btn:
                submitOpenAccount();
                break;
            case R.id.open_bank_depository_send_btn:
                //发送短信
                if (TextUtils.isEmpty((mobileEdit.getText().toString()).replaceAll(" ",""))) {
                    toastUtils.Toast("请输入手机号",this);
                }
                else{
                    sendSmsCode();
                }
                break;
            // Both the close button and the reset button fall through to hiding `failLayout`.
            case R.id.open_depository_fail_window_close:
                case R.id.reset_open_bank_depository:
                failLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of 1001 for request 1000 is applied. Extras "bankName", "bankCode",
        // "bankLogo", "bankMax" and "bankDay" are read from `data`.
        if(requestCode == 1000 && resultCode == 1001){
            bankInfoLayout.setVisibility(View.VISIBLE);
            bankNameView.setText(data.getExtras().getString("bankName"));
            bankNameView.setTextColor(getResources().getColor(R.color.text_color1));
            bankCode = data.getExtras().getString("bankCode");
            bankNameText.setText(data.getExtras().getString("bankName"));
            // The logo is loaded from the "bankLogo" string by Glide with `DiskCacheStrategy.ALL`,
            // so both the source and the resized image are cached on disk.
            com.bumptech.glide.Glide.with(context).load(data.getExtras().getString("bankLogo"))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(bankLogo);
            // The limit and daily-limit texts are joined by two U+3000 ideographic spaces.
            bankPromptText.setText(data.getExtras().getString("bankMax") + "\u3000\u3000" + data.getExtras().getString("bankDay"));
        }
        // `super` still runs for every request and result code, including the ones this method
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    OpenDepositoryBankMapInfo bankMapInfo;
    ResponseMessage responseMessage;
    ResponseMessage lastResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
        toastUtils = new Utils();
        fromSource = getIntent().getStringExtra("from");
        huFlag = getIntent().getStringExtra("isHu");
        // 90000 ms with a 1000 ms tick gives a 90-second resend countdown shown on `sendButton`.
        sendTimer = new OpenBankSendTimer(90000, 1000);
        loadingDialog = AnimatedProgressDialog.create(context);
        // Not cancelable, so back cannot dismiss the dialog. `onKeyDown` also ignores back while
        // it is showing.
        loadingDialog.setCancelable(false);
        session = new UserInfoServiceImpl(context);
        memberCode = session.getVerifyCode();
        titleText.setText("开通银行存管");

        agreeText.setText(Html.fromHtml("我同意<font color='#ff7700'>《上饶银行网络交易资金账户服务三方协议》《用户授权协议》</font>"));

        // The anchors use `href` '1' and '2'. `Html.fromHtml` turns them into `URLSpan`s whose URL
        // is that bare digit, which `AgreementSpan` later switches on.
        String text = "我同意" +
                "<a style=\"color:#ff7700;text-decoration:none;\" href='1'> 《上饶银行网络交易资金账户服务三方协议》</a>" +
                "<a style=\"color:#ff7700;text-decoration:none;\" href='2'> 《用户授权协议》</a>";
        agreeText.setText(Html.fromHtml(text));
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text2 = agreeText.getText();
        int ends = text2.length();
        Spannable sp = (Spannable) agreeText.getText();
        // Collects the `URLSpan`s from the parsed text so their start and end positions can be
        // reused.
        URLSpan[] urls = sp.getSpans(0, ends, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text2);
        // Every span copied from the parsed text is dropped, so only the `AgreementSpan`s added
        // below remain clickable.
        style.clearSpans();//should clear old spans
        for (URLSpan url : urls) {
            AgreementSpan myURLSpan = new AgreementSpan(url.getURL());
            style.setSpan(myURLSpan, sp.getSpanStart(url),
                    sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(style);
        // A transparent highlight means a tapped link shows no coloured background.
        agreeText.setHighlightColor( getResources().getColor( android.R.color. transparent ));     //设置点击后的颜色为透明
        fetchOpenAccountState();
        // The handler is created only after the account-state request has been posted, and it
        // receives 10003 when an offline send or submit happens.
        handler = new OpenBankDepositoryHandler(this);
    }

    /**
     * Replaces the default link behaviour. '1' opens the bank agreement page and '2' the
     * authorization page, each with `memberCode` as "mm", through an `ACTION_VIEW` intent. Any
     * other URL does nothing.
     */
    private class AgreementSpan extends ClickableSpan {
        private String url;

        public AgreementSpan(String url){
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent2;
            if (this.url.equals("1")) {
                intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://www.lending.example/ppdf/bank?mm="+ memberCode));
                startActivity(intent2);
            } else if(this.url.equals("2")){
                intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://www.lending.example/ppdf/authorization?mm=" + memberCode));
                startActivity(intent2);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.text_color4));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //响应返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the loading dialog is up, back does nothing but still returns true, so the
            // system never handles it.
            if(!loadingDialog.isShowing()) {
                if ("1".equals(huFlag)) {
                    EventBus.getDefault().post(new OpenDepositoryCancelEvent());
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resend countdown for `sendButton`. Each tick disables it and shows whole seconds left (89500
     * ms shows "89秒"). `onFinish` re-enables it with the resend label.
     */
    class OpenBankSendTimer extends CountDownTimer {
        public OpenBankSendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            sendButton.setText("重新发送");
            sendButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            sendButton.setEnabled(false);
            sendButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    OpenBankSendTimer sendTimer;

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking under the name "其他". `onPageEnd` here pairs with `onPageStart` in
        // `onResume`.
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
