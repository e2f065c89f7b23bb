/*
 * Activity screen for viewing, editing and saving automatic-bid settings, and for switching the
 * feature on or off. Each onResume sends the session token to the server, and the reply is handed
 * to an AutomaticBidInfoCallback. The toggle, save and rate-range clicks do nothing until bidInfo
 * is set. A single annotated click handler routes every button, after hiding the keyboard and
 * normalising the two cycle fields. Saving checks the reserve against the balance, then the rate
 * range, then the cycle range, before posting the form. The repaymentTypes array is shared by the
 * repayment popup, the summary text and the request parameter builder.
 */
package com.bellerix.yplan.activity.automaitc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.AutomaticBidInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.UISwitchButton;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AutoBidDialog;
import com.bellerix.yplan.widget.dialog.AutomaticBidPopup;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.SimpleConfirmDialog;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 自动投资的页面
 */
@ContentView(R.layout.activity_automatic_bid)
public class AutomaticBidAvtivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Built with this activity as listener, so messages posted to it arrive in handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    @ViewInject(R.id.exception_alert_btn)//是否开启自动投标
    private UISwitchButton autoBidSwitch;
    @ViewInject(R.id.exception_alert_text)
    private TextView exceptionText;
    @ViewInject(R.id.tv_account_balance)
    TextView accountBalance;
    @ViewInject(R.id.et_reserve)
    EditText reserveEdit;
    @ViewInject(R.id.et_bid)
    EditText bidEdit;
    @ViewInject(R.id.year_edit_start)
    TextView minRateView;
    @ViewInject(R.id.year_edit_end)
    TextView maxRateView;
    @ViewInject(R.id.week_edit_start)
    EditText cycleStartEdit;
    @ViewInject(R.id.week_edit_end)
    EditText cycleEndEdit;
    @ViewInject(R.id.ll_repayment_txt)
    private TextView repaymentText;
    @ViewInject(R.id.up_down)
    ImageView upDownArrow;
    @ViewInject(R.id.unit1)
    TextView unitFirst;
    @ViewInject(R.id.tv_hiht)
    TextView hintText;
    @ViewInject(R.id.unit2)
    TextView unitSecond;
    /**
     * Rate values as they appear in the server option arrays, without the percent sign.
     */
    String minRate;
    String maxRate;
    AutomaticBidInfo bidInfo;
    SimpleConfirmDialog closeBidDialog;
    boolean skipAfterTextChange = false;
    private ConfirmDialog riskDialog;
    PasswordPopup optionPopup;
    private String userName;
    private String userPhone;
    private int screenHeight;// 屏幕高度
    private HttpUtilsForYPlan httpUtils;
    private AnimatedProgressDialog loadingDialog;
    private UserInfoService userSessionService;
    /**
     * Two-wheel rate picker, created again on each call to refreshRateOptions, with rateOptionsMin
     * and rateOptionsMax as its wheel lists.
     */
    cn.qqtheme.framework.picker.DoublePicker ratePicker;
    /**
     * Wheel labels: each server option with "%" appended, so "8" is shown as "8%".
     */
    private ArrayList<String> rateOptionsMin = new ArrayList<>();
    private ArrayList<String> rateOptionsMax = new ArrayList<>();
    String userToken;
    boolean skipReserveTextChange = true;
    Context context;
    Gson gson;
    Utils utils;
    /**
     * Timestamps like this one debounce taps: a click or toast is ignored if it comes within the
     * window after the last accepted one.
     */
    private long lastExceptionAlertClickTime;
    private AutomaticBidPopup repaymentPopup;
    long lastRepaymentClickTime;
    boolean skipBidTextChange = true;
    ResponseMessage responseMessage;
    BigDecimal typedAmount = BigDecimal.ZERO;
    /**
     * Indexes into the getMinapr and getMaxapr arrays. The saved pair keeps the server defaults
     * from refreshRateOptions(true), and the current pair preselects the picker wheels.
     */
    int savedMinRateIndex;
    int savedMaxRateIndex;
    int maxRateIndex;
    int minRateIndex;
    /**
     * Groups whole numbers, so 1234567 becomes "1,234,567". moneyFormat below keeps two decimals,
     * so 1234.5 becomes "1,234.50".
     */
    DecimalFormat integerFormat = new DecimalFormat("###,###,###");
    private DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
    AutoBidDialog openBidDialog;
    String pendingMinRate;
    String pendingMaxRate;
    /**
     * Plain pay password, held only until sendToggleAutoBid encodes it and resets it to empty.
     */
    String payPassword = "";
    // 还款方式的选择状态：等额本息、一次性还本付息、按月付息到期还本
    boolean[] repaymentTypes = new boolean[]{true, true, true};
    private long lastSaveClickTime;
    private long lastBalanceToastTime;
    private long lastRateToastTime;
    private long lastCycleToastTime;
    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // All setup runs in one try block. If a step throws, the exception is printed and sent to
        // Bugly, and the steps after it never run.
        try {
            handlerHolder = new HandlerUtils.HandlerHolder(this);
            headerTitle.setText("自动投标");
            utils = new Utils();
            context = this;
            gson = new Gson();
            userSessionService = new UserInfoServiceImpl(context);
            // Session token, sent as the "mm" parameter in every request on this screen.
            userToken = userSessionService.getVerifyCode();
            userPhone = userSessionService.getUserInfo().getUserphonenumber();//获取用户手机号码
            userName = userSessionService.getUserInfo().getUsername();//获取用户姓名
            loadingDialog = AnimatedProgressDialog.create(context);
            httpUtils = new HttpUtilsForYPlan(context);
            // The switch starts off; enableAutoBid or disableAutoBid set it afterwards.
            autoBidSwitch.setChecked(false);
            screenHeight = ScreenUtils.getScreenHeight(this);
            utils.disableCopyAndPaste(reserveEdit);
            utils.disableCopyAndPaste(bidEdit);
            utils.disableCopyAndPaste(cycleStartEdit);
            utils.disableCopyAndPaste(cycleEndEdit);
            // Listeners are bound last, after every view and helper above is ready.
            bindTextWatchers();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * With resetToDefault true, the server default indexes become both current and saved, and the
     * matching values are shown; with minapr {"6","7","8"} and getMinIndex "2", the view shows
     * "8". With false, the current choice is kept. Either way the picker is rebuilt and its lists
     * refilled.
     */
    void refreshRateOptions(boolean resetToDefault) {
        String[] minOptions = bidInfo.getMinapr();
        String[] maxOptions = bidInfo.getMaxapr();
        if (resetToDefault) {
            minRateIndex = Integer.valueOf(bidInfo.getMinIndex());
            savedMinRateIndex = Integer.valueOf(bidInfo.getMinIndex());
            minRate = minOptions[minRateIndex];
            minRateView.setText(minRate);
            maxRateIndex = Integer.valueOf(bidInfo.getMaxIndex());
            savedMaxRateIndex = Integer.valueOf(bidInfo.getMaxIndex());
            maxRate = maxOptions[maxRateIndex];
            maxRateView.setText(maxRate);
        }
        ratePicker = new cn.qqtheme.framework.picker.DoublePicker(this, rateOptionsMin, rateOptionsMax);
        // Lists are cleared first because this runs on every rate-range click; otherwise the
        // labels would pile up.
        rateOptionsMin.clear();
        for (int i = 0; i < minOptions.length; i++) {
            rateOptionsMin.add(minOptions[i] + "%");
        }
        rateOptionsMax.clear();
        for (int i = 0; i < maxOptions.length; i++) {
            rateOptionsMax.add(maxOptions[i] + "%");
        }
    }

    /**
     * Strips commas, "元" and spaces before parsing, so "1,234.50元" gives 1234.50. Empty text or
     * exactly "0" returns zero without parsing, and other non-numeric text makes BigDecimal throw
     * NumberFormatException.
     */
    private BigDecimal parseMoney(String raw) {
        if (!TextUtils.isEmpty(raw) && !TextUtils.equals(raw, "0")) {
            String sanitized = raw.replace(",", "").replace("元", "").replace(" ", "");
            return new BigDecimal(sanitized.replace(",", ""));
        }
        return new BigDecimal(0d);
    }

    /**
     * Sends only the token to the pay-password check path on a new HttpUtilsForYPlan, not the
     * shared httpUtils. AutomaticBidPayPasswordCallback receives the reply.
     */
    final void requestBidInfo() {
        HashMap params = new HashMap();
        params.put("mm", userToken);
        HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(context);
        httpUtilsForYPlan.sendJava(ObjectKeys.nonmajorKey, ApiPaths.checkPayPaypassword, params, new AutomaticBidPayPasswordCallback(this));
    }

    private void showCloseConfirm() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        // AutomaticBidDialogCallback handles the choice.
        closeBidDialog = new SimpleConfirmDialog(this, "关闭自动投标", "关闭后，将不再为您自动投资新的标的，已投标的不受影响。", "再想想", "确认", new AutomaticBidDialogCallback(this));
        closeBidDialog.setCancelable(false);
        closeBidDialog.show();
    }

    /**
     * Commas are stripped from the amounts, so "1,000" is sent as "1000". Empty cycle fields are
     * sent as "0" and "365", and isuse follows the current switch state. URLUtils puts every field
     * into the URL, which is then POSTed.
     */
    private void saveAutoBid() {
        HashMap params = new HashMap();
        params.put("mm", userToken);
        params.put("isuse", this.autoBidSwitch.isChecked() ? "1" : "0");
        params.put("money_keep", this.reserveEdit.getText().toString().replace(",", ""));
        params.put("money_invest", this.bidEdit.getText().toString().replace(",", ""));
        params.put("minapr", this.minRateView.getText().toString().replace(",", ""));
        params.put("maxapr", this.maxRateView.getText().toString());
        params.put("mincycle", !this.cycleStartEdit.getText().toString().equals("") ? this.cycleStartEdit.getText().toString() : "0");
        params.put("maxcycle", this.cycleEndEdit.getText().toString().equals("") ? "365" : this.cycleEndEdit.getText().toString());
        String repayType = getRepayTypeParam();
        params.put("repaytype", repayType);
        String url = new URLUtils().getURL("disperseObject", "saveDpeAuto", params);
        // The request is sent only while a connection is available. The loading dialog is opened
        // only then.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            showLoadingDialog();
            RequestParams request = new RequestParams(url);
            //设置一个请求的超时时间（毫秒为单位）
            request.setConnectTimeout(30 * 1000);
            // 连接出错重试的次数
            request.setMaxRetryCount(100);
            // The outcome goes to BidRequestCallback, which receives this activity.
            x.http().post(request, new BidRequestCallback(this));
        }
    }

    @NonNull
    private String getRepayTypeParam() {
        String repayType;
        if (repaymentTypes[0] && repaymentTypes[1] && repaymentTypes[2]) {
            repayType = "0";
        } else {
            String p1 = repaymentTypes[0] ? "1," : "";
            String p2 = repaymentTypes[1] ? "2," : "";
            String p3 = repaymentTypes[2] ? "3" : "";
            repayType = p1 + p2 + p3;
        }
        return repayType;
    }

    /**
     * 请求自动投标状态
     */
    final void requestAutoBidStatus() {
        HashMap params = new HashMap();
        params.put("mm", userToken);
        // Uses the shared httpUtils. Because onResume calls this, the settings are fetched again
        // each time the screen comes back into view.
        this.httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.dpeAutoDetail, params, new AutomaticBidInfoCallback(this));
    }

    /**
     * 绑定文本框的事件
     */
    private void bindTextWatchers() {
        // Every watcher and focus listener is built with this activity, so it can reach the fields
        // declared above.
        reserveEdit.addTextChangedListener(new MoneyKeepTextWatcher(this));
        bidEdit.addTextChangedListener(new InvestMoneyTextWatcher(this));
        bidEdit.setOnFocusChangeListener(new InvestMoneyMinFocusListener(this));
        cycleStartEdit.setOnFocusChangeListener(new MinCycleFormatFocusListener(this));
        cycleStartEdit.addTextChangedListener(new AutomaticBidSecondInputWatcher(this));
        cycleEndEdit.setOnFocusChangeListener(new AutomaticBidDayFocusListener(this));
        cycleEndEdit.addTextChangedListener(new AutomaticBidFirstInputWatcher(this));
    }

    final void hideLoading() {
        this.loadingDialog.dismissSafely(this);
    }

    private void showLoadingDialog() {
        // The isShowing check keeps overlapping requests from opening the dialog twice.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.showSafely(this);
        }
    }

    private void showOpenConfirm() {
        // Not cancelable, and handed the current bidInfo. AutomaticBidLinkCallback handles the
        // buttons.
        openBidDialog = new AutoBidDialog(this, "开通自动投标", "点击确认，即按照相应设置开启您的自动投标之旅，享受更多收益吧！", "取消", "确认", bidInfo, new AutomaticBidLinkCallback(this));
        openBidDialog.setCancelable(false);
        openBidDialog.show();
    }

    /**
     * Copies the form text into bidInfo. Indexes are found by matching the shown rate text against
     * the option arrays; with maxapr {"10","12"} and "12" shown, MaxIndex becomes "1". If nothing
     * matches, the old index stays; if values repeat, the last match wins.
     */
    final void saveFormToBidInfo() {
        if (this.bidInfo != null) {
            String repayType = getRepayTypeParam();
            this.bidInfo.setRepaytype(repayType);
            this.bidInfo.setMoney_invest(bidEdit.getText().toString());
            this.bidInfo.setMoney_keep(reserveEdit.getText().toString());
            this.bidInfo.setMincycle(this.cycleStartEdit.getText().toString());
            this.bidInfo.setMaxcycle(this.cycleEndEdit.getText().toString());
            String[] maxAprOptions = this.bidInfo.getMaxapr();
            for (int i = 0; i < maxAprOptions.length; i++) {
                if (maxAprOptions[i].equals(this.maxRateView.getText().toString())) {
                    this.bidInfo.setMaxIndex(i + "");
                }
            }
            String[] minAprOptions = this.bidInfo.getMinapr();
            for (int i = 0; i < minAprOptions.length; i++) {
                if (minAprOptions[i].equals(this.minRateView.getText().toString())) {
                    this.bidInfo.setMinIndex(i + "");
                }
            }
        }
    }

    /**
     * Builds a label matching getRepayTypeParam and drops a trailing full-width comma, so
     * selecting the first two gives "等额本息，一次性还本付息". With none selected the label is empty.
     */
    final void updateRepayTypeText() {
        String summary;
        if (repaymentTypes[0] && repaymentTypes[1] && repaymentTypes[2]) {
            summary = "全部";
        } else {
            summary = "";
            if (repaymentTypes[0]) {
                summary += "等额本息，";
            }
            if (repaymentTypes[1]) {
                summary += "一次性还本付息，";
            }
            if (repaymentTypes[2]) {
                summary += "按月付息到期还本";
            }
            if (summary.endsWith("，")) {
                summary = summary.substring(0, summary.length() - 1);
            }
        }
        repaymentText.setText(summary);
    }

    final void showOptionPopup() {
        // The popup is anchored to the window's decor view, and TradePasswordCallback receives its
        // result.
        optionPopup = new PasswordPopup(this, new TradePasswordCallback(this));
        optionPopup.show(this.getWindow().getDecorView());
    }

    final void showRiskWarning() {
        // Built once on first use and then reused, so the autodesc text is the one present at
        // creation. The isShowing check stops it being shown twice.
        if (riskDialog == null) {
            riskDialog = new ConfirmDialog(context, "风险提示", bidInfo.getAutodesc(), "取消", "重新测评", new EvaluationTypeCallback(this));
            riskDialog.setCanceledOnTouchOutside(true);
        }
        if (!riskDialog.isShowing()) {
            riskDialog.show();
        }
    }

    @Event(value = {R.id.iv_header_left, R.id.tv_save, R.id.exception_alert_btn, R.id.rl_exception_alert_btn, R.id.ll_expected_rate_of_return_range, R.id.tv_declare, R.id.ll_repayment_btn}, type = View.OnClickListener.class)
    private void onCilik(View view) {
        // Clearing focus first makes the bid field's focus listener run before the click is
        // handled.
        bidEdit.clearFocus();
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 判断虚拟键盘是否显示
        if (inputMgr.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMgr.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Runs before every branch: an empty end becomes "365", an empty start becomes "0", and
        // the Integer round trip drops leading zeros, so "007" becomes "7".
        cycleEndEdit.setText(Integer.valueOf(cycleEndEdit.getText().toString().equals("") ? "365" : cycleEndEdit.getText().toString()) + "");
        cycleStartEdit.setText(Integer.valueOf(cycleStartEdit.getText().toString().equals("") ? "0" : cycleStartEdit.getText().toString()) + "");
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.rl_exception_alert_btn: {
                if (bidInfo == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Within the 500 ms debounce, isuse "0" means the feature is off. Then autoflag
                // "1" shows the risk warning and any other value shows the open confirmation; when
                // the feature is on, the close confirmation is shown.
                if (now - lastExceptionAlertClickTime > 500) {
                    MobclickAgent.onEvent(context, EventCodes.dZdtbKg);
                    lastExceptionAlertClickTime = now;
                    if (TextUtils.equals(bidInfo.getIsuse(), "0")) {
                        if (TextUtils.equals(bidInfo.getAutoflag(), "1")) {
                            showRiskWarning();
                        } else {
                            showOpenConfirm();
                        }
                    } else {
                        showCloseConfirm();
                    }
                }
                break;
            }
            case R.id.ll_expected_rate_of_return_range:
                if (bidInfo == null) {
                    return;
                }
                // The options are rebuilt while keeping the current indexes, then the picker is
                // styled and shown.
                refreshRateOptions(false);
                configureRatePicker();
                break;
            case R.id.tv_declare:
                Intent intent = new Intent(this, AutomaticBidDeclareWebViewActivity.class);
                intent.putExtra("title", "自动投标说明");
                intent.putExtra("url", "https://www.p2p-platform.example/appwebc/index.php/App/Other/autoBidRule/");
                startActivity(intent);
                break;
            case R.id.tv_save: {
                if (bidInfo == null) {
                    return;
                }
                // The analytics event is logged before the 3 s debounce, so every tap is counted.
                MobclickAgent.onEvent(context, EventCodes.dZdtbBcsz);
                long now = System.currentTimeMillis();
                if (now - lastSaveClickTime > 3000) {
                    lastSaveClickTime = now;
                    BigDecimal bid = parseMoney(accountBalance.getText().toString());
                    BigDecimal reserve = parseMoney(reserveEdit.getText().toString());
                    // The first failing check shows its toast and stops. A balance of "500.00"
                    // with a reserve of "800" gives -1 here and is rejected; equal amounts pass.
                    if (bid.compareTo(reserve) == -1) {
                        toastBalanceTooLow();
                        return;
                    }
                    // Rates are parsed as whole numbers, and empty text counts as 0.
                    int maxRate = Integer.valueOf(maxRateView.getText().toString().equals("") ?
                            "0" : maxRateView.getText().toString());
                    int minRate = Integer.valueOf(minRateView.getText().toString().equals("") ?
                            "0" : minRateView.getText().toString());
                    if (maxRate < minRate) {
                        toastInvalidRate();
                        return;
                    }
                    String maxDays = !cycleEndEdit.getText().toString().equals("") ?
                            cycleEndEdit.getText().toString() : "365";
                    String minDays = !cycleStartEdit.getText().toString().equals("") ?
                            cycleStartEdit.getText().toString() : "0";
                    if (Integer.valueOf(maxDays) < Integer.valueOf(minDays)) {
                        toastInvalidCycle();
                        return;
                    }
                    saveAutoBid();
                }
                break;
            }
            // Java matches case labels in any order, so placing default here does not stop
            // repayment clicks reaching the case below.
            default:
                break;
            case R.id.ll_repayment_btn: {
                long now = System.currentTimeMillis();
                // A tap within 500 ms is ignored, and a tap while the popup is open only closes
                // it. Otherwise a new popup shares the repaymentTypes array and the arrow flips to
                // expand-less.
                if (now - lastRepaymentClickTime < 500) {
                    return;
                }
                if (repaymentPopup != null && repaymentPopup.isShowing()) {
                    repaymentPopup.dismiss();
                    return;
                }
                repaymentPopup = new AutomaticBidPopup(this, repaymentTypes,
                        new RepayTypeSelectListener(this));
                repaymentPopup.setOnDismissListener(new BidPopupDismissListener(this));
                repaymentPopup.show(view);
                upDownArrow.setBackground(getResources().getDrawable(R.drawable.ic_expand_less));
                break;
            }
        }
    }

    @Override
    public void finish() {
        // Result code 8234 is set on every finish, whether from the header button or from back.
        setResult(8234);
        super.finish();
    }

    final void enableAutoBid() {
        // Keeps bidInfo's isuse in step with the switch and its label, so the next toggle click
        // picks the right dialog.
        this.bidInfo.setIsuse("1");
        this.autoBidSwitch.setChecked(true);
        this.exceptionText.setText("自动投标开启中");
    }

    final void disableAutoBid() {
        this.bidInfo.setIsuse("0");
        this.autoBidSwitch.setChecked(false);
        this.exceptionText.setText("自动投标关闭中");
    }

    private void toastBalanceTooLow() {
        long now = System.currentTimeMillis();
        // Shows the message at most once in any 500 ms window; the other two toast methods use the
        // same throttle.
        if (now - lastBalanceToastTime > 500L) {
            lastBalanceToastTime = now;
            utils.Toast("账户保留金额要小于账户余额", this);
        }
    }

    final void toastInvalidRate() {
        long now = System.currentTimeMillis();
        if (now - lastRateToastTime > 500L) {
            lastRateToastTime = now;
            utils.Toast("请输入正确回报率范围", this);
        }
    }

    final void toastInvalidCycle() {
        long now = System.currentTimeMillis();
        if (now - lastCycleToastTime > 500L) {
            lastCycleToastTime = now;
            utils.Toast("请输入正确周期范围", this);
        }
    }

    final void sendToggleAutoBid() {
        HashMap params = new HashMap();
        params.put("mm", userToken);
        params.put("fingerprint", "");
        // isuse is the inverse of the switch, so the request asks for the opposite of the current
        // state.
        params.put("isuse", this.autoBidSwitch.isChecked() ? "0" : "1");
        // The password is encoded for the request and cleared at once, so it is not kept after
        // sending. sendJavaNoLoading sends it, and BidSubmitCallback receives the reply.
        params.put("pay_password", utils.setEncode(payPassword));
        payPassword = "";
        this.httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.saveAutoOpen, params, new BidSubmitCallback(this));
    }

    @SuppressLint("ResourceAsColor")
    public void configureRatePicker() {
        // 收益率范围选择器的样式和默认选中项
        ratePicker.setTopBackgroundColor(Color.WHITE);
        ratePicker.setCancelTextColor(getResources().getColor(R.color.gray_8F8F8F));
        ratePicker.setCancelTextSize(16);
        ratePicker.setCancelText("取消");
        ratePicker.setSubmitTextColor(getResources().getColor(R.color.orange_FF7700));
        ratePicker.setSubmitText("确定");
        ratePicker.setSubmitTextSize(16);
        ratePicker.setTextColor(getResources().getColor(R.color.orange_FF7700),
                getResources().getColor(R.color.gray_8F8F8F));
        ratePicker.setTextSize(14);
        ratePicker.setCanLoop(false);
        ratePicker.setTopHeight(50);
        ratePicker.setContentPadding(0, 10);
        ratePicker.setDividerColor(getResources().getColor(R.color.gray_EAEAEA));
        // Preselects the wheels from the current indexes, which refreshRateOptions(true) set from
        // the server defaults.
        ratePicker.setSelectedIndex(minRateIndex, maxRateIndex);
        ratePicker.setOnWheelListener(new AutomaticBidRateWheelListener(this));
        ratePicker.show();
        ratePicker.setSubmitTextColor(getResources().getColor(R.color.orange_FF7700));
        ratePicker.setCancelTextColor(getResources().getColor(R.color.gray_8F8F8F));
        // Set after show(), this replaces the submit button's click listener with
        // RangeValidateClickListener.
        ratePicker.getSubmitButton().setOnClickListener(new RangeValidateClickListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        // what 99 switches auto-bid off, 10002 and 10003 show a network-failure toast, and 0 or
        // any other code is ignored.
        switch (msg.what) {
            case 0:
                break;
            case 99:
                disableAutoBid();
                break;
            case 10002:
            case 10003:
                this.utils.Toast("网络连接失败", this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open repayment popup first and leaves the screen only when no popup is
        // showing.
        if (repaymentPopup != null && repaymentPopup.isShowing()) {
            repaymentPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking is ended here and started again in onResume under the same page name, so
        // the two calls pair up.
        MobclickAgent.onPageEnd("Y-自动投散标");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-自动投散标");
        MobclickAgent.onResume(this);
        requestAutoBidStatus();
    }
}
