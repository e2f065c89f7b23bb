/*
 * Screen that lets the stored user commit an integer amount to the product named by the
 * "productId" intent extra, in one of two modes chosen by the "status" extra. In mode "1" the
 * amount is posted straight to the buy endpoint; in mode "2" it passes a confirmation popup, a
 * pay-password check and a password popup before yuTou posts it to the prepay endpoint. onCreate
 * adapts labels to the mode and VIP flag, then initData loads balances and the quota into
 * huoqibaoBuyInfo, which withinQuota later reads. Several callbacks pass UI work to a main-thread
 * Handler by message code: 0 fills labels, 1 opens recharge, 2 shows the password popup, 3 opens
 * settings. Each submit starts with a check request whose status must be 1 before any amount rule
 * is applied.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.activity.web.RechargeActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.HuoqibaoBuyInfo;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * 活期宝 购买/预投 界面
 */
public class HuoqibaoBuyActivity extends BaseActivity {
    @ViewInject(R.id.tv_header_title)
    private TextView tv_header_title;                              //标题
    @ViewInject(R.id.huoqi_buy_fund_title)
    private TextView huoqi_buy_fund_title;                         //购买金额
    @ViewInject(R.id.huoqibao_buy_balance_txt)
    private TextView huoqibao_buy_balance_txt;                     //余额
    @ViewInject(R.id.huoqibao_buy_userExpmoney)
    private TextView huoqibao_buy_userExpmoney;                    //体验金
    @ViewInject(R.id.huoqibao_buy_surplus)
    private TextView huoqibao_buy_surplus;                         //剩余金额
    @ViewInject(R.id.huoqibao_buy_can_txt)
    private TextView huoqibao_buy_can_txt;                         //可买/投金额
    @ViewInject(R.id.huoqi_buy_copies_edit)
    private EditText huoqi_buy_copies_edit;                        //购买金额
    @ViewInject(R.id.huoqibao_buy_btn_txt)
    private TextView huoqibao_buy_btn_txt;                         //按钮文本
    @ViewInject(R.id.huoqibao_buy_btn)
    private RelativeLayout huoqibao_buy_btn;                       //确认购买/预投按钮
    @ViewInject(R.id.huoqibao_buy_recharge_btn)
    private RelativeLayout huoqibao_buy_recharge_btn;              //去充值按钮
    @ViewInject(R.id.huoqibao_buy_surplus_layout)
    private RelativeLayout huoqibao_buy_surplus_layout;            //剩余金额布局
    @ViewInject(R.id.huoqibao_buy_surplus_line)
    private RelativeLayout huoqibao_buy_surplus_line;              //剩余金额下横线
    @ViewInject(R.id.huoqibao_buy_can_layout)
    private RelativeLayout huoqibao_buy_can_layout;                //可买/投布局
    @ViewInject(R.id.huoqibao_buy_can_line)
    private RelativeLayout huoqibao_buy_can_line;                  //可买/投下横线
    /**
     * Read from the "status" extra; only "1" and "2" change the layout or lead to a buy or prepay
     * request, so any other value, null included, keeps the default layout and makes a successful
     * submit check do nothing further.
     */
    private String status;                                         //1 购买 2 预投
    /**
     * Built with this Activity in onCreate and used only there, to load the stored user.
     */
    private UserServiceImpl userService;                           //用户操作
    /**
     * Loaded once in onCreate; its VIP flag decides both whether the quota row is visible and
     * whether submitted amounts are checked against the quota.
     */
    private User user;                                             //用户信息
    private Utils utils;                                           //吐丝
    private HttpUtils httpUtils;                                   //联网请求
    private Gson gson;                                             //Json解析
    /**
     * Sent in the initData path and as product_id in the mode "1" buy request.
     */
    private String productId;
    /**
     * Encoded phone number of the stored user; every server request here carries it, either as a
     * path segment or as the "mm" body parameter.
     */
    private String mobile_encode;
    private Handler handler;
    /**
     * Set only by initData's success callback; until then it is null and withinQuota rejects every
     * amount.
     */
    private HuoqibaoBuyInfo huoqibaoBuyInfo;
    /**
     * Raw JSON body of the last initData reply, kept alongside the parsed object.
     */
    private String result;
    /**
     * Password popup and its controls, rebuilt by each showPopWindow call, so these always refer
     * to the most recent popup.
     */
    private ViewGroup vPopupWindow;                                //气泡管理窗口
    private PopupWindow window;                                    //气泡窗口
    private Button confirmation_button;               //确认按钮
    private Button cancel_button;                     //取消按钮
    private EditText trading_password_edit;           //交易密码
    /**
     * Filled from the password popup just before yuTou runs, which reads it as the pay_password
     * parameter.
     */
    private String password;                                       //交易密码
    //充值信息
    private RechargeInfo rechargeInfo;
    /**
     * Confirmation popup used in mode "2", rebuilt by each showToastWindow call.
     */
    private ViewGroup toast_vPopupWindow;
    private PopupWindow toast_window;
    private Button toast_confirmation_button, toast_cancel_button;

