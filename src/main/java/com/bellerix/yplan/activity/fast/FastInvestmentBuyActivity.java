/*
 * Runs the quick-investment purchase screen. It loads a product's balance, remaining quota, rates
 * and red-packet lists over HTTP, lets the user enter a whole-number amount and pick a cash red
 * packet or an interest coupon, shows the expected earnings, then validates and submits the
 * purchase. The current amount, the chosen packet (redPacketId, investType, redPacketValue) and
 * the earnings strings are shared fields. AmountWatcher, onClick and onActivityResult each
 * recompute these fields, then refresh the buy button and the earnings display. handlerMessage
 * turns numeric message codes into UI steps; this class itself posts only codes 10000, 10001 and
 * 10003, and the helper callbacks it builds receive this activity.
 */
package com.bellerix.yplan.activity.fast;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPacketChooseActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.activity.web.BuySuccessNewActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.FastBuySuccessEvent;
import com.bellerix.yplan.model.FastInvestmentBuyInfo;
import com.bellerix.yplan.model.FastInvestmentResponseMessage;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.AverageCapitalPlusInterestUtils;
import com.bellerix.yplan.utils.CalculateExpectedEarningsUtil;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyLitePopup;
import com.bellerix.yplan.widget.dialog.InlineDialog;
import com.bellerix.yplan.widget.dialog.PasswordErrorDialog;
import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;
import com.bellerix.yplan.widget.dialog.RevenueDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/*
 * 快速投资页
 */
