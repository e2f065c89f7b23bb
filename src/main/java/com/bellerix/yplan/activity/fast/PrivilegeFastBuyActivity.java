/*
 * Runs the purchase screen for one product: it loads page data for the product id from the
 * launching intent, renders it when handler code 1 arrives, and recomputes expected earnings and
 * the buy button state as the user types an amount. Integer codes sent through handlerHolder reach
 * handlerMessage, which shows or hides the loading dialog, shows toasts and opens the success
 * screen. The buy button starts a risk-assessment check, and showRiskWarning and submitBuy are
 * package-visible entry points for the rest of the purchase. The text watcher, the click handler
 * and refreshBuyButton all read and write amount, balance, agreed and fastInvestPageInfo.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.text.Spanned;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.BuySuccessNewActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.event.FastBuySuccessEvent;
import com.bellerix.yplan.model.FastInvestmentResponseMessage;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.model.NewFastInvestPageInfo;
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
import com.bellerix.yplan.widget.dialog.BuyInfoPopup;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.InlineDialog;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_privilege_fast_buy)
public class PrivilegeFastBuyActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    private HttpUtilsForYPlan httpUtils;

    private UserInfoService userService;

    /**
     * Token read once in onCreate and used by submitBuy and the agreement links, while
     * loadPageInfo and requestRiskCheck ask userService for it on every call.
     */
    private String mmToken;

    Utils utils;

    Context context;

    private AnimatedProgressDialog loadingHelper;

    GsonUtils gsonUtils;

    /**
     * Routes integer message codes to handlerMessage, so the loading dialog, toasts and screen
     * changes all go through one switch.
     */
    HandlerUtils.HandlerHolder handlerHolder;

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;

    @ViewInject(R.id.dingcun_buy_agree_txt)
    private TextView agreementText;

    @ViewInject(R.id.product_buy_apr_txt)
    private TextView aprText;

    @ViewInject(R.id.dingcunbao_buy_days)
    private TextView daysText;

    @ViewInject(R.id.dingcunbao_deadline_txt)
    private TextView surplusText;

    @ViewInject(R.id.product_buy_copies_edit)
    EditText amountEdit;

    @ViewInject(R.id.rmb_icon)
    private TextView rmbIcon;

    @ViewInject(R.id.dingcun_buy_expenve)
    TextView expenseText;// 我的预期收益

    @ViewInject(R.id.img_yuqi)
    private TextView yuqiText;

    @ViewInject(R.id.img_limit_investment_times)
    private TextView limitTimesText;

    @ViewInject(R.id.dingcunbao_buy_balance_txt)
    private TextView balanceText;

    @ViewInject(R.id.dingcun_buy_payfund)
    private TextView payFundText;

    @ViewInject(R.id.dingcun_buy_btn)
    Button buyButton;

    @ViewInject(R.id.agree_img)
    private ImageView agreeImage;

    @ViewInject(R.id.vip_layout)
    private TextView vipLayoutText;

    @ViewInject(R.id.product_buy_fund_clear_btn)
    private RelativeLayout clearLayout;

    @ViewInject(R.id.rl_recharge)
    private TextView rechargeText;

    /**
     * Null until page data is set; the text watcher skips all work while it is null, but
     * refreshBuyButton and the click cases read it without checking.
     */
    NewFastInvestPageInfo fastInvestPageInfo;

    /**
     * Read by showRiskWarning for the dialog text; nothing in this class assigns it, so it must be
     * set before that method runs.
     */
    InvestmentQuota investmentQuota;

    private ConfirmDialog riskWarningDialog;

    private QuestionnaireDialog questionnaireDialog;

    private QuestionnaireDialog.ConfirmListener questionnaireListener;

    /**
     * Set before the watcher calls setText on its own field, so the nested onTextChanged that
     * setText fires clears the flag and returns instead of reformatting again.
     */
    private boolean suppressTextWatch = false;// 避免setText触发的重复回调

    /**
     * Parsed with commas removed; balance is re-read from balanceText on each edit rather than
     * kept from the page data.
     */
    private BigDecimal amount, balance;

    /**
     * Whole-number grouping, for example 12345 becomes "12,345"; any fraction is rounded away.
     */
    private DecimalFormat wholeFormat = new DecimalFormat("###,###,###");

    /**
     * Two fixed decimals with grouping, for example 1234.5 becomes "1,234.50"; the watcher strips
     * this format back out of balanceText.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    /**
     * 1 when the agreement box is ticked, 0 otherwise; refreshBuyButton enables buying only on 1.
     */
    private int agreed = 1;

    /**
     * Amount kept while the user is on the recharge screen; handler code 1 puts it back into the
     * field after the page reloads, then clears it.
     */
    private String pendingAmount = "";

    BuyInfoPopup popup;

    /**
     * Amount sent by submitBuy; it is package-visible and nothing in this class assigns it, so it
     * must be set before submitBuy runs.
     */
    String buyCopies;

    private String productId = "";

    private String productName;

    Gson gson;

    FastInvestmentResponseMessage investResponse;

    /**
     * Amount passed to the agreement documents, set on each link click: "0" when the field is
     * empty, otherwise the text with commas removed.
     */
    private String money;

    public PrivilegeFastBuyActivity() {
        // Both start at zero so refreshBuyButton can compare them before the user types anything.
        this.balance = this.amount = BigDecimal.ZERO;
    }

    /**
     * Normalises the typed amount, then refreshes the balance, the buy button, the amount to pay
     * and the expected earnings on each change.
     */
    private class AmountTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable edt) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (null != fastInvestPageInfo) {
                    // This pass was fired by our own setText below, so consume the flag and stop.
                    if (suppressTextWatch) {
                        suppressTextWatch = false;
                        return;
                    }
                    suppressTextWatch = true;

                    if (!TextUtils.isEmpty(s.toString())) {
                        // Commas are stripped before parsing, so "1,000" becomes 1000 and the
                        // field is rewritten as "1000" with the cursor moved to the end. Text that
                        // will not parse throws NumberFormatException, which the catch below
                        // reports.
                        amount = new BigDecimal(s.toString().replace(",", ""));
                        amountEdit.setText(amount.toString());
                        amountEdit.setSelection(amount.toString().length());

                        rmbIcon.setVisibility(View.VISIBLE);
                        clearLayout.setVisibility(View.VISIBLE);
                    } else {
                        amount = BigDecimal.ZERO;
                        // Setting empty text still fires a nested callback, which consumes the
                        // flag set above.
                        amountEdit.setText("");
                        rmbIcon.setVisibility(View.GONE);
                        clearLayout.setVisibility(View.INVISIBLE);
                    }
                    // Balance comes back from the displayed "¥ 1,234.50" form, so this parse
                    // depends on the prefix and format written in handler case 1.
                    balance = new BigDecimal(balanceText.getText().toString().replace(",", "").replace("¥ ", ""));
                    refreshBuyButton();

                    // If the amount is above getNewFundNum, the field is reset to that value; for
                    // example, typing 1500 against a cap of 1000 shows 1000.
                    if (amount.compareTo(new BigDecimal(Double.valueOf(fastInvestPageInfo.getNewFundNum()))) == 1) {
                        amountEdit.setText(fastInvestPageInfo.getNewFundNum());
                    }

                    // The field may have been cleared above, so zero values are shown in grey
                    // instead of computing earnings.
                    if (null == amountEdit.getText() || TextUtils.isEmpty(amountEdit.getText().toString())) {
                        payFundText.setText("0元");
                        expenseText.setTextColor(Color.parseColor("#8f8f8f"));
                        expenseText.setText("0.00");
                    } else {
                        String baseRate = fastInvestPageInfo.getInterestRate();
                        String investcycleNum = fastInvestPageInfo.getInvestcycleNum();
                        String addRate = fastInvestPageInfo.getActivityRate();

                        // For repay type "1", earnings are the getBigDecimal result on the base
                        // rate plus the add-rate amount from AverageCapitalPlusInterestUtils,
                        // which returns a string parsed as a double. Any other type sums
                        // getBigDecimalDay on the base rate and on the add rate.
                        if (TextUtils.equals("1", fastInvestPageInfo.getRepaytypenum())) {
                            BigDecimal exp = CalculateExpectedEarningsUtil.getBigDecimal(amount, new BigDecimal(baseRate),
                                    investcycleNum);
                            double dox = Double.parseDouble(
                                    AverageCapitalPlusInterestUtils.getPerMonthInterestVip(amount.doubleValue(),
                                            baseRate,
                                            addRate,// 加息利率
                                            investcycleNum));
                            exp = exp.add(new BigDecimal(dox));

                            String interestString = decimalFormat.format(exp);
                            // Amount to pay is the field text in whole-number format with "元"
                            // appended, for example "12,345元".
                            payFundText.setText((wholeFormat.format(new BigDecimal(amountEdit.getText().toString())))
                                    + "元");
                            expenseText.setTextColor(Color.parseColor("#ff7700"));
                            expenseText.setText(interestString);
                        } else {
                            BigDecimal baseInterest = CalculateExpectedEarningsUtil.getBigDecimalDay(amount, new BigDecimal(baseRate),
                                    investcycleNum);
                            BigDecimal addInterest = CalculateExpectedEarningsUtil.getBigDecimalDay(amount, new BigDecimal(addRate),
                                    investcycleNum);
                            BigDecimal totalInterest = baseInterest.add(addInterest);

                            String interestString = decimalFormat.format(totalInterest);

                            payFundText.setText((wholeFormat.format(new BigDecimal(amountEdit.getText().toString())))
                                    + "元");
                            expenseText.setTextColor(Color.parseColor("#ff7700"));
                            expenseText.setText(interestString);
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // Caught errors are printed and sent to the crash reporter, so a bad amount leaves
                // the screen as it was and does not crash.
                CrashReport.postCatchedException(e);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }

    }

    /**
     * Sends the loading code, then fetches page data for productId with a GET built by URLUtils
     * and a 30-second connect timeout. This runs from both onCreate and onResume, so the first
     * launch requests it twice.
     */
    private void loadPageInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("mm", userService.getVerifyCode());
        map.put("dpeId", this.productId);

        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.newFastInvestPage, map);
        handlerHolder.sendEmptyMessage(10000);
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(30 * 1000);
        x.http().request(HttpMethod.GET, params, new NewFastInvestPageCallback(this));
    }

    /**
     * Asks the server for the investment quota using the product credit rating and the typed
     * amount with commas removed; the result goes to an InvestmentQuotaCallback holding this
     * activity.
     */
    public void requestRiskCheck() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mm", userService.getVerifyCode());
        params.put("creditRating", fastInvestPageInfo.getCreditRating());
        params.put("amount", amountEdit.getText().toString().replaceAll(",", ""));
        params.put("type", "3");
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getInvestmentQuota, params,
                new InvestmentQuotaCallback(this));
    }

    /**
     * Creates the listener once, before onCreate passes it to the QuestionnaireDialog constructor.
     */
    private void initPickerCallback() {
        this.questionnaireListener = new QuestionnaireStartListener(this);
    }

    /**
     * Enables buying only when the box is ticked and the amount is at least the minimum and no
     * more than balance, surplus or getNewFundNum. For example, with minimum 100, balance 500,
     * surplus 10000 and cap 1000, an amount of 600 turns the button grey because it exceeds the
     * balance.
     */
    private void refreshBuyButton() {
        String mMin = fastInvestPageInfo.getMinFund().replace(",", "");
        String mMaxSing = fastInvestPageInfo.getSurplus().replace(",", "");
        String maxSing = fastInvestPageInfo.getNewFundNum().replace(",", "");
        // compareTo != -1 means greater than or equal; != 1 means less than or equal.
        if (agreed == 1 && amount.compareTo(new BigDecimal(mMin)) != -1 && amount.compareTo(balance) != 1
                && amount.compareTo(new BigDecimal(mMaxSing)) != 1 && amount.compareTo(new BigDecimal(maxSing)) != 1) {
            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            buyButton.setClickable(true);
        } else {
            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            buyButton.setClickable(false);
        }
        // Text stays white in both states; only the background and clickability change.
        buyButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Event(value = {R.id.product_buy_fund_clear_btn, R.id.iv_header_left, R.id.dingcun_agree_btn, R.id.rl_recharge,
            R.id.mark, R.id.product_used_add_red, R.id.dingcun_buy_btn})
    private void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.iv_header_left:
                    finish();
                    break;
                case R.id.dingcun_buy_btn:
                    // Fixed level string handed to the risk-assessment check.
                    final String fastLevel = "a41";
                    checkAndBuy(fastLevel);
                    break;
                case R.id.product_used_add_red:// 填入可投的最大金额
                    // Each limit is parsed with commas removed and cut to an int, so 800.75
                    // becomes 800.
                    String uf = fastInvestPageInfo.getUsable_fund().replace(",", "");
                    int usable_fund_int = (int) Double.parseDouble(uf);

                    String nf = fastInvestPageInfo.getNewFundNum().replace(",", "");
                    int newFund_int = (int) Double.parseDouble(nf);

                    // 剩余金额
                    String sr = fastInvestPageInfo.getSurplus().replace(",", "");
                    int surplus_int = (int) Double.parseDouble(sr);

                    // 余额和剩余金额都大于该产品新手剩余投资金额
                    if (usable_fund_int > newFund_int && surplus_int > newFund_int) {
                        amountEdit.setText(newFund_int + "");
                        // 余额不超过剩余金额 则输入余额大小的金额
                    } else if (usable_fund_int <= surplus_int) {
                        amountEdit.setText(usable_fund_int + "");
                    } else {
                        amountEdit.setText(surplus_int + "");
                    }

                    break;
                case R.id.mark:
                    // Keyboard is hidden first so it does not cover the inline dialog.
                    hideKeyboard();
                    new InlineDialog(findViewById(R.id.dingcun_buy_main_layout), context,
                            fastInvestPageInfo.getWordTitle(), fastInvestPageInfo.getWord());
                    break;
                case R.id.dingcun_agree_btn:
                    if (agreed == 1) {
                        agreeImage.setBackground(getResources().getDrawable(R.mipmap.ic_agreement_unselected));
                        agreed = 0;
                    } else {
                        agreeImage.setBackground(getResources().getDrawable(R.mipmap.ic_agreement_selected));
                        agreed = 1;
                    }

                    // Ticking the box changes one of the button conditions, so the state is
                    // recomputed right away.
                    refreshBuyButton();
                    break;
                case R.id.product_buy_fund_clear_btn:// 清除按钮
                    // Clearing the field goes through the text watcher, which hides the icons and
                    // zeroes the results.
                    amountEdit.setText("");
                    break;
                case R.id.rl_recharge:// 去转入
                    startActivity(new Intent(context, RechargeNewActivity.class));
                    // Amount is saved so it can be restored after onResume reloads the page data.
                    this.pendingAmount = amountEdit.getText().toString().replace(",", "");
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Starts the risk check only for a non-empty amount that is not exactly "0"; otherwise it
     * shows a toast asking for an amount or saying it cannot be zero.
     */
    private void checkAndBuy(String fastLevel) {
        if (!TextUtils.isEmpty(this.amountEdit.getText().toString())) {
            if (!TextUtils.equals("0", this.amountEdit.getText().toString())) {
                RiskAssessmentUtils.check(this.context, fastLevel, new PrivilegeRiskAssessmentCallback(this));
            } else {
                utils.Toast("投资金额不能为0", context);
            }
        } else {
            utils.Toast("请输入投资金额", context);
        }
    }

    /**
     * Builds and shows a confirm dialog with the quota description text, the amount and the risk
     * level; its callback receives this activity and positionFlag.
     */
    final void showRiskWarning(final String buyCopies, final String riskLevel, final String positionFlag) {
        this.riskWarningDialog = new ConfirmDialog(context, "风险提示", investmentQuota.getAutodesc(), buyCopies,
                riskLevel, new PrivilegeBuyDialogCallback(this, positionFlag));
        this.riskWarningDialog.show();
    }

    /**
     * Codes: 1 renders page data, 2 opens the success screen, 3 shows the failure message, 10000
     * shows the loading dialog, 10001 hides it, 10002 hides it and reports a server error, and
     * 10003 reports no network.
     */
    @Override
    public void handlerMessage(Message msg) {
        try {
            String zidan = "";
            switch (msg.what) {
                case 1:
                    // Hint gets a leading space and a fixed 15dp size, so it stays readable
                    // whatever text size the field uses.
                    SpannableString ss = new SpannableString(" " + fastInvestPageInfo.getNewFundNumStr());

                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
                    ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.amountEdit.setHint(new SpannedString(ss));

                    this.productName = fastInvestPageInfo.getTitleName();
                    headerTitle.setText(productName + "投资");

                    if (!TextUtils.isEmpty(fastInvestPageInfo.getTotalAprDisplay())) {
                        this.aprText.setText(Html.fromHtml(fastInvestPageInfo.getTotalAprDisplay()));
                    }

                    this.daysText.setText(fastInvestPageInfo.getRepaytypename());
                    // Surplus and balance are parsed without removing commas, so these values must
                    // come as plain numbers.
                    surplusText.setText(
                            wholeFormat.format(new BigDecimal(fastInvestPageInfo.getSurplus())) + "元");
                    balanceText.setText("¥ " + decimalFormat.format(new BigDecimal(fastInvestPageInfo.getUsable_fund())));

                    yuqiText.setText(fastInvestPageInfo.getNewFund());
                    limitTimesText.setText(fastInvestPageInfo.getNewCount());
                    vipLayoutText.setVisibility(View.VISIBLE);

                    // Restores the amount saved before the recharge screen opened; "0" is dropped,
                    // and setting the text runs the watcher so the results recompute.
                    if (!TextUtils.isEmpty(this.pendingAmount) && !TextUtils.equals("0", this.pendingAmount)) {
                        this.amountEdit.setText(this.pendingAmount);
                        this.pendingAmount = "";
                    }

                    // Recomputed here because the balance and limits may have changed since the
                    // last load.
                    refreshBuyButton();
                    break;
                case 2:// 购买成功
                    Intent intentSuccess = new Intent(context, BuySuccessNewActivity.class);
                    intentSuccess.putExtra("zoneDealName", this.productName);
                    intentSuccess.putExtra("invest_time", investResponse.getInvest_time());
                    // Amount is read from the field, so the field must not change between the buy
                    // and this message.
                    intentSuccess.putExtra("buy_copies", amountEdit.getText().toString());
                    intentSuccess.putExtra("expect", investResponse.getIncome());
                    intentSuccess.putExtra("fastType", "fast");

                    zidan = "-KT-";
                    intentSuccess.putExtra("name", zidan);
                    intentSuccess.putExtra("bespokeNum", "0");

                    if (!TextUtils.isEmpty(investResponse.getMsgInfo())) {
                        this.utils.Toast(investResponse.getMsgInfo(), context);
                    }

                    // Other screens are told about the purchase before this one closes.
                    EventBus.getDefault().post(new FastBuySuccessEvent());
                    startActivity(intentSuccess);
                    finish();

                    break;
                case 3: // 购买失败
                    this.utils.Toast(investResponse.getMsgInfo(), this);
                    break;
                case 10000:
                    this.loadingHelper.showSafely(this);
                    break;
                case 10001:
                    // Dialog is only dismissed while the activity is still alive.
                    if (!this.isFinishing()) {
                        this.loadingHelper.dismissSafely(this);
                    }
                    break;
                case 10002:// 请求服务器异常
                    this.loadingHelper.dismissSafely(this);
                    this.utils.Toast("网络连接失败", this);
                    break;
                case 10003:// 网络连接失败
                    // No dialog is dismissed here because submitBuy sends this code before showing
                    // one.
                    this.utils.Toast("网络连接失败", this);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only Resources.NotFoundException is caught here; any other failure during setup is
        // thrown.
        try {
            this.utils = new Utils();
            this.context = this;
            this.loadingHelper = AnimatedProgressDialog.create(this.context);
            this.gson = new Gson();
            this.gsonUtils = new GsonUtils();
            this.handlerHolder = new HandlerUtils.HandlerHolder(this);

            this.httpUtils = new HttpUtilsForYPlan(this.context);

            this.rechargeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 充值文字 下划线

            this.userService = new UserInfoServiceImpl(this.context);
            // Token is captured once for submitBuy and the agreement links.
            this.mmToken = this.userService.getVerifyCode();

            // Button starts grey and unclickable until page data arrives and refreshBuyButton
            // runs.
            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            buyButton.setClickable(false);
            buyButton.setTextColor(Color.parseColor("#ffffff"));

            this.productId = getIntent().getStringExtra("productId");

            setupAgreementLinks();
            initPickerCallback();
            // Dialog is created after initPickerCallback so it receives a non-null listener.
            this.questionnaireDialog = new QuestionnaireDialog(this.context, this.questionnaireListener);

            loadPageInfo();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        // Watcher is attached after setup, so only later edits, such as the restored pending
        // amount, trigger it.
        this.amountEdit.addTextChangedListener(new AmountTextWatcher());
    }

    /**
     * Sends the order for productId and buyCopies when the device is online, showing the loading
     * dialog first; offline it only sends code 10003. The redpacket and bespoke parameters are
     * always the fixed values below.
     */
    final void submitBuy() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handlerHolder.sendEmptyMessage(10000);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("mm", mmToken);
            params.put("dpeId", productId);
            params.put("buy_copies", buyCopies);
            params.put("device", "2");
            params.put("repaytypenum", fastInvestPageInfo.getRepaytypenum());

            params.put("investRedpacketId", "-1");

            params.put("incomeRedpacketId", "-1");

            params.put("sumRedpacketFund", "-1");

            params.put("bespoke", "0");
            URLUtils urlUtils = new URLUtils();
            String url = urlUtils.getURL(ObjectKeys.disperseObjectKey, ApiPaths.fastSuccessPage, params);

            RequestParams request = new RequestParams(url);
            request.setConnectTimeout(30 * 1000);
            x.http().request(HttpMethod.GET, request, new PrivilegeFastBuyCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * Uses the decor view token, so the keyboard is hidden whichever view has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Builds the agreement sentence from HTML with hrefs "1" to "5", then replaces each URLSpan
     * with an AgreementSpan at the same range so a tap is handled here and does not open the raw
     * href.
     */
    private void setupAgreementLinks() {
        StringBuilder sb = new StringBuilder();
        sb.append("我已阅读并同意");
        sb.append("<a style=\"color:#ff7700;text-decoration:none;\" href='1'> 《新手快投服务协议》</a>");
        sb.append("<a style=\"color:#ff7700;text-decoration:none;\" href='2'> 《借款及居间服务协议》</a>");
        sb.append("<a style=\"color:#ff7700;text-decoration:none;\" href='3'> 《资金来源合法承诺书》</a>");
        sb.append("<a style=\"color:#ff7700;text-decoration:none;\" href='4'> 《出借风险提示及禁止性行为协议书》</a>");
        sb.append("<a style=\"color:#ff7700;text-decoration:none;\" href='5'> 《委托系统自动出借授权书》</a>");
        sb.append("并授权示例网调用本人的数字证书完成电子协议的签署");
        agreementText.setText(Html.fromHtml(sb.toString()));

        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = agreementText.getText();
        int end = text.length();

        // Cast relies on the text being Spannable, which the movement method set above brings
        // about.
        Spannable sp = (Spannable) agreementText.getText();
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

        // 用自定义的点击span替换链接
        SpannableStringBuilder spb = new SpannableStringBuilder(text);

        // All spans are cleared first so the original URLSpans do not fire along with the new
        // ones.
        spb.clearSpans();
        for (URLSpan span : urls) {
            spb.setSpan(new AgreementSpan(span.getURL()), sp.getSpanStart(span), sp.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        agreementText.setText(spb);
        // Transparent highlight stops a colored block from showing when a link is pressed.
        agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens the agreement document matching its href in a browser view, passing the token, product
     * id and current amount where the document takes them.
     */
    private class AgreementSpan extends ClickableSpan {
        private String url;

        public AgreementSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (TextUtils.isEmpty(PrivilegeFastBuyActivity.this.amountEdit.getText().toString())) {
                PrivilegeFastBuyActivity.this.money = "0";
            } else {
                PrivilegeFastBuyActivity.this.money =
                        PrivilegeFastBuyActivity.this.amountEdit.getText().toString().replaceAll(",", "");
            }

            Intent intent = null;
            // 协议查看
            if (TextUtils.equals(url, "1")) { // 新手快投服务协议
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String PDFURL = "https://www.lending-portal.example/ppdf/privilege_quick?mm=" + mmToken +
                        "&product_id=" + productId + "&money=" + PrivilegeFastBuyActivity.this.money;
                intent.setData(Uri.parse(PDFURL));
            } else if (TextUtils.equals(url, "2")) {// 借款及居间服务协议
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String PDFURL = "https://www.lending-portal.example/ppdf/sandBidLoanBuy?mm=" + mmToken + "&product_id=" +
                        productId + "&money=" + PrivilegeFastBuyActivity.this.money + "&type=0";
                intent.setData(Uri.parse(PDFURL));
            } else if (TextUtils.equals(url, "3")) {// 资金来源合法承诺书
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String PDFURL = "https://www.lending-portal.example/pdf/LegalUndertaking.pdf";
                intent.setData(Uri.parse(PDFURL));
            } else if (TextUtils.equals(url, "4")) {// 出借风险提示及禁止性行为协议书
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String PDFURL = "https://www.lending-portal.example/ppdf/riskDisclosure?mm=" + mmToken;
                intent.setData(Uri.parse(PDFURL));
            } else if (TextUtils.equals(url, "5")) {// 委托系统自动出借授权书
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String PDFURL = "https://www.lending-portal.example/ppdf/entrust?mm=" + mmToken;
                intent.setData(Uri.parse(PDFURL));
            } else {
                // Unknown hrefs start nothing.
                return;
            }

            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.orange_FF7700));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name must match the one in onResume so the analytics start and end calls pair up.
        MobclickAgent.onPageEnd("Y2-快投投资页"); // 统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-快投投资页"); // 统计页面
        MobclickAgent.onResume(this);

        // Page data is reloaded on each resume, so the balance and limits are fresh after
        // returning from the recharge screen.
        loadPageInfo();
    }
}
