/*
 * Loads one transfer listing, whose id arrives as the dpeId intent extra, and lets the user review
 * and buy it. Each onResume posts a details request with a callback object that receives this
 * activity. handlerMessage then copies the shared zrBuyInfo into the views and builds the
 * clickable agreement text. It enables the buy button only when the agreement box is ticked and
 * the price does not exceed the usable balance. The buy button starts a risk assessment check, and
 * submitOrder and submitBuy send the quota-check and confirm requests, each with its own callback.
 * The agreed flag and zrBuyInfo are the state shared across these steps, so zrBuyInfo must be
 * filled before any handler, click or submit reads it.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.model.ScatterBuyInfo;
import com.bellerix.yplan.model.ScatterZrBuyInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.RiskAssessmentUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.ConfirmDialog;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

import java.math.BigDecimal;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout named here supplies every view bound by the ViewInject fields and the ids handled in
 * onClick.
 */
@ContentView(R.layout.activity_scatter_zr_buy_new)
public class ScatterZrBuyNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {


    Utils utils;
    Context context;
    Gson gson;

    /**
     * Built with this activity as the listener, so messages posted through it arrive in
     * handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    ScatterBuyInfo scatterBuyInfo;
    /**
     * Listing data read by handlerMessage, onClick, the agreement spans and both submit methods,
     * so it must be assigned before any of them run.
     */
    ScatterZrBuyInfo zrBuyInfo;
    /**
     * Listing id taken from the launching intent and sent as the id of every details request.
     */
    private String dpeId;
    GsonUtils gsonUtils;

    private HttpUtilsForYPlan httpUtils;

    @ViewInject(R.id.dingcun_buy_agree_txt)
    private TextView agreeTxt;
    @ViewInject(R.id.amount)
    private TextView amountTxt;
    @ViewInject(R.id.zherang)
    private TextView discountTxt;
    @ViewInject(R.id.amount_desc)
    private TextView amountDescTxt;
    @ViewInject(R.id.product_buy_apr_txt)
    private TextView aprTxt;
    @ViewInject(R.id.repaytype)
    private TextView repayTypeTxt;
    @ViewInject(R.id.dingcunbao_buy_days)
    private TextView daysTxt;
    @ViewInject(R.id.dingcunbao_deadline_txt)
    private TextView deadlineTxt;
    @ViewInject(R.id.product_buy_copies_edit)
    TextView copiesEdit;
    @ViewInject(R.id.rmb_icon)
    private TextView rmbIcon;
    @ViewInject(R.id.dingcun_buy_expenve)
    TextView revenueTxt;
    @ViewInject(R.id.dingcunbao_buy_balance_txt)
    private TextView balanceTxt;
    @ViewInject(R.id.dingcun_buy_payfund)
    private TextView payFundTxt;
    @ViewInject(R.id.product_buy_old_apr_txt)
    private TextView oldAprTxt;
    @ViewInject(R.id.product_buy_old_date_txt)
    private TextView oldDateTxt;

    FastInvestmentBuyPopup tipDialog;
    InvestmentQuota quota;
    @ViewInject(R.id.dingcun_buy_btn)
    Button buyButton;

    private ConfirmDialog riskDialog;

    @ViewInject(R.id.agree_img)
    private ImageView agreeImg;
    @ViewInject(R.id.plus_symbol)
    private TextView plusSymbol;
    @ViewInject(R.id.product_buy_old_apr_title)
    private TextView oldAprTitle;

    private UserInfoService userService;
    private QuestionnaireDialog questionnaireDialog;

    private QuestionnaireDialog.ConfirmListener questionnaireListener;

    /**
     * Captured once in onCreate and embedded in the agreement links, whereas the request methods
     * read the verify code afresh on each call.
     */
    private String userToken;

    /**
     * 1 while the agreement box is ticked, 0 otherwise; it starts ticked so the button can be
     * enabled on first load if funds suffice.
     */
    private int agreed = 1;

    /**
     * Builds and shows a new dialog whose body is quota.getAutodesc(), so quota must be assigned
     * first; the caller supplies both button labels and EvaluationDialogListener receives the
     * answer.
     */
    void showRiskDialog(String confirm, String cancel) {
        riskDialog = new ConfirmDialog(context, "风险提示",
                this.quota.getAutodesc(),
                confirm,
                cancel,
                new EvaluationDialogListener(this));
        riskDialog.show();
    }




