/*
 * Runs the purchase screen for one loan product: the user types an amount, can choose a red
 * packet, must keep the agreement box ticked, and then taps buy. Product and balance data are
 * requested on create and again on every resume, and the responses are handled by callback classes
 * defined elsewhere. Every edit to the amount field goes through AmountTextWatcher, which
 * normalizes the text, re-checks the amount against the balance and minimums to enable or disable
 * the buy button, and redraws the expected earnings. Those checks share buyAmount, fundBalance,
 * agreeState, privilegeAmount and the packet fields (redPacketId, investType, redValue), and most
 * of them read buyInfo, so they run only after a response has set it. The packet chooser is opened
 * with request code 3000, and its result is applied only when it returns result code 3001.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPacketChooseActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.model.ScatterBuyInfo;
import com.bellerix.yplan.model.ScatteredBuyGetInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.AverageCapitalPlusInterestUtils;
import com.bellerix.yplan.utils.CalculateExpectedEarningsUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scattered_product_buy)
public class ScatteredProductBuyActivity extends BaseActivity {

    /**
     * Read from the launching intent's "dpeId" extra; sent as dpeId when loading, as id when
     * buying, and embedded in two of the agreement links.
     */
    private String productId;
    /**
     * Sent unchanged as buy_copies by submitBuy.
     */
    String buyCopies;
    Context context;
    Utils utils;
    Gson gson;
    GsonUtils gsonUtils;
    /**
     * Parsed with new BigDecimal in every earnings calculation, so it must hold a numeric string
     * before any of them runs.
     */
    String rate;
    String repayTerm;
    String extraInfo;
    String lastValue;
    String yearDays = "360";

    //红包
    String redPacketId = "-1";
    /**
     * Holds the same chooser extra as redPacketId, but submitBuy sends it only when investType is
     * "2".
     */
    private String investRedPacketId = "-1";
    /**
     * For investType "4" it is added to the earnings as an amount; for "2" it is passed to the
     * calculators in place of a rate and shown with a percent sign.
     */
    String redValue = "0";
    String investType;
    String productName;
    /**
     * Snapshot of the amount field taken on each agreement tap, or "0" when the field is empty.
     */
    private String moneyAmount;

    @ViewInject(R.id.product_used_income_red)
    private TextView usedIncomeRedText;

    @ViewInject(R.id.product_used_add_red)
    private TextView usedAddRedText;

    @ViewInject(R.id.dingcun_buy_red_msg)
    TextView redMsgText;

    @ViewInject(R.id.product_red_choosed_info_layout)
    private LinearLayout redChosenLayout;

    @ViewInject(R.id.product_red_choosed_info_txt)
    private TextView redChosenText;

    @ViewInject(R.id.dingcun_buy_agree_txt)
    private TextView agreeText;

    @ViewInject(R.id.tv_desc)
    TextView descText;

    /**
     * Rebuilt on each showRiskDialog call, so it always shows the current quota text.
     */
    private ConfirmDialog riskDialog;

    /**
     * Assigned in initListeners; the recharge tap calls onRechargeClicked on it.
     */
    ScatterBuyListener listener;


    @ViewInject(R.id.rmb_icon)
    private TextView rmbIcon;
    @ViewInject(R.id.product_buy_fund_clear_btn)
    private View clearBtn;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.agree_img)
    private ImageView agreeImage;

    @ViewInject(R.id.xinshou_max)
    TextView maxText;

    @ViewInject(R.id.vip_layout)
    TextView vipText;

    @ViewInject(R.id.dingcun_buy_btn)
    TextView buyButton;

    @ViewInject(R.id.dingcun_buy_payfund)
    private TextView payFundText;

    @ViewInject(R.id.dingcun_buy_expenve)
    TextView expenseText;

    @ViewInject(R.id.dingcunbao_buy_balance_txt)
    TextView balanceText;

    @ViewInject(R.id.dingcunbao_buy_days)
    TextView daysText;

    @ViewInject(R.id.dingcunbao_deadline_txt)
    TextView surplusText;

    @ViewInject(R.id.product_buy_apr_txt) TextView aprText;

    @ViewInject(R.id.group)
    Group group;


    private QuestionnaireDialog.ConfirmListener questionnaireListener;
    FastInvestmentBuyPopup tipDialog;
    private QuestionnaireDialog questionnaireDialog;

    private Intent redPacketIntent;
    /**
     * Taken from the chooser's "num" int extra, defaulting to 0, and shown in the chosen-packet
     * caption.
     */
    private int redCount;
    private HttpUtilsForYPlan http;

    /**
     * showRiskDialog reads getAutodesc from it, so it must be assigned before the dialog is shown.
     */
    InvestmentQuota quota;

    /**
     * Turned into a BigDecimal whenever earnings are redrawn, so it must be numeric once the
     * amount field has text.
     */
    String interestRate;

    @ViewInject(R.id.product_buy_copies_edit)
    EditText copiesEdit;


    private UserInfoService session;

    private AnimatedProgressDialog baseHelper;

    /**
     * Set just before setAmountText rewrites the field, so the watcher call caused by that rewrite
     * is consumed instead of recursing without end.
     */
    private boolean ignoreTextChange = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = ScatteredProductBuyActivity.this;
        baseHelper = AnimatedProgressDialog.create(context);
        gson = new Gson();
        productId = getIntent().getStringExtra("dpeId");
        gsonUtils = new GsonUtils();
        setAgreementText();

        titleText.setText("散标投资");
        // initListeners must run before the QuestionnaireDialog is built, or the dialog would get
        // a null questionnaireListener.
        initListeners();
        http = new HttpUtilsForYPlan(context);
        questionnaireDialog = new QuestionnaireDialog(context, questionnaireListener);
        questionnaireDialog.setCancelable(false);

        session = new UserInfoServiceImpl(context);
        // Runs after session and http are created, since both are used to build and send the
        // request.
        loadProductDetail(); //获取信息
        clearBtn.setVisibility(View.GONE); //清除按钮

        // Attached after the initial setup so the watcher only sees user edits and later rewrites.
        copiesEdit.addTextChangedListener(new AmountTextWatcher());
        // Keeps the button disabled until an amount passes the checks.
        disableBuyButton();

    }


    /**
     * Copies the chooser's result into the packet fields, then re-reads the typed amount and
     * resets the packet minimum; callers run the eligibility check after this.
     */
    private void applyRedPacket(Intent data) {
        redPacketId = data.getExtras().getString("redpacket_id");
        investRedPacketId = data.getExtras().getString("redpacket_id");

        // Choosing "-1" clears every packet field, so limitValue and therefore privilegeAmount go
        // back to 0 and no packet minimum applies.
        if (TextUtils.equals(redPacketId, "-1")) {
            redValue = "0";
            investType = "0";
            productName = "0";
            redCount = 0;
            limitValue = 0;

        } else {
            // red_type comes from this activity's own launching intent, not from the chooser
            // result.
            String type = getIntent().getStringExtra("red_type");
            redType = type;
            redValue = data.getExtras().getString("redpacket_value");
            investType = data.getExtras().getString("type");
            productName = data.getExtras().getString("name");
            redCount = data.getExtras().getInt("num", 0);
            // The limit extra must be an integer string; Integer.parseInt throws on anything else,
            // including null.
            limitValue = Integer.parseInt(data.getExtras().getString("limit"));
        }

        // Commas are stripped so grouped text such as "1,500" parses as 1500.
        buyAmount = TextUtils.isEmpty(copiesEdit.getText().toString()) ? BigDecimal.ZERO : new BigDecimal(copiesEdit.getText().toString().replace(",", ""));

        privilegeAmount = new BigDecimal(limitValue);

    }

    /**
     * Shows the chosen-packet caption and its orange value and hides both "usable packet" hints;
     * refreshRedPacketCount shows them again.
     */
    private void showRedPacketInfo(String chosenText, String redMsg) {
        redChosenLayout.setVisibility(View.VISIBLE);
        redChosenText.setText(chosenText);

        redMsgText.setVisibility(View.VISIBLE);
        redMsgText.setText(redMsg);
        redMsgText.setTextColor(getResources().getColor(R.color.orange_FF7700));

        usedIncomeRedText.setVisibility(View.GONE);
        usedAddRedText.setVisibility(View.GONE);
    }

    private void setExpenseText(String data) {
        // Both null and empty fall back to a gray "0.00", which is how callers clear the earnings.
        if (TextUtils.isEmpty(data)) {
            expenseText.setText("0.00");
            expenseText.setTextColor(getResources().getColor(R.color.gray_8F8F8F));
        } else {
            expenseText.setText(data);
            expenseText.setTextColor(getResources().getColor(R.color.orange_FF7700));
        }
    }

    /**
     * Parses the field text into buyAmount, writes it back without commas and caps the field at
     * 1,000,000, for example "1,500" becomes 1500 with the cursor at 4. If the value exceeds the
     * cap, the second setText triggers the watcher again, the flag has already been consumed, and
     * this method runs once more with "1000000", so buyAmount ends at the cap.
     */
    private void setAmountText(String data) {
        if (TextUtils.isEmpty(data)) {
            buyAmount = BigDecimal.ZERO;
            copiesEdit.setText("");
            rmbIcon.setVisibility(View.GONE);
            clearBtn.setVisibility(View.GONE);
        } else {
            buyAmount = new BigDecimal(data.replace(",", ""));
            copiesEdit.setText(buyAmount.toString());
            // compareTo returns 1 only for strictly greater values, so exactly 1,000,000 is kept
            // as typed.
            if(buyAmount.compareTo(new BigDecimal(1000000)) == 1) {
                copiesEdit.setText("1000000");
            }
            // The cursor is clamped to 7, the length of the capped text, so setSelection never
            // points past the end.
            if(buyAmount.toString().length() > 7) {
                copiesEdit.setSelection(7);
            } else {
                copiesEdit.setSelection(buyAmount.toString().length());
            }
            rmbIcon.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);

        }

    }

    /**
     * The visual change and setClickable(false) go together, so a disabled button also ignores
     * taps.
     */
    private void disableBuyButton() {
        buyButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_scattered_not_buy_botton));
        buyButton.setClickable(false);
        buyButton.setTextColor(Color.parseColor("#ffffff"));
    }

    private void enableBuyButton() {
        buyButton.setBackground(getResources().getDrawable(R.drawable.bg_btn_scattered_buy_button));
        buyButton.setClickable(true);
        buyButton.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Used when a type "4" packet is chosen and repaytypenum is "1": base and VIP interest are
     * summed, rounded half-up to cents, and the packet value is added. For example, 10.004 plus
     * 2.5 rounds to 12.50, and adding a 5 packet shows "17.50".
     */
    private void calcSingleInterestEarnings(BigDecimal interestRateValue) {
        // The cycle string has its month suffix removed before it is passed as a count.
        BigDecimal dayMonth = CalculateExpectedEarningsUtil.getBigDecimal(buyAmount, new BigDecimal(rate), buyInfo.getInvestcycle().replace("月", ""));
        BigDecimal vip = new BigDecimal(AverageCapitalPlusInterestUtils
                .getPerMonthInterestVip(buyAmount.doubleValue(), rate,
                        buyInfo.getVipApr(), buyInfo.getInvestcycle().replace("月", "")));

        BigDecimal expenseBigDecimal = vip.add(dayMonth);

        Double totalAmount = expenseBigDecimal.setScale(
                2, BigDecimal.ROUND_HALF_UP).doubleValue() + Double.valueOf(redValue.replace(",", ""));

        setExpenseText(moneyFormat.format(totalAmount));
    }

    /**
     * Same sum as calcSingleInterestEarnings but for other repayment types: no rounding before
     * formatting, and a zero amount shows the gray default instead of the packet value alone.
     */
    private void calcDayMonthEarnings(BigDecimal interestRateValue) {
        BigDecimal dayMonth = CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(buyAmount, new BigDecimal(rate), buyInfo.getInvestcycle());
        BigDecimal vip = CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(buyAmount, new BigDecimal(buyInfo.getVipApr()), buyInfo.getInvestcycle());
        BigDecimal expenseBigDecimal = vip.add(dayMonth);
        Double totalAmount = null;
        if (buyAmount.compareTo(BigDecimal.ZERO) == 1) {
            totalAmount = expenseBigDecimal.doubleValue() + Double.valueOf(redValue.replace(",", ""));
            setExpenseText(moneyFormat.format(totalAmount));
        } else {
            setExpenseText(null);
        }
    }

    /**
     * Groups thousands with no decimals, for example 1234567 becomes "1,234,567".
     */
    DecimalFormat intFormat = new DecimalFormat("###,###,###");
    /**
     * Always two decimals with at least one integer digit, for example 1234.5 becomes "1,234.50"
     * and 0.5 becomes "0.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Builds the agreement sentence as HTML with four links whose hrefs are just "1" to "4", then
     * swaps each URLSpan for an AgreementSpan at the same range so that taps reach
     * AgreementSpan.onClick instead of opening the href.
     */
    private void setAgreementText() {

        StringBuilder builder = new StringBuilder()
                .append("我已阅读并同意")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='1'> 《借款及居间服务协议》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='2'> 《产品服务协议》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='3'> 《资金来源合法承诺书》</a>")
                .append("<a style=\"color:#FF7700;text-decoration:none;\" href='4'> 《出借风险提示及禁止性行为协议书》</a>")
                .append("并授权示例平台调用本人的数字证书完成电子协议的签署");

        agreeText.setText(Html.fromHtml(builder.toString()));

        // Setting the movement method turns the TextView's buffer into a Spannable, which the cast
        // below relies on, and it is also what delivers taps to the spans.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = agreeText.getText();
        int end = text.length();
        Spannable sp = (Spannable) agreeText.getText();
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(
                text);
        // The copy starts with the parsed spans, including the URLSpans; clearing it ensures only
        // the new clickable spans handle taps.
        style.clearSpans();// should clear old spans
        for (URLSpan url : urls) {
            AgreementSpan myURLSpan = new AgreementSpan(
                    url.getURL());
            style.setSpan(myURLSpan, sp.getSpanStart(url),
                    sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(style);
        // A transparent highlight hides the tap highlight that LinkMovementMethod draws on the
        // pressed span.
        agreeText.setHighlightColor(getResources().getColor(
                android.R.color.transparent));

    }

    /**
     * Maps each link id to a VIEW intent. Links 1 and 2 carry the verify code, product id and the
     * current amount; link 3 is a fixed document; link 4 carries only the verify code.
     */
    private class AgreementSpan extends ClickableSpan {

        private String url;

        public AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            moneyAmount = TextUtils.isEmpty(copiesEdit.getText().toString()) ? "0" : copiesEdit.getText().toString();
            Intent intent;
            // Any other url value matches no case and the tap does nothing.
            switch (url) {
                case "1":
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri con = Uri.parse("https://www.lending.example/ppdf/sandBidLoanBuy?mm=" + session.getVerifyCode() + "&product_id=" + productId + "&money=" + moneyAmount + "&type=1");
                    intent.setData(con);
                    startActivity(intent);
                    break;
                case "2":
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri cont = Uri.parse("https://www.lending.example/ppdf/sandBid?mm=" + session.getVerifyCode() + "&product_id=" + productId + "&money=" + moneyAmount);
                    intent.setData(cont);
                    startActivity(intent);
                    break;
                case "3":
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    Uri pdf = Uri.parse("https://www.lending.example/pdf/LegalUndertaking.pdf");
                    intent2.setData(pdf);
                    startActivity(intent2);
                    break;
                case "4":
                    Intent intent3 = new Intent();
                    intent3.setAction("android.intent.action.VIEW");
                    Uri pdf3 = Uri.parse("https://www.lending.example/ppdf/riskDisclosure?mm=" + session.getVerifyCode());
                    intent3.setData(pdf3);
                    startActivity(intent3);
                    break;


            }


        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link style so the links draw in text_color4 with no underline.
            ds.setColor(getResources().getColor(R.color.text_color4));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 1 means the agreement box is ticked, which it is at start; any other value keeps the buy
     * button disabled.
     */
    private int agreeState = 1;

    //相关点击事件
    @Event({R.id.dingcun_buy_btn, R.id.product_buy_fund_clear_btn, R.id.iv_header_left, R.id.dingcun_buy_red_msg_layout, R.id.rl_recharge, R.id.product_used_add_all, R.id.agree_img})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.dingcun_buy_btn:
                MobclickAgent.onEvent(context, EventCodes.d2SbtzQrtz);

                // 风险评测
                if (TextUtils.isEmpty(copiesEdit.getText().toString())) {
                    utils.Toast("请输入投资金额", ScatteredProductBuyActivity.this.context);
                    break;
                }
                if (TextUtils.equals("0", copiesEdit.getText().toString())) {
                    utils.Toast("投资金额不能为0", ScatteredProductBuyActivity.this.context);
                    break;
                }
                RiskAssessmentUtils.check(ScatteredProductBuyActivity.this.context, "a3", new RiskAssessmentCallback(this));
                break;
            case R.id.product_buy_fund_clear_btn:

                // Clearing the field triggers the watcher, which (once buyInfo is loaded) zeroes
                // buyAmount and hides the clear button as well.
                copiesEdit.setText("");
                rmbIcon.setVisibility(View.GONE);
                break;
            case R.id.iv_header_left:
                finish(); //返回
                break;
            case R.id.dingcun_buy_red_msg_layout:
                MobclickAgent.onEvent(context, EventCodes.d2SbtzXzhb);
                // The chooser opens only when at least one of the two packet lists is non-empty.
                if (buyInfo == null || (buyInfo.getRedpackUsersList().size() == 0 && buyInfo.getInterestRedpacketList().size() == 0)) {
                    break;
                } else {
                    redPacketIntent = new Intent(context, RedPacketChooseActivity.class);
                    redPacketIntent.putExtra("redlist", (Serializable) buyInfo.getRedpackUsersList());
                    redPacketIntent.putExtra("jiaxilist", (Serializable) buyInfo.getInterestRedpacketList());
                    redPacketIntent.putExtra("red", redPacketId);
                    redPacketIntent.putExtra("type", investType);
                    redPacketIntent.putExtra("from", "SB");
                    // The amount is saved without commas before the chooser opens.
                    lastRedInput = copiesEdit.getText().toString().replace(",", "");
                    // Request code 3000 is the one onActivityResult checks.
                    startActivityForResult(redPacketIntent, 3000);
                    break;
                }
            case R.id.rl_recharge:
                MobclickAgent.onEvent(context, EventCodes.d2SbtzCz);
                listener.onRechargeClicked();
                break;
            case R.id.product_used_add_all: //全部金额
                if (buyInfo == null) {
                    break;
                }
                // Fills the smaller of usable fund and remaining amount. For example, usable
                // 5,000.75 against 20,000 remaining gives "5000", because intValue drops the
                // fraction; otherwise the remaining amount text is used, and the watcher strips
                // its commas.
                if (new BigDecimal(buyInfo.getUsable_fund().replace(",", "")).compareTo(new BigDecimal(buyInfo.getInvestsurplus().replace(",", ""))) == -1) {
                    BigDecimal userFund = new BigDecimal(buyInfo.getUsable_fund().replace(",", ""));
                    copiesEdit.setText("" + userFund.intValue());
                } else {
                    copiesEdit.setText(buyInfo.getInvestsurplus());
                }
                break;
            case R.id.agree_img:
                // Unticking disables at once. Ticking re-checks the amount, which must be at least
                // the product minimum and no more than the balance shown, before the packet or
                // new-user minimum is checked.
                if (agreeState == 1) {
                    agreeImage.setImageResource(R.mipmap.modify_uncheck);
                    agreeState = 0;
                    disableBuyButton();
                } else {

                    if (!TextUtils.isEmpty(copiesEdit.getText().toString())) {
                        buyAmount = new BigDecimal(copiesEdit.getText().toString().replace(",", ""));
                        // The balance is read back from its display text with commas and the
                        // currency sign removed.
                        fundBalance = new BigDecimal(balanceText.getText().toString().replace(",", "").replace("¥", ""));

                        if (buyAmount.compareTo(new BigDecimal(buyInfo.getLimit_buy())) != -1 && fundBalance.compareTo(buyAmount) != -1) {
                            checkBuyEligibility();
                        } else {
                            disableBuyButton();
                        }
                    } else {
                        disableBuyButton();
                    }

                    agreeImage.setImageResource(R.mipmap.modify_checked);
                    agreeState = 1;
                }

                break;
            default:
                break;

        }
    }

    /**
     * The type string is only forwarded to the dialog callback; the dialog's message is the quota
     * description.
     */
    final void showRiskDialog(String confirm, String cancel, final String type) {

        riskDialog = new ConfirmDialog(
                context, "风险提示", quota.getAutodesc(), confirm, cancel,
                new EvaluationDialogCallback(this, type));

        riskDialog.show();

    }

    /**
     * Disables the button if the balance is below the product minimum, the balance is below the
     * amount, or the amount is below the minimum. For example, with a minimum of 100, a balance of
     * 500 and an amount of 600, it disables. It then always redraws the earnings.
     */
    private void refreshBuyState() {
        if (agreeState == 1) {
            fundBalance = new BigDecimal(balanceText.getText().toString().replace(",", "").replace("¥", ""));
            if (fundBalance.compareTo(new BigDecimal(buyInfo.getLimit_buy())) == -1
                    || fundBalance.compareTo(buyAmount) == -1
                    || buyAmount.compareTo(new BigDecimal(buyInfo.getLimit_buy())) == -1) {
                disableBuyButton();

            } else {
                checkBuyEligibility();
            }
        } else {
            disableBuyButton();
        }

        refreshAmountDisplay();
    }

    /**
     * Same request as loadProductInfo but through sendJava with a different callback; onCreate
     * calls this and onResume then calls loadProductInfo, so the first open sends both requests.
     */
    private void loadProductDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", session.getVerifyCode());
        params.put("dpeId", productId);
        http.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.dpeInfo, params, new BuyInfoCallback(this));
    }

    private void loadProductInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", session.getVerifyCode());
        params.put("dpeId", productId);
        // Called on every resume, so returning from recharge or the packet chooser reloads the
        // product data through the no-loading variant.
        http.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeInfo, params, new BuyUsableFundCallback(this));

    }

    /**
     * Shows the amount grouped without decimals and redraws the earnings: by repayment type when
     * no packet is chosen, otherwise by packet type. An empty field shows "0" and the gray
     * default.
     */
    private void refreshAmountDisplay() {
        if (copiesEdit.getText() != null && !TextUtils.isEmpty(copiesEdit.getText().toString())) {
            BigDecimal interestRateValue = new BigDecimal(interestRate);
            // The field text is parsed without stripping commas; by the time the watcher gets
            // here, setAmountText has already written it back without them.
            payFundText.setText(intFormat.format(new BigDecimal(copiesEdit.getText().toString())));

            if (TextUtils.equals("-1", redPacketId)) {
                refreshEarningsByRepay(interestRateValue);
            } else {
                refreshEarningsByInvestType(interestRateValue);
            }
        } else {
            payFundText.setText("0");
            setExpenseText(null);
        }

    }

    /**
     * Packet types other than "2" and "4" leave the earnings text as it was.
     */
    private void refreshEarningsByInvestType(BigDecimal interestRateValue) {
        if (TextUtils.equals("2", investType)) {//加息红包
            // Type "2" takes the same route as having no packet, with the packet value included as
            // an extra rate in the calculators.
            refreshEarningsByRepay(interestRateValue.add(new BigDecimal(redValue)));
        } else if (TextUtils.equals("4", investType)) {
            refreshEarnings(interestRateValue);
        }
    }

    /**
     * For type "4" packets, repaytypenum "1" sums and rounds, while every other value uses the
     * day-or-month calculation.
     */
    private void refreshEarnings(BigDecimal interestRateValue) {
        if (TextUtils.equals("1", buyInfo.getRepaytypenum())) {
            calcSingleInterestEarnings(interestRateValue);
        } else {
            calcDayMonthEarnings(interestRateValue);
        }
    }

    /**
     * repaytypenum "1" takes the rounded total path; every other value takes the unrounded
     * per-cycle path.
     */
    private void refreshEarningsByRepay(BigDecimal interestRateValue) {
        if (TextUtils.equals("1", buyInfo.getRepaytypenum())) {
            calcTotalEarnings(interestRateValue);
        } else {
            calcMonthlyEarnings(interestRateValue);
        }
    }

    /**
     * Sums three incomes over the full cycle string, using the product rate, the VIP rate and
     * redValue as a third rate; with no packet redValue is "0".
     */
    private void calcMonthlyEarnings(BigDecimal interestRateValue) {
        BigDecimal redIncome = CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(buyAmount, new BigDecimal(redValue), buyInfo.getInvestcycle());
        BigDecimal income = CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(buyAmount, new BigDecimal(rate), buyInfo.getInvestcycle());
        BigDecimal vipIncome = CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(buyAmount, new BigDecimal(buyInfo.getVipApr()), buyInfo.getInvestcycle());
        BigDecimal sumIncome = redIncome.add(income).add(vipIncome);
        Double totalAmount = sumIncome.doubleValue();
        setExpenseText(moneyFormat.format(totalAmount));
    }

    /**
     * Adds base interest to the VIP and packet parts, which come from the same helper with the
     * product rate and the full amount, and rounds the sum half-up to cents.
     */
    private void calcTotalEarnings(BigDecimal interestRateValue) {
        BigDecimal redIncome = new BigDecimal(AverageCapitalPlusInterestUtils
                .getPerMonthInterestVip(buyAmount.doubleValue(), rate,
                        redValue, buyInfo.getInvestcycle().replace("月", "")));
        BigDecimal dayMonth = CalculateExpectedEarningsUtil.getBigDecimal(buyAmount, new BigDecimal(rate), buyInfo.getInvestcycle().replace("月", ""));
        BigDecimal vip = new BigDecimal(AverageCapitalPlusInterestUtils
                .getPerMonthInterestVip(buyAmount.doubleValue(), rate,
                        buyInfo.getVipApr(), buyInfo.getInvestcycle().replace("月", "")));

        Double totalAmount = redIncome.add(dayMonth).add(vip).setScale(
                2, BigDecimal.ROUND_HALF_UP).doubleValue();
        setExpenseText(moneyFormat.format(totalAmount));

    }

    /**
     * With no packets in either list it shows the "none" message. Otherwise it shows each usage
     * hint only when its own list is non-empty and hides the message, reversing what
     * showRedPacketInfo showed.
     */
    final void refreshRedPacketCount() {
        int redPacketCount = buyInfo.getRedpackUsersList().size();
        int raisedPacketCount = buyInfo.getInterestRedpacketList().size();
        int rateRedPacketCount = redPacketCount + raisedPacketCount;

        if (rateRedPacketCount == 0) {
            redMsgText.setText("暂无红包");
            redMsgText.setTextColor(getResources().getColor(R.color.black_666666));

        } else {
            usedIncomeRedText.setVisibility(View.GONE);
            usedAddRedText.setVisibility(View.GONE);
            if (raisedPacketCount > 0) {
                usedAddRedText.setVisibility(View.VISIBLE);
            }
            if (redPacketCount > 0) {
                usedIncomeRedText.setVisibility(View.VISIBLE);
            }
            redMsgText.setVisibility(View.GONE);
        }
    }

    /**
     * These are callbacks for the responses of this page's product and buy info requests, and for
     * the recharge tap.
     */
    public interface ScatterBuyListener {

        void onScatterInfoLoaded(ScatterBuyInfo scatterInfo);

        void onBuyInfoLoaded(ScatteredBuyGetInfo buyInfo);

        void onError(String reason);

        void onRechargeClicked();
    }


    /**
     * Both listeners hold this activity; questionnaireListener must exist before onCreate builds
     * the QuestionnaireDialog.
     */
    private void initListeners() {
        listener = new BuyActivityCallback(this);
        questionnaireListener = new QuestionnaireClickListener(this);
    }

    /**
     * Sends the product's credit rating and the amount without commas, with type "3"; the reply
     * goes to ProductQuotaCallback.
     */
    public void requestCreditCheck() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", session.getVerifyCode());
        params.put("creditRating", buyInfo.getCreditRating());
        params.put("amount", copiesEdit.getText().toString().replaceAll(",", ""));
        params.put("type", "3");

        http.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getInvestmentQuota, params, new ProductQuotaCallback(this));
    }

    /**
     * Only one packet id is sent as a real value: a type "2" packet goes in investRedpacketId, a
     * type "4" packet in redpacket_id, and any other state sends "-1" for both.
     */
    public void submitBuy() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", session.getVerifyCode());
        params.put("id", productId);
        params.put("buy_copies", buyCopies);

        //进行判断 使用红包

        if (investType != null && investType.equals("2")) {
            params.put("redpacket_id", "-1");
            params.put("investRedpacketId", investRedPacketId);

        } else if (investType != null && investType.equals("4")) {
            params.put("redpacket_id", redPacketId);
            params.put("investRedpacketId", "-1");

        } else {
            params.put("redpacket_id", "-1");
            params.put("investRedpacketId", "-1");
        }

        // device is put as an Integer, not a String, unlike the other values.
        params.put("device", 2);

        http.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.dpeInvetConfirm, params, new BuyCheckCallback(this));

    }

    /**
     * Set from the chosen packet's limit in applyRedPacket; used as the minimum amount unless the
     * product's isnew value is "2".
     */
    private BigDecimal privilegeAmount = BigDecimal.ZERO;
    private int limitValue = 0;

    /**
     * Updates the packet caption after a choice and redraws the earnings for it; when the amount
     * field is empty it shows the zero state instead.
     */
    private void refreshRedPacketView() {
        if (TextUtils.equals("-1", redPacketId)) {
            resetRedPacketSelection();
        } else {
            String msg;
            String info;

            if (TextUtils.equals("4", investType)) {
                Double value = Double.valueOf(redValue);
                double roundedUp = Math.ceil(value);

                String amountText = "";
                // Cents are shown only when the value has a fraction: 5.5 rounds up to 6, which is
                // greater, so it shows "5.50", while 5.0 stays equal and shows "5".
                if (roundedUp > value) {
                    amountText = moneyFormat.format(Double.valueOf(redValue));
                } else {
                    amountText = intFormat.format(Double.valueOf(redValue));
                }

                // The caption uses productName with one fixed word removed, so productName must be
                // non-null for type "4" packets.
                info = "已选" + redCount + "个" + productName.replace("收益", "");
                msg = amountText + "元";

                showRedPacketInfo(info, msg);
            } else if (TextUtils.equals("2", investType)) {
                msg = "+" + redValue + "%";
                info = "已选加息券";
                showRedPacketInfo(info, msg);
            }
            if (copiesEdit.getText() != null && !TextUtils.isEmpty(copiesEdit.getText().toString())) {
                refreshEarningsByInvestType(new BigDecimal(interestRate));
            } else {
                payFundText.setText("0");
                setExpenseText(null);
            }

        }
    }

    /**
     * Hides the chosen-packet caption, restores the packet-count hints and redraws earnings with
     * no packet.
     */
    private void resetRedPacketSelection() {
        redChosenLayout.setVisibility(View.GONE);
        refreshRedPacketCount();
        if (copiesEdit.getText() != null && !TextUtils.isEmpty(copiesEdit.getText().toString())) {
            refreshEarningsByRepay(new BigDecimal(interestRate));
        } else {
            payFundText.setText("0");
            setExpenseText(null);

        }
    }

    ScatteredBuyGetInfo buyInfo; //购买信息
    /**
     * Set to the amount without commas whenever the chooser is opened.
     */
    String lastRedInput = "";
    private BigDecimal buyAmount = BigDecimal.ZERO; //投资金额

    String redType;

    /**
     * Re-parsed from balanceText in refreshBuyState and on ticking the agreement box;
     * checkBuyAndRefresh uses the last parsed value.
     */
    private BigDecimal fundBalance = BigDecimal.ZERO; //账户余额

    private BigDecimal minBuy = new BigDecimal(1);

    /**
     * After a packet is chosen, the amount must be at least minBuy (1) and the product minimum and
     * at most the current balance, both ends included, before the packet minimum is checked.
     */
    private void checkBuyAndRefresh() {
        // buyAmount here was just re-read from the field in applyRedPacket.
        if (agreeState == 1) {
            if (buyAmount.compareTo(minBuy) == -1 || buyAmount.compareTo(fundBalance) == 1
                    || buyAmount.compareTo(new BigDecimal(buyInfo.getLimit_buy())) == -1) {
                disableBuyButton();
            } else {
                checkBuyEligibility();
            }
        } else {
            disableBuyButton();
        }
    }

    /**
     * The bound is inclusive: with a minimum of 1000, an amount of 999 disables the button and
     * 1000 enables it.
     */
    private void checkBuyAmount(BigDecimal privilegeAmount) {
        if (buyAmount.compareTo(privilegeAmount) == -1) {
            disableBuyButton();
        } else {
            enableBuyButton();
        }
    }

    ScatterBuyInfo scatterInfo;

    /**
     * Products whose isnew value is "2" use their own privilege amount, commas stripped; others
     * use the packet limit, which is 0 without a packet, so this step then passes any amount.
     */
    private void checkBuyEligibility() {
        if (TextUtils.equals("2", buyInfo.getIsnew())) {
            checkBuyAmount(new BigDecimal(buyInfo.getPrivilege().replace(",", "")));
        } else {
            checkBuyAmount(privilegeAmount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other code, such as the chooser being closed, leaves the current packet unchanged.
        if (requestCode == 3000 && resultCode == 3001) {
            // Applying the result first updates buyAmount and privilegeAmount before the button
            // and caption are refreshed from them.
            applyRedPacket(data);
            checkBuyAndRefresh();
            refreshRedPacketView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one opened in onResume, so each visit is recorded as a start
        // and end pair.
        MobclickAgent.onPageEnd("Y2-SB-投资页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-SB-投资页");
        MobclickAgent.onResume(this);

        // Reloads on each resume so the balance reflects changes made on other screens.
        loadProductInfo();
    }

    private class AmountTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Edits made before the product data arrives are not processed, so buyAmount stays at
            // its previous value until a later edit.
            if (buyInfo != null) {
                // setAmountText() rewrites the field; skip the change that this rewrite triggers
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                // The flag is set before setAmountText so the synchronous watcher call from its
                // setText returns at once.
                ignoreTextChange = true;
                setAmountText(sequence.toString());
                refreshBuyState();
            }
        }
    }
}
