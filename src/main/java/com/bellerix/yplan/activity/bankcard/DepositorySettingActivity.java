/*
 * Shows the current member's bank depository account settings. It requests the account info for
 * memberId, then fills the name, ID, account number and four setting rows, whose labels and arrows
 * depend on the step code in settingInfo. UI work goes through handlerHolder messages: 10000 shows
 * the progress dialog, 10001 hides it, 10002 hides it and shows a network toast, 10003 only
 * toasts, and 0 renders settingInfo. Case 0 and every button except back need settingInfo to be
 * filled first. Each new intent reloads the data.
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

@ContentView(R.layout.activity_depository_settin)
public class DepositorySettingActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.assets_userinfo_icon) // 用户头像
    private CircleImageView userIconView;
    @ViewInject(R.id.txt_name) //姓名
    private TextView nameText;
    @ViewInject(R.id.tv_header_title) //用户标题
    private TextView headerTitle;
    @ViewInject(R.id.name_authentication_txt) // 实名认证
    private TextView nameAuthenticationText;
    @ViewInject(R.id.txt_bankcode) // 银行账号
    private TextView bankCodeText;
    @ViewInject(R.id.txt_depository_pwd) // 存管账户密码
    private TextView depositoryPwdText;
    @ViewInject(R.id.txt_auto_assignment_of_claims) // 自动投标债权转让授权
    private TextView autoAssignmentOfClaimsText;
    @ViewInject(R.id.txt_single_bid_ceiling) // 单笔出借上限
    private TextView singleBidCeilingText;
    @ViewInject(R.id.txt_paymentauthorization) // 缴费授权
    private TextView paymentAuthorizationText;
    @ViewInject(R.id.iv_paymentauthorization)
    private ImageView paymentAuthorizationIcon;
    @ViewInject(R.id.iv_single_bid_ceiling)
    private ImageView ceilingIcon;
    @ViewInject(R.id.iv_auto_assignment_of_claims)
    private ImageView claimsIcon;

    Gson gson;
    private String memberId;
    private Context context;
    /**
     * Never assigned in this file and package-visible. It stays null until filled from outside,
     * and message 0 dereferences it without a check.
     */
    DepositorySettingInfo settingInfo;
    private Utils utils;
    /**
     * Receives the codes posted by loadDepositoryInfo and DepositoryInfoCallback; this activity is
     * its listener through handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    private UserInfo userInfo;
    private UserInfoService accountService;
    private AnimatedProgressDialog presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        accountService = new UserInfoServiceImpl(this);
        userInfo = accountService.getUserInfo();
        // The returned value becomes the last path segment of the depository info request.
        memberId = accountService.getVerifyCode();
        // The dialog is created before loadDepositoryInfo so that message 10000 has something to
        // show.
        presenter = AnimatedProgressDialog.create(context);
        loadDepositoryInfo();
        utils = new Utils();
        headerTitle.setText("银行存管账户");
    }

    @Event({R.id.iv_header_left, R.id.txt_fuzhi, R.id.btn_auto_assignment_of_claims, R.id.btn_depository_pwd, R.id.btn_single_bid_ceiling, R.id.btn_paymentauthorization})
    private void viewOnCilik(View v) {
        Intent intent = null;
        // Until the settings have loaded, every button but the header back is ignored, so the
        // cases below can read settingInfo safely.
        if (settingInfo == null && v.getId() != R.id.iv_header_left) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.txt_fuzhi: //复制
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", settingInfo.getAccount_id()));
                utils.Toast("复制成功", context);
                break;
            case R.id.btn_depository_pwd: //存管账户密码
                // At step "2" the password row opens the depository web page with from "9"; every
                // other step opens the password modification page.
                if ("2".equals(settingInfo.getStep())) {
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from", "9");
                } else {
                    intent = new Intent(context, ModifyBankDepositoryWebActivity.class);
                }
                break;
            case R.id.btn_auto_assignment_of_claims:
                //自动投标债权转让授权
                if ("2".equals(settingInfo.getStep()) || "3".equals(settingInfo.getStep())) {
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from", "9");
                }
                break;
            case R.id.btn_single_bid_ceiling:
                //单笔出借上限
                if ("0".equals(settingInfo.getStep()) || "5".equals(settingInfo.getStep())) {
                } else {
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from", "9");
                }
                break;
            case R.id.btn_paymentauthorization:
                //缴费授权
                if ("0".equals(settingInfo.getStep())) {
                } else {
                    intent = new Intent(context, OpenBankDepositoryWebActivity.class).putExtra("from", "9");
                }
                break;
            default:
                break;
        }
        // A null intent means the tapped row needs no action at the current step.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void loadDepositoryInfo() {
        // The dialog is requested before the network check, so both the online and offline paths
        // later post a code that dismisses it.
        handlerHolder.sendEmptyMessage(10000);  //显示弹窗
        RequestParams params = new RequestParams("https://www.lending-platform.example/papic/Member/Safety/jixin/mm/" + memberId);
        // Offline, no request is made; the dialog is dismissed and the network toast is posted.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            DepositoryInfoCallback depositorySettingCallback = new DepositoryInfoCallback(this);
            x.http().get(params, depositorySettingCallback);
        } else {
            // Offline, no request is made; 10002 dismisses the dialog and shows the network toast.
            handlerHolder.sendEmptyMessage(10002);
        }
    }

    /**
     * 消息处理
     */
    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            // Rendering uses settingInfo, so this code must only be posted once that object is
            // set.
            case 0:
                //加载成功处理
                com.bumptech.glide.Glide.with(this).load(SharedPreferencesUtil.getValueByKey(this, "user_icon", "")).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.et_left_icon).into(userIconView); //加载图片
                // The ID card value goes into the real-name verification row.
                nameAuthenticationText.setText(settingInfo.getId_card());
                nameText.setText(settingInfo.getReal_name());
                bankCodeText.setText(settingInfo.getAccount_id());
                // Each step sets all four labels; arrows are hidden only for rows marked set, e.g.
                // step "4" hides just the auto-bid arrow. Steps outside "0", "2" to "5" leave the
                // rows as the layout defines them.
                if ("0".equals(settingInfo.getStep())) { //全部显示
                    depositoryPwdText.setText("已设置");
                    autoAssignmentOfClaimsText.setText("已设置");
                    claimsIcon.setVisibility(View.INVISIBLE);  //隐藏箭头
                    singleBidCeilingText.setText("已设置");
                    ceilingIcon.setVisibility(View.INVISIBLE); //隐藏箭头
                    paymentAuthorizationText.setText("已设置");
                    paymentAuthorizationIcon.setVisibility(View.INVISIBLE); //隐藏箭头
                } else if ("2".equals(settingInfo.getStep())) {
                    depositoryPwdText.setText("未设置");
                    autoAssignmentOfClaimsText.setText("未设置");
                    singleBidCeilingText.setText("未设置");
                    paymentAuthorizationText.setText("未设置");
                } else if ("3".equals(settingInfo.getStep())) {
                    depositoryPwdText.setText("已设置");
                    autoAssignmentOfClaimsText.setText("未设置");
                    singleBidCeilingText.setText("未设置");
                    paymentAuthorizationText.setText("未设置");
                } else if ("4".equals(settingInfo.getStep())) {
                    depositoryPwdText.setText("已设置");
                    autoAssignmentOfClaimsText.setText("已设置");
                    claimsIcon.setVisibility(View.INVISIBLE);  //隐藏箭头
                    singleBidCeilingText.setText("未设置");
                    paymentAuthorizationText.setText("未设置");
                } else if ("5".equals(settingInfo.getStep())) {
                    depositoryPwdText.setText("已设置");
                    autoAssignmentOfClaimsText.setText("已设置");
                    claimsIcon.setVisibility(View.INVISIBLE);  //隐藏箭头
                    singleBidCeilingText.setText("已设置");
                    ceilingIcon.setVisibility(View.INVISIBLE);  //隐藏箭头
                    paymentAuthorizationText.setText("未设置");
                }

                break;
            case 10000: //显示弹窗
                presenter.showSafely(this);
                break;
            case 10001://隐藏
                presenter.dismissSafely(this);
                break;
            // No break here: 10002 dismisses the dialog and then runs the 10003 toast as well.
            case 10002://关闭加载窗口提示错误
                presenter.dismissSafely(this);
            case 10003:   //网络连接失败
                utils.Toast("网络连接失败", context);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloading shows the dialog again and re-renders through message 0 once the data arrives.
        loadDepositoryInfo();
    }
}