    // 填充转让协议文字
    private void setupAgreementText() {
        // Each anchor's href is only a key, 1, 2 or 3, that AgreementSpan maps to a document.
        String protocal = "我已阅读并同意" +
                "<a style=\"color:#FF7700;text-decoration:none;\" href='1'> 《债权转让协议》</a>" +
                "<a style=\"color:#FF7700;text-decoration:none;\" href='2'> 《资金来源合法承诺书》</a>" +
                "<a style=\"color:#FF7700;text-decoration:none;\" href='3'> 《出借风险提示及禁止性行为协议书》</a>" +
                "并授权示例平台调用本人的数字证书完成电子协议的签署";
        agreeTxt.setText(Html.fromHtml(protocal));
        // Setting the movement method makes the TextView hold Spannable text, which the cast below
        // relies on, and lets ClickableSpan receive taps.
        agreeTxt.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = agreeTxt.getText();
        int ends = text.length();
        Spannable spannable = (Spannable) agreeTxt.getText();
        URLSpan[] urlSpans = spannable.getSpans(0, ends, URLSpan.class);
        // The builder copies the text with its spans. Clearing them drops the URLSpans, which
        // would otherwise try to open the bare key as a URI, and any HTML styling, so link colour
        // comes only from AgreementSpan.updateDrawState.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            // Commas are stripped from the purchase amount before it goes into the link, e.g.
            // 1,200.00 becomes 1200.00. Amount and id are fixed when the text is built, which
            // happens again on each 10001 refresh.
            AgreementSpan clickableSpan = new AgreementSpan(urlSpan.getURL(), zrBuyInfo.getNew_buyfund().replaceAll(",", ""),zrBuyInfo.getId());
            ssb.setSpan(clickableSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeTxt.setText(ssb);
        // A transparent highlight keeps a tapped link from flashing a background colour.
        agreeTxt.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }


    /**
     * Stands in for a key-only URLSpan and turns a tap into a VIEW intent for the matching
     * agreement document.
     */
    private class AgreementSpan extends ClickableSpan {
        private String url, fundAmount, productId;

        public AgreementSpan(String url, String fundAmount, String productId) {
            this.url = url;
            this.fundAmount = fundAmount;
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            Intent serviceIntent;
            // Key 1 opens the transfer agreement for this user, listing and amount; 2 opens a
            // fixed document; 3 opens the risk disclosure for this user; any other key does
            // nothing.
            switch (url) {
                case "1":
                    // 查看转让协议
                    serviceIntent = new Intent();
                    serviceIntent.setAction("android.intent.action.VIEW");
                    serviceIntent.setData(Uri.parse("https://www.p2p-lender.example/ppdf/sandBidZhuanBuy?mm=" + userToken + "&id=" + productId + "&money=" + fundAmount));
                    context.startActivity(serviceIntent);
                    break;
                case "2":
                    //资金来源合法性承诺书
                    serviceIntent = new Intent();
                    serviceIntent.setAction("android.intent.action.VIEW");
                    serviceIntent.setData(Uri.parse("https://www.p2p-lender.example/pdf/LegalUndertaking.pdf"));
                    context.startActivity(serviceIntent);
                    break;
                case "3":
                    //风险提示
                    serviceIntent = new Intent();
                    serviceIntent.setAction("android.intent.action.VIEW");
                    serviceIntent.setData(Uri.parse("https://www.p2p-lender.example/ppdf/riskDisclosure?mm=" + userToken));
                    context.startActivity(serviceIntent);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours links with text_color4 and turns off the underline the base class would
            // draw.
            ds.setColor(context.getResources().getColor(R.color.text_color4));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Runs on every onResume, so the figures refresh when the user comes back, for example from
     * the recharge screen.
     */
    private void requestBuyInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("id", dpeId);
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.dpeTransDeal, params, new ScatterZrBuyInfoCallback(this));
    }


    /**
     * Must run before the QuestionnaireDialog is built in onCreate, or the dialog would receive a
     * null listener.
     */
    private void initBuyCallback() {
        questionnaireListener = new QuestionnaireListener(this);
    }

    /**
     * Long.valueOf throws NumberFormatException if the listing id is not a plain decimal number.
     */
    final void submitBuy() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("dpeId", Long.valueOf(zrBuyInfo.getId()));
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.depTransConfirm, params, new ScatterZrBuyCallback(this));
    }