    /**
     * Steps run in a fixed order: views are injected before any setText, the user is loaded before
     * mobile_encode and the VIP check read it, and handler, httpUtils and gson exist before
     * initData, whose callback uses all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huoqi_buy_layout);

        // Binds every @ViewInject field and registers the @OnClick handler for the listed ids;
        // without it the fields stay null and taps do nothing.
        ViewUtils.inject(this);
        utils = new Utils();

        // Null when the extra is missing, in which case string concatenation puts the text "null"
        // into the initData path.
        productId = getIntent().getStringExtra("productId");
        //获取购买方式 1 购买  2 预投
        status = getIntent().getStringExtra("status");

        //获取用户信息
        userService = new UserServiceImpl(this);
        // The result is used without a null check, so a stored user must exist before this screen
        // opens.
        user = userService.findUser();
        mobile_encode = user.getUserphonenumber_edcode();

        //根据购买方式改变页面Ui
        if ("2".equals(status)) {
            // Mode "2" relabels the screen and hides the remaining-amount row and its divider;
            // mode "1" shows them.
            tv_header_title.setText("活期宝预投");
            huoqibao_buy_btn_txt.setText("立即预投");
            huoqi_buy_fund_title.setText("预投金额");
            huoqibao_buy_surplus_layout.setVisibility(View.GONE);
            huoqibao_buy_surplus_line.setVisibility(View.GONE);
        } else if ("1".equals(status)) {
            tv_header_title.setText("活期宝购买");
            huoqibao_buy_btn_txt.setText("确认购买");
            huoqi_buy_fund_title.setText("购买金额");
            huoqibao_buy_surplus_layout.setVisibility(View.VISIBLE);
            huoqibao_buy_surplus_line.setVisibility(View.VISIBLE);
        }

        //根据VIP状态显示可买/投布局
        if ("0".equals(user.getVip())) {
            // Only users whose VIP flag is exactly "0" see the purchasable-amount row; the same
            // flag later decides whether withinQuota is applied.
            huoqibao_buy_can_layout.setVisibility(View.VISIBLE);
            huoqibao_buy_can_line.setVisibility(View.VISIBLE);
        } else {
            huoqibao_buy_can_layout.setVisibility(View.GONE);
            huoqibao_buy_can_line.setVisibility(View.GONE);
        }
        // Created on the main thread in onCreate, so messages are handled there; network callbacks
        // send a code here instead of updating views or starting screens themselves.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Message 0 is sent only after huoqibaoBuyInfo was parsed; values are
                        // shown as returned, prefixed with the yuan sign, and the amount field is
                        // cleared so text typed before the data arrived is dropped.
                        huoqibao_buy_balance_txt.setText("￥" + huoqibaoBuyInfo.getUsableFund());
                        huoqibao_buy_userExpmoney.setText("￥" + huoqibaoBuyInfo.getUserExpmoney());
                        huoqibao_buy_surplus.setText("￥" + huoqibaoBuyInfo.getSurplus());
                        huoqibao_buy_can_txt.setText("￥" + huoqibaoBuyInfo.getQuotaShow());
                        huoqi_buy_copies_edit.setText("");
                        break;
                    case 1:
                        // Message 1 follows right after rechargeInfo is parsed, so its six fields
                        // are current; they are forwarded as extras under fixed keys that
                        // RechargeActivity reads.
                        Intent intent = new Intent(HuoqibaoBuyActivity.this, RechargeActivity.class);                    //跳转到充值界面
                        intent.putExtra("bank_id", rechargeInfo.getBankId());
                        intent.putExtra("order", rechargeInfo.getOrder());
                        intent.putExtra("bank_name", rechargeInfo.getBankName());
                        intent.putExtra("cardNo", rechargeInfo.getCardNo());
                        intent.putExtra("ischeck", rechargeInfo.getIs_check());
                        intent.putExtra("isrecharge", rechargeInfo.getIs_recharge());
                        startActivity(intent);
                        break;
                    // Message 2 is sent when the pay-password check in the confirmation popup
                    // returns status 1, opening the password popup.
                    case 2:
                        //气泡窗口
                        showPopWindow();
                        break;
                    case 3:
                        // Message 3 is sent when that check returns status 0, and goes to
                        // SettingNewActivity alongside a toast of the server message.
                        Intent intent3 = new Intent(HuoqibaoBuyActivity.this, SettingNewActivity.class);              //跳转到安全中心界面
                        startActivity(intent3);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // One HttpUtils and one Gson serve every request on this screen, though several callbacks
        // build their own Gson for parsing.
        httpUtils = new HttpUtils();
        gson = new Gson();
        //初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //设置HTTP缓存时间
        httpUtils.configCurrentHttpCacheExpiry(0);
        // GET with the encoded mobile and productId in the path; the cache expiry is set to zero
        // just above so each opening fetches fresh balances rather than a cached reply.
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Dayloan/buy/mm/" + mobile_encode + "/product_id/" + productId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // The progress dialog is stopped before parsing, so it closes even when the
                    // JSON below is malformed.
                    CustomProgressDialog.stopProgressDialog();
                    result = responseInfo.result;
                    // A parse failure is caught below and only logged, so huoqibaoBuyInfo keeps
                    // its earlier value, message 0 is not sent and the labels stay unfilled.
                    huoqibaoBuyInfo = gson.fromJson(result, HuoqibaoBuyInfo.class);
                    handler.sendEmptyMessage(0);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            // Each request on this screen shows the progress dialog in onStart and stops it in
            // both onSuccess and onFailure.
            @Override
            public void onStart() {
                //显示进度
                CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // On a network failure the labels stay empty and huoqibaoBuyInfo stays null, which
                // makes later quota checks fail.
                CustomProgressDialog.stopProgressDialog();
                utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
            }
        });
    }

    /**
     * xUtils routes taps on these four ids here once ViewUtils.inject has run; ids not listed
     * never reach this method.
     */
    @OnClick({R.id.iv_header_left, R.id.huoqibao_buy_btn, R.id.huoqibao_buy_recharge_btn, R.id.huoqi_agree_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                // The header's left button just closes the screen.
                finish();
                break;
            case R.id.huoqibao_buy_recharge_btn:
                //判断网络
                if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoBuyActivity.this)) {
                    // Zero cache expiry again, so each tap fetches the recharge details anew.
                    httpUtils.configCurrentHttpCacheExpiry(0);
                    httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Baoyi/recharge/mm/" + mobile_encode, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            CustomProgressDialog.stopProgressDialog();
                            // An empty body or the literal text "null" skips navigation without a
                            // message; the dialog has already been stopped above.
                            if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
                                String result = responseInfo.result;
                                rechargeInfo = gson.fromJson(result, RechargeInfo.class);
                                // Navigation to the recharge screen happens on the handler, using
                                // the rechargeInfo just stored in the field.
                                handler.sendEmptyMessage(1);
                            }
                        }

                        @Override
                        public void onStart() {
                            //显示进度
                            CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CustomProgressDialog.stopProgressDialog();
                            utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                        }
                    });
                } else {
                    utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                }
                break;
            case R.id.huoqi_agree_btn:
                Intent intent4 = new Intent();
                intent4.setAction("android.intent.action.VIEW");
                // Opens a fixed agreement document with whatever app handles ACTION_VIEW for it;
                // this screen stays open underneath.
                Uri content_url = Uri.parse("https://www.lender.example/Public/pdf/活期宝债权投资咨询与管理服务协议.pdf");
                intent4.setData(content_url);
                startActivity(intent4);
                break;
            case R.id.huoqibao_buy_btn:
                //判断网络
                if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoBuyActivity.this)) {
                    // The check request posts only the encoded mobile; the typed amount is
                    // validated only after it answers, so even an empty field costs one round
                    // trip.
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("mm", mobile_encode);
                    httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Common/checkIdCard", params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            CustomProgressDialog.stopProgressDialog();
                            // An empty body only closes the dialog; no amount check or message
                            // follows.
                            if (!StringUtils.isEmpty(responseInfo.result)) {
                                Gson gson = new Gson();
                                // Status 1 lets the mode's amount rules run; any other status
                                // shows the server message and opens SettingNewActivity instead.
                                ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
                                //判断返回状态
                                if (responseMessage.getStatus() == 1) {
                                    //判断购买方式
                                    if ("1".equals(status)) {
                                        //判断输入金额
                                        if (!"".equals(huoqi_buy_copies_edit.getText().toString())) {
                                            //判断输入金额是否为0
                                            if (!"0".equals(huoqi_buy_copies_edit.getText().toString())) {
                                                //判断输入金额是否为小数
                                                if (!huoqi_buy_copies_edit.getText().toString().contains(".")) {
                                                    //判断VIP状态
                                                    if ("0".equals(user.getVip())) {
                                                        //判断购买金额
                                                        if (withinQuota(huoqi_buy_copies_edit.getText().toString())) {
                                                            //判断网络
                                                            if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoBuyActivity.this)) {
                                                                // Reached only after the text passed every nested
                                                                // rule: not empty, not exactly "0", no decimal
                                                                // point, and for VIP "0" users within the quota.
                                                                // Example with quota "5000": "3000" gets here,
                                                                // "3000.5" stops at the integer rule and "6000" at
                                                                // the quota rule.
                                                                RequestParams params = new RequestParams();
                                                                params.addBodyParameter("mm", mobile_encode);
                                                                params.addBodyParameter("product_id", productId);
                                                                // The amount goes as the typed text; device is
                                                                // always "1" in the buy and prepay requests.
                                                                params.addBodyParameter("buy_copies", huoqi_buy_copies_edit.getText().toString());
                                                                params.addBodyParameter("device", "1");
                                                                // Mode "1" buys directly, with no pay password asked
                                                                // for.
                                                                httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Dayloan/buy", params, new RequestCallBack<String>() {
                                                                    @Override
                                                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                                                        CustomProgressDialog.stopProgressDialog();
                                                                        if (!StringUtils.isEmpty(responseInfo.result)) {
                                                                            Gson gson = new Gson();
                                                                            ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
                                                                            //判断返回状态
                                                                            if (responseMessage.getStatus() == 1) {
                                                                                // On status 1 the server message is shown and the
                                                                                // screen closes; any other status shows the message
                                                                                // and keeps the screen open with the amount still in
                                                                                // place for another try.
                                                                                utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                                                                                finish();
                                                                            } else {
                                                                                utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onStart() {
                                                                        //显示进度
                                                                        CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
                                                                    }

                                                                    @Override
                                                                    public void onFailure(HttpException error, String msg) {
                                                                        // A failed buy leaves the typed amount in place, so
                                                                        // tapping again resends the same request.
                                                                        CustomProgressDialog.stopProgressDialog();
                                                                        utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                                                                    }
                                                                });
                                                            } else {
                                                                utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                                                            }
                                                        } else {
                                                            // Also reached when the quota data never loaded or
                                                            // did not parse as a number, since withinQuota then
                                                            // returns false.
                                                            if ("2".equals(status)) {
                                                                utils.Toast("预投金额不能超过可购限额", HuoqibaoBuyActivity.this);
                                                            } else if ("1".equals(status)) {
                                                                utils.Toast("购买金额不能超过可购限额", HuoqibaoBuyActivity.this);
                                                            }
                                                        }
                                                    } else {
                                                        //判断网络
                                                        if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoBuyActivity.this)) {
                                                            // Users whose VIP flag is not "0" skip the quota
                                                            // rule and post the same buy request with the same
                                                            // fields.
                                                            RequestParams params = new RequestParams();
                                                            params.addBodyParameter("mm", mobile_encode);
                                                            params.addBodyParameter("product_id", productId);
                                                            params.addBodyParameter("buy_copies", huoqi_buy_copies_edit.getText().toString());
                                                            params.addBodyParameter("device", "1");
                                                            httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Dayloan/buy", params, new RequestCallBack<String>() {
                                                                @Override
                                                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                                                    CustomProgressDialog.stopProgressDialog();
                                                                    if (!StringUtils.isEmpty(responseInfo.result)) {
                                                                        Gson gson = new Gson();
                                                                        ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
                                                                        //判断返回状态
                                                                        if (responseMessage.getStatus() == 1) {
                                                                            utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                                                                            finish();
                                                                        } else {
                                                                            utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void onStart() {
                                                                    //显示进度
                                                                    CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
                                                                }

                                                                @Override
                                                                public void onFailure(HttpException error, String msg) {
                                                                    CustomProgressDialog.stopProgressDialog();
                                                                    utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                                                                }
                                                            });
                                                        } else {
                                                            utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                                                        }
                                                    }
                                                } else {
                                                    // Any "." in the text rejects it, so amounts must be
                                                    // whole numbers.
                                                    if ("2".equals(status)) {
                                                        utils.Toast("预投金额必须为整数", HuoqibaoBuyActivity.this);
                                                    } else if ("1".equals(status)) {
                                                        utils.Toast("购买金额必须为整数", HuoqibaoBuyActivity.this);
                                                    }
                                                }
                                            } else {
                                                // Only the exact text "0" is treated as zero here.
                                                if ("2".equals(status)) {
                                                    utils.Toast("预投金额不能为0", HuoqibaoBuyActivity.this);
                                                } else if ("1".equals(status)) {
                                                    utils.Toast("购买金额不能为0", HuoqibaoBuyActivity.this);
                                                }
                                            }
                                        } else {
                                            // Empty amount field: nothing is sent and the mode's
                                            // prompt is shown.
                                            if ("2".equals(status)) {
                                                utils.Toast("请输入预投金额", HuoqibaoBuyActivity.this);
                                            } else if ("1".equals(status)) {
                                                utils.Toast("请输入购买金额", HuoqibaoBuyActivity.this);
                                            }
                                        }
                                    } else if ("2".equals(status)) {
                                        //判断输入金额
                                        if (!"".equals(huoqi_buy_copies_edit.getText().toString())) {
                                            //判断输入金额是否为0
                                            if (!"0".equals(huoqi_buy_copies_edit.getText().toString())) {
                                                //判断输入金额是否为小数
                                                if (!huoqi_buy_copies_edit.getText().toString().contains(".")) {
                                                    //判断VIP状态
                                                    if ("0".equals(user.getVip())) {
                                                        //判断购买金额
                                                        if (withinQuota(huoqi_buy_copies_edit.getText().toString())) {
                                                            // Mode "2" sends nothing yet: the confirmation popup
                                                            // takes over, and only its confirm button starts the
                                                            // pay-password check.
                                                            showToastWindow();
                                                        } else {
                                                            if ("2".equals(status)) {
                                                                utils.Toast("预投金额不能超过可购限额", HuoqibaoBuyActivity.this);
                                                            } else if ("1".equals(status)) {
                                                                utils.Toast("购买金额不能超过可购限额", HuoqibaoBuyActivity.this);
                                                            }
                                                        }
                                                    } else {
                                                        // Non-VIP users reach the confirmation popup without
                                                        // the quota rule.
                                                        showToastWindow();
                                                    }
                                                } else {
                                                    if ("2".equals(status)) {
                                                        utils.Toast("预投金额必须为整数", HuoqibaoBuyActivity.this);
                                                    } else if ("1".equals(status)) {
                                                        utils.Toast("购买金额必须为整数", HuoqibaoBuyActivity.this);
                                                    }
                                                }
                                            } else {
                                                if ("2".equals(status)) {
                                                    utils.Toast("预投金额不能为0", HuoqibaoBuyActivity.this);
                                                } else if ("1".equals(status)) {
                                                    utils.Toast("购买金额不能为0", HuoqibaoBuyActivity.this);
                                                }
                                            }
                                        } else {
                                            if ("2".equals(status)) {
                                                utils.Toast("请输入预投金额", HuoqibaoBuyActivity.this);
                                            } else if ("1".equals(status)) {
                                                utils.Toast("请输入购买金额", HuoqibaoBuyActivity.this);
                                            }
                                        }
                                    }
                                } else {
                                    // A failed check shows the server text and then opens
                                    // SettingNewActivity directly rather than through the handler.
                                    utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                                    openActivity(SettingNewActivity.class, null);
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            //显示进度
                            CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CustomProgressDialog.stopProgressDialog();
                            utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                        }
                    });
                } else {
                    // With no connection the tap only shows a toast; no check request is made.
                    utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示气泡窗口
     */
    private void showToastWindow() {
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates and shows a new full-screen focusable popup anchored to the main
        // layout, 30 pixels down and centred horizontally.
        toast_vPopupWindow = (ViewGroup) inflater.inflate(R.layout.toast_window_layout, null, true);
        // 实例化PopupWindow对象
        toast_window = new PopupWindow(toast_vPopupWindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set on the PopupWindow, which it needs for touches outside and
        // the back key to dismiss it.
        toast_window.setBackgroundDrawable(new BitmapDrawable());
        // 显示窗口
        toast_window.showAtLocation((View) findViewById(R.id.huoqi_buy_main_layout), Gravity.CENTER_HORIZONTAL, 0, 30);
        //初始化控件
        toast_confirmation_button = (Button) toast_vPopupWindow.findViewById(R.id.toast_confirm_button);   //确定按钮
        // Both buttons are looked up in the popup's own view tree, not the Activity's.
        toast_cancel_button = (Button) toast_vPopupWindow.findViewById(R.id.toast_cancel_button);         //取消按钮
        // Confirm posts the pay-password check with only the encoded mobile. Status 1 sends
        // message 2, status 0 sends message 3 plus a toast, and any other status just closes this
        // popup.
        toast_confirmation_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断网络
                if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoBuyActivity.this)) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("mm", mobile_encode);
                    httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Common/checkPayPaypassword", params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            CustomProgressDialog.stopProgressDialog();
                            if (!StringUtils.isEmpty(responseInfo.result)) {
                                Gson gson = new Gson();
                                ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
                                //判断返回状态
                                if (responseMessage.getStatus() == 1) {
                                    handler.sendEmptyMessage(2);
                                } else if (responseMessage.getStatus() == 0) {
                                    handler.sendEmptyMessage(3);
                                    utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                                }
                                // The popup is closed only when a non-empty body arrived; after a
                                // network failure or empty reply it stays open so the user can
                                // retry or cancel.
                                toast_window.dismiss();
                            }
                        }

                        @Override
                        public void onStart() {
                            //显示进度
                            CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CustomProgressDialog.stopProgressDialog();
                            utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                        }
                    });
                } else {
                    utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                }
            }
        });
        toast_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the popup without any request; the amount stays typed.
                toast_window.dismiss();
            }
        });
    }


    /**
     * 展示气泡窗口
     */
    private void showPopWindow() {
        //加载布局文件
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same popup pattern as showToastWindow, here with the layout that holds the trading
        // password field.
        vPopupWindow = (ViewGroup) inflater.inflate(R.layout.determine_redemption_layout, null, true);
        // 实例化PopupWindow对象
        window = new PopupWindow(vPopupWindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // 显示窗口
        window.showAtLocation((View) findViewById(R.id.huoqi_buy_main_layout), Gravity.CENTER_HORIZONTAL, 0, 30);
        //初始化控件
        confirmation_button = (Button) vPopupWindow.findViewById(R.id.confirm_button);   //确定按钮
        cancel_button = (Button) vPopupWindow.findViewById(R.id.cancel_button);         //取消按钮
        // The password field and both buttons belong to the popup just inflated, so they are
        // replaced on each call.
        trading_password_edit = (EditText) vPopupWindow.findViewById(R.id.trading_password_edit);   //交易密码

        //输入框添加监听
        trading_password_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Once the text reaches six characters the confirm button gets the red background;
            // this only changes its look, since the confirm handler below rejects only empty text.
            @Override
            public void afterTextChanged(Editable editable) {
                //判断密码长度
                if (trading_password_edit.getText().length() >= 6) {
                    //设置确定按钮背景
                    confirmation_button.setBackgroundResource(R.drawable.fillet_red_bg);
                }
            }
        });
        // A non-empty password is stored before yuTou reads it, and the popup is dismissed right
        // after the request is queued, without waiting for its reply.
        confirmation_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View list) {
                //判断交易密码
                if (trading_password_edit.getText().toString() != null) {
                    //判断密码是否为空
                    if (!"".equals(trading_password_edit.getText().toString())) {
                        password = trading_password_edit.getText().toString();
                        yuTou();
                        window.dismiss();
                    } else {
                        // Empty password: a toast is shown and the popup stays open for input.
                        utils.Toast("交易密码不能为空", HuoqibaoBuyActivity.this);
                    }
                } else {
                    utils.Toast("交易密码不能为空", HuoqibaoBuyActivity.this);
                }
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View list) {
                // Cancel closes the password popup; no prepay request is sent.
                window.dismiss();
            }
        });
    }

    /**
     * 判断金额是否在可购限额内
     */
    private boolean withinQuota(String copies) {
        // Returns false until initData has loaded the product data, so no amount passes before
        // then.
        if (huoqibaoBuyInfo == null) {
            return false;
        }
        try {
            // Both sides parse as long and the limit is inclusive: "5000" against quota "5000" is
            // true, "5001" is false. Non-numeric text on either side, a null quota or a value
            // beyond the long range throws NumberFormatException and yields false.
            return Long.parseLong(copies) <= Long.parseLong(huoqibaoBuyInfo.getQuota());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 预投
     */
    private void yuTou() {
        //判断网络
        if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoBuyActivity.this)) {
            // Posts the encoded mobile, the amount re-read from the field at send time, device "1"
            // and the password from showPopWindow; no product_id is included.
            RequestParams params = new RequestParams();
            params.addBodyParameter("mm", mobile_encode);
            params.addBodyParameter("buy_copies", huoqi_buy_copies_edit.getText().toString());
            params.addBodyParameter("device", "1");
            params.addBodyParameter("pay_password", password);
            // POST to the prepay endpoint; the password popup has already been closed by its
            // caller by the time this reply arrives.
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Dayloan/prepay", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    CustomProgressDialog.stopProgressDialog();
                    if (!StringUtils.isEmpty(responseInfo.result)) {
                        Gson gson = new Gson();
                        ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
                        //判断返回状态
                        if (responseMessage.getStatus() == 1) {
                            // Status 1 shows the server message and closes the screen; any other
                            // status shows the message and keeps the screen open, and a new
                            // attempt goes back through both popups.
                            utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                            finish();
                        } else {
                            utils.Toast(responseMessage.getMsg(), HuoqibaoBuyActivity.this);
                        }
                    }
                }

                @Override
                public void onStart() {
                    //显示进度
                    CustomProgressDialog.startProgressDialog(HuoqibaoBuyActivity.this);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    CustomProgressDialog.stopProgressDialog();
                    utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
                }
            });
        } else {
            // With no connection nothing is sent, and because the popup is closed right after this
            // call, the password must be entered again.
            utils.Toast("网络不给力", HuoqibaoBuyActivity.this);
        }
    }
}
