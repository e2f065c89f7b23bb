/*
 * Shows and edits a user's automatic investment-in-transfers settings. Each onResume calls
 * fetchAutoBidInfo, and once bidInfo is filled, updateUi copies it into the amount and cycle
 * fields, the rate labels and two option popups. The repayment and transfer-type choices live in
 * 0/1 flag fields that the popup listeners toggle. submitAutoBid and collectBidInfo turn those
 * flags back into comma-joined codes, where "0" means every offered option is chosen. The save
 * click checks the reserve against the balance and checks the rate and cycle ranges before
 * posting. The switch row leads through a confirm or risk dialog and, via the listener objects, to
 * submitPayPassword, which asks the server to flip the on/off state.
 */
package com.bellerix.yplan.activity.automaitc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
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
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.UISwitchButton;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AutoInvestDialog;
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

import cn.qqtheme.framework.picker.DoublePicker;

/**
 * The layout named here and the fields marked with ViewInject are bound by xUtils view injection,
 * and onCreate reads them straight after super.onCreate.
 */
@ContentView(R.layout.activity_automatic_investment)
public class AutomaticInvestmentActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.tip)
    private TextView tipText;
    @ViewInject(R.id.exception_alert_btn)
    private UISwitchButton autoSwitch;
    @ViewInject(R.id.tv_account_balance)
    private TextView balanceText;
    @ViewInject(R.id.ll_repayment_btn)
    private LinearLayout repaymentBtn;
    @ViewInject(R.id.up_down)
    ImageView upDownArrow;
    @ViewInject(R.id.ll_investment_transfer)
    private LinearLayout investmentTransferLayout;
    @ViewInject(R.id.up_down_invest)
    ImageView upDownInvestArrow;
    @ViewInject(R.id.unit1)
    TextView unitText;
    @ViewInject(R.id.year_edit_start)
    TextView startRateText;
    @ViewInject(R.id.year_edit_end)
    TextView endRateText;
    @ViewInject(R.id.ll_repayment_txt)
    private TextView repaymentText;
    @ViewInject(R.id.ll_investment_txt)
    private TextView investmentText;
    @ViewInject(R.id.week_edit_start)
    EditText minCycleEdit;
    @ViewInject(R.id.week_edit_end)
    EditText maxCycleEdit;
    @ViewInject(R.id.exception_alert_text)
    private TextView exceptionAlertText;
    @ViewInject(R.id.et_bid)
    EditText bidEdit;
    @ViewInject(R.id.et_reserve)
    EditText reserveEdit;

    /**
     * Rebuilt by every loadRateOptions call, so showRatePicker must follow one to configure the
     * current instance.
     */
    DoublePicker ratePicker;

    private HttpUtilsForYPlan httpUtils;
    private AnimatedProgressDialog loadingDialog;
    Context context;
    PasswordPopup passwordPopup;
    private View investmentTimeView, repaymentView;
    TextView repayOptionOne, repayOptionTwo, repayOptionThree, tmcOptionTwo, tmcOptionThree;
    private View positionOneView, positionTwoView, positionThreeView;

    private int screenHeight;
    Utils utils;
    Gson gson;
    private UserInfoService session;
    private ConfirmDialog riskDialog;
    private GridPasswordView passwordView;

    /**
     * Created once in initListeners, then only shown and dismissed by the header row clicks.
     */
    PopupWindow repaymentPopup, investmentPopup;

    AutoInvestDialog openDialog;
    SimpleConfirmDialog closeDialog;
    AutomaticBidInfo bidInfo;
    ResponseMessage responseMessage;

    private String userToken, phoneNumber, userName;

    /**
     * Timestamps of the last toast or click of each kind; the methods below compare them with
     * System.currentTimeMillis to drop repeats within 500 ms, or within 3000 ms for the save
     * click.
     */
    private long periodToastTime, rateToastTime, balanceToastTime, saveClickTime, exceptionClickTime,
            typeToastTime, typeClickTime;
    private boolean unusedFlagR = false;

    /**
     * Percent-suffixed labels for the two wheels of the rate picker, refilled from bidInfo's
     * arrays on every loadRateOptions call.
     */
    private ArrayList<String> startRateOptions = new ArrayList<>();
    private ArrayList<String> endRateOptions = new ArrayList<>();

    /**
     * pickerMinIndex and pickerMaxIndex are the wheel positions handed to setSelectedIndex;
     * minRateIndex and maxRateIndex hold the positions last read from bidInfo.
     */
    int pickerMaxIndex, 
        pickerMinIndex, 
        minRateIndex, 
        maxRateIndex;

    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

    String maxRateValue, 
           minRateValue;

    /**
     * Holds the typed pay password only until submitPayPassword encodes it and resets it to empty.
     */
    String payPassword = "";
    String confirmedMinRate;
    String confirmedMaxRate;

    private boolean unusedFlagCa = false;

    boolean skipReserveTextChange = true, 
            skipBidTextChange = true, 
            skipAfterTextChange = false;

    /**
     * Selection flags, 1 for chosen and 0 for not, for the three repayment options and the two
     * transfer types; all start chosen until updateRepayType and updateTmcStatus read the server
     * values.
     */
    int repayPrincipalInterest = 1, 
        repayLumpSum = 1,
        repayInterestOnly = 1, 
        tmcDispersed = 1, 
        tmcTransferred = 1;

    BigDecimal typedAmount = BigDecimal.ZERO;
    DecimalFormat wholeFormat = new DecimalFormat("###,###,###");

    /**
     * Gathers every setting on screen into a query map, builds the save URL from it and posts it,
     * with the reply going to BidConfirmCallBack.
     */
    private void submitAutoBid() {
        // Offline it returns before any loading dialog is shown, so nothing needs dismissing.
        if (!ConnectionNetWorkUtil.isConnectInternet(context))
            return;
        HashMap<String, Object> map = new HashMap<>();
        // "mm" carries the session verify code read in onCreate, and every request in this class
        // sends it.
        map.put("mm", userToken);
        // 0-关闭；1-开启；
        map.put("isuse", autoSwitch.isChecked() ? "1" : "0");
        // Grouping commas are stripped so that, for example, "10,000" goes out as "10000".
        map.put("money_keep", reserveEdit.getText().toString().replace(",", ""));
        map.put("money_invest", bidEdit.getText().toString().replace(",", ""));
        // A "+" in the rate label marks an open-ended bound, which the server receives as "-1".
        if (startRateText.getText().toString().contains("+"))
            map.put("minapr", "-1");
        else
            map.put("minapr", startRateText.getText().toString().replace(",", ""));
        if (endRateText.getText().toString().contains("+"))
            map.put("maxapr", "-1");
        else
            map.put("maxapr", endRateText.getText().toString());
        String minPeriod = minCycleEdit.getText().toString();
        String maxPeriod = maxCycleEdit.getText().toString();
        // Empty cycles fall back to 0 and 365 days, the same defaults the save check in
        // onViewClick uses.
        minPeriod = minPeriod.equals("") ? "0" : minPeriod;
        maxPeriod = maxPeriod.equals("") ? "365" : maxPeriod;
        map.put("mincycle", minPeriod);
        map.put("maxcycle", maxPeriod);

        String repayType = "";
        // isShow "0" means three repayment options are offered. All three chosen sends "0";
        // otherwise chosen codes are joined. For example, flags 1,0,1 build "1,3," and the
        // trailing comma is cut to give "1,3".
        if (bidInfo.getIsShow() != null && bidInfo.getIsShow().equals("0")) {
            if (repayPrincipalInterest + repayLumpSum + repayInterestOnly == 3) {
                repayType = "0";
            } else {
                if (repayPrincipalInterest == 1)
                    repayType += "1,";
                if (repayLumpSum == 1)
                    repayType += "2,";
                if (repayInterestOnly == 1)
                    repayType += "3,";
                if (repayType.length() > 0)
                    repayType = repayType.substring(0, repayType.length() - 1);
            }
        } else {
            if (repayLumpSum == 1)
                repayType += "2,";
            if (repayInterestOnly == 1)
                repayType += "3,";
            if (repayType.length() > 0)
                repayType = repayType.substring(0, repayType.length() - 1);
        }
        map.put("repaytype", repayType);

        String tmcType = "";
        // Both transfer types chosen send "0", one sends "1" or "2", and neither sends an empty
        // string.
        if (tmcDispersed + tmcTransferred == 2) {
            tmcType = "0";
        } else {
            if (tmcDispersed == 1)
                tmcType += "1,";
            if (tmcTransferred == 1)
                tmcType += "2,";
            if (tmcType.length() > 0)
                tmcType = tmcType.substring(0, tmcType.length() - 1);
        }
        map.put("tmcstatus", tmcType);

        String url = new URLUtils().getURL("disperseObject", "saveTransDpeAuto", map);

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            RequestParams params = new RequestParams(url);
            showLoading();
            // A 30 second connect timeout and up to 100 retries are set on this request.
            params.setConnectTimeout(30000);
            params.setMaxRetryCount(100);
            x.http().post(params, new BidConfirmCallBack(this));
        } else {
            hideLoading();
        }
    }

    /**
     * Option chips show selection only through this styling: an orange frame and text when
     * selected, a grey frame and text when not. The flag fields hold the state that is actually
     * sent.
     */
    void setOptionSelected(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setBackground(getResources().getDrawable(R.drawable.yellow_frame_btn_bg4));
            textView.setTextColor(Color.parseColor("#ff7700"));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.bg_btn_frame));
            textView.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Turns balance or amount text into a BigDecimal for comparison. Null, empty or "0" give zero.
     * Otherwise commas, the yuan sign and spaces are removed, so "1,234.50元" becomes 1234.50. Text
     * that is still not numeric throws NumberFormatException, which onViewClick catches.
     */
    private BigDecimal parseAmount(String amountText) {
        BigDecimal amount;
        if (amountText == null || amountText.equals("") || amountText.equals("0")) {
            return new BigDecimal(0.0);
        }

        amountText = amountText.replace(",", "");
        amountText = amountText.replace("元", "");
        amountText = amountText.replace(" ", "");
        amount = new BigDecimal(amountText.replace(",", ""));

        return amount;
    }

    /**
     * Asks the server to check the pay password state for the user token; PayPasswordCallBack gets
     * the reply.
     */
    final void fetchDeclareInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userToken);

        new HttpUtilsForYPlan(context).sendJava(ObjectKeys.nonmajorKey, ApiPaths.checkPayPaypassword, params,
                new PayPasswordCallBack(this));
    }

    /**
     * Requests the saved automatic bid settings; BidInfoCallBack receives the reply, and onResume
     * calls this each time the screen returns.
     */
    final void fetchAutoBidInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userToken);

        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.dpeTransAutoDetail, params, new BidInfoCallBack(this));
    }

    /**
     * Sends the encoded pay password together with the requested on/off state, using the
     * no-loading send; BidStatusCallBack gets the result.
     */
    final void submitPayPassword() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userToken);
        params.put("fingerprint", "");
        // The state sent is the opposite of the switch, so a switch that is off requests "1"
        // (open) and one that is on requests "0".
        params.put("isuse", !autoSwitch.isChecked() ? "1" : "0");
        params.put("pay_password", utils.setEncode(payPassword));

        // The plain password is cleared as soon as it has been encoded, so the field holds it only
        // for this call.
        payPassword = "";

        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.saveTransAutoOpen, params,
                new BidStatusCallBack(this));
    }

    /**
     * Keeps bidInfo, the switch and the status label in step; bidInfo must be non-null before this
     * or setAutoOff is called.
     */
    final void setAutoOn() {
        bidInfo.setIsuse("1");
        autoSwitch.setChecked(true);
        exceptionAlertText.setText("自动投资开启中");
    }

    final void setAutoOff() {
        bidInfo.setIsuse("0");
        autoSwitch.setChecked(false);
        exceptionAlertText.setText("自动投资关闭中");
    }

    /**
     * Writes the screen's current choices back into bidInfo using the same codes as submitAutoBid,
     * so bidInfo mirrors what the user set; it does nothing before the first fetch fills bidInfo.
     */
    final void collectBidInfo() {
        if (bidInfo == null)
            return;

        String repayType = "";
        if (bidInfo.getIsShow() != null && bidInfo.getIsShow().equals("0")) {
            if (repayPrincipalInterest + repayLumpSum + repayInterestOnly == 3) {
                repayType = "0";
            } else {
                if (repayPrincipalInterest == 1)
                    repayType += "1,";
                if (repayLumpSum == 1)
                    repayType += "2,";
                // The last code is added without a comma, and any trailing comma left by a missing
                // later option is trimmed below. For example, only option 1 chosen gives "1," and
                // then "1".
                if (repayInterestOnly == 1)
                    repayType += "3";
            }
        } else {
            // With two options offered, both chosen collapse to "0" here.
            if (repayLumpSum + repayInterestOnly == 2) {
                repayType = "0";
            } else {
                if (repayLumpSum == 1)
                    repayType += "2,";
                if (repayInterestOnly == 1)
                    repayType += "3";
            }
        }
        if (repayType.endsWith(","))
            repayType = repayType.substring(0, repayType.length() - 1);
        bidInfo.setRepaytype(repayType);

        String tmcType = "";
        if (tmcDispersed + tmcTransferred == 2) {
            tmcType = "0";
        } else {
            if (tmcDispersed == 1)
                tmcType += "1,";
            if (tmcTransferred == 1)
                tmcType += "2";
        }
        if (tmcType.endsWith(","))
            tmcType = tmcType.substring(0, tmcType.length() - 1);
        bidInfo.setTmcstatus(tmcType);

        bidInfo.setMoney_invest(bidEdit.getText().toString());
        bidInfo.setMoney_keep(reserveEdit.getText().toString());
        bidInfo.setMincycle(minCycleEdit.getText().toString());
        bidInfo.setMaxcycle(maxCycleEdit.getText().toString());

        // Finds where the label text sits in the server's rate arrays and stores that position as
        // the index. If nothing matches, the old index stays; if values repeat, the last match
        // wins. Labels hold the raw values without "%", so the comparison is direct.
        String[] rates = bidInfo.getMaxapr();
        for (int j = 0; j < rates.length; j++) {
            if (rates[j].equals(endRateText.getText().toString())) {
                bidInfo.setMaxIndex(j + "");
            }
        }

        rates = bidInfo.getMinapr();
        for (int i = 0; i < rates.length; i++) {
            if (rates[i].equals(startRateText.getText().toString())) {
                bidInfo.setMinIndex(i + "");
            }
        }
    }

    final void hideLoading() {
        loadingDialog.dismissSafely(this);
    }

    /**
     * Shares its message with showNoTransferTypeWarning but uses its own timestamp, so each is
     * rate-limited separately to one toast per 500 ms.
     */
    final void showNoTransferTypeToast() {
        if (System.currentTimeMillis() - typeClickTime > 500) {
            typeClickTime = System.currentTimeMillis();
            utils.Toast("至少选择一种投资转让类型", context);
        }
    }

    private void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely(this);
        }
    }

    final void showNoTransferTypeWarning() {
        if (System.currentTimeMillis() - typeToastTime > 500) {
            typeToastTime = System.currentTimeMillis();
            utils.Toast("至少选择一种投资转让类型", context);
        }
    }

    /**
     * Builds the transfer-type popup, sized to twice the transfer row's height plus a third of it
     * minus 3 px; a 120 px row gives 240 + 40 - 3 = 277 px. onViewClick resets the height each
     * time before showing it.
     */
    private void initInvestPopup() {
        investmentTimeView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_automatic_investment_time, null);

        investmentPopup = new PopupWindow(investmentTimeView, LinearLayout.LayoutParams.MATCH_PARENT,
                (investmentTransferLayout.getHeight() * 2) + ((investmentTransferLayout.getHeight() / 3) - 3), true);
        investmentPopup.setOutsideTouchable(true);
        // A background is set so the outside-touch setting can dismiss the popup on older platform
        // versions, where PopupWindow needs one.
        investmentPopup.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        investmentPopup.setOnDismissListener(new AutomaticInvestmentPopupDismissListener(this));

        investmentTimeView.setOnClickListener(new AutomaticInvestmentPopupToggleListener(this));

        // In this layout only tv_text2 and tv_text3 are used; they map to the tmcDispersed and
        // tmcTransferred flags that updateTmcStatus sets.
        tmcOptionTwo = ((TextView) investmentTimeView.findViewById(R.id.tv_text2));
        tmcOptionTwo.setOnClickListener(new AutomaticInvestmentFirstToggleListener(this));
        tmcOptionThree = ((TextView) investmentTimeView.findViewById(R.id.tv_text3));
        tmcOptionThree.setOnClickListener(new AutomaticInvestmentSecondToggleListener(this));
    }

    /**
     * Builds the repayment popup with three option chips and three position views; updateUi later
     * shows or hides option one and the position views according to isShow.
     */
    private void initRepayPopup() {
        repaymentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_automatic_bit_time, null);

        repaymentPopup = new PopupWindow(repaymentView, LinearLayout.LayoutParams.MATCH_PARENT,
                (investmentTransferLayout.getHeight() * 2) + ((investmentTransferLayout.getHeight() / 3) - 3), true);

        repaymentPopup.setOutsideTouchable(true);
        repaymentPopup.setOnDismissListener(new AutomaticInvestmentMenuDismissListener(this));

        repaymentView.setOnClickListener(new ExpandToggleClickListener(this));

        positionOneView = repaymentView.findViewById(R.id.v_position_one);
        positionTwoView = repaymentView.findViewById(R.id.v_position_two);
        positionThreeView = repaymentView.findViewById(R.id.v_position_three);

        repayOptionOne = ((TextView) repaymentView.findViewById(R.id.tv_text1));
        repayOptionOne.setOnClickListener(new ToggleFirstClickListener(this));
        repayOptionTwo = ((TextView) repaymentView.findViewById(R.id.tv_text2));
        repayOptionTwo.setOnClickListener(new ToggleSecondClickListener(this));
        repayOptionThree = ((TextView) repaymentView.findViewById(R.id.tv_text3));
        repayOptionThree.setOnClickListener(new ToggleThirdClickListener(this));
    }

    /**
     * Maps the server's transfer-type string onto the two flags and chip styles. It uses contains,
     * so "1,2" selects both and "2" gives dispersed 0 and transferred 1; an empty string or any
     * "0" selects both.
     */
    private void updateTmcStatus() {
        if (bidInfo.getTmcstatus().equals("") || bidInfo.getTmcstatus().contains("0")) {
            tmcDispersed = 1;
            tmcTransferred = 1;
            setOptionSelected(tmcOptionTwo, true);
            setOptionSelected(tmcOptionThree, true);
            return;
        }

        if (bidInfo.getTmcstatus().contains("1")) {
            setOptionSelected(tmcOptionTwo, true);
            tmcDispersed = 1;
        } else {
            setOptionSelected(tmcOptionTwo, false);
            tmcDispersed = 0;
        }
        if (bidInfo.getTmcstatus().contains("2")) {
            setOptionSelected(tmcOptionThree, true);
            tmcTransferred = 1;
        } else {
            setOptionSelected(tmcOptionThree, false);
            tmcTransferred = 0;
        }
    }

    /**
     * Reads the repayment codes into the flags and chip styles. When isShow is not "0", option one
     * is hidden and left untouched, so repayPrincipalInterest keeps its prior value. For example,
     * with isShow "0", "1,3" gives flags 1, 0, 1.
     */
    private void updateRepayType() {
        if (bidInfo.getIsShow() == null || !bidInfo.getIsShow().equals("0")) {
            if (bidInfo.getRepaytype().contains("0")) {
                repayLumpSum = 1;
                repayInterestOnly = 1;

                setOptionSelected(repayOptionTwo, true);
                setOptionSelected(repayOptionThree, true);
            } else {
                if (bidInfo.getRepaytype().contains("2")) {
                    setOptionSelected(repayOptionTwo, true);
                    repayLumpSum = 1;
                } else {
                    setOptionSelected(repayOptionTwo, false);
                    repayLumpSum = 0;
                }
                if (bidInfo.getRepaytype().contains("3")) {
                    setOptionSelected(repayOptionThree, true);
                    repayInterestOnly = 1;
                } else {
                    setOptionSelected(repayOptionThree, false);
                    repayInterestOnly = 0;
                }
            }
        } else if (bidInfo.getRepaytype().contains("0")) {
            repayPrincipalInterest = 1;
            repayLumpSum = 1;
            repayInterestOnly = 1;

            setOptionSelected(repayOptionOne, true);
            setOptionSelected(repayOptionTwo, true);
            setOptionSelected(repayOptionThree, true);
        } else {
            if (bidInfo.getRepaytype().contains("1")) {
                setOptionSelected(repayOptionOne, true);
                repayPrincipalInterest = 1;
            } else {
                setOptionSelected(repayOptionOne, false);
                repayPrincipalInterest = 0;
            }
            if (bidInfo.getRepaytype().contains("2")) {
                setOptionSelected(repayOptionTwo, true);
                repayLumpSum = 1;
            } else {
                setOptionSelected(repayOptionTwo, false);
                repayLumpSum = 0;
            }
            if (bidInfo.getRepaytype().contains("3")) {
                setOptionSelected(repayOptionThree, true);
                repayInterestOnly = 1;
            } else {
                setOptionSelected(repayOptionThree, false);
                repayInterestOnly = 0;
            }
        }
    }

    /**
     * Fills the screen from bidInfo. It does nothing before bidInfo exists, and it leaves the
     * screen alone while the open dialog, the close dialog or the password view is up, so a
     * refresh does not change what those show.
     */
    final void updateUi() {
        if (bidInfo == null)
            return;
        if (openDialog != null && openDialog.isShowing())
            return;
        if (closeDialog != null && closeDialog.isShowing())
            return;
        if (passwordView != null && passwordView.isShown())
            return;

        balanceText.setText(bidInfo.getUsable_fund());
        tipText.setText(bidInfo.getPublicdesc());
        
        // 自动投资开启状态显示
        if (bidInfo.getIsuse().equals("0")) {
            setAutoOff();
        } else if (bidInfo.getIsuse().equals("1")) {
            setAutoOn();
        }
        
        // 保留资金值
        if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getMoney_keep())) {
            reserveEdit.setText(bidInfo.getMoney_keep());
        } else {
            reserveEdit.setText("0");
        }
        // 单笔最高投标金额
        if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getMoney_invest())) {
            bidEdit.setText(bidInfo.getMoney_invest());
        } else {
            bidEdit.setText("1");
        }
        
        if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getMaxcycle())) {
            maxCycleEdit.setText(bidInfo.getMaxcycle());
        } else {
            maxCycleEdit.setText("365");
        }
        
        if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getMincycle())) {
            minCycleEdit.setText(bidInfo.getMincycle());
        } else {
            minCycleEdit.setText("0");
        }
        
        // isShow "0" reveals the first repayment option with position views one and two; any other
        // value hides them and shows position three instead.
        if (bidInfo.getIsShow() != null && bidInfo.getIsShow().equals("0")) {
            repayOptionOne.setVisibility(View.VISIBLE);
            positionOneView.setVisibility(View.VISIBLE);
            positionTwoView.setVisibility(View.VISIBLE);
            positionThreeView.setVisibility(View.GONE);
        } else {
            repayOptionOne.setVisibility(View.GONE);
            positionOneView.setVisibility(View.GONE);
            positionTwoView.setVisibility(View.GONE);
            positionThreeView.setVisibility(View.VISIBLE);
        }

        // The rate labels and picker indices are restored first, and the flags are set before the
        // summary texts, because updateRepayText and updateInvestText read those flags.
        loadRateOptions(true);
        updateRepayType();
        updateTmcStatus();
        updateRepayText();

        updateInvestText();
        
        // An autoflag of "1" raises the risk dialog at once, the same check the switch click makes
        // before opening.
        if (TextUtils.equals(bidInfo.getAutoflag(), "1")) {
            showRiskDialog();
        }
    }

    /**
     * Builds the repayment summary from the flags, joining names with "、". Every offered option
     * chosen shows "全部". For example, with isShow "0" and flags 1, 0, 1, the parts are "等额本息、", ""
     * and "按月付息到期还本". No option chosen leaves the text empty.
     */
    final void updateRepayText() {
        String principalInterestPart, interestOnlyPart;
        String lumpSumPart;
        String summary = "";

        if (bidInfo.getIsShow() != null && bidInfo.getIsShow().equals("0")) {
            if (repayPrincipalInterest + repayLumpSum + repayInterestOnly == 3) {
                summary = "全部";
            } else {
                if (repayPrincipalInterest == 1) {
                    principalInterestPart = "等额本息";
                    if (repayLumpSum + repayInterestOnly >= 1)
                        principalInterestPart = principalInterestPart + "、";
                } else {
                    principalInterestPart = "";
                }

                if (repayLumpSum == 1) {
                    lumpSumPart = "一次性还本付息";
                    if (repayInterestOnly >= 1)
                        lumpSumPart = lumpSumPart + "、";
                } else {
                    lumpSumPart = "";
                }

                if (repayInterestOnly == 1) {
                    interestOnlyPart = "按月付息到期还本";
                } else {
                    interestOnlyPart = "";
                }

                summary = principalInterestPart + lumpSumPart + interestOnlyPart;
            }
        } else {
            if (repayLumpSum + repayInterestOnly == 2) {
                summary = "全部";
            } else {
                if (repayLumpSum == 1) {
                    lumpSumPart = "一次性还本付息";
                    if (repayInterestOnly >= 1)
                        lumpSumPart = lumpSumPart + "、";
                } else {
                    lumpSumPart = "";
                }

                if (repayInterestOnly == 1) {
                    interestOnlyPart = "按月付息到期还本";
                } else {
                    interestOnlyPart = "";
                }

                summary = lumpSumPart + interestOnlyPart;
            }
        }

        repaymentText.setText(summary);
    }

    /**
     * Same approach for transfer types: both chosen show "全部", one shows its name alone, and none
     * leaves the text empty.
     */
    final void updateInvestText() {
        String dispersedPart = "", transferredPart = "";

        if (tmcDispersed + tmcTransferred == 2) {
            investmentText.setText("全部");
            return;
        }

        if (tmcDispersed == 1) {
            dispersedPart = "散标转让";
            if (tmcTransferred >= 1) {
                dispersedPart = dispersedPart + "、";
            }
        }

        if (tmcTransferred == 1) {
            transferredPart = "结转债权转让";
        }

        investmentText.setText(dispersedPart + transferredPart);
    }

    /**
     * With flag true, the indices are read from bidInfo and the labels set to those array values
     * without "%". With flag false, the current picker indices are kept. In both cases the picker
     * and its option lists are rebuilt. Index strings that are not integers throw
     * NumberFormatException.
     */
    private void loadRateOptions(boolean flag) {
        String[] minRates = bidInfo.getMinapr();
        String[] maxRates = bidInfo.getMaxapr();
        
        if (flag) {
            pickerMinIndex = Integer.valueOf(bidInfo.getMinIndex()).intValue();
            minRateIndex = Integer.valueOf(bidInfo.getMinIndex()).intValue();
            minRateValue = minRates[pickerMinIndex];
            startRateText.setText(minRateValue);
            
            pickerMaxIndex = Integer.valueOf(bidInfo.getMaxIndex()).intValue();
            maxRateIndex = Integer.valueOf(bidInfo.getMaxIndex()).intValue();
            maxRateValue = maxRates[pickerMaxIndex];
            endRateText.setText(maxRateValue);
        }
        
        // The picker is built around the same two list objects that are cleared and refilled just
        // below.
        ratePicker = new DoublePicker(this, startRateOptions, endRateOptions);

        startRateOptions.clear();
        
        for (int i = 0; i < minRates.length; i++) {
            // Wheel labels get a "%" suffix, so "8" appears as "8%" in the picker while the screen
            // labels stay "8".
            startRateOptions.add(minRates[i] + "%");
        }
        
        endRateOptions.clear();
        
        for (int j = 0; j < maxRates.length; j++) {
            endRateOptions.add(maxRates[j] + "%");
        }
    }

    /**
     * Passes bidInfo to the dialog and makes it non-cancelable, so the user must tap cancel or
     * confirm; AutomaticInvestmentPopupListener handles the choice.
     */
    private void showOpenAutoDialog() {
        openDialog = new AutoInvestDialog(this, "开通自动投资转让", "点击确认，即按照您的设置自动投资转让债权。", "取消",
                "确认", bidInfo, new AutomaticInvestmentPopupListener(this));
        openDialog.setCancelable(false);
        openDialog.show();
    }

    /**
     * The popup is anchored to the window's decor view, and TradePasswordListener receives what is
     * entered.
     */
    final void showPasswordPopup() {
        passwordPopup = new PasswordPopup(this, new TradePasswordListener(this));
        passwordPopup.show(getWindow().getDecorView());
    }

    /**
     * The dialog is created only once, so its text stays the autodesc that bidInfo held at first
     * creation; later calls only reshow it if it is hidden.
     */
    private void showRiskDialog() {
        if (riskDialog == null) {
            riskDialog = new ConfirmDialog(context, "风险提示", bidInfo.getAutodesc(), "取消", "重新测评",
                    new EvaluationTypeDialogListener(this));
            riskDialog.setCanceledOnTouchOutside(true);
        }
        if (!riskDialog.isShowing())
            riskDialog.show();
    }

    /**
     * Non-cancelable confirm before turning automatic investing off;
     * AutomaticInvestmentDialogListener handles the choice.
     */
    private void showCloseAutoDialog() {
        closeDialog = new SimpleConfirmDialog(this, "关闭自动投资转让", "关闭后，将不再为您自动投资新的标的，已投资的不受影响。", "再想想",
                "确认", new AutomaticInvestmentDialogListener(this));
        closeDialog.setCancelable(false);
        closeDialog.show();
    }

    /**
     * Shown when the reserve exceeds the balance, at most once per 500 ms.
     */
    private void toastBalanceLow() {
        if (System.currentTimeMillis() - balanceToastTime > 500) {
            balanceToastTime = System.currentTimeMillis();
            utils.Toast("账户保留金额要小于账户余额", context);
        }
    }

    final void toastRateInvalid() {
        if (System.currentTimeMillis() - rateToastTime > 500) {
            rateToastTime = System.currentTimeMillis();
            utils.Toast("请输入正确回报率范围", context);
        }
    }

    final void toastPeriodInvalid() {
        if (System.currentTimeMillis() - periodToastTime > 500) {
            periodToastTime = System.currentTimeMillis();
            utils.Toast("请输入正确周期范围", context);
        }
    }

    /**
     * xUtils routes clicks on the listed view ids to this method, which then switches on the
     * view's id.
     */
    @Event({ 2131297293, 2131296390, 2131297172, 2131298009, 2131297283, 2131297311, 2131298141, 2131298142,
            2131298143, 2131298131, 2131297680 })
    private void onViewClick(View view) {
        try {
            // Clearing focus from the per-bid field first fires its focus listener, so any edit
            // there is handled before the click is.
            bidEdit.clearFocus();
            
            // 隐藏键盘
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only if a focused view with a window token exists, which
            // avoids passing a null token.
            if (im.isActive() && this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    im.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
             
            // Normalizes both cycle fields on every click: empty becomes 365 or 0, and "007"
            // becomes "7". Text that is not an integer throws here, and the catch below ends the
            // click before the switch is reached.
            maxCycleEdit.setText(Integer.valueOf(maxCycleEdit.getText().toString().equals("") ? "365":(maxCycleEdit.getText().toString())) + "");
            minCycleEdit.setText(Integer.valueOf(minCycleEdit.getText().toString().equals("") ? "0":(minCycleEdit.getText().toString())) +"");
            
            switch (view.getId()) {
                case R.id.iv_header_left:
                    finish();
                    return;
                // Rebuilds the picker while keeping the current wheel positions, then shows it;
                // this does nothing before bidInfo has loaded.
                case R.id.ll_expected_rate_of_return_range: {
                    if (bidInfo == null)
                        return;
                    loadRateOptions(false);
                    showRatePicker();
                    break;
                }
                case R.id.ll_repayment_btn:
                    // The same row toggles the popup, and the arrow icon is swapped to match
                    // whether it is open.
                    if (repaymentPopup.isShowing()) {
                        upDownArrow.setBackground(getResources().getDrawable(R.drawable.ic_expand_more));
                        repaymentPopup.dismiss();
                    } else {
                        // 从按钮下方到屏幕底部的高度
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Rect rect = new Rect();
                            repaymentBtn.getGlobalVisibleRect(rect);
                            // For example, a 1920 px screen with the button ending at 800 px gives
                            // a 1120 px popup. This only applies on N and later; older versions
                            // use the initial formula, measured when shown.
                            int h = repaymentBtn.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                            repaymentPopup.setHeight(h);
                        } else {
                            repaymentPopup.setHeight((investmentTransferLayout.getHeight() * 2)
                                    + ((investmentTransferLayout.getHeight() / 3) - 3));
                        }
                        // Shown directly under the row, so the height set above fills the space
                        // from the row down to the screen bottom.
                        repaymentPopup.showAsDropDown(repaymentBtn, 0, 0);

                        upDownArrow.setBackground(getResources().getDrawable(R.drawable.ic_expand_less));
                    }
                    break;
                case R.id.ll_investment_transfer: {
                    if (investmentPopup.isShowing()) {
                        upDownInvestArrow.setBackground(getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
                        investmentPopup.dismiss();
                    } else {
                        // 从按钮下方到屏幕底部的高度
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Rect rect = new Rect();
                            investmentTransferLayout.getGlobalVisibleRect(rect);
                            // Same sizing as the repayment popup: screen height minus the row's
                            // bottom edge on N and later, otherwise the fixed formula.
                            int h = investmentTransferLayout.getResources().getDisplayMetrics().heightPixels
                                    - rect.bottom;
                            investmentPopup.setHeight(h);
                        } else {
                            investmentPopup.setHeight((investmentTransferLayout.getHeight() * 2)
                                    + ((investmentTransferLayout.getHeight() / 3) - 3));
                        }
                        investmentPopup.showAsDropDown(investmentTransferLayout, 0, 0);

                        upDownInvestArrow
                                .setBackground(getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
                    }
                    break;
                }
                case R.id.tv_declare: {
                    // Opens the declaration page in a web view activity, passing the page address
                    // and title as extras.
                    Intent intent = new Intent(this, AutomaticBidDeclareWebViewActivity.class);
                    intent.putExtra("url",
                            "https://www.lending-platform.example/appwebc/index.php/App/Other/autoBuyTransfer");
                    intent.putExtra("title", "自动投资转让说明");
                    startActivity(intent);
                    return;
                }
                case R.id.rl_exception_alert_btn: {
                    if (bidInfo == null)
                        return;
                    // Taps within 500 ms of the last accepted one are ignored; the analytics event
                    // is logged only for accepted taps.
                    if (System.currentTimeMillis() - exceptionClickTime <= 500)
                        return;
                    MobclickAgent.onEvent(context, EventCodes.dZdtzrBcsz);
                    exceptionClickTime = System.currentTimeMillis();
                    // Any isuse other than "0" is treated as on, so the tap asks to confirm
                    // closing.
                    if (!TextUtils.equals(bidInfo.getIsuse(), "0")) {
                        showCloseAutoDialog();
                        return;
                    }

                    // When turning on, an autoflag of "1" shows the risk dialog instead of the
                    // open dialog.
                    if(TextUtils.equals(bidInfo.getAutoflag(), "1")){
                        showRiskDialog();
                    } else {
                        showOpenAutoDialog();
                    }
                    break;
                }
                case R.id.tv_save: {
                    if (bidInfo == null)
                        return;

                    MobclickAgent.onEvent(context, EventCodes.dZdtzrKg);
                    // The analytics event is logged on every tap, but only one save per 3 seconds
                    // goes on to the checks.
                    if (System.currentTimeMillis() - saveClickTime <= 3000)
                        return;
                    saveClickTime = System.currentTimeMillis();

                    // compareTo returning -1 means the balance is below the reserve; equal amounts
                    // pass, so a balance of "1,000.00" with a reserve of "1000" is allowed.
                    if (parseAmount(balanceText.getText().toString())
                            .compareTo(parseAmount(reserveEdit.getText().toString())) == -1) {
                        toastBalanceLow();
                        return;
                    }
                    
                    // A trailing "+" is dropped and empty text counts as 0, so "15+" is compared
                    // as 15 when checking that the maximum rate is not below the minimum. Both
                    // values are parsed as integers.
                    String maxRateText = endRateText.getText().toString().replace("+", "");
                    maxRateText = maxRateText.equals("") ? "0" : maxRateText;
                    String minRateText = startRateText.getText().toString().replace("+", "");
                    minRateText = minRateText.equals("") ? "0" : minRateText;
                    
                    if (Integer.valueOf(maxRateText).intValue() < Integer.valueOf(minRateText).intValue()) {
                        toastRateInvalid();
                        return;
                    }
                    
                    String maxPeriodText = maxCycleEdit.getText().toString();
                    maxPeriodText = maxPeriodText.equals("") ? "365" : maxPeriodText;
                    String minPeriodText = minCycleEdit.getText().toString();
                    minPeriodText = minPeriodText.equals("") ? "0" : minPeriodText;
                    
                    // The cycle range is checked the same way, using the same empty-field defaults
                    // as submitAutoBid.
                    if (Integer.valueOf(maxPeriodText).intValue() < Integer.valueOf(minPeriodText).intValue()) {
                        toastPeriodInvalid();
                        return;
                    }

                    submitAutoBid();

                    return;
                }
                default:
                    return;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void finish() {
        // Result code 8234 is set on every finish, including the header back button, so the caller
        // receives it however the screen closes.
        setResult(8234);
        super.finish();
    }

    /**
     * Both popups are built first, so their fields are set before any click can toggle them. Text
     * and focus listeners are then attached to the amount and cycle fields.
     */
    private void initListeners() {
        initInvestPopup();
        initRepayPopup();

        reserveEdit.addTextChangedListener(new AmountInputWatcher(this));
        
        bidEdit.addTextChangedListener(new LimitInputWatcher(this));
        bidEdit.setOnFocusChangeListener(new InvestMoneyFocusListener(this));
        
        minCycleEdit.setOnFocusChangeListener(new MinCycleFocusListener(this));
        minCycleEdit.addTextChangedListener(new MinCycleTextWatcher(this));
        
        maxCycleEdit.setOnFocusChangeListener(new MaxCycleFocusListener(this));
        maxCycleEdit.addTextChangedListener(new MaxCycleTextWatcher(this));
    }

    @SuppressLint("ResourceAsColor")
    public void showRatePicker() {

        // As a color int, -1 is 0xFFFFFFFF, opaque white.
        ratePicker.setTopBackgroundColor(-1);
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
        // The wheels open on the positions last set by loadRateOptions or by a previous selection.
        ratePicker.setSelectedIndex(pickerMinIndex, pickerMaxIndex);

        ratePicker.setOnWheelListener(new PickerSelectListener(this));

        ratePicker.show();

        ratePicker.setSubmitTextColor(getResources().getColor(R.color.orange_FF7700));
        ratePicker.setCancelTextColor(getResources().getColor(R.color.gray_8F8F8F));

        // The submit button's click listener is set after show to RangeConfirmClickListener, which
        // handles confirming the chosen range.
        ratePicker.getSubmitButton().setOnClickListener(new RangeConfirmClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs in one try block; a failure is reported to the crash reporter and leaves
        // the remaining steps undone.
        try {
            titleText.setText("自动投资转让");
            
            utils = new Utils();

            // context must be set before initListeners, because the popups inflate their layouts
            // from it.
            context = this;
            gson = new Gson();
            session = new UserInfoServiceImpl(context);
            userToken = session.getVerifyCode();
            phoneNumber = session.getUserInfo().getUserphonenumber();
            userName = session.getUserInfo().getUsername();
            loadingDialog = AnimatedProgressDialog.create(context);
            httpUtils = new HttpUtilsForYPlan(this);

            screenHeight = ScreenUtils.getScreenHeight(this);

            // The switch starts off until fetched data sets it through updateUi.
            autoSwitch.setChecked(false);

            // Copy and paste are blocked on all four input fields.
            utils.disableCopyAndPaste(reserveEdit);
            utils.disableCopyAndPaste(bidEdit);
            utils.disableCopyAndPaste(minCycleEdit);
            utils.disableCopyAndPaste(maxCycleEdit);

            initListeners();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the analytics page view that onResume started.
        MobclickAgent.onPageEnd("Y-自动投转让");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("Y-自动投转让");
        MobclickAgent.onResume(this);
        
        // Settings are fetched again on every resume, so returning from the declaration page or
        // another screen shows the server's current values.
        fetchAutoBidInfo();
    }
}
