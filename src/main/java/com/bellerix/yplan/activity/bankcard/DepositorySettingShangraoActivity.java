/*
 * Fetches the signed-in user's depository record in onCreate and again in onNewIntent, through an
 * xUtils request whose reply goes to DepositorySettingShangraoCallback. handlerMessage case 0
 * renders settingInfo: name, ID card and account id, then one label per setting row chosen by the
 * step value. The four setting buttons read the same step to decide whether to open
 * OpenBankDepositoryWebActivity with from "9" or the modify page. WebCloseListener returns to this
 * activity for source "9", and onNewIntent reloads the record so a repeated launch shows the new
 * step.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.ModifyBankDepositoryWebActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DepositorySettingInfo;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.CircleImageView;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows the user's depository account and which of the four settings are done, driven by the
 * server's step value. Results reach the UI as handler codes: 10000 shows the loading dialog,
 * 10001 hides it, 10002 hides it and toasts a failure, 10003 hides it and toasts, 0 fills the views.
 */
@ContentView(R.layout.activity_depository_setting_shangrao)
public class DepositorySettingShangraoActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
    /**
     * The activity itself, kept for toasts, intents and the connectivity check.
     */
    private Context context;
    /**
     * Appended as the last path segment of the record request, so the record fetched belongs to
     * this value.
     */
    private String userId;
    Gson gson;
    /**
     * Shown and hidden only through handler codes 10000 to 10003, never directly from a callback.
     */
    private AnimatedProgressDialog loadingHelper;
    private Utils utils;
    /**
     * Package-visible so callbacks in this package can post codes to it; it must exist before
     * loadDepositoryInfo posts 10000.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitleText;
    private UserInfo userInfo;
    @ViewInject(R.id.assets_userinfo_icon)
    private CircleImageView userIcon;
    @ViewInject(R.id.name_authentication_txt)
    private TextView idCardText;
    @ViewInject(R.id.txt_name)
    private TextView nameText;
    @ViewInject(R.id.txt_bankcode)
    private TextView bankCodeText;
    @ViewInject(R.id.txt_depository_pwd)
    private TextView depositoryPwdText;
    @ViewInject(R.id.txt_auto_assignment_of_claims)
    private TextView claimsAssignmentText;
    @ViewInject(R.id.txt_single_bid_ceiling)
    private TextView singleBidCeilingText;
    @ViewInject(R.id.txt_paymentauthorization)
    private TextView paymentAuthText;

    @ViewInject(R.id.iv_paymentauthorization)
    private ImageView paymentAuthIcon;
    @ViewInject(R.id.iv_auto_assignment_of_claims)
    private ImageView claimsAssignmentIcon;
    @ViewInject(R.id.iv_single_bid_ceiling)
    private ImageView singleBidCeilingIcon;

    /**
     * Null until a reply has been parsed. viewOnCilik ignores every tap except back while it is
     * null, and case 0 of handlerMessage reads it without a check, so message 0 must only follow a
     * successful parse.
     */
    DepositorySettingInfo settingInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
        // Created before loadDepositoryInfo runs, because that method posts 10000 straight away.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        UserInfoService userInfoService = new UserInfoServiceImpl(this);
        userId = userInfoService.getVerifyCode();
        // Also created before the load, since the 10000 and 10003 codes show or hide it.
        loadingHelper = AnimatedProgressDialog.create(context);
        userInfo = userInfoService.getUserInfo();
        loadDepositoryInfo();
        utils = new Utils();
        headerTitleText.setText("银行存管账户");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadDepositoryInfo();
    }

    /**
     * Posts 10000 to show the dialog first. If there is no connection it posts 10003, which hides
     * the dialog and toasts, so the dialog never stays up without a request in flight.
     */
    private void loadDepositoryInfo(){
        handlerHolder.sendEmptyMessage(10000);
        RequestParams params = new RequestParams("https://www.p2p-platform.example/papic/Member/Safety/jushi/mm/" + userId);
        if (ConnectionNetWorkUtil.isConnectInternet(context)){
            x.http().get(params,new DepositorySettingShangraoCallback(this));
        }else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * Routes taps by view id. Step "2" unlocks every row, "3" keeps claims open, "4" keeps the bid
     * ceiling and payment rows open, and "5" leaves only payment; "0" opens only the modify page
     * via the password row.
     */
    @Event(value = {R.id.iv_header_left, R.id.txt_fuzhi, R.id.btn_depository_pwd,
            R.id.btn_auto_assignment_of_claims,
            R.id.btn_single_bid_ceiling,
            R.id.btn_paymentauthorization}, type = View.OnClickListener.class)
    private void viewOnCilik(View view) {
        Intent intent;
        // Back must always work, but every other branch reads settingInfo, so those taps are
        // dropped until the record has loaded.
        if (view.getId() != R.id.iv_header_left && settingInfo == null) {
            return;
        }
        switch (view.getId()){
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.txt_fuzhi:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the account id as plain text; the success toast is shown even when no
                // clipboard service is returned.
                ClipData mClipData = ClipData.newPlainText("Label", settingInfo.getAccount_id());
                if (cm != null) {
                    cm.setPrimaryClip(mClipData);
                }
                utils.Toast("复制成功",context);
                break;
            case R.id.btn_depository_pwd:
                // Only step "2" sends the password row into the web flow; every other step,
                // including "0" where everything is set, opens ModifyBankDepositoryWebActivity.
                if ("2".equals(settingInfo.getStep())){
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from","9");
                }else {
                    intent = new Intent(context, ModifyBankDepositoryWebActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.btn_auto_assignment_of_claims:
                if ("2".equals(settingInfo.getStep())){
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from","9");
                }else if ("3".equals(settingInfo.getStep())){
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from","9");
                }else {
                    // Leaving here skips startActivity, so a step other than "2" or "3" makes the
                    // claims row do nothing.
                    break;
                }
                startActivity(intent);
                break;
            case R.id.btn_single_bid_ceiling:
                // Steps "2", "3", "4" and any unlisted value open the web flow; "0" and "5" do
                // nothing.
                if (!"0".equals(settingInfo.getStep()) && !"5".equals(settingInfo.getStep())){
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from","9");
                }else {
                    break;
                }
                startActivity(intent);
                break;
            case R.id.btn_paymentauthorization:
                // Every step except "0" opens the web flow, including "5", where payment is the
                // only unset row.
                if (!"0".equals(settingInfo.getStep())){
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from","9");
                }else {
                    break;
                }
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            // Renders the loaded record. For example, step "4" marks the password and claims rows
            // as set, hides the claims arrow and leaves the bid ceiling and payment rows asking to
            // be set.
            case 0:
                com.bumptech.glide.Glide.with(this)
                        .load(SharedPreferencesUtil.getValueByKey(this,"user_icon","")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.mipmap.et_left_icon).into(userIcon);
                idCardText.setText(settingInfo.getId_card());
                nameText.setText(settingInfo.getReal_name());
                bankCodeText.setText(settingInfo.getAccount_id());
                if ("0".equals(settingInfo.getStep())){
                    depositoryPwdText.setText("已设置");
                    claimsAssignmentText.setText("已设置");
                    claimsAssignmentIcon.setVisibility(View.INVISIBLE);
                    singleBidCeilingText.setText("已设置");
                    singleBidCeilingIcon.setVisibility(View.INVISIBLE);
                    paymentAuthText.setText("已设置");
                    paymentAuthIcon.setVisibility(View.INVISIBLE);
                }else if ("2".equals(settingInfo.getStep())){
                    depositoryPwdText.setText("请设置");
                    claimsAssignmentText.setText("请设置");
                    singleBidCeilingText.setText("请设置");
                    paymentAuthText.setText("请设置");
                }else if ("3".equals(settingInfo.getStep())){
                    depositoryPwdText.setText("已设置");
                    claimsAssignmentText.setText("请设置");
                    singleBidCeilingText.setText("请设置");
                    paymentAuthText.setText("请设置");
                }else if ("4".equals(settingInfo.getStep())){
                    depositoryPwdText.setText("已设置");
                    claimsAssignmentText.setText("已设置");
                    claimsAssignmentIcon.setVisibility(View.INVISIBLE);
                    singleBidCeilingText.setText("请设置");
                    paymentAuthText.setText("请设置");
                }else if ("5".equals(settingInfo.getStep())){
                    depositoryPwdText.setText("已设置");
                    claimsAssignmentText.setText("已设置");
                    claimsAssignmentIcon.setVisibility(View.INVISIBLE);
                    singleBidCeilingText.setText("已设置");
                    singleBidCeilingIcon.setVisibility(View.INVISIBLE);
                    paymentAuthText.setText("请设置");
                }else {
                    break;
                }
                break;
            case 10002:
                loadingHelper.dismissSafely(this);
                utils.Toast("网络连接失败",context);
                break;
            // Offline before sending: hide the dialog, then tell the user.
            case 10003:
                loadingHelper.dismissSafely(this);
                utils.Toast("网络连接失败",context);
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            case 10000:
                loadingHelper.showSafely(this);
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so the two analytics events pair up.
        MobclickAgent.onPageEnd("Y4-"+"银行存管账户页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-"+"银行存管账户页");
    }
}
