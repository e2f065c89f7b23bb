/*
 * Shows the details of one deposit holding and lets the user change what happens to it at
 * maturity. onResume calls loadDepositInfo, which GETs the holding by productId and memberCode and
 * hands the response to a callback. Results come back as messages to handlerMessage through
 * handlerHolder: message 0 fills every label from recordInfo, and messages 10000 to 10003 drive
 * the loading dialog and the network toasts. The expire-mode row opens an action sheet whose
 * listener receives this activity; changeExpireMode POSTs the chosen code, and message 1 updates
 * the label from selectedMode. recordInfo, modes, predictIncomeAmount and the red-packet fields
 * are shared between handlerMessage and the click handlers, so those handlers check recordInfo
 * before using it.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.flyco.dialog.widget.ActionSheetDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunRecordNewInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.dialog.RevenueDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定存记录详情页
 */
@ContentView(R.layout.activity_dingcun_record_info_new)
public class DingcunRecordInfoNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.tv_header_title)
    private TextView tvTitle;
    @ViewInject(R.id.dingcun_record_info_productName)
    private TextView productName;
    @ViewInject(R.id.dingcun_record_info_buyFund)
    private TextView buyCopies;

    @ViewInject(R.id.dingcun_record_info_predictIncome)
    private TextView predictIncome;

    @ViewInject(R.id.dingcun_new_apr_way)
    private TextView aprWay;
    @ViewInject(R.id.dingcun_record_info_buyTime)
    private TextView buyTime;
    //到期时间
    @ViewInject(R.id.dingcun_record_info_expireTime)
    private TextView expireTime;

    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    private RelativeLayout transBtn;//转让按钮
    //转让文字
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView transTxt;
    //年化利率
    @ViewInject(R.id.dingcun_record_info_annualizedyield_txt)
    private TextView annualizedyieldTxt;
    @ViewInject(R.id.dingcun_record_info_annualizedyield_title)
    private TextView titleTop;//第四栏标题（折合或预期投资回报率）

    @ViewInject(R.id.rl_creditor)
    private RelativeLayout creditor;//债权及合同

    @ViewInject(R.id.rl_expire)
    private RelativeLayout expire;//到期方式
    @ViewInject(R.id.dingcun_record_info_pay_txt)
    private TextView grand;//净投资
    @ViewInject(R.id.dingcun_record_info_pay_layout)
    private LinearLayout payFund;

    @ViewInject(R.id.dingcun_record_info_grand_title)
    private TextView extraTitle;
    @ViewInject(R.id.dingcun_record_info_grand_layout)
    private LinearLayout grundLayout;//红包布局

    @ViewInject(R.id.dingcun_record_info_grand_txt)
    private TextView grandFund;//使用了多少红包
    @ViewInject(R.id.predictIncome_layout)
    private RelativeLayout predictIncomeLayout;//预计收益布局
    @ViewInject(R.id.income_info1)
    private RelativeLayout income_info1;//实际已赚布局
    @ViewInject(R.id.dingcun_record_info_income)
    private TextView predict_income;//已赚收益
    private AnimatedProgressDialog loadingDialog;
    @ViewInject(R.id.txt_expire_mode)
    private TextView tvExpireMode;
    @ViewInject(R.id.img_yuqi)
    private ImageView img_yuqi;
    /**
     * Expire-mode code whose label message 1 shows after a successful change: 0 to balance, 1
     * principal reinvested, 2 principal and income reinvested, anything else 请选择. It is
     * package-private, like changeExpireMode, so classes in this package can reach it.
     */
    int selectedMode = 0;
    private Context context;
    /**
     * Holding id from the launching intent's "id" extra. It goes into the detail URL and the
     * change request, and is passed on to the earnings and creditor screens.
     */
    private String productId;
    private ResponseMessage modeResponse;
    private UserInfoService accountService;
    /**
     * Verification code from UserInfoService, read once in onCreate and sent as mm on both
     * requests.
     */
    private String memberCode;
    /**
     * Parsed detail of the holding. Message 0 dereferences it without a check, so it must be
     * stored before that message is sent.
     */
    DingcunRecordNewInfo recordInfo;
    ActionSheetDialog expireModeDialog;
    /**
     * Action sheet labels that message 0 builds from modeStatus. It stays null until a load sees
     * modeStatus "0" or "1", and while it is null the expire row does nothing.
     */
    private String[] modes;
    private DecimalFormat df;
    Gson gson;
    HandlerUtils.HandlerHolder handlerHolder;
    //收益类型（2：红包 4：计息收益）
    private String dingcunJuanStr = "";
    /**
     * Reply to changeExpireMode, read by message 1; status 1 means success.
     */
    ResponseMessage infoResponse;
    private RevenueDialog dialog;
    /**
     * Paired with dingcunJuanStr and passed to RevenueDialog. Message 0 sets the pair to the
     * red-packet income with "2", then overwrites it with the interest income and "4" when
     * vouchers are zero and interest is non-zero.
     */
    private String redPackAmount = "";//红包或计息收益金额

    private Utils utils;

    /**
     * Handles the header, earnings, creditor, expire-mode and predicted-income rows. income_info1
     * and income_info2 open the same earnings screen with type "1".
     */
    @Event(value = {R.id.iv_header_left, R.id.income_info2, R.id.rl_creditor, R.id.rl_expire, R.id.rl_pre_income, R.id.income_info1, R.id.iv_header_right}, type = View.OnClickListener.class)
    private void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_header_right:
                intent = new Intent(DingcunRecordInfoNewActivity.this, HelpCenterActivity.class);
                intent.putExtra("from", "deposit");
                startActivity(intent);
                break;
            case R.id.income_info1:
                //已赚详情
                intent = new Intent(DingcunRecordInfoNewActivity.this, DingcunEarningsDetailsActivity.class);
                intent.putExtra("id", productId);
                intent.putExtra("type", "1");

                startActivity(intent);
                break;
            case R.id.income_info2:
                //已赚详情
                intent = new Intent(DingcunRecordInfoNewActivity.this, DingcunEarningsDetailsActivity.class);
                intent.putExtra("id", productId);
                intent.putExtra("type", "1");

                startActivity(intent);
                break;
            case R.id.rl_creditor: {
                // recordInfo is null until the first detail load, so this row does nothing before
                // message 0 has run.
                if (recordInfo == null) {
                    break;
                }
                // Passes type "2" and a title made of the product name plus 债权.
                Intent creditorIntent = new Intent(context, DingcunCreditorActivity.class);
                creditorIntent.putExtra("id", productId);
                creditorIntent.putExtra("type", "2");
                creditorIntent.putExtra("title", recordInfo.getProductName() + "债权");
                startActivity(creditorIntent);
                break;
            }
            case R.id.rl_expire:
                // modes and recordInfo both come from message 0; if modeStatus was neither "0" nor
                // "1", no sheet opens.
                if (recordInfo == null || modes == null) {
                    break;
                }
                // The sheet lists modes in display order, which is not the expire_mode code. In
                // the three-option list, position 0 is 本金和收益复投 (code "2"); in the two-option list,
                // position 0 is 本金复投 (code "1").
                expireModeDialog = new ActionSheetDialog(DingcunRecordInfoNewActivity.this, modes, null);
                expireModeDialog.titleTextColor(Color.parseColor("#000000"));
                expireModeDialog.itemTextColor(Color.parseColor("#0076ff"));
                expireModeDialog.cornerRadius(5.0F);
                expireModeDialog.show();
                expireModeDialog.isTitleShow(false);
                // 两种到期方式可选
                if ("0".equals(recordInfo.getModeStatus())) {
                    expireModeDialog.setOnOperItemClickL(new DingcunRecordInfoNewTwoOptionExpireListener(this));
                // 三种到期方式可选
                } else if ("1".equals(recordInfo.getModeStatus())) {
                    expireModeDialog.setOnOperItemClickL(new DingcunRecordInfoNewExpireListener(this));
                }
                break;
            case R.id.rl_pre_income:
                // Drops a trailing .00 so whole amounts read as integers: 1185.00 formats to
                // "1185.00" and becomes "1185", while 1185.25 stays "1185.25". df always yields
                // two decimals, so when the dot is present split[1] exists.
                String incomeAmount = df.format(predictIncomeAmount);
                String[] split = incomeAmount.split("[.]");
                if (df.format(predictIncomeAmount).contains(".") && split[1].equals("00")) {
                    incomeAmount = split[0];
                } else {
                    incomeAmount = df.format(predictIncomeAmount);
                }
                // The breakdown dialog opens only after a load and only when img_yuqi is visible,
                // that is, when message 0 found deductions and the status is not "3". It receives
                // the net amount, the red-packet or interest amount with its type, the VIP and
                // activity incomes, and the gross prediction with commas removed.
                if (recordInfo != null && img_yuqi.getVisibility() == View.VISIBLE) {
                    dialog = new RevenueDialog(DingcunRecordInfoNewActivity.this, incomeAmount, redPackAmount, dingcunJuanStr, recordInfo.getVipIncome(), recordInfo.getActivityIncome(), recordInfo.getPredictIncome().replaceAll(",", ""));
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
        }
    }

    @Event(value = R.id.dingcun_info_zhuanrang_btn, type = View.OnTouchListener.class)
    private boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch by returning true, so the transfer button never reaches a click
        // listener. The pressed look appears only for a direct deposit (transCount "0") or status
        // "2". Does nothing until recordInfo is loaded.
        if (recordInfo == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if ("0".equals(recordInfo.getTransCount()) || "2".equals(recordInfo.getStatus())) {
                transBtn.setBackgroundResource(R.mipmap.withdraw_submit_pressed_btn);
            } else {
                transBtn.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
            }
        }
        // On release, only an ineligible record has its background rewritten; an eligible one
        // keeps the background set on ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!"0".equals(recordInfo.getTransCount()) && !"2".equals(recordInfo.getStatus())) {
                transBtn.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
            }
        }
        return true;
    }

    //预计收益扣除红包、计息、vip及活动收益后的金额
    private double predictIncomeAmount = 0;

    /**
     * Receives every message sent through handlerHolder. 0 renders the detail, 1 and 2 report
     * change results, and 10000 to 10003 handle the loader and network failures.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Requires recordInfo to be set and every income getter to hold a number, optionally
            // with thousands commas, or Double.valueOf throws. Example: predicted 1,200.50, red
            // packet 10.00, interest 0, VIP 5.25 and activity 0 give 1185.25, which differs from
            // 1200.50, so img_yuqi is shown.
            case 0:
                //第四栏数字展示
                //预计收益-红包收益-计息收益-vip礼品金收益--当月活动收益
                 predictIncomeAmount = Double.valueOf(recordInfo.getPredictIncome().replace(",", "")) - Double.valueOf(recordInfo.getRedpacketIncome().replace(",", "")) -
                        Double.valueOf(recordInfo.getIncomeIncome().replace(",", "")) - Double.valueOf(recordInfo.getVipIncome().replace(",", "")) -
                        Double.valueOf(recordInfo.getActivityIncome().replace(",", ""));
                // Rounds to two decimals, e.g. 123.456 becomes 123.46. This keeps the equality
                // test below exact when nothing was deducted.
                predictIncomeAmount = new BigDecimal(predictIncomeAmount).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
                // Hides the breakdown marker for status "3", or when the net equals the gross
                // prediction because nothing was deducted.
                if ("3".equals(recordInfo.getStatus()) || predictIncomeAmount == Double.valueOf(recordInfo.getPredictIncome().replace(",", ""))) {
                    img_yuqi.setVisibility(View.GONE);
                } else {
                    img_yuqi.setVisibility(View.VISIBLE);
                }
                aprWay.setText(recordInfo.getInterestMode());
                predictIncome.setText("¥" + recordInfo.getPredictIncome());//预期收益
                predict_income.setText("¥" + recordInfo.getYetIncome());//已赚收益

                productName.setText(recordInfo.getProductName());//产品名称
                buyCopies.setText("¥" + recordInfo.getBuyCopies());   //购买份数
                grand.setText("¥" + recordInfo.getBuyFund());//净投资
                buyTime.setText(recordInfo.getBuyTime());
                expireTime.setText(recordInfo.getExpireTime());
                annualizedyieldTxt.setText(recordInfo.getApr() + "%");//年化利率
                //红包收益
                if (Double.parseDouble(recordInfo.getRedpacketIncome().toString().replace(",", "")) != 0) {
                    // A non-zero red-packet income selects type "2" for the breakdown dialog; a
                    // zero leaves the earlier values in place.
                    dingcunJuanStr = "2";
                    redPackAmount = recordInfo.getRedpacketIncome();
                }

                // Voucher income takes priority. When it is non-zero, the grant rows show it under
                // the title 定存红包 and the interest-income branch is skipped.
                if (Double.parseDouble(recordInfo.getVouchersIncome().toString().replace(",", "")) != 0) {
                    grundLayout.setVisibility(View.VISIBLE);
                    payFund.setVisibility(View.VISIBLE);
                    grandFund.setText("¥" + recordInfo.getVouchersIncome());
                    extraTitle.setText("定存红包");
                } else {
                    //	计息收益金额不等于0时记录计息收益
                    if (Double.parseDouble(recordInfo.getIncomeIncome().toString().replace(",", "")) != 0) {
                        // Interest income replaces any red-packet amount chosen above. For
                        // example, red packet 10 and interest 3 with no vouchers leave
                        // redPackAmount at 3 and the type at "4".
                        grundLayout.setVisibility(View.GONE);
                        payFund.setVisibility(View.GONE);
                        redPackAmount = recordInfo.getIncomeIncome();
                        dingcunJuanStr = "4";
                    } else {
                        grundLayout.setVisibility(View.GONE);
                        payFund.setVisibility(View.GONE);
                    }
                }
                //是否是折合定存还是直买定存
                if ("1".equals(recordInfo.getTransCount()))//1--折合定存0--直买定存
                {
                    // transCount "1" marks a converted deposit and "0" a direct purchase; any
                    // other value leaves the title as it was.
                    titleTop.setText("折合投资回报率");
                } else if ("0".equals(recordInfo.getTransCount())) {
                    titleTop.setText("预期投资回报率");

                }
                //转让文字展示
                transTxt.setText(recordInfo.getTransShow());
                //转让按钮的set
                if ("1".equals(recordInfo.getTransCount())) {
                    // Converted deposits always get the disabled background; direct ones keep
                    // whatever background the layout or earlier touches set.
                    transBtn.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
                }

                // White text for status "0" with transCount "0", or for status "2"; every other
                // combination gets grey.
                if ("0".equals(recordInfo.getStatus()) && "0".equals(recordInfo.getTransCount())) {
                    transTxt.setTextColor(Color.parseColor("#ffffff"));
                } else if ("0".equals(recordInfo.getStatus()) && "1".equals(recordInfo.getTransCount())) {
                    transTxt.setTextColor(Color.parseColor("#8190a7"));
                } else if ("2".equals(recordInfo.getStatus())) {
                    transTxt.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    transTxt.setTextColor(Color.parseColor("#8190a7"));
                }

                //预计收益和债权合同状态的set
                if (("0".equals(recordInfo.getStatus()) && ("0".equals(recordInfo.getTransCount()) || "1".equals(recordInfo.getTransCount())))
                        || "2".equals(recordInfo.getStatus())) {
                    // Active holdings (status "0" with transCount "0" or "1") and status "2" show
                    // the creditor, expire and predicted-income rows. Any other status switches to
                    // the earned-income row and puts the earned amount in the predicted label.
                    creditor.setVisibility(View.VISIBLE);//债权及合同
                    expire.setVisibility(View.VISIBLE);//到期方式
                    predictIncomeLayout.setVisibility(View.VISIBLE);
                } else {
                    creditor.setVisibility(View.GONE);//债权及合同
                    expire.setVisibility(View.GONE);//到期方式


                    income_info1.setVisibility(View.VISIBLE);//实际已赚
                    predictIncome.setText("¥" + recordInfo.getYetIncome());
                    predictIncomeLayout.setVisibility(View.GONE);
                }
                // --------到期方式的选项---
                if ("1".equals(recordInfo.getModeStatus())) {
                    // Three options when modeStatus is "1" and two when it is "0"; any other value
                    // keeps the previous array.
                    modes = new String[]{"本金和收益复投", "本金复投", "本金和收益转到余额"};
                } else if ("0".equals(recordInfo.getModeStatus())) {
                    modes = new String[]{"本金复投", "本金和收益转到余额"};
                }
                //----到期方式的文字显示----
                if ("2".equals(recordInfo.getExpireMode())) {
                    // expireMode codes match changeExpireMode's type: "2" both reinvested, "1"
                    // principal reinvested, "0" to balance. Anything else prompts 请选择.
                    tvExpireMode.setText("本金和收益复投");
                } else if ("1".equals(recordInfo.getExpireMode())) {
                    tvExpireMode.setText("本金复投");
                } else if ("0".equals(recordInfo.getExpireMode())) {
                    tvExpireMode.setText("本金和收益转到余额");
                } else {
                    tvExpireMode.setText("请选择");
                }
                creditor.setVisibility(View.GONE);
                expire.setVisibility(View.GONE);
                break;
            case 1:
                // Status 1 means the change succeeded, so the label follows selectedMode with the
                // same code-to-label mapping as message 0. Otherwise only the server message is
                // toasted.
                if (infoResponse.getStatus() == 1) {
                    utils.Toast(infoResponse.getMsg(), this);
                    if (selectedMode == 0) {
                        tvExpireMode.setText("本金和收益转到余额");
                    } else if (selectedMode == 1) {
                        tvExpireMode.setText("本金复投");
                    } else if (selectedMode == 2) {
                        tvExpireMode.setText("本金和收益复投");
                    } else {
                        tvExpireMode.setText("请选择");
                    }
                } else {
                    utils.Toast(infoResponse.getMsg(), this);
                }
                break;
            case 2:
                modeResponse.getStatus();
                utils.Toast(modeResponse.getMsg(), this);
                break;
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);

                break;
            // A failed request had shown the loader through 10000, so this dismisses it before the
            // toast.
            case 10002:
                loadingDialog.dismissSafely(this);
                utils.Toast("网络连接失败", this);
                break;
            // 10003 is sent instead of 10000 when there is no connection, so no loader is up and
            // this only toasts.
            case 10003:
                utils.Toast("网络连接失败", this);
                break;
        }
    }

    /**
     * 获取定存产品详情
     */
    private void loadDepositInfo() {

        // Runs on every resume; when offline it posts 10003 and sends no request.
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {

            // The member's holding id and code fill the path segments after /id/ and /mm/.
            String url = "https://www.deposit-app.example/papic/Member/Freeze/depositShow/id/" + productId + "/mm/" + memberCode;
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30 * 1000);

            // The callback receives this activity; message 0 depends on recordInfo having been
            // stored before it is sent.
            x.http().request(HttpMethod.GET, params, new DingcunRecordInfoNewCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }

    }

    /**
     * 更改到期方式
     * <p/>
     * type	  0：本金和收益转到余额 1：本金复投 2：本金和收益复投
     */
    final void changeExpireMode(final String type) {

        // type is one of the codes in the Javadoc and goes into the form body as expire_mode,
        // together with mm and id. The reply comes through DingcunRecordInfoResponseCallback, and
        // message 1 reads infoResponse.
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            RequestParams params = new RequestParams("https://www.deposit-app.example/papic/Member/Deposit/changeExpireMode");
            params.addBodyParameter("mm", memberCode);
            params.addBodyParameter("id", productId);
            params.addBodyParameter("expire_mode", type);
            // The loader is shown only when a request is actually sent.
            handlerHolder.sendEmptyMessage(10000);
            params.setConnectTimeout(30 * 1000);

            x.http().request(HttpMethod.POST, params, new DingcunRecordInfoResponseCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }

    }

    /**
     * Sets up helpers only; the first detail request is sent from onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        accountService = new UserInfoServiceImpl(this);
        memberCode = accountService.getVerifyCode();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        // Always keeps two decimals, for example 5 formats as 5.00, which the trailing-zero trim
        // in the predicted-income click depends on.
        df = new DecimalFormat("######0.00");
        productId = getIntent().getStringExtra("id");
        gson = new Gson();
        tvTitle.setText("定存计划");
    }


    /**
     * Back finishes the activity directly and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume on every resume, including the first, so returning from the
        // earnings or creditor screens refreshes the detail.
        loadDepositInfo();
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