    /**
     * Any exception from a branch, including parse and missing-resource errors, is printed and
     * reported to Bugly instead of propagating.
     */
    @Event({R.id.dingcun_buy_btn, R.id.iv_header_left,
            R.id.rl_recharge, R.id.rl_detail, R.id.dingcun_agree_btn})
    private void onClick(View view) {
        try {
            Intent intent;
            switch (view.getId()) {
                case R.id.dingcun_buy_btn:
                    MobclickAgent.onEvent(context, EventCodes.d2ZrtzQrtz);
                    // Buying first goes through a risk assessment check, and the callback object
                    // decides what happens next.
                    RiskAssessmentUtils.check(context, "a6", new ScatterZrRiskAssessmentCallback(this));
                    break;
                case R.id.iv_header_left:
                    finish();
                    break;
                case R.id.rl_recharge:
                    MobclickAgent.onEvent(context, EventCodes.d2ZrtzCz);
                    intent = new Intent(ScatterZrBuyNewActivity.this, RechargeNewActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_detail:
                    MobclickAgent.onEvent(context, EventCodes.d2ZrtzCkxq);
                    // Status 2 or 3 opens the creditor detail screen with type s. Any other
                    // status, including null, opens the scattered detail screen marked as coming
                    // from a transfer.
                    if (TextUtils.equals("2", zrBuyInfo.getTmcstatus()) || TextUtils.equals("3", zrBuyInfo.getTmcstatus())) {
                        intent = new Intent(ScatterZrBuyNewActivity.this, CreditorInfoDetailActivity.class).putExtra("id", zrBuyInfo.getStandardId()).putExtra("type", "s");
                        startActivity(intent);
                    } else {
                        intent = new Intent(ScatterZrBuyNewActivity.this, ScatterdDetailsActivity.class);
                        intent.putExtra("dpeId", zrBuyInfo.getStandardId());
                        String productType = "zr";
                        intent.putExtra("from", productType);
                        startActivity(intent);
                    }
                    break;
                case R.id.dingcun_agree_btn:
                    // Unticking always disables the button, but ticking re-enables it only when
                    // the price fits the balance, the same rule handlerMessage applies.
                    if (agreed == 1) {
                        agreeImg.setBackground(getResources().getDrawable(R.mipmap.ic_agreement_unselected));
                        agreed = 0;
                        buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
                        buyButton.setTextColor(Color.parseColor("#ffffff"));
                        buyButton.setClickable(false);
                    } else {
                        // compareTo returns 1 only when buyfund is larger. For example, 1,200.00
                        // against 1,000.50 gives 1200.0 > 1000.5, so the button stays grey, while
                        // equal amounts enable it.
                        BigDecimal buyfund = new BigDecimal(Double.parseDouble(zrBuyInfo.getNew_buyfund().replaceAll(",", "")));
                        //可用余额
                        BigDecimal usable = new BigDecimal(Double.parseDouble(zrBuyInfo.getUsable().replaceAll(",", "")));
                        Log.e("TAG", "buyfund = " + buyfund + "     usable = " + usable + "boolean = " + (buyfund.compareTo(usable) == 1));
                        if (buyfund.compareTo(usable) != 1) {
                            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
                            buyButton.setClickable(true);
                            buyButton.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
                            buyButton.setTextColor(Color.parseColor("#ffffff"));
                            buyButton.setClickable(false);
                        }

                        // The tick image and flag update even when the balance is short, so the
                        // box can be ticked while buying stays disabled.
                        agreeImg.setBackground(getResources().getDrawable(R.mipmap.ic_agreement_selected));
                        agreed = 1;
                    }
                    break;
            }
        } catch (Resources.NotFoundException | NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Requests the investment quota for the amount in copiesEdit, which handlerMessage fills with
     * the purchase amount; commas are removed before sending.
     */
    public void submitOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        // An empty or missing rating is sent as an empty string, never null.
        params.put("creditRating", TextUtils.isEmpty(zrBuyInfo.getCreditRating()) ? "" : zrBuyInfo.getCreditRating());
        params.put("amount", copiesEdit.getText().toString().replaceAll(",", ""));
        params.put("type", "3");
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getInvestmentQuota, params, new InvestmentQuotaCallback(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        try {
            switch (msg.what) {
                // 10001 fills the screen from zrBuyInfo, and 10002 and 10003 both show a network
                // failure toast.
                case 10001:

                    // The plus sign shows only when isFull is exactly 0; empty, null or any other
                    // value hides it.
                    if (!TextUtils.isEmpty(zrBuyInfo.getIsFull()) && TextUtils.equals(zrBuyInfo.getIsFull(), "0")) {
                        plusSymbol.setVisibility(View.VISIBLE);
                    } else {
                        plusSymbol.setVisibility(View.GONE);
                    }

                    amountTxt.setText(zrBuyInfo.getAmount());
                    amountDescTxt.setText(zrBuyInfo.getAmount_desc());
                    rmbIcon.setVisibility(View.VISIBLE);

                    aprTxt.setText(zrBuyInfo.getNew_apr());
                    daysTxt.setText(zrBuyInfo.getResidual_period()); //剩余投资期限
                    deadlineTxt.setText(zrBuyInfo.getExpire_time());

                    oldAprTxt.setText(zrBuyInfo.getOldApr() + "%");
                    oldDateTxt.setText("原投资期限" + zrBuyInfo.getOldDays()); // 原投资期限

                    copiesEdit.setText(zrBuyInfo.getNew_buyfund());
                    // 实付资金
                    payFundTxt.setText(zrBuyInfo.getNew_buyfund() + "元");
                    revenueTxt.setText(zrBuyInfo.getNew_revenue());
                    balanceTxt.setText("¥" + zrBuyInfo.getUsable());

                    // Rebuilt on every refresh so the agreement spans carry the current amount and
                    // id.
                    setupAgreementText();
                    // When the price exceeds the balance the button is greyed whatever the box
                    // says. Otherwise it follows the agreed flag, so a refresh keeps an earlier
                    // unticked choice.
                    if (new BigDecimal(Double.parseDouble(zrBuyInfo.getNew_buyfund().replaceAll(",", ""))).compareTo(new BigDecimal(Double.parseDouble(zrBuyInfo.getUsable().replaceAll(",", "")))) == 1) {
                        buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
                        buyButton.setTextColor(Color.parseColor("#ffffff"));
                        buyButton.setClickable(false);
                    } else {
                        if (agreed == 1) {
                            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
                            buyButton.setClickable(true);
                            buyButton.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
                            buyButton.setTextColor(Color.parseColor("#ffffff"));
                            buyButton.setClickable(false);
                        }
                    }

                    discountTxt.setText(zrBuyInfo.getLoseFund());
                    oldAprTitle.setText(zrBuyInfo.getOldAprDesc());

                    // Only repayment type 1 turns the discount text orange; other types leave its
                    // colour as it was.
                    if (TextUtils.equals("1", zrBuyInfo.getRepaytypenum())) {
                        discountTxt.setTextColor(Color.parseColor("#ff7700"));
                    }
                    repayTypeTxt.setText(zrBuyInfo.getRepaytypenumStr());
                    break;
                case 10002:
                    utils.Toast("网络连接失败", context);
                    break;
                case 10003:
                    utils.Toast("网络连接失败", context);
                    break;
            }
        } catch (NumberFormatException | Resources.NotFoundException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            utils = new Utils();
            // context stays this activity; AgreementSpan and the dialogs use it to start
            // activities and read resources.
            context = this;
            httpUtils = new HttpUtilsForYPlan(this);
            gson = new Gson();
            handlerHolder = new HandlerUtils.HandlerHolder(this);
            dpeId = getIntent().getStringExtra("dpeId");
            gsonUtils = new GsonUtils();
            initBuyCallback();
            // Built here with the listener that initBuyCallback has just created.
            questionnaireDialog = new QuestionnaireDialog(context, questionnaireListener);
            userService = new UserInfoServiceImpl(context);
            // userService must exist before this read, which is why it is constructed on the line
            // above.
            userToken = userService.getVerifyCode();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visit to the screen is counted
        // separately.
        MobclickAgent.onPageStart("Y2-ZR-投资页");
        requestBuyInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y2-ZR-投资页");
    }
}
