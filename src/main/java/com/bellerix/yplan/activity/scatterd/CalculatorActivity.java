/*
 * Collects an investment amount, a rate, a second rate and a term, keeps each field inside fixed
 * ranges while it is typed, sends the values to an income-calculator endpoint and lists the
 * returned per-period schedule. Each field has its own TextWatcher that rewrites out-of-range or
 * badly formed text and then calls refreshButtonState. refreshButtonState reparses every field
 * into the amount, rate, jxRate and periods fields, and enables the calculate button only when
 * amount, rate and term are all in range. submit sends those parsed fields, so it depends on
 * refreshButtonState having run after the last edit. cycleUnit (month or day) and payWay decide
 * which term range applies, and showResult fills the result panel from the response.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.CalculatorAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.CalculatorInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.LastInputEditText;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.PaymentMethodPopup;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_calculator)
public class CalculatorActivity extends BaseActivity {

    @ViewInject(R.id.tv_way)
    TextView wayLabel;

    @ViewInject(R.id.et_investment_amount)
    private LastInputEditText amountInput;

    @ViewInject(R.id.et_rate_of_return)
    private LastInputEditText rateInput;

    @ViewInject(R.id.et_rate_of_return_two)
    private LastInputEditText rateTwoInput;

    @ViewInject(R.id.et_investment_horizon)
    LastInputEditText horizonInput;

    @ViewInject(R.id.tv_selected)
    TextView selectedLabel;

    @ViewInject(R.id.tv_unselected)
    TextView unselectedLabel;

    @Event({R.id.img_back, R.id.btn_calculate, R.id.ll_payment_method, R.id.rl_time_unit_switching})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_calculate:
                MobclickAgent.onEvent(this, EventCodes.d2Jsqjs);
                submit();
                break;
            case R.id.ll_payment_method:
                showPayWayDialog();
                break;
            case R.id.rl_time_unit_switching: // 期限单位是天或月
                // Equal-installment repayment (payWay 1) allows only months, so a day unit is
                // switched back to month. The toast shows on every tap, even when the unit is
                // already months.
                if (payWay == 1) {
                    if (cycleUnit != 1) {
                        selectedLabel.setText("月");
                        unselectedLabel.setText("天");
                        cycleUnit = 1;
                        loopImage.setImageResource(R.mipmap.ic_loop_gray);
                    }
                    new Utils().Toast("等额本息只可按月计息", this);
                } else {
                    if (cycleUnit == 1) {
                        selectedLabel.setText("天");
                        unselectedLabel.setText("月");
                        cycleUnit = 0;
                        loopImage.setImageResource(R.mipmap.ic_loop_orange);
                    } else {
                        selectedLabel.setText("月");
                        unselectedLabel.setText("天");
                        // cycleUnit is set before the term is clamped, so the setText below
                        // re-enters HorizonWatcher with the 36-month cap already in force; for
                        // example, a 500-day term becomes 36. Switching to days needs no clamp,
                        // because any month value up to 36 is also within the 1200-day cap.
                        cycleUnit = 1;
                        if (!TextUtils.isEmpty(horizonInput.getText().toString()) && Integer.valueOf(horizonInput.getText().toString()) > 36) {
                            horizonInput.setText("36");
                        }
                        loopImage.setImageResource(R.mipmap.ic_loop_orange);
                    }
                    // Re-validates the term against the new unit's range so the button state
                    // follows the switch.
                    refreshButtonState();
                }
                break;
            default:
                break;
        }
    }

    @ViewInject(R.id.btn_calculate)
    private Button calculateButton;

    @ViewInject(R.id.tv_prospective_earnings)
    private TextView prospectiveEarningsText;

    @ViewInject(R.id.tv_total)
    private TextView totalText;

    @ViewInject(R.id.ll_results_panel)
    private LinearLayout resultsPanel;

    @ViewInject(R.id.tv_periods)
    private TextView periodsText;

    @ViewInject(R.id.rv_list_of_calculated_results)
    private RecyclerView resultsList;

    private Gson gson;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Filled by refreshButtonState. When a field is emptied, amount, rate and periods keep their
     * previous value, so the button state, not these fields, shows whether they are current.
     * jxRate falls back to zero instead.
     */
    private BigDecimal amount;
    private BigDecimal rate = BigDecimal.ZERO;
    private BigDecimal periods;
    private BigDecimal jxRate = BigDecimal.ZERO;

    /**
     * Groups whole numbers in thousands, so 250000 formats as "250,000".
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###,###");

    // 结果列表adapter
    private CalculatorAdapter adapter;

    // 总结果数据源
    private CalculatorInfo calculatorInfo;

    // Income text colors as laid out, used when income is "0.00"
    private ColorStateList defaultIncomeColors;

    // 支付方式弹窗
    private PaymentMethodPopup payWayDialog;

    // 1按月，0按天
    int cycleUnit = 1;

    // 还款方式，1为等额本息
    int payWay = 1;

    @ViewInject(R.id.iv_loop)
    ImageView loopImage;

    /**
     * Reached only from the calculate button, which refreshButtonState enables only after amount,
     * rate and periods have parsed in range, so none of them is null here.
     */
    private void submit() {

        amountInput.clearFocus();
        horizonInput.clearFocus();
        rateInput.clearFocus();
        rateTwoInput.clearFocus();

        HashMap<String, Object> params = new HashMap<>();
        params.put("payWay", payWay);
        // amount was parsed with commas already removed; the replace keeps grouping separators out
        // of the sent text in any case.
        params.put("amount", amount.toString().replace(",", ""));
        params.put("rate", rate);
        params.put("cycle", periods.toString());
        // 1 for months and 0 for days, the same coding as cycleUnit.
        params.put("cycunit", cycleUnit);
        params.put("jxRate", jxRate);
        // The response goes to a CalculatorResponseCallback bound to this activity.
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.allIncomeCalculator, params, new CalculatorResponseCallback(this));
    }

    /**
     * Fills the result panel from the response. Only the income text color changes here: it turns
     * orange when income is not "0.00" and returns to the layout color otherwise.
     */
    final void showResult(String result) {
        // GsonUtils pulls the message payload out of the response text, and that payload is parsed
        // into CalculatorInfo and kept in calculatorInfo.
        String msg = new GsonUtils().getMsg(result);
        calculatorInfo = gson.fromJson(msg, CalculatorInfo.class);
        // A result with 12 stages shows as "共12期".
        periodsText.setText("共" + calculatorInfo.getStages() + "期");
        prospectiveEarningsText.setText("\u00a5 " + calculatorInfo.getTotalIncome());
        if (!TextUtils.equals("0.00", calculatorInfo.getTotalIncome())) {
            prospectiveEarningsText.setTextColor(Color.parseColor("#ff7700"));
        } else {
            prospectiveEarningsText.setTextColor(defaultIncomeColors);
        }
        totalText.setText("\u00a5 " + calculatorInfo.getAllFund());

        // The adapter's list is replaced rather than appended, so each calculation shows only its
        // own schedule.
        adapter.setNewData(calculatorInfo.getRefundList());
        resultsPanel.setVisibility(View.VISIBLE);

    }

    /**
     * Enables the button only when amount is in (0, 1,000,000], rate is in (0, 100] and the term
     * is in (0, 36] for months or (0, 1200] for days, as set by cycleUnit. jxRate never gates the
     * button. compareTo(...) == 1 means greater than, and != 1 means not greater.
     */
    final void refreshButtonState() {
        boolean isCost = false, isRate = false, isPeriods = false;

        if (!TextUtils.isEmpty(amountInput.getText().toString())) {
            // Commas inserted by formatAmountInput are stripped first, so "1,000,000" parses to
            // 1000000, which passes because it is not above the cap.
            amount = new BigDecimal(amountInput.getText().toString().replace(",", ""));
            if (amount.compareTo(new BigDecimal(0)) == 1 && amount.compareTo(new BigDecimal(1000000)) != 1) { // 投资金额高于0且不超过100w
                isCost = true;
            }
        }

        if (!TextUtils.isEmpty(rateInput.getText().toString())) {
            rate = new BigDecimal(rateInput.getText().toString());

            if (rate.compareTo(new BigDecimal(0)) == 1 && rate.compareTo(new BigDecimal(100)) != 1) { // 利率依据位于0-100之间
                isRate = true;
            }
        } else {
            jxRate = BigDecimal.ZERO;
        }
        // An empty second-rate field counts as zero rather than as invalid.
        if (!TextUtils.isEmpty(rateTwoInput.getText().toString())) {
            jxRate = new BigDecimal(rateTwoInput.getText().toString());
        } else {
            jxRate = BigDecimal.ZERO;
        }

        if (!TextUtils.isEmpty(horizonInput.getText().toString())) {
            periods = new BigDecimal(horizonInput.getText().toString());

            if (periods.compareTo(new BigDecimal(0)) == 1) {

                if (cycleUnit == 1) {
                    if (periods.compareTo(new BigDecimal(36)) != 1) { // 期限按月依据位于0-36之间
                        isPeriods = true;
                    }
                } else {
                    if (periods.compareTo(new BigDecimal(1200)) != 1) { // 期限按天依据位于0-1200之间
                        isPeriods = true;
                    }
                }
            }
        }

        // Clickable, enabled and the background image are changed together so the button both
        // looks and acts disabled.
        if (!isCost || !isRate || !isPeriods) {
            this.calculateButton.setClickable(false);
            this.calculateButton.setEnabled(false);
            calculateButton.setBackgroundResource(R.mipmap.bg_calculator_btn_gray);
        } else {
            this.calculateButton.setClickable(true);
            this.calculateButton.setEnabled(true);
            calculateButton.setBackgroundResource(R.mipmap.bg_calculator_btn_light);
        }
    }

    /**
     * Shared by AmountWatcher and HorizonWatcher. parsedValue holds the value being formatted, and
     * ignoreTextChange marks that the next afterTextChanged comes from the watcher's own setText
     * and must be skipped.
     */
    private BigDecimal parsedValue;
    private boolean ignoreTextChange;

    /**
     * The flag is set before formatAmountInput because its setText re-enters afterTextChanged
     * synchronously. That nested call clears the flag and returns, so each edit is formatted once
     * instead of recursing.
     */
    private class AmountWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (amountInput != null) {
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                ignoreTextChange = true;

                formatAmountInput(editable.toString());
                // Runs after the nested call has returned, so it reads the already formatted text.
                refreshButtonState();
            }
        }

    }

    /**
     * Rewrites the amount as a grouped whole number capped at 1,000,000. "1234567" becomes
     * "1,000,000", "2500.9" becomes "2,500" because intValue drops the fraction, and empty input
     * stays empty. Text that does not parse, such as a lone ".", lands in the catch and clears the
     * field.
     */
    private void formatAmountInput(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                parsedValue = BigDecimal.ZERO;
                amountInput.setText("");
            } else {
                parsedValue = new BigDecimal(value.replace(",", ""));
                // Zero, whether typed as "0" or "000", clears the field rather than showing "0".
                if (parsedValue.compareTo(BigDecimal.ZERO) == 0) {
                    amountInput.setText("");
                    return;
                }
                if (parsedValue.compareTo(new BigDecimal(1000000)) == 1) {
                    parsedValue = new BigDecimal(1000000);
                }
                amountInput.setText(amountFormat.format(parsedValue.intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            amountInput.setText("");
        }
    }

    /**
     * Keeps the rate between 0 and 100 with at most two decimals. This watcher sets no flag, so
     * each of its setText calls re-enters it. The recursion stops because rewritten text such as
     * "0", "100" or "5.67" passes every check unchanged.
     */
    private class RateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (rateInput != null) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // For two characters, a leading zero is collapsed unless a point follows: "05"
                    // and "00" become "0", while "0." is kept.
                    if (editable.toString().length() == 2) {
                        if (TextUtils.equals(editable.toString(), "00") || (editable.toString().startsWith("0") && !TextUtils.equals(editable.toString(), "0."))) {
                            rateInput.setText("0");
                            rateInput.setSelection(1);
                        }
                    } else {
                        if (TextUtils.equals(editable.toString(), ".")) {
                            rateInput.setText("");
                        } else {
                            BigDecimal doubleData = new BigDecimal(editable.toString());

                            // Values above 100, such as "150" or "100.5", are replaced by "100".
                            if (doubleData.compareTo(new BigDecimal(100)) == 1 && !TextUtils.equals(editable.toString(), "100")) {
                                rateInput.setText("100");
                                rateInput.setSelection(3);
                            } else {
                                if (editable.toString().contains(".")) {
                                    // The fraction is the value minus its integer part; if its
                                    // text is longer than four characters there are more than two
                                    // decimals. For "5.678" the fraction 0.678 has length 5, so
                                    // the value is cut down to 5.67 with ROUND_DOWN.
                                    BigDecimal bigDecimal = doubleData.subtract(new BigDecimal(doubleData.intValue()));
                                    if (bigDecimal.compareTo(new BigDecimal(0)) == 1 || bigDecimal.compareTo(new BigDecimal(0)) == 0) {
                                        if (bigDecimal.toString().length() > 4) {
                                            BigDecimal saveData = doubleData.setScale(2, BigDecimal.ROUND_DOWN);
                                            rateInput.setText(saveData.toString());
                                            rateInput.setSelection(saveData.toString().length());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs on every pass, including the nested passes caused by setText.
            refreshButtonState();
        }

    }

    /**
     * Follows the same rules as RateWatcher with a cap of 10. Because a two-character value can
     * already exceed 10, the cap is also checked in the two-character branch, so "15" becomes
     * "10".
     */
    private class SecondRateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (rateTwoInput != null) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (editable.toString().length() == 2) {
                        if (TextUtils.equals(editable.toString(), "00") || (editable.toString().startsWith("0") && !TextUtils.equals(editable.toString(), "0."))) {
                            rateTwoInput.setText("0");
                            rateTwoInput.setSelection(1);
                        } else if (new BigDecimal(editable.toString()).compareTo(new BigDecimal(10)) == 1 && !TextUtils.equals(editable.toString(), "10")) {
                            rateTwoInput.setText("10");
                            rateTwoInput.setSelection(2);
                        }
                    } else {
                        if (TextUtils.equals(editable.toString(), ".")) {
                            rateTwoInput.setText("");
                        } else {
                            // 用户输入在10之内的数
                            BigDecimal bigDecimal = new BigDecimal(editable.toString());

                            // Longer values above the cap, such as "10.5" or "12.3", become "10".
                            if (bigDecimal.compareTo(new BigDecimal("10")) == 1 && !TextUtils.equals(editable.toString(), "10")) {
                                rateTwoInput.setText("10");
                                rateTwoInput.setSelection(2);
                            } else {
                                if (editable.toString().contains(".")) {
                                    BigDecimal doubleData = bigDecimal.subtract(new BigDecimal(bigDecimal.intValue()));
                                    if (doubleData.compareTo(new BigDecimal(0)) == 1 || doubleData.compareTo(new BigDecimal(0)) == 0) {
                                        if (doubleData.toString().length() > 4) {
                                            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
                                            rateTwoInput.setText(bigDecimal1.toString());
                                            rateTwoInput.setSelection(bigDecimal1.toString().length());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            refreshButtonState();
        }
    }


    //投资期限
    private class HorizonWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (horizonInput != null) {
                    if (ignoreTextChange) {
                        ignoreTextChange = false;
                        return;
                    }
                    ignoreTextChange = true;
                    if (TextUtils.isEmpty(editable.toString())) {
                        parsedValue = BigDecimal.ZERO;
                        horizonInput.setText("");
                    } else {
                        parsedValue = new BigDecimal(editable.toString().replace(",", ""));
                        if (parsedValue.compareTo(BigDecimal.ZERO) == 0) {
                            horizonInput.setText("");
                        } else {
                            if (cycleUnit == 1) {
                                if (parsedValue.compareTo(new BigDecimal(36)) == 1) {
                                    parsedValue = new BigDecimal(36);
                                }
                            } else {
                                if (parsedValue.compareTo(new BigDecimal(1200)) == 1) {
                                    parsedValue = new BigDecimal(1200);
                                }
                            }
                            // intValue drops any fraction, so "12.5" shows as "12".
                            horizonInput.setText(parsedValue.intValue() + "");
                        }
                    }
                }
                refreshButtonState();

            } catch (Exception e) {
                e.printStackTrace();
                horizonInput.setText("");
            }

        }
    }

    //初始化各种数据
    private void initViews() {

        // Captured before showResult can recolor the income, so a zero income can restore the
        // layout's colors.
        defaultIncomeColors = prospectiveEarningsText.getTextColors();

        // Set before the watchers are attached, so this default does not pass through
        // SecondRateWatcher.
        rateTwoInput.setText("0");

        amountInput.addTextChangedListener(new AmountWatcher());
        rateInput.addTextChangedListener(new RateWatcher());
        rateTwoInput.addTextChangedListener(new SecondRateWatcher());
        horizonInput.addTextChangedListener(new HorizonWatcher());

        // Sets the initial button state from the fields as laid out.
        refreshButtonState();


        layoutManager = new LinearLayoutManager(this);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsList.setNestedScrollingEnabled(false);
        adapter = new CalculatorAdapter(new ArrayList<>());
        resultsList.setAdapter(adapter);
        resultsList.setNestedScrollingEnabled(false);
    }

    /**
     * Builds a PaymentMethodPopup seeded with the current payWay and attaches a
     * RepayTypeSelectListener bound to this activity; a new popup is created on each tap.
     */
    private void showPayWayDialog() {
        payWayDialog = new PaymentMethodPopup(this, payWay);
        payWayDialog.setListener(new RepayTypeSelectListener(this));
    }

    private HttpUtilsForYPlan httpUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here for later use by showResult and submit.
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing started in onResume under the same page name.
        MobclickAgent.onPageEnd("Y2-收益计算器页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-收益计算器页");
    }
}