@ContentView(R.layout.activity_fast_investment_buy)
public class FastInvestmentBuyActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Created in onCreate and used for toasts and for encoding the purchase amount into buyCopies.
     */
    Utils utils;// 通用函数操作
    Context context;
    Gson gson; // Json解析器

    FastInvestmentBuyInfo buyInfo; // 产品详情
    FastInvestmentResponseMessage buyResponse; // 购买反馈
    InvestmentQuota investmentQuota; // 用于获取风险测评的风险等级和详细数值评估
    private ConfirmDialog riskDialog; // 风险提示对话框
    FastInvestmentBuyLitePopup buyConfirmDialog; // 投资确认对话框
    BuyPasswordPopup passwordPopup;

    private RevenueDialog interestDialog; // 计算收益对话框

    private QuestionnaireDialog questionnaireDialog; // 调查问卷对话框
    private PasswordErrorDialog passwordErrorDialog;

    GsonUtils gsonUtils; // Gson解析工具
    private HttpUtilsForYPlan httpUtils; // 网络请求
    private AnimatedProgressDialog loadingHelper; // 缓冲loading框
    /**
     * Built in onCreate with this activity as listener, so every message sent through it is
     * handled by handlerMessage; it also schedules FastBuyDelayedTask.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    private String redPacketId = "-1"; // 选中的红包ID，"-1"表示未选
    private String investType; // 红包类型标识
    private String redPacketValue = "0"; // 红包面值
    private String vipAprValue = "0";

    // 用户信息服务接口
    private UserInfoService accountService;
    /**
     * Read once in onCreate and sent as the "mm" parameter by submitBuy, checkSignStatus,
     * requestForgetPassword and the agreement links; the product loads and requestCreditCheck call
     * getVerifyCode again instead.
     */
    private String userKey;

    @ViewInject(R.id.dingcun_buy_main_layout)
    private RelativeLayout mainLayout;

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    // 菜单中间标题控件
    @ViewInject(R.id.vip_layout)
    private TextView vipLabel;
    @ViewInject(R.id.activity_layout)
    private TextView activityLabel;
    /**
     * Despite the name this is a TextView; onCreate underlines it, and it is shown only when the
     * amount is above zero and interestAmount differs from totalIncome.
     */
    @ViewInject(R.id.img_yuqi)
    private TextView yuqiImage;

    @ViewInject(R.id.dingcunbao_buy_balance_txt)
    private TextView balanceText;
    @ViewInject(R.id.dingcunbao_buy_surplus)
    private TextView surplusText;
    @ViewInject(R.id.product_buy_apr_txt)
    private TextView aprText;
    @ViewInject(R.id.product_end_txt)
    private TextView repayTypeText;

    @ViewInject(R.id.add_invest)
    private TextView addInvestText;

    /**
     * Its text is the source of truth for the amount; AmountWatcher rewrites it to the plain
     * BigDecimal form, so later code finds no commas in it.
     */
    @ViewInject(R.id.product_buy_copies_edit)
    EditText amountEdit;
    /**
     * Shows the amount with a 元 suffix, which message 3 strips before passing it to the confirm
     * popup.
     */
    @ViewInject(R.id.dingcun_buy_payfund)
    TextView payFundText;
    /**
     * Shows totalIncome; message 3 reads this text back as the earnings figure for the confirm
     * popup.
     */
    @ViewInject(R.id.dingcun_buy_expenve)
    TextView expenseText;
    @ViewInject(R.id.dingcun_buy_expenve_title)
    private TextView expenseTitle;

    @ViewInject(R.id.tv_rmb_icon)
    private TextView rmbIcon;
    @ViewInject(R.id.tv_recharge)
    private TextView rechargeText;

    @ViewInject(R.id.dingcun_buy_red_msg)
    private TextView redMsgText;
    @ViewInject(R.id.dingcun_buy_red_msg_layout)
    private RelativeLayout redMsgLayout;

    @ViewInject(R.id.product_used_income_red)
    private RelativeLayout incomeRedLayout;
    @ViewInject(R.id.product_used_add_red)
    private RelativeLayout addRedLayout;

    /**
     * Visible only while a red packet or coupon is selected (redPacketId other than "-1").
     */
    @ViewInject(R.id.product_red_choosed_info_layout)
    private LinearLayout redChoosedLayout;
    @ViewInject(R.id.product_red_choosed_info_txt)
    private TextView redChoosedText;

    /**
     * Its clickability is switched only through setBuyButtonEnabled; the confirm and password
     * popups are anchored to it.
     */
    @ViewInject(R.id.dingcun_buy_btn)
    Button buyButton;

    @ViewInject(R.id.dingcun_buy_agree_txt)
    private TextView agreeText;
    @ViewInject(R.id.dingcun_agree_img)
    private ImageView agreeImage;
    @ViewInject(R.id.product_buy_fund_clear_btn)
    private RelativeLayout clearLayout;

    @ViewInject(R.id.product_buy_account_choose)
    private ImageView accountChoose;
    @ViewInject(R.id.product_buy_dayloan_choose)
    private ImageView dayloanChoose;
    /**
     * Shown when dayloanLimit is zero; while it is visible, a click on the second payment option
     * is ignored.
     */
    @ViewInject(R.id.dingcun_dayloan_grey_layout)
    private RelativeLayout dayloanGreyLayout;

    // 产品Id
    private String productId;

    // 产品名称
    private String productName;

    // 投资金额（编码后）
    private String buyCopies;

    // 充值前保存的投资金额
    private String savedAmount = "";

    /**
     * Copied from buyInfo.getTotalApr() in message 0; a chosen coupon rate is added to it when
     * computing principalAmount.
     */
    private String totalApr;//总年化
    /**
     * Holds the same value as totalApr when the product loads; it is read only in the daily branch
     * of the coupon case.
     */
    private String totalAprBase;

    /**
     * The earnings strings are formatted with moneyFormat and may contain thousands separators, so
     * parseAmount strips commas before they are summed; all of them are reset to "" when no amount
     * is entered.
     */
    private String redPacketAmount; // 红包收益
    private String vipAmount; // VIP收益
    private String interestAmount; // 基础收益

    private String activityAmount; // 活动收益
    private String principalAmount;
    /**
     * Sum of interest, VIP, red-packet and activity earnings; principalAmount is not part of this
     * sum.
     */
    private String totalIncome; // 预期总收益

    // 点击协议时的投资金额
    private String lastMoney;

    /**
     * Carries both packet lists, the current selection and the amount to RedPacketChooseActivity
     * under request code 3000.
     */
    private Intent redPacketIntent; // 用于携带数据跳转到红包选择界面

    private Double rateValue = 0.0;
    /**
     * Groups thousands without decimals, for example 12345 becomes "12,345".
     */
    private DecimalFormat integerFormat = new DecimalFormat("###,###,###"); // 整数金额格式
    /**
     * Always two decimals with grouping, for example 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#,##0.00"); // 两位小数金额格式
    private DecimalFormat shortDecimalFormat = new DecimalFormat("#.00");
    private DecimalFormat twoDecimalFormat;

    /**
     * Recomputed from the input text by AmountWatcher, onActivityResult and the two payment-option
     * clicks; AmountWatcher caps it at 1000000.
     */
    private BigDecimal investAmount = BigDecimal.ZERO; // 当前输入的投资金额
    /**
     * Set from buyInfo's usable fund in messages 0 and 5; while it stays ZERO, every positive
     * amount fails the balance check and the buy button stays disabled.
     */
    private BigDecimal usableFund = BigDecimal.ZERO; // 账户可用余额
    /**
     * Message 0 compares it with zero to show the grey layer; the second payment option uses it as
     * the amount's upper limit.
     */
    private BigDecimal dayloanLimit = BigDecimal.ZERO;

    // 输入框内容由代码改写时置位，避免监听重复处理
    private boolean selfEditing = false;
    /**
     * Starts true and is toggled by the agreement button; while it is false, every button-state
     * check disables buying.
     */
    private boolean isAgreed = true; // 是否勾选协议
    /**
     * Lower bound used by the two payment-option clicks, while updateBuyButtonState reads its
     * lower bound from buyInfo.getMinFund().
     */
    private BigDecimal minInvestAmount = new BigDecimal(100);
    /**
     * Set from redLimitValue in onActivityResult; the payment-option clicks require the amount to
     * reach it.
     */
    private BigDecimal redMinLimit = BigDecimal.ZERO; // 红包使用的起投金额

    /**
     * Messages 8 and 9 turn it into toast text through gsonUtils.getMsg.
     */
    private String errorCode;

    /**
     * Package-private and final so the helper callbacks can start the purchase once the earlier
     * steps have passed. buyCopies must already hold the encoded amount, which the buy button
     * sets. The response is handled by FastBuyResponseHandler.
     */
    final void submitBuy() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            // 便于以键值对的方式传递网络请求需要的参数
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("mm", userKey);
            map.put("dpeId", productId);
            map.put("buy_copies", buyCopies);
            map.put("device", "2");
            map.put("repaytypenum", buyInfo.getRepaytypenum());
            map.put("bespoke", "0"); // 加上是否为预约类型的标识
            // A chosen packet goes into the id slot that matches its type. For example,
            // redPacketId "88" with investType "4" and value "10" sends incomeRedpacketId=88,
            // investRedpacketId=-1 and sumRedpacketFund=10. A chosen packet of any other type
            // sends only sumRedpacketFund.
            if (!TextUtils.equals(redPacketId, "-1")) {
                if (TextUtils.equals(investType, "2")) {
                    map.put("investRedpacketId", String.valueOf(redPacketId));
                    map.put("incomeRedpacketId", "-1");
                } else if (TextUtils.equals(investType, "4")) {
                    map.put("incomeRedpacketId", String.valueOf(redPacketId));
                    map.put("investRedpacketId", "-1");
                }
                map.put("sumRedpacketFund", String.valueOf(redPacketValue));
            } else {
                map.put("investRedpacketId", "-1");
                map.put("incomeRedpacketId", "-1");
                map.put("sumRedpacketFund", "-1");
            }
            // 通过发送java来获取网络数据 抬头 网络地址 参数 结果回调
            httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.fastSuccessPage, map, new FastBuyResponseHandler(this));
        } else {
            // When offline, only a toast is shown; nothing else changes.
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * Sends through a new HttpUtilsForYPlan instead of the shared httpUtils, with only the user
     * key; FastBuyStatusCallback handles the reply.
     */
    final void checkSignStatus() {
        HashMap<String, Object> map = new HashMap<String, Object>();// 提交请求参数
        map.put("mm", userKey);

        new HttpUtilsForYPlan(context)
                .sendJava(ObjectKeys.nonmajorKey, ApiPaths.checkPayPaypassword, map, new FastBuyStatusCallback(this));

    }

    /**
     * Computes from the investAmount field, not from the input text. Any exception, such as a null
     * or non-numeric rate, is reported to the crash reporter and yields "0.00", so the display
     * never fails on a bad rate.
     */
    private String calculateEarnings(String resultApr, String investCycle) {
        try {
            BigDecimal expiryEarnings = CalculateExpectedEarningsUtil.getBigDecimal(investAmount, new BigDecimal(resultApr), investCycle);
            return moneyFormat.format(expiryEarnings.doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return "0.00";
        }
    }

    /**
     * Same as calculateEarnings, but uses the day-based calculator; it is used when repaytypenum
     * is not "1".
     */
    private String calculateDailyEarnings(String resultApr, String investCycle) {
        try {
            BigDecimal expiryEarnings = CalculateExpectedEarningsUtil.getBigDecimalDay(investAmount, new BigDecimal(resultApr), investCycle);
            return moneyFormat.format(expiryEarnings.doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return "0.00";
        }
    }

    /**
     * Empty or null input counts as zero, and grouping commas are removed first, so "1,234.50"
     * parses as 1234.5; any other non-numeric text throws NumberFormatException to the caller.
     */
    private double parseAmount(String money) {
        return Double.valueOf((TextUtils.isEmpty(money) ? "0.00" : money).replaceAll(",", ""));
    }

    /**
     * 设置购买按钮是否可点
     */
    private void setBuyButtonEnabled(boolean enabled) {
        // The text colour is set to white in both states; only the background and clickability
        // differ.
        if (enabled) {
            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            buyButton.setClickable(true);
        } else {
            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            buyButton.setClickable(false);
        }
        buyButton.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * 根据投资金额与所选红包计算并显示预期收益
     */
    private void updateAmountDisplay() {
        // Only the digits are left for the calculators; for example a cycle of "3月" becomes "3"
        // and "30天" becomes "30".
        String dayCycle = buyInfo.getInvestcycleNum().replace("月", "").replace("月", "");
        String monthCycle = buyInfo.getInvestcycle().replace("月", "").replace("天", "");
        if (TextUtils.equals(redPacketId, "-1")) {
            redChoosedLayout.setVisibility(View.GONE);
            // With no packet chosen, the red-packet bar is rebuilt from the available lists.
            updateRedPacketDisplay();
            if (amountEdit.getText() != null && !TextUtils.isEmpty(amountEdit.getText().toString())) {
                if (TextUtils.equals("1", buyInfo.getRepaytypenum())) {
                    // For monthly repayment, the activity and VIP earnings come from the per-month
                    // helper, which combines the base interest rate with each extra rate.
                    principalAmount = calculateEarnings(totalApr, monthCycle);
                    activityAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                            buyInfo.getInterestRate(), buyInfo.getActivityRate(), monthCycle);
                    redPacketAmount = "0";
                    vipAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                            buyInfo.getInterestRate(), buyInfo.getVipApr(), monthCycle);
                    interestAmount = calculateEarnings(buyInfo.getInterestRate(), monthCycle);
                } else {
                    principalAmount = calculateDailyEarnings(totalApr, dayCycle);
                    redPacketAmount = "0";
                    vipAmount = calculateDailyEarnings(buyInfo.getVipApr(), dayCycle);
                    activityAmount = calculateDailyEarnings(buyInfo.getActivityRate(), dayCycle);
                    interestAmount = calculateDailyEarnings(buyInfo.getInterestRate(), dayCycle);
                }
                // Example: interest "12.00", VIP "1.50", red "0" and activity "0.50" add up to
                // 14.0, displayed as "14.00".
                totalIncome = moneyFormat.format(parseAmount(interestAmount) + parseAmount(vipAmount)
                        + parseAmount(redPacketAmount) + parseAmount(activityAmount));
                expenseText.setText(totalIncome);
                expenseText.setTextColor(Color.parseColor("#ff7700"));
                // Safe to format directly because AmountWatcher has already rewritten the text
                // without commas; "5000" shows as "5,000元".
                payFundText.setText(integerFormat.format(new BigDecimal(amountEdit.getText().toString())) + "元");
                return;
            }
        } else {
            redChoosedLayout.setVisibility(View.VISIBLE);
            redMsgText.setVisibility(View.VISIBLE);
            incomeRedLayout.setVisibility(View.GONE);
            addRedLayout.setVisibility(View.GONE);
            // Coupon: the label shows the extra rate, for example "+1.5%".
            if (TextUtils.equals("2", investType)) {
                // 加息券
                redChoosedText.setText("已选加息券");
                redMsgText.setText("+" + redPacketValue + "%");
                redMsgText.setTextSize(14);
                if (amountEdit.getText() != null && !TextUtils.isEmpty(amountEdit.getText().toString())) {
                    if (TextUtils.equals("1", buyInfo.getRepaytypenum())) {
                        // The principal uses the total rate plus the coupon rate, for example
                        // "8.5" + "1.5" gives "10.0".
                        principalAmount = calculateEarnings(
                                new BigDecimal(totalApr).add(new BigDecimal(redPacketValue)).toString(), monthCycle);
                        activityAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                                buyInfo.getInterestRate(), buyInfo.getActivityRate(), monthCycle);
                        redPacketAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                                buyInfo.getInterestRate(), redPacketValue, monthCycle);
                        vipAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                                buyInfo.getInterestRate(), buyInfo.getVipApr(), monthCycle);
                        interestAmount = calculateEarnings(buyInfo.getInterestRate(), monthCycle);
                    } else {
                        totalIncome = calculateDailyEarnings(
                                new BigDecimal(totalAprBase).add(new BigDecimal(redPacketValue)).toString(), dayCycle);
                        principalAmount = calculateDailyEarnings(
                                new BigDecimal(totalApr).add(new BigDecimal(redPacketValue)).toString(), dayCycle);
                        // The coupon's own earnings come from its rate alone over the same day
                        // count.
                        redPacketAmount = calculateDailyEarnings(redPacketValue, dayCycle);
                        vipAmount = calculateDailyEarnings(buyInfo.getVipApr(), dayCycle);
                        activityAmount = calculateDailyEarnings(buyInfo.getActivityRate(), dayCycle);
                        interestAmount = calculateDailyEarnings(buyInfo.getInterestRate(), dayCycle);
                    }
                    totalIncome = moneyFormat.format(parseAmount(interestAmount) + parseAmount(vipAmount)
                            + parseAmount(redPacketAmount) + parseAmount(activityAmount));
                    expenseText.setText(totalIncome);
                    expenseText.setTextColor(Color.parseColor("#ff7700"));
                    payFundText.setText(integerFormat.format(new BigDecimal(amountEdit.getText().toString())) + "元");
                    return;
                }
            } else {
                // A chosen packet of a type other than "2" or "4" leaves the display untouched.
                if (!TextUtils.equals("4", investType)) {
                    return;
                }
                // 现金红包
                redChoosedText.setText("已选" + redCount + "个红包");
                // Decimals are shown only for fractional values: "10.5" gives ceil 11 > 10.5, so
                // it shows as "10.50元", while "10" shows as "10元".
                String redValueText = (Math.ceil(Double.valueOf(redPacketValue)) > Double.valueOf(redPacketValue)
                        ? moneyFormat : integerFormat).format(Double.valueOf(redPacketValue));
                redMsgText.setText(redValueText + "元");
                redMsgText.setTextSize(14);
                if (amountEdit.getText() != null && !TextUtils.isEmpty(amountEdit.getText().toString())) {
                    if (TextUtils.equals("1", buyInfo.getRepaytypenum())) {
                        // A cash packet counts in full as its own earnings and is added on top of
                        // the principal earnings.
                        redPacketAmount = moneyFormat.format(parseAmount(redPacketValue.replaceAll(",", "")));
                        principalAmount = "" + moneyFormat.format(
                                parseAmount(calculateEarnings(totalApr, monthCycle)) + parseAmount(redPacketAmount));
                        activityAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                                buyInfo.getInterestRate(), buyInfo.getActivityRate(), monthCycle);
                        vipAmount = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(investAmount.doubleValue(),
                                buyInfo.getInterestRate(), buyInfo.getVipApr(), monthCycle);
                        interestAmount = calculateEarnings(buyInfo.getInterestRate(), monthCycle);
                    } else {
                        redPacketAmount = moneyFormat.format(parseAmount(redPacketValue.replaceAll(",", "")));
                        principalAmount = "" + moneyFormat.format(
                                parseAmount(calculateDailyEarnings(totalApr, dayCycle)) + parseAmount(redPacketAmount));
                        activityAmount = calculateDailyEarnings(buyInfo.getActivityRate(), dayCycle);
                        vipAmount = calculateDailyEarnings(buyInfo.getVipApr(), dayCycle);
                        interestAmount = calculateDailyEarnings(buyInfo.getInterestRate(), dayCycle);
                    }
                    totalIncome = moneyFormat.format(parseAmount(interestAmount) + parseAmount(vipAmount)
                            + parseAmount(redPacketAmount) + parseAmount(activityAmount));
                    // compareTo returns 1 only for an amount above zero; a zero amount shows a
                    // grey "0.00" even though the packet has a value.
                    if (investAmount.compareTo(BigDecimal.ZERO) == 1) {
                        expenseText.setText(totalIncome);
                        expenseText.setTextColor(Color.parseColor("#ff7700"));
                    } else {
                        expenseText.setText("0.00");
                        expenseText.setTextColor(Color.parseColor("#8f8f8f"));
                    }
                    payFundText.setText(integerFormat.format(new BigDecimal(amountEdit.getText().toString())) + "元");
                    return;
                }
            }
        }
        // 未输入金额时重置收益显示
        payFundText.setText("0元");
        expenseText.setText("0.00");
        expenseText.setTextColor(Color.parseColor("#8f8f8f"));
        interestAmount = "";
        redPacketAmount = "";
        vipAmount = "";
        activityAmount = "";
        principalAmount = "";
    }

    /**
     * 根据可用红包和加息券数量刷新红包栏
     */
    private void updateRedPacketDisplay() {
        int redPacketCount = buyInfo.getRedpackUsersList().size();
        int interestCouponCount = buyInfo.getRedpacketInterestList().size();
        if (redPacketCount + interestCouponCount == 0) {
            redMsgText.setText("暂无红包");
            redMsgText.setTextSize(12);
            redMsgText.setTextColor(Color.parseColor("#666666"));
            redMsgLayout.setEnabled(false);
        } else {
            redMsgLayout.setEnabled(true);
            redMsgText.setTextColor(Color.parseColor("#ff7700"));
            redMsgText.setTextSize(14);
            incomeRedLayout.setVisibility(View.GONE);
            addRedLayout.setVisibility(View.GONE);
            if (interestCouponCount > 0) {
                addRedLayout.setVisibility(View.VISIBLE);
            }
            if (redPacketCount > 0) {
                incomeRedLayout.setVisibility(View.VISIBLE);
            }
            redMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * 根据协议勾选、起投金额、余额、剩余额度和红包起投金额决定购买按钮状态
     */
    private void updateBuyButtonState() {
        String minFund = buyInfo.getMinFund().replace(",", "");
        String surplus = buyInfo.getSurplus().replace(",", "");
        // redLimitValue is 0 until a packet with a "limit" is returned from the chooser, so by
        // default this check passes for any non-negative amount.
        String redLimit = "" + redLimitValue;
        if (isAgreed && investAmount.compareTo(new BigDecimal(minFund)) != -1 && investAmount.compareTo(usableFund) != 1
                && investAmount.compareTo(new BigDecimal(surplus)) != 1 && investAmount.compareTo(new BigDecimal(redLimit)) != -1) {
            setBuyButtonEnabled(true);
        } else {
            setBuyButtonEnabled(false);
        }
    }

    /**
     * xUtils binds this method as the click handler for the listed view ids; a click whose id
     * matches no case does nothing. Any exception from a case is reported, and the rest of that
     * case is skipped.
     */
    @Event({2131297546, 2131297110, 2131297354, 2131297172, 2131296636, 2131296640, 2131296648, 2131297681, 2131297698,
            2131297697, 2131297527, 2131297520, 2131297524, 2131296672})
    private void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.dingcun_agree_btn:// 勾选协议
                    if (isAgreed) {
                        isAgreed = false;
                        agreeImage.setBackgroundResource(R.mipmap.ic_agreement_unselected);
                    } else {
                        isAgreed = true;
                        agreeImage.setBackgroundResource(R.mipmap.ic_agreement_selected);
                    }
                    updateBuyButtonState();
                    break;
                // Checks run in this order: empty text, exactly "0", any decimal point. Only an
                // amount that passes all three is encoded (commas removed) into buyCopies and
                // handed to the risk-assessment check.
                case R.id.dingcun_buy_btn:// 立即投资
                    MobclickAgent.onEvent(context, EventCodes.d2KttzQrtz);
                    if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                        utils.Toast("请输入投资金额", context);
                    } else if (TextUtils.equals("0", amountEdit.getText().toString())) {
                        utils.Toast("投资金额不能为0", context);
                    } else if (amountEdit.getText().toString().contains(".")) {
                        utils.Toast("可投份额必须为整数", context);
                    } else {
                        buyCopies = utils.setEncode(amountEdit.getText().toString().replace(",", ""));
                        RiskAssessmentUtils.check(context, "a4", new RiskAssessmentCallback(this));
                    }
                    break;
                case R.id.dingcun_buy_red_msg_layout:// 选择红包
                    MobclickAgent.onEvent(context, EventCodes.d2KttzXzhb);
                    // Opens the chooser only if at least one of the two lists exists and is
                    // non-empty.
                    if (buyInfo != null && (buyInfo.getRedpacketInterestList() != null && buyInfo.getRedpacketInterestList().size() > 0
                            || buyInfo.getRedpackUsersList() != null && buyInfo.getRedpackUsersList().size() > 0)) {
                        redPacketIntent = new Intent(context, RedPacketChooseActivity.class);
                        redPacketIntent.putExtra("redlist", (Serializable) buyInfo.getRedpackUsersList());
                        redPacketIntent.putExtra("jiaxilist", (Serializable) buyInfo.getRedpacketInterestList());
                        redPacketIntent.putExtra("red", redPacketId);
                        redPacketIntent.putExtra("type", investType);
                        redPacketIntent.putExtra("from", "KT");
                        if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
                            redPacketIntent.putExtra("input_value", 0);
                        } else {
                            // parseInt on text that is not a whole number throws
                            // NumberFormatException; the catch below reports it and the chooser
                            // does not open.
                            redPacketIntent.putExtra("input_value", Integer.parseInt(amountEdit.getText().toString().replace(",", "")));
                        }
                        startActivityForResult(redPacketIntent, 3000);
                    }
                    break;
                case R.id.img_yuqi:// 查看收益明细
                    MobclickAgent.onEvent(context, EventCodes.d2KttzSyxq);
                    // The detail dialog opens only for an amount above zero whose total earnings
                    // differ from the base interest, that is, when some extra earnings exist.
                    if (!TextUtils.isEmpty(amountEdit.getText().toString())
                            && Integer.valueOf(amountEdit.getText().toString().replace(",", "")) > 0
                            && !TextUtils.equals(interestAmount, totalIncome)) {
                        interestDialog = new RevenueDialog(this, interestAmount, redPacketAmount, investType, vipAmount, activityAmount, totalIncome);
                        interestDialog.setCancelable(false);
                        if (!interestDialog.isShowing()) {
                            interestDialog.show();
                        }
                    }
                    break;
                case R.id.iv_header_left:
                    finish();
                    break;
                case R.id.mark:
                    // The keyboard is hidden first so the inline dialog is not covered.
                    hideKeyBoard();
                    new InlineDialog(mainLayout, context, buyInfo.getWordTitle(), buyInfo.getWord());
                    break;
                case R.id.product_buy_account_layout:// 账户余额支付
                    payMode = 1;
                    accountChoose.setBackgroundResource(R.mipmap.ic_agreement_selected);
                    dayloanChoose.setBackgroundResource(R.mipmap.ic_agreement_unselected);
                    // The amount is reread from the text, so the check uses the current input even
                    // if no text change has fired since.
                    investAmount = TextUtils.isEmpty(amountEdit.getText().toString()) ? BigDecimal.ZERO
                            : new BigDecimal(amountEdit.getText().toString().replace(",", ""));
                    if (isAgreed && investAmount.compareTo(minInvestAmount) != -1 && investAmount.compareTo(usableFund) != 1
                            && investAmount.compareTo(redMinLimit) != -1) {
                        setBuyButtonEnabled(true);
                    } else {
                        setBuyButtonEnabled(false);
                    }
                    break;
                case R.id.product_buy_dayloan_layout:
                    // Runs only while the grey layer is gone, which message 0 arranges when
                    // dayloanLimit is not zero.
                    if (dayloanGreyLayout.getVisibility() == View.GONE) {
                        payMode = 2;
                        accountChoose.setBackgroundResource(R.mipmap.ic_agreement_unselected);
                        dayloanChoose.setBackgroundResource(R.mipmap.ic_agreement_selected);
                        investAmount = TextUtils.isEmpty(amountEdit.getText().toString()) ? BigDecimal.ZERO
                                : new BigDecimal(amountEdit.getText().toString().replace(",", ""));
                        if (isAgreed && investAmount.compareTo(minInvestAmount) != -1 && investAmount.compareTo(dayloanLimit) != 1
                                && investAmount.compareTo(redMinLimit) != -1) {
                            setBuyButtonEnabled(true);
                        } else {
                            setBuyButtonEnabled(false);
                        }
                    }
                    break;
                case R.id.product_buy_fund_clear_btn:
                    // Setting empty text fires AmountWatcher's empty branch, which zeroes the
                    // amount and hides the clear button.
                    amountEdit.setText("");
                    break;
                case R.id.product_used_add_red_btn:// 全部投入：取可用余额与剩余额度中的较小值
                    int usable = 0;
                    if (buyInfo != null && !TextUtils.isEmpty(buyInfo.getUsable_fund())
                            && !TextUtils.isEmpty(buyInfo.getUsable_fund().replace(",", ""))) {
                        usable = (int) Double.parseDouble(buyInfo.getUsable_fund().replace(",", ""));
                    }
                    // Both values are truncated to int before comparing: usable "1,234.56" gives
                    // 1234 and surplus "800" gives 800, so "800" is written. The new text goes
                    // through AmountWatcher.
                    int surplus = (int) Double.parseDouble(buyInfo.getSurplus().replace(",", ""));
                    if (usable > surplus) {
                        amountEdit.setText("" + surplus);
                    } else {
                        amountEdit.setText("" + usable);
                    }
                    break;
                case R.id.rl_recharge:// 充值
                    MobclickAgent.onEvent(context, EventCodes.d2KttzCz);
                    startActivity(new Intent(context, RechargeNewActivity.class));
                    // The amount is saved only in account-balance mode; message 5 restores it
                    // after the balance is refreshed.
                    if (payMode == 1) {
                        savedAmount = amountEdit.getText().toString().replace(",", "");
                    }
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Each case runs on the handler's thread. Any exception is reported to the crash reporter, and
     * the remaining steps of that case are skipped.
     */
    @Override
    public void handlerMessage(Message msg) {
        try {
            switch (msg.what) {
                // Fills the screen once buyInfo is loaded. Apart from the balance step it reads
                // buyInfo with no null check, so buyInfo must be set before this message. It ends
                // by sending 10001 to dismiss the loading dialog.
                case 0:
                    // 显示余额总额
                    if (buyInfo != null && !TextUtils.isEmpty(buyInfo.getUsable_fund()) && !TextUtils.isEmpty(buyInfo.getUsable_fund().replace(",", ""))) {
                        usableFund = new BigDecimal(buyInfo.getUsable_fund().replace(",", ""));
                        // Example: usable fund "1234.5" is shown as "¥ 1,234.50".
                        balanceText.setText("¥ " + moneyFormat.format(new BigDecimal(buyInfo.getUsable_fund().replace(",", "")).setScale(2)));
                    } else {
                        balanceText.setText("¥ " + "0");
                    }

                    // 判断是否显示 VIP 字样
                    if (TextUtils.isEmpty(buyInfo.getVipApr())
                            || TextUtils.equals("0", buyInfo.getVipApr())
                            || TextUtils.equals("0.00", buyInfo.getVipApr())) {
                        vipLabel.setVisibility(View.GONE);
                    } else {
                        vipLabel.setVisibility(View.VISIBLE);
                    }
                    // 判断是否显示 活动 字样
                    if (TextUtils.isEmpty(buyInfo.getActivityRate())
                            || TextUtils.equals("0", buyInfo.getActivityRate())
                            || TextUtils.equals("0.00", buyInfo.getActivityRate())) {
                        activityLabel.setVisibility(View.GONE);
                    } else {
                        activityLabel.setVisibility(View.VISIBLE);
                    }
                    addInvestText.setText("%");

                    // 显示起投金额提示
                    SpannableString buyCopiesEdit = new SpannableString(" " + buyInfo.getMinFund() + "元起投");
                    // 设置提示文字大小
                    buyCopiesEdit.setSpan(new AbsoluteSizeSpan(15, true), 0, buyCopiesEdit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    amountEdit.setHint(new SpannedString(buyCopiesEdit));// 一定要进行转换,否则属性会消失

                    // 显示左上角产品名称
                    productName = buyInfo.getTitleName();
                    if (!TextUtils.isEmpty(productName)) {
                        headerTitle.setText(productName + "投资");
                    }

                    // 显示年化
                    aprText.setText(buyInfo.getTotalAprDisplay());

                    // 额度为0时显示灰色层
                    if (dayloanLimit.compareTo(BigDecimal.ZERO) == 0) {
                        dayloanGreyLayout.setVisibility(View.VISIBLE);
                    } else {
                        dayloanGreyLayout.setVisibility(View.GONE);
                    }

                    // 显示收益方式
                    repayTypeText.setText(buyInfo.getRepaytypename());

                    // 显示剩余可投金额
                    surplusText.setText(integerFormat.format(new BigDecimal(buyInfo.getSurplus().replace(",", ""))) + "元");
                    // 显示红包信息

                    updateRedPacketDisplay();
                    // Runs only if a packet is already selected; the packet details are then
                    // reread from the launching intent's extras rather than from the chooser
                    // result.
                    if (!TextUtils.equals(redPacketId, "-1")){
                        redType = getIntent().getStringExtra("red_type");
                        redPacketValue = getIntent().getStringExtra("red_value");
                        investType = getIntent().getStringExtra("type");
                        redName = getIntent().getStringExtra("name");
                        redMsgText.setVisibility(View.VISIBLE);
                        if (TextUtils.equals("2", investType)) {
                            redMsgText.setText(redType + redPacketValue + "%" + redName);
                            redMsgText.setTextSize(14);
                        } else if (TextUtils.equals("3", investType)) {
                            redMsgText.setText(redType + redPacketValue + "元" + redName);
                            redMsgText.setTextSize(14);
                        }
                    }
                    // The empty text goes through AmountWatcher's reset path, which does not need
                    // totalApr, so assigning the rates below afterwards is safe.
                    amountEdit.setText("");
                    payFundText.setText("0元");
                    expenseText.setText("0.00");
                    expenseText.setTextColor(Color.parseColor("#8f8f8f"));


                    vipAprValue = buyInfo.getVipApr();
                    // Both rate fields start from the same total; only totalApr takes part in the
                    // non-daily coupon and cash calculations.
                    totalApr = buyInfo.getTotalApr(); // 更新总利率
                    totalAprBase = buyInfo.getTotalApr(); // 更新总利率
                    handlerHolder.sendEmptyMessage(10001);
                    break;
                case 1:
                    passwordErrorDialog.show();
                    break;
                case 2:
                    finish();
                    break;
                // Passes the amount, the displayed earnings and the pay amount (with 元 removed)
                // plus payMode to the confirm popup, whose actions go to buyConfirmListener.
                case 3:// 打开投资确认框
                    MobclickAgent.onEvent(context, EventCodes.t2KtZfxqtc);
                    buyConfirmDialog = new FastInvestmentBuyLitePopup(FastInvestmentBuyActivity.this, "投资金额", amountEdit.getText().toString(), expenseText.getText().toString().replace("元", ""), payFundText.getText().toString().replace("元", ""), "", payMode, buyConfirmListener);
                    buyConfirmDialog.toggle(buyButton);
                    break;
                // errorResponse must be set before this message is sent, because its text is shown
                // as the toast.
                case 4: // 跳转设置页
                    startActivity(new Intent(FastInvestmentBuyActivity.this, SettingNewActivity.class));
                    utils.Toast(errorResponse.getMsg(), FastInvestmentBuyActivity.this);
                    break;
                // Refreshes the balance after a recharge. Writing savedAmount back into the input
                // makes AmountWatcher recompute the amount, the button and the earnings.
                case 5:
                    // 显示余额总额
                    if (buyInfo != null && !TextUtils.isEmpty(buyInfo.getUsable_fund()) && !TextUtils.isEmpty(buyInfo.getUsable_fund().replace(",", ""))) {
                        usableFund = new BigDecimal(buyInfo.getUsable_fund().replace(",", ""));
                        balanceText.setText("¥ " + moneyFormat.format(new BigDecimal(buyInfo.getUsable_fund().replace(",", "")).setScale(2)));
                    } else {
                        balanceText.setText("¥ " + "0");
                    }
                    if (!TextUtils.isEmpty(savedAmount)) {
                        amountEdit.setText(savedAmount);
                    }
                    break;
                // buyResponse must be set before this message. The success event is posted before
                // the next screen starts, and this screen then finishes.
                case 6: // 购买成功
                    // 跳转到成功界面
                    Intent intent = new Intent(context, BuySuccessNewActivity.class);
                    intent.putExtra("zoneDealName", productName);
                    intent.putExtra("invest_time", buyResponse.getInvest_time());
                    intent.putExtra("buy_copies", amountEdit.getText().toString());
                    intent.putExtra("expect", buyResponse.getIncome());
                    intent.putExtra("bespokeNum", "0");
                    intent.putExtra("fastType", "fast");
                    intent.putExtra("name", "-KT-");
                    EventBus.getDefault().post(new FastBuySuccessEvent());
                    startActivity(intent);

                    if (!TextUtils.isEmpty(buyResponse.getMsgInfo())) {
                        utils.Toast(buyResponse.getMsgInfo(), context);
                    }
                    finish();
                    break;
                case 7:// 弹出密码输入框
                    // The popup's prompt comes from forgetResponse, which must be set before
                    // message 7; passwordListener receives the entered password.
                    passwordPopup = new BuyPasswordPopup(FastInvestmentBuyActivity.this, forgetResponse.getMsg(), passwordListener);
                    passwordPopup.showAtView(buyButton);
                    handlerHolder.postDelayed(new FastBuyDelayedTask(this), 300);
                    break;
                // Messages 8 and 9 both show the text that gsonUtils gives for errorCode.
                case 8:
                    utils.Toast(gsonUtils.getMsg(errorCode), context);
                    break;
                case 9:
                    utils.Toast(gsonUtils.getMsg(errorCode), context);
                    break;
                case 10: // 关闭loading并重置密码输入
                    // This relies on message 7 having created passwordPopup. Otherwise the call
                    // throws, and the catch below reports it.
                    loadingHelper.dismissSafely(FastInvestmentBuyActivity.this);
                    passwordPopup.resetInput();
                    break;
                // 10000 shows the loading dialog; 10001 hides it; 10002 shows a toast and hides
                // it; 10003 only shows a toast, because an offline loadProductInfo sends 10003
                // without first showing the loading dialog.
                case 10000:
                    loadingHelper.showSafely(FastInvestmentBuyActivity.this);
                    break;
                case 10001:
                    loadingHelper.dismissSafely(FastInvestmentBuyActivity.this);
                    break;
                case 10002:
                    utils.Toast("网络连接失败", context);
                    loadingHelper.dismissSafely(FastInvestmentBuyActivity.this);
                    break;
                case 10003:
                    utils.Toast("网络连接失败", context);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * requestType is passed unchanged to FastBuyForgetPasswordCallback, which handles the reply
     * from the forget-password endpoint.
     */
    public void requestForgetPassword(int requestType) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mm", userKey);
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.forgetPost, map, new FastBuyForgetPasswordCallback(this, requestType));
    }

    /**
     * Sends the product's credit rating and the amount (commas removed) with type "3" to the quota
     * endpoint; FastInvestmentBuyCallback handles the reply.
     */
    public void requestCreditCheck() {
        // 记录投标的参数变量
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mm", accountService.getVerifyCode());
        params.put("creditRating", buyInfo.getCreditRating());
        params.put("amount", amountEdit.getText().toString().replaceAll(",", ""));
        params.put("type", "3");
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getInvestmentQuota, params, new FastInvestmentBuyCallback(this));
    }

    /**
     * investmentQuota must be non-null before this call, since its auto description becomes the
     * dialog body; the dialog's buttons go to BuyEvaluationActions.
     */
    final void showRiskDialog(String message, String fellTitle) {
        String descText = investmentQuota.getAutodesc();
        riskDialog = new ConfirmDialog(context, "风险提示", descText, message, fellTitle, new BuyEvaluationActions(this));
        riskDialog.show();
    }

    /**
     * 执行输入面板关闭
     */
    private void hideKeyBoard() {
        // getSystemService can return null, so the keyboard is hidden only when a manager exists.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * @Title: initWhiteList
     * @Description: 设置文本为可点击
     */
    private void initWhiteList() {
        StringBuilder phoneBuilder = new StringBuilder();
        phoneBuilder.append("我已阅读并同意")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='1'> 《快投服务协议》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='2'> 《借款及居间服务协议》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='3'> 《资金来源合法承诺书》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='4'> 《出借风险提示及禁止性行为协议书》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='5'> 《委托系统自动出借授权书》</a>")
                .append("并授权示例平台调用本人的数字证书完成电子协议的签署");
        agreeText.setText(Html.fromHtml(phoneBuilder.toString()));

        // setMovementMethod must run before the Spannable cast below, because it makes the
        // TextView hold its text as a Spannable.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = agreeText.getText();
        int end = text.length();
        Spannable sp = (Spannable) agreeText.getText();
        URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // clearSpans removes every span from the copy, including the original URLSpans; only the
        // new AgreementSpans are added back, at the same start and end.
        ssb.clearSpans();
        for (URLSpan activity : urlSpans) {
            AgreementSpan clickableSpan = new AgreementSpan(activity.getURL());
            ssb.setSpan(clickableSpan, sp.getSpanStart(activity), sp.getSpanEnd(activity), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(ssb);
        // A transparent highlight keeps the text from being tinted while a link is pressed.
        agreeText.setHighlightColor(getResources().getColor(android.R.color.transparent));// 轻点文字高亮颜色属性
    }

    /**
     * @Description:点击文本显示pdf文件
     */
    private class AgreementSpan extends ClickableSpan {

        /**
         * Holds the href digit of the tapped link, "1" to "5"; any other value makes onClick only
         * record lastMoney.
         */
        private String type;

        public AgreementSpan(String type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            // Records the current amount (commas removed, "0" when empty) before choosing a
            // document, because the loan agreement link includes that amount and the product id.
            // Each type opens its document through an ACTION_VIEW intent.
            try {
                Intent intent;
                // 保存点击时金额
                if (TextUtils.isEmpty(amountEdit.getText().toString())) {
                    lastMoney = "0";
                } else {
                    lastMoney = amountEdit.getText().toString().replaceAll(",", "");
                }
                if (TextUtils.equals(type, "1")) {// 跳转快投服务协议
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.loan-portal.example/ppdf/quick?mm=" + userKey);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "2")) {// 跳转借款及居间服务协议
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.loan-portal.example/ppdf/sandBidLoanBuy?mm=" + userKey
                            + "&product_id=" + productId + "&money=" + lastMoney + "&type=" + 0);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "3")) {// 跳转资金来源合法承诺书
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.loan-portal.example/pdf/LegalUndertaking.pdf");
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "4")) {// 跳转出借风险提示及禁止性协议书
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri
                            .parse("https://www.loan-portal.example/ppdf/riskDisclosure?mm=" + userKey);
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "5")) {// 跳转委托自动出借授权书
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri
                            .parse("https://www.loan-portal.example/ppdf/entrust" + "?mm=" + userKey);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.orange_FF7700));
            ds.setUnderlineText(false);
        }

    }

    /**
     * Shows the loading dialog before sending the GET request; the URL is built by URLUtils from
     * the parameters, and FastBuyProductInfoCallback handles the reply.
     */
    private void loadProductInfo() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            // 打开悬浮框
            handlerHolder.sendEmptyMessage(10000);
            // 封装发送数据
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("mm", accountService.getVerifyCode());
            map.put("dpeId", productId);
            map.put("bespokeNum", "0");
            // 拼接地址
            String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.fastInvestPage, map);
            // 发送请求
            org.xutils.x.http().request(HttpMethod.GET, new RequestParams(url), new FastBuyProductInfoCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * These listeners are built in initCallbacks, which onCreate must call before creating the
     * dialogs that take them; otherwise the dialogs would receive null listeners.
     */
    private QuestionnaireDialog.ConfirmListener questionnaireListener;
    FastInvestmentBuyLitePopup.LiteBuyListener buyConfirmListener; // 投资确认框
    BuyPasswordPopup.PasswordCallback passwordListener; // 密码输入框
    private PasswordErrorDialog.PasswordErrorCallback passwordErrorCallback;
    private void initCallbacks() {
        questionnaireListener = new FastBuyQuestionnaireListener(FastInvestmentBuyActivity.this);
        buyConfirmListener = new FastBuyPopupListener(FastInvestmentBuyActivity.this);
        passwordListener = new FastBuySelectListener(FastInvestmentBuyActivity.this);
        passwordErrorCallback = new FastBuyOptionListener(FastInvestmentBuyActivity.this);
    }

    /**
     * 不显示loading刷新产品信息
     */
    private void reloadProductInfo() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            // 封装发送数据
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("mm", accountService.getVerifyCode());
            map.put("dpeId", productId);
            map.put("bespokeNum", "0");
            httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.fastInvestPage, map, new FastBuyInfoCallback(FastInvestmentBuyActivity.this));
        }
    }

    // 支付方式：1账户余额，2另一种支付方式
    int payMode = 1;

    private String redType;
    private String redName;
    /**
     * Set from the chooser's "num" extra (default 0) and shown in the cash-packet label.
     */
    private int redCount;
    /**
     * Parsed from the chooser's "limit" string; it also feeds redMinLimit and the check in
     * updateBuyButtonState.
     */
    private int redLimitValue = 0; // 红包起投金额

    /**
     * The first onResume only sets this flag, because onCreate has already loaded the product;
     * each later resume reloads it.
     */
    private boolean resumed = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Handles only the chooser's result code 3001 on request 3000. A returned id of "-1"
            // clears every packet field to its zero value.
            if (requestCode == 3000 && resultCode == 3001) {// 获取作为子页面使用的红包列表的回调
                redPacketId = data.getExtras().getString("redpacket_id");
                if (TextUtils.equals(redPacketId, "-1")) {
                    redType = "0";
                    redPacketValue = "0";
                    investType = "0";
                    redName = "0";
                    redCount = 0;
                    redLimitValue = 0;
                } else {
                    redType = data.getExtras().getString("redpacket_type");
                    redPacketValue = data.getExtras().getString("redpacket_value");
                    investType = data.getExtras().getString("type");
                    redName = data.getExtras().getString("name");
                    redCount = data.getExtras().getInt("num", 0);
                    // A missing or non-numeric "limit" throws NumberFormatException here; the
                    // catch reports it, and the button and display refresh below are skipped for
                    // this result.
                    redLimitValue = Integer.parseInt(data.getExtras().getString("limit"));
                }

                // 重置产品投资额度，以及红包支持的基础额度
                investAmount = TextUtils.isEmpty(amountEdit.getText().toString()) ? BigDecimal.ZERO : new BigDecimal(amountEdit.getText().toString().replace(",", ""));
                redMinLimit = new BigDecimal(redLimitValue);
                updateBuyButtonState();

                updateAmountDisplay();

                if (!TextUtils.isEmpty(amountEdit.getText().toString())
                        && Integer.valueOf(amountEdit.getText().toString().replace(",", "")) > 0) {
                    if (Integer.valueOf(amountEdit.getText().toString().replace(",", "")) >= 0 && !TextUtils.equals(interestAmount, totalIncome)) {
                        yuqiImage.setVisibility(View.VISIBLE);
                    } else {
                        yuqiImage.setVisibility(View.GONE);
                    }
                } else {
                    yuqiImage.setVisibility(View.GONE);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e1) {
            CrashReport.postCatchedException(e1);
        }
        // The superclass is called even when handling threw, so its own result handling still
        // runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    ResponseMessage errorResponse;
    ResponseMessage forgetResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Helpers, the handler and the user key are created first, because initWhiteList,
        // loadProductInfo and the dialogs need them. initCallbacks must run before the two dialogs
        // are constructed. The watcher is attached last; it ignores changes until buyInfo is
        // loaded anyway.
        super.onCreate(savedInstanceState);
        try {
            utils = new Utils();
            context = FastInvestmentBuyActivity.this;
            loadingHelper = AnimatedProgressDialog.create(context);
            handlerHolder = new HandlerUtils.HandlerHolder(this);
            httpUtils = new HttpUtilsForYPlan(context);
            gsonUtils = new GsonUtils();

            // 关联用户信息服务接口实现类
            accountService = new UserInfoServiceImpl(this);
            userKey = accountService.getVerifyCode();
            initWhiteList(); // 设置文本可点击

            productId = getIntent().getStringExtra("productId");
            clearLayout.setVisibility(View.INVISIBLE);

            gson = new Gson();
            twoDecimalFormat = new DecimalFormat("######0.00");
            initCallbacks();

            // 设置弹窗
            questionnaireDialog = new QuestionnaireDialog(context, questionnaireListener);
            passwordErrorDialog = new PasswordErrorDialog(context, passwordErrorCallback);

            loadProductInfo(); // 加载产品信息
            // The button starts disabled until a valid amount has been entered.
            setBuyButtonEnabled(false);
            rechargeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            yuqiImage.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            yuqiImage.getPaint().setAntiAlias(true);
            // 监听数据的变化（资金总额）
            amountEdit.addTextChangedListener(new AmountWatcher());
            expenseTitle.setText("参考最低预期收益");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still attached to this activity so it does not outlive it.
        AnimatedProgressDialog.dismissProgress(FastInvestmentBuyActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page visit that onResume started, so the visit time is recorded.
        MobclickAgent.onPageEnd("Y2-快投投资页"); // 友盟
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("Y2-快投投资页"); // 友盟
        MobclickAgent.onResume(this);
        if (resumed)
            reloadProductInfo();
        else
            resumed = true;
    }

    /**
     * 监听投资金额输入，限制最大值并刷新按钮和收益
     */
    private class AmountWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            try {
                if (buyInfo == null) {
                    return;
                }
                // 代码改写输入框时会再次回调，跳过那一次
                if (selfEditing) {
                    selfEditing = false;
                    return;
                }
                selfEditing = true;
                if (!TextUtils.isEmpty(sequence.toString())) {
                    // new BigDecimal accepts forms like "1." and writes them back as "1"; text
                    // that is not a number throws NumberFormatException, which is caught below.
                    investAmount = new BigDecimal(sequence.toString().replace(",", ""));
                    if (investAmount.compareTo(new BigDecimal("1000000")) != -1) {
                        investAmount = new BigDecimal("1000000");
                    }
                    amountEdit.setText(investAmount.toString());
                    int length = investAmount.toString().length();
                    // Caps the caret at 7, the length of "1000000"; a decimal such as "999999.5"
                    // (length 8) gets its caret at 7.
                    if (length > 7) {
                        amountEdit.setSelection(7);
                    } else {
                        amountEdit.setSelection(investAmount.toString().length());
                    }
                    rmbIcon.setVisibility(View.VISIBLE);
                    clearLayout.setVisibility(View.VISIBLE);
                } else {
                    // The empty text is written back through the same flag so the nested call is
                    // skipped; the currency sign and clear button are hidden.
                    investAmount = BigDecimal.ZERO;
                    amountEdit.setText("");
                    rmbIcon.setVisibility(View.GONE);
                    clearLayout.setVisibility(View.INVISIBLE);
                }
                updateBuyButtonState();
                updateAmountDisplay();
                // Integer.valueOf throws on a decimal amount, and the catch then leaves the detail
                // link as it was.
                if (!TextUtils.isEmpty(amountEdit.getText().toString())
                        && Integer.valueOf(amountEdit.getText().toString().replace(",", "")) > 0) {
                    if (Integer.valueOf(amountEdit.getText().toString().replace(",", "")) >= 0
                            && !TextUtils.equals(interestAmount, totalIncome)) {
                        yuqiImage.setVisibility(View.VISIBLE);
                    } else {
                        yuqiImage.setVisibility(View.GONE);
                    }
                } else {
                    yuqiImage.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

}
