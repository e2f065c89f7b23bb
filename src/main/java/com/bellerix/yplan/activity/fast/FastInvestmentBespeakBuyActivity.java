/*
 * Drives a screen where a user reserves an amount in a fast-invest product, choosing a red packet
 * or rate coupon, a pay source and agreement consent before the reservation is sent. onCreate
 * requests the product data; server results return through callback objects built with this
 * activity, and screen updates run in handlerMessage, keyed by message codes posted on
 * handlerHolder. Each edit of the amount box passes through AmountTextWatcher, which sets
 * investAmount and then recomputes the buy button state and the expected-earnings breakdown; a
 * packet picked in RedPacketChooseActivity re-runs the same two steps from onActivityResult. Most
 * methods read buyInfo, so the product data must have arrived first. The buy button validates the
 * input, stores an encoded copy in buyCopies and starts a risk assessment check before
 * submitBespeak posts the reservation.
 */
package com.bellerix.yplan.activity.fast;

import android.app.Activity;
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
import android.util.Log;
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
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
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

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * KT投资页面
 */
@ContentView(R.layout.activity_fast_investment_bespeak)
public class FastInvestmentBespeakBuyActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{
	@ViewInject(R.id.tv_header_title)
	private TextView titleText;
	@ViewInject(R.id.dingcun_buy_main_layout)
	private RelativeLayout mainLayout;
	@ViewInject(R.id.product_buy_apr_txt)
	private TextView aprText;
	@ViewInject(R.id.product_end_txt)
	private TextView repayTypeText;
	@ViewInject(R.id.dingcunbao_buy_balance_txt)
	private TextView balanceText;
	@ViewInject(R.id.dingcunbao_buy_surplus)
	private TextView surplusText;
	@ViewInject(R.id.tv_recharge)
	private TextView rechargeText;
	@ViewInject(R.id.dingcun_buy_red_msg)
	private TextView redMsgText;
	@ViewInject(R.id.dingcun_agree_img)
	private ImageView agreeImage;
	@ViewInject(R.id.dingcun_buy_agree_txt)
	private TextView agreeText;
	@ViewInject(R.id.vip_layout)
	private TextView vipText;
	@ViewInject(R.id.activity_layout)
	private TextView activityRateText;
	@ViewInject(R.id.product_buy_copies_edit)
	EditText copiesEdit;
	/**
	 * Minimum amount required by the chosen red packet, parsed from the picker's "limit" extra in
	 * onActivityResult and reset to 0 when no packet is chosen; updateBuyButtonState keeps the
	 * button disabled while investAmount is below it.
	 */
	private int redLimit=0;
	@ViewInject(R.id.dingcun_buy_btn)
	Button buyButton;
	/**
	 * Set to this activity in onCreate; passed to dialogs, toasts and network helpers.
	 */
	Context context;
	/**
	 * Built in onCreate with this activity as listener, so every message sent through it is
	 * handled by handlerMessage.
	 */
	HandlerUtils.HandlerHolder handlerHolder;
	private AnimatedProgressDialog progressHelper;
	GsonUtils gsonUtils;
	Utils utils;
	private String msgKey;
	/**
	 * Read by showRiskDialog for the dialog body, so it must be filled before the risk dialog is
	 * shown.
	 */
	InvestmentQuota investQuota;
	FastInvestmentBuyInfo buyInfo;
	/**
	 * Read by handler case 6 for the success screen; it must be set before that message arrives,
	 * as must failedResponse for case 4 and forgetResponse for case 7.
	 */
	FastInvestmentResponseMessage investResponse;
	ResponseMessage failedResponse;
	ResponseMessage forgetResponse;
	private HttpUtilsForYPlan httpUtils;
	Gson gson;
	private DecimalFormat decimalFormat2;
	/**
	 * Starts true; the agreement toggle flips it, and while false updateBuyButtonState and both
	 * pay-mode checks keep the button disabled.
	 */
	private boolean agreed=true;//是否同意协议
	/**
	 * The amount parsed from the input box with commas removed; zero while the box is empty.
	 */
	private BigDecimal investAmount= BigDecimal.ZERO;
	/**
	 * Checked only when the user switches pay mode; updateBuyButtonState uses buyInfo's minimum
	 * fund instead.
	 */
	private BigDecimal minInvestAmount =new BigDecimal(100);//最低投资金额
	/**
	 * Refreshed from buyInfo's usable fund in handler cases 0 and 5; the upper bound for the
	 * amount in pay mode 1 and in updateBuyButtonState.
	 */
	private BigDecimal usableFund= BigDecimal.ZERO;//可用余额
	/**
	 * When this is zero, handler case 0 shows the grey layout, and while that layout is visible
	 * the pay-mode-2 click does nothing.
	 */
	private BigDecimal dayloanFund= BigDecimal.ZERO;//可用闪电借款
	/**
	 * Copied from redLimit in onActivityResult; used by the pay-mode switch checks.
	 */
	private BigDecimal redMinAmount= BigDecimal.ZERO;//低红包限制
	/**
	 * Lets onResume skip the first call, which follows onCreate's own load, and refresh on every
	 * later one.
	 */
	private boolean resumed=false;
	/**
	 * Makes onTextChanged ignore the nested call triggered by its own setText; see
	 * AmountTextWatcher.
	 */
	private boolean textWatcherGuard =false;//防止输入框内容不断循环显示
	/**
	 * Both this and totalAprCopy are copied from buyInfo's total rate in handler case 0;
	 * red-packet branches add the coupon rate to a fresh BigDecimal rather than to these strings.
	 */
	private String totalApr;
	private String totalAprCopy;

	@ViewInject(R.id.img_yuqi)
	private TextView yuqiText;
	private String redType;
	private String redTypeCode;
	/**
	 * "0" until a packet is picked; parsed as a BigDecimal or Double in the earnings code, so it
	 * must stay numeric.
	 */
	private String redValue ="0";
	/**
	 * "-1" means no packet chosen; submitBespeak, updateInterestDisplay and handler case 0 branch
	 * on this value.
	 */
	private String redPacketId="-1";
	private String vipApr ="0";
	private Double defaultAmount =0.0;
	private String zoneName;
	private String moneyParam;
	private String buyCopies;
	private String interestText;
	private String vipAmountText;
	private String redAmountText;
	private String activityAmountText;
	private String totalEarningText;
	private String principalText;
	@ViewInject(R.id.product_red_choosed_info_layout)
	private LinearLayout redChoosedInfoLayout;
	@ViewInject(R.id.product_red_choosed_info_txt)
	private TextView redChoosedInfoText;
	@ViewInject(R.id.add_invest)
	private TextView addInvestText;
	/**
	 * Groups whole numbers with commas and drops decimals, e.g. 12345 gives "12,345".
	 */
	private DecimalFormat intFormat = new DecimalFormat("###,###,###");
	/**
	 * Always two decimals with grouping, e.g. 5 gives "5.00" and 1234.5 gives "1,234.50".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
	private DecimalFormat rateFormat = new DecimalFormat("#.00");

	/**
	 * Selects the pay source and which balance bounds the amount in the pay-mode checks; passed on
	 * to the buy popup in handler case 3.
	 */
	int payMode=1;//1=平台资金；2=闪电借款
	@ViewInject(R.id.dingcun_buy_payfund)
	TextView payFundText;
	@ViewInject(R.id.dingcun_buy_expenve)
	TextView expenseText;
	@ViewInject(R.id.dingcun_buy_expenve_title)
	private TextView expenseTitleText;
	@ViewInject(R.id.dingcun_buy_red_msg_layout)
	private RelativeLayout redMsgLayout;
	private QuestionnaireDialog questionnaireDialog;

	private PasswordErrorDialog passwordErrorDialog;
	private PasswordErrorDialog.PasswordErrorCallback passwordErrorCallback;
	private QuestionnaireDialog.ConfirmListener questionnaireListener;

	/**
	 * Grey overlay over the loan pay option; its visibility, set in handler case 0, decides
	 * whether pay mode 2 can be selected.
	 */
	@ViewInject(R.id.dingcun_dayloan_grey_layout)
	private RelativeLayout dayloanGreyLayout;									//灰色闪电借款布局

	FastInvestmentBuyLitePopup.LiteBuyListener investDialogListener;					//投资对话框监听器
	BuyPasswordPopup submitDialog;											//投资密码输入对话框
	BuyPasswordPopup.PasswordCallback submitDialogListener;		  //投资密码输入对话框监听
	private UserInfoService userService;
	private String mobileNumber;
	private String productId;
	private ConfirmDialog riskDialog;											//风险提示对话框
	private RevenueDialog tipDialog;
	private Intent redIntent;
	FastInvestmentBuyLitePopup investDialog;						  //投资对话框
	/**
	 * Count of red packets picked, shown as "已选N个红包" for type code "4".
	 */
	private int redPacketNum;
	@ViewInject(R.id.product_buy_fund_clear_btn)
	private RelativeLayout clearFundLayout;
	@ViewInject(R.id.tv_rmb_icon)
	private TextView rmbIcon;
	@ViewInject(R.id.bespeak_tip)
	private TextView bespeakTipText;
	@ViewInject(R.id.how_people)
	private TextView howPeopleText;

	/************************************************红包********************************************************/
	@ViewInject(R.id.product_used_income_red)
	private RelativeLayout usedIncomeRedLayout;
	@ViewInject(R.id.product_used_add_red)
	private RelativeLayout usedAddRedLayout;
	@ViewInject(R.id.product_buy_account_choose)
	private ImageView accountChoose;
	@ViewInject(R.id.product_buy_dayloan_choose)
	private ImageView dayloanChoose;
	private String productName;
	/**
	 * Reassigns the same defaults the field initializers already give, so the fields start in the
	 * same state either way.
	 */
	public FastInvestmentBespeakBuyActivity() {
		agreed=true;
		investAmount= BigDecimal.ZERO;
		minInvestAmount =new BigDecimal(100);//最低投资金额
		usableFund= BigDecimal.ZERO;//可用余额
		dayloanFund= BigDecimal.ZERO;//可用闪电借款
		redMinAmount= BigDecimal.ZERO;//低红包限制
		redPacketId="-1";
		vipApr ="0";
		defaultAmount =0.0;
	}

	/**
	 * Changes both the background and clickability so a greyed button also ignores taps; text
	 * stays white in both states.
	 */
	private void setBuyButtonEnabled(boolean enabled){
		if (enabled){
			buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
			buyButton.setClickable(true);
		}else {
			buyButton.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
			buyButton.setClickable(false);
		}
		buyButton.setTextColor(Color.parseColor("#ffffff"));
	}

	/**
	 * Sends the reservation with "bespoke" set to "1"; it needs buyCopies from the buy-button
	 * click and buyInfo for the repay type. When offline it posts 10003, which shows a toast, and
	 * exceptions are reported to the crash service instead of propagating.
	 */
	final void submitBespeak(){
		try {
			if(ConnectionNetWorkUtil.isConnectInternet(context)){
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("mm", mobileNumber);
				map.put("dpeId", productId);
				map.put("buy_copies", buyCopies);
				map.put("device", "2");
				map.put("repaytypenum", buyInfo.getRepaytypenum());
				map.put("bespoke", "1");
				// With a packet chosen, type code "2" is sent as investRedpacketId and "4" as
				// incomeRedpacketId, the other id being "-1"; any other code sends neither id but
				// still sends the packet value.
				if(!redPacketId.equals("-1")){
					if(redTypeCode.equals("2")){
						map.put("investRedpacketId", String.valueOf(redPacketId));
						map.put("incomeRedpacketId","-1");
					}else if(redTypeCode.equals("4")){
						map.put("incomeRedpacketId", String.valueOf(redPacketId));
						map.put("investRedpacketId","-1");
					}
					map.put("sumRedpacketFund", String.valueOf(redValue));
				}else{
					map.put("investRedpacketId","-1");
					map.put("incomeRedpacketId","-1");
					map.put("sumRedpacketFund","-1");
				}
				httpUtils.sendJava(ObjectKeys.disperseObjectKey,
						ApiPaths.fastSuccessPage, map, new BespeakBuyCallback(this));
			}else{
				handlerHolder.sendEmptyMessage(10003);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
	}

	//显示风险提示对话框
	final void showRiskDialog(String title, String content) {
		// The dialog body comes from investQuota, so the quota query must have completed first;
		// button results go to BespeakBuyDialogCallback with this activity.
		riskDialog = new ConfirmDialog(context,"风险提示",investQuota.getAutodesc(),
			title, content, new BespeakBuyDialogCallback(this));
		riskDialog.show();
	}

	final void requestUserStatus(){
		// Asks the server about the pay-password state for this user, using a fresh HTTP helper
		// instead of the shared httpUtils; the reply goes to BespeakResponseCallback.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mm", mobileNumber);
		new HttpUtilsForYPlan(context).sendJava(ObjectKeys.nonmajorKey,
				ApiPaths.checkPayPaypassword, map, new BespeakResponseCallback(this));
	}

	private void hideKeyboard(){
		// Uses the decor view's window token, so the keyboard closes whichever view holds focus.
		InputMethodManager inputMM = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (inputMM!=null) {
			inputMM.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
		}
	}

	private void setupAgreementText(){
		// Each link's href is only a key from 1 to 5; the spans built below route taps on it to
		// AgreementClickSpan, which maps the key to a document.
		String serviceAgreementLink = "<a " + "style=\"color:#FF7700;text-decoration:none;\" "
				+ "href='1'>" + " 《快投服务协议》</" + "a>";
		String loanAgreementLink = "<a " + "style=\"color:#FF7700;text-decoration:none;\" "
				+ "href='2'>" + " 《借款及居间服务协议》</" + "a>";
		String fundSourceLink = "<a " + "style=\"color:#FF7700;text-decoration:none;\" "
				+ "href='3'>" + " 《资金来源合法承诺书》</" + "a>";
		String riskNoticeLink = "<a " + "style=\"color:#FF7700;text-decoration:none;\" "
				+ "href='4'>" + " 《出借风险提示及禁止性行为协议书》</" + "a>";
		String autoLendLink = "<a " + "style=\"color:#FF7700;text-decoration:none;\" "
				+ "href='5'>" + " 《委托系统自动出借授权书》</" + "a>";
		String html="我已阅读并同意"+serviceAgreementLink+loanAgreementLink+fundSourceLink+riskNoticeLink+autoLendLink+"并授权示例平台调用本人的数字证书完成电子协议的签署";
		agreeText.setText(Html.fromHtml(html));
		// LinkMovementMethod is what lets the clickable spans receive taps.
		agreeText.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text=agreeText.getText();
		int end=text.length();
		// This cast relies on the movement method set above, which makes the view keep its text as
		// a Spannable.
		Spannable sp=(Spannable)agreeText.getText();
		URLSpan[] urlspans=sp.getSpans(0, end, URLSpan.class);
		SpannableStringBuilder ss=new SpannableStringBuilder(text);
		// Removes every span copied from the HTML text, including the URLSpans, so only the
		// AgreementClickSpans added below handle taps; their colour then comes from
		// updateDrawState.
		ss.clearSpans();//should clear old spans
		for(URLSpan urlSpan:urlspans){
			AgreementClickSpan myURLSpan=new AgreementClickSpan(urlSpan.getURL());
			ss.setSpan(myURLSpan,sp.getSpanStart(urlSpan),sp.getSpanEnd(urlSpan),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		agreeText.setText(ss);
		// A transparent highlight stops a coloured box flashing over a tapped link.
		agreeText.setHighlightColor(getResources().getColor(android.R.color.transparent));
	}

	private void loadProductInfo(){
		// Shows the progress dialog via 10000 before the GET request; when offline it only posts
		// the 10003 toast, so no progress dialog is left open.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			handlerHolder.sendEmptyMessage(10000);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("mm", userService.getVerifyCode());
			map.put("dpeId", productId);
			map.put("bespokeNum", "1");
			String url =new URLUtils().getURL(ObjectKeys.disperseObjectKey,
					ApiPaths.fastInvestPage, map);
			RequestParams requestParams=new RequestParams(url);
			org.xutils.x.http().request(HttpMethod.GET, requestParams,  new FastBuyInfoRequestCallback(this));
		}else{
			handlerHolder.sendEmptyMessage(10003);
		}
	}

	private void initListeners(){
		// Must run before the dialogs are built in onCreate, because they receive these listeners.
		questionnaireListener =new QuestionnaireNavigator(this);
		investDialogListener =new BespeakDialogCallback(this);
		submitDialogListener =new BespeakOptionCallback(this);
		passwordErrorCallback=new BespeakPasswordErrorCallback(this);
	}

	private void refreshInfo(){
		// Same request as loadProductInfo, but through httpUtils without a loading indicator and
		// silently skipped when offline; the reply goes to FastBuyInfoHandler.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("mm", userService.getVerifyCode());
			map.put("dpeId", productId);
			map.put("bespokeNum", "1");
			httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey,
					ApiPaths.fastInvestPage, map, new FastBuyInfoHandler(this));
		}
	}

	private double parseAmount(String value) {
		// Empty input counts as zero and commas are removed, e.g. "1,234.50" gives 1234.5; a null
		// value throws on the equals call.
		String target = value;
		if (target.equals("")) {
			target = "0.00";
		}
		return Double.valueOf(target.replaceAll(",", ""));
	}

	/**
	 * 更新红包显示
	 */
	private void updateRedPacketDisplay() {
		// Both lists must be non-null, since size() is called on them. With no packets the row
		// shows "暂无红包" in grey and is disabled; otherwise each usage row is shown only when its
		// list has entries, e.g. two cash packets and no coupons shows just the income row.
		int investRedPacketCount = buyInfo.getRedpackUsersList().size();
		int addRateRedPacketCount = buyInfo.getRedpacketInterestList().size();
		int totalRedPacketCount = investRedPacketCount + addRateRedPacketCount;
		if (totalRedPacketCount == 0) {
			redMsgText.setText("暂无红包");
			redMsgText.setTextSize(12);
			redMsgText.setTextColor(Color.parseColor("#666666"));
			redMsgLayout.setEnabled(false);
		} else {
			redMsgLayout.setEnabled(true);
			redMsgText.setTextColor(Color.parseColor("#ff7700"));
			redMsgText.setTextSize(14);
			usedIncomeRedLayout.setVisibility(View.GONE);
			usedAddRedLayout.setVisibility(View.GONE);
			if (addRateRedPacketCount > 0) {
				usedAddRedLayout.setVisibility(View.VISIBLE);
			}
			if (investRedPacketCount > 0) {
				usedIncomeRedLayout.setVisibility(View.VISIBLE);
			}
			redMsgText.setVisibility(View.GONE);
		}
	}

	private String calcEarnings(String discountRate,String cycle){
		String value;
		// Parses the rate as a BigDecimal, so an empty or non-numeric rate throws; the util
		// computes from investAmount over the given cycle and the result is formatted with two
		// decimals.
		BigDecimal discount=new BigDecimal(discountRate);
		value=moneyFormat.format(CalculateExpectedEarningsUtil.getBigDecimal(investAmount,
				discount,cycle).doubleValue());
		return value;
	}
	private String calcDayEarnings(String discountRate,String cycle){
		String value;
		// Same as calcEarnings but through the util's day-based calculation.
		BigDecimal discount=new BigDecimal(discountRate);
		value=moneyFormat.format(CalculateExpectedEarningsUtil.getBigDecimalDay(investAmount,
				discount,cycle).doubleValue());
		return value;
	}

	private void updateInterestDisplay() {
		// Strips the month and day units so the cycle is a bare number, e.g. "12月" gives "12" and
		// "30天" gives "30".
		String recommendedDays=buyInfo.getInvestcycleNum().replace("月","").replace("天","");
		String actualDays=buyInfo.getInvestcycle().replace("月","").replace("天","");
		// Three cases: no packet, rate coupon (code "2") and cash packet (code "4"); any other
		// code only sets the header rows and leaves the amounts as they were.
		if (redPacketId.equals("-1")) {
			redChoosedInfoLayout.setVisibility(View.GONE);
			updateRedPacketDisplay();
			// With an empty box, all parts are cleared and the method returns early, so
			// totalEarningText keeps its previous value.
			if (copiesEdit.getText()==null||"".equals(copiesEdit.getText().toString())) {
				payFundText.setText("0元");
				expenseText.setText("0.00");
				expenseText.setTextColor(Color.parseColor("#8f8f8f"));

				vipAmountText="";
				redAmountText="";
				activityAmountText="";
				interestText="";
				principalText = "";
				return;
			} else {
				// Repay type "1" uses the actual cycle and the per-month util for the VIP and
				// activity parts; other types use the recommended cycle with day-based earnings.
				if ("1".equals(buyInfo.getRepaytypenum())) {
					principalText = calcEarnings(totalApr,actualDays);
					activityAmountText =  AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
							investAmount.doubleValue(), buyInfo.getInterestRate(),
							buyInfo.getActivityRate(), actualDays);
					redAmountText = "0";
					vipAmountText = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
							investAmount.doubleValue(), buyInfo.getInterestRate(),
							buyInfo.getVipApr(), actualDays);
					interestText=calcEarnings(buyInfo.getInterestRate(),actualDays);
				} else {
					principalText = calcDayEarnings(totalApr,recommendedDays);
					redAmountText = "0";
					vipAmountText = calcDayEarnings(buyInfo.getVipApr(),recommendedDays);
					activityAmountText = calcDayEarnings(buyInfo.getActivityRate(),recommendedDays);
					interestText = calcDayEarnings(buyInfo.getInterestRate(),recommendedDays);
				}
			}
			// Sums the four parts after stripping commas, empty parts counting as zero, e.g.
			// "10.00" + "1.50" + "0" + "0.75" gives "12.25".
			totalEarningText= decimalFormat2.format(parseAmount(interestText)
					+ parseAmount(vipAmountText) + parseAmount(redAmountText)+
					parseAmount(activityAmountText));
			expenseText.setText(totalEarningText);
			expenseText.setTextColor(Color.parseColor("#ff7700"));
			// The input must be a plain number here or BigDecimal throws, e.g. "5000" is shown as
			// "5,000元".
			payFundText.setText(intFormat.format(new BigDecimal(copiesEdit.getText().toString()))+"元");
		}else {
			redChoosedInfoLayout.setVisibility(View.VISIBLE);
			redMsgText.setVisibility(View.VISIBLE);
			usedIncomeRedLayout.setVisibility(View.GONE);
			usedAddRedLayout.setVisibility(View.GONE);
			if ("2".equals(redTypeCode)) {
				redChoosedInfoText.setText("已选加息券");
				redMsgText.setText("+"+redValue+"%");
				redMsgText.setTextSize(14);
				Log.e(redType ,redType);
				if (copiesEdit.getText()==null||"".equals(copiesEdit.getText().toString())) {
					payFundText.setText("0元");
					expenseText.setText("0.00");
					expenseText.setTextColor(Color.parseColor("#8f8f8f"));
					vipAmountText="";
					redAmountText="";
					activityAmountText="";
					principalText = "";
					interestText="";
					return;
				} else {
					if ("1".equals(buyInfo.getRepaytypenum())) {
						// The coupon rate is added to the total rate before computing, e.g.
						// totalApr "8.5" plus redValue "1.2" gives "9.7".
						principalText = calcEarnings(new BigDecimal(totalApr).
								add(new BigDecimal(redValue)).toString(),actualDays);
						activityAmountText =AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
								investAmount.doubleValue(), buyInfo.getInterestRate(),
								buyInfo.getActivityRate(), actualDays);
						redAmountText =AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
								investAmount.doubleValue(), buyInfo.getInterestRate(),
								redValue, actualDays);
						vipAmountText = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
								investAmount.doubleValue(), buyInfo.getInterestRate(),
								buyInfo.getVipApr(), actualDays);
						interestText=calcEarnings(buyInfo.getInterestRate(),actualDays);
					} else {
						totalEarningText=calcDayEarnings(new BigDecimal(totalAprCopy)
								.add(new BigDecimal(redValue)).toString(),recommendedDays);
						principalText = calcDayEarnings(new BigDecimal(totalApr)
								.add(new BigDecimal(redValue)).toString(),recommendedDays);
						redAmountText =calcDayEarnings(redValue, recommendedDays);
						vipAmountText = calcDayEarnings(buyInfo.getVipApr(),recommendedDays);
						activityAmountText = calcDayEarnings(buyInfo.getActivityRate(),recommendedDays);
						interestText =calcDayEarnings(buyInfo.getInterestRate(),recommendedDays);
					}
				}

				totalEarningText= decimalFormat2.format(parseAmount(interestText)
						+ parseAmount(vipAmountText) + parseAmount(redAmountText)+parseAmount(activityAmountText));

				expenseText.setText(totalEarningText);
				expenseText.setTextColor(Color.parseColor("#ff7700"));
				payFundText.setText(intFormat.format(new BigDecimal(copiesEdit.getText().toString()))+"元");
			} else if ("4".equals(redTypeCode)) {
				// The value has two decimals only when it has a fractional part, since ceil
				// exceeds it only then, e.g. "5.5" shows "5.50元" and "10" shows "10元".
				redChoosedInfoText.setText("已选" + redPacketNum + "个红包");
				String redPrice;
				if (Math.ceil(Double.valueOf(redValue).doubleValue()) > Double.valueOf(redValue)) {
					redPrice = moneyFormat.format(Double.valueOf(redValue));
				} else {
					redPrice = intFormat.format(Double.valueOf(redValue));
				}
				redMsgText.setText(redPrice+"元");
				Log.e(redType,redType);
				redMsgText.setTextSize(14);
				if (copiesEdit.getText()==null||"".equals(copiesEdit.getText().toString())) {
					payFundText.setText("0元");
					expenseText.setText("0.00");
					expenseText.setTextColor(Color.parseColor("#8f8f8f"));
					vipAmountText="";
					redAmountText="";
					activityAmountText="";
					interestText="";
					principalText = "";
					return;
				} else {
					if ("1".equals(buyInfo.getRepaytypenum())) {
						// A cash packet adds its face value as a flat amount to the computed
						// principal earnings instead of changing the rate.
						redAmountText = moneyFormat.format(parseAmount(redValue.replaceAll(",", "")));
						principalText=""+moneyFormat.format(parseAmount(
								calcEarnings(totalApr,actualDays))+parseAmount(redAmountText));
						activityAmountText = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
								investAmount.doubleValue(), buyInfo.getInterestRate(),
								buyInfo.getActivityRate(), actualDays);
						vipAmountText = AverageCapitalPlusInterestUtils.getPerMonthInterestVip(
								investAmount.doubleValue(), buyInfo.getInterestRate(),
								buyInfo.getVipApr(), actualDays);
						interestText=calcEarnings(buyInfo.getInterestRate(),actualDays);
					} else {
						redAmountText = moneyFormat.format(parseAmount(redValue.replaceAll(",", "")));
						principalText=""+moneyFormat.format(parseAmount(
								calcDayEarnings(totalApr,recommendedDays))+parseAmount(redAmountText));
						activityAmountText = calcDayEarnings(buyInfo.getActivityRate(),recommendedDays);
						vipAmountText = calcDayEarnings(buyInfo.getVipApr(),recommendedDays);
						interestText = calcDayEarnings(buyInfo.getInterestRate(),recommendedDays);
					}
				}
				totalEarningText= decimalFormat2.format(parseAmount(interestText)
						+ parseAmount(vipAmountText) + parseAmount(redAmountText)+parseAmount(activityAmountText));
				// compareTo equal to 1 means strictly positive; a zero amount shows a grey "0.00"
				// instead of the total.
				if (investAmount.compareTo(BigDecimal.ZERO)==1) {
					expenseText.setText(totalEarningText);
					expenseText.setTextColor(Color.parseColor("#ff7700"));
				} else {
					expenseText.setText("0.00");
					expenseText.setTextColor(Color.parseColor("#8f8f8f"));
				}
				payFundText.setText(intFormat.format(new BigDecimal(copiesEdit.getText().toString()))+"元");
			}
		}
	}

	private void updateBuyButtonState() {
		// Commas are stripped so BigDecimal can parse the server strings.
		String minFund = buyInfo.getMinFund().replace(",", "");
		String surplus = buyInfo.getSurplus().replace(",", "");
		String lim = redLimit + "";

		// Disabled when agreement is off, or the amount is below the minimum fund, above
		// usableFund, above the remaining surplus or below redLimit; e.g. minimum 100, balance
		// 5000, surplus "20,000" and limit 1000 disable 800 and enable 1500. Only usableFund is
		// checked here, whatever payMode is.
		if ((!agreed || (investAmount.compareTo(new BigDecimal(minFund))) == -1 || (investAmount
				.compareTo(usableFund) == 1)
				|| (investAmount.compareTo(new BigDecimal(surplus)) == 1) || (investAmount
				.compareTo(new BigDecimal(lim)) == -1))) {
			setBuyButtonEnabled(false);
		}else {
			setBuyButtonEnabled(true);
		}
	}

	/**
	 * The annotation registers this method as click handler for the listed views; the switch
	 * dispatches on the clicked id, unmatched ids do nothing, and any exception is reported rather
	 * than thrown.
	 */
	@Event({2131297546, 2131297110, 2131297354, 2131297172, 2131296636, 2131296640, 2131296648, 2131297681, 2131297698,
			2131297697, 2131297527, 2131297520, 2131297524, 2131296672, 2131296427})
	private void onClick(View view) {
		try {
			switch (view.getId()) {
				case R.id.bespeak_tip:
					startActivity(new Intent(this, CommWebviewActivity.class)
							.putExtra("url",buyInfo.getBespokeUrl())
							.putExtra("title","预约说明"));
					break;
				case R.id.iv_header_left:
					finish();
					break;
				case R.id.dingcun_agree_btn://同意协议
					if (agreed) {
						agreed = false;
						agreeImage
								.setBackgroundResource(R.mipmap.ic_agreement_unselected);
					} else {
						agreed = true;
						agreeImage
								.setBackgroundResource(R.mipmap.ic_agreement_selected);
					}
					updateBuyButtonState();
					break;
				case R.id.dingcun_buy_red_msg_layout://红包选择
					// Opens the picker only when at least one packet list is non-empty, passing
					// the current selection and the amount; request code 3000 is what
					// onActivityResult expects.
					if (buyInfo != null
							&& ((buyInfo.getRedpacketInterestList() != null && buyInfo
							.getRedpacketInterestList().size() > 0) || (buyInfo
							.getRedpackUsersList() != null && buyInfo.getRedpackUsersList().size() > 0))) {
						redIntent = new Intent(context, RedPacketChooseActivity.class);
						redIntent.putExtra("redlist",(Serializable) buyInfo.getRedpackUsersList());
						redIntent.putExtra("jiaxilist",(Serializable) buyInfo.getRedpacketInterestList());
						redIntent.putExtra("red", redPacketId);
						redIntent.putExtra("type", redTypeCode);
						redIntent.putExtra("from", "KT");
						if("".equals(copiesEdit.getText().toString().trim())){
							redIntent.putExtra("input_value", 0);
						}else{
							// parseInt fails on a non-integer amount; the catch at the end of this
							// method reports it.
							redIntent.putExtra("input_value", Integer.parseInt(copiesEdit.getText().toString().replace(",", "")));
						}
						startActivityForResult(redIntent, 3000);
					}
					break;
				case R.id.product_buy_fund_clear_btn:
					copiesEdit.setText("");
					break;
				case R.id.product_buy_account_layout:// 平台资金选择
					payMode = 1;
					accountChoose.setBackgroundResource(R.mipmap.ic_agreement_selected);
					dayloanChoose.setBackgroundResource(R.mipmap.ic_agreement_unselected);
					// Pay mode 1 is checked against minInvestAmount and usableFund, not the server
					// minimum or surplus used by updateBuyButtonState.
					investAmount = ("".equals(copiesEdit.getText().toString())) ?
							BigDecimal.ZERO : new BigDecimal(copiesEdit.getText().toString().replace(",", ""));
					if (agreed
							&& (investAmount.compareTo(minInvestAmount) != -1)
							&& (investAmount.compareTo(usableFund) != 1)
							&& (investAmount.compareTo(redMinAmount) != -1)) {
						setBuyButtonEnabled(true);
					} else {
						setBuyButtonEnabled(false);
					}
					break;
				case R.id.product_buy_dayloan_layout:// 闪电借款选择
					// Reachable only when the grey overlay is hidden, which case 0 does when
					// dayloanFund is non-zero.
					if (dayloanGreyLayout.getVisibility()==View.GONE) {
						payMode = 2;
						accountChoose.setBackgroundResource(R.mipmap.ic_agreement_unselected);
						dayloanChoose.setBackgroundResource(R.mipmap.ic_agreement_selected);
						investAmount = ("".equals(copiesEdit.getText().toString())) ?
								BigDecimal.ZERO : new BigDecimal(copiesEdit.getText().toString().replace(",", ""));
						if (agreed
								&& (investAmount.compareTo(minInvestAmount) != -1)
								&& (investAmount.compareTo(dayloanFund) != 1)
								&& (investAmount.compareTo(redMinAmount) != -1)) {
							setBuyButtonEnabled(true);
						} else {
							setBuyButtonEnabled(false);
						}
					}
					break;
				case R.id.mark://温馨提示
					hideKeyboard();
					new InlineDialog(mainLayout, context,buyInfo.getWordTitle(),buyInfo.getWord());
					break;
				case R.id.dingcun_buy_btn: // 点击购买
					//判断输入内容是否为空
					if ("".equals(copiesEdit.getText().toString())) {
						utils.Toast("请输入投资金额", context);

					} else if ("0".equals(copiesEdit.getText().toString())) {
						utils.Toast("投资金额不能为0", context);

					} else if (copiesEdit.getText().toString().contains(".")) {
						utils.Toast("可投份额必须为整数", context);

					} else {
						// Stores the comma-free amount in encoded form for submitBespeak, then
						// runs the risk check with key "a4", whose handler continues the flow.
						buyCopies = utils.setEncode(copiesEdit.getText().toString().replace(",", ""));
						RiskAssessmentUtils.check(context, "a4", new RiskAssessmentHandler(this));

					}
					break;
				case R.id.rl_recharge://充值
					startActivity(new Intent(context, RechargeNewActivity.class));
					// In pay mode 1 the typed amount is saved so handler case 5 can put it back
					// after the balance refresh.
					if(payMode==1){
						savedInput=copiesEdit.getText().toString().replace(",","");
					}
					break;
				case R.id.img_yuqi:
					// The breakdown dialog opens only for a positive amount whose total differs
					// from the base interest, e.g. interest "10.00" and total "11.50".
					if(!TextUtils.isEmpty(copiesEdit.getText().toString())
							&&Integer.valueOf(copiesEdit.getText().toString().replace(",", ""))>0){
						if(!interestText.equals(totalEarningText)){
							tipDialog=new RevenueDialog(this,interestText,redAmountText,redTypeCode,vipAmountText,
									activityAmountText,totalEarningText);
							tipDialog.setCancelable(false);
							if(!tipDialog.isShowing()){
								tipDialog.show();
							}
						}
					}
					break;
				case R.id.product_used_add_red_btn:// 填入可投的最大金额

					// Truncates both the usable fund and the surplus to ints and fills in the
					// smaller, e.g. "3,250.80" and "2,000" give "2000"; setting the text runs the
					// amount watcher.
					int copies = (int)Double.parseDouble(buyInfo.getUsable_fund().replace(",",""));
					int max = (int)Double.parseDouble(buyInfo.getSurplus().replace(",",""));

					if(copies>max){
						copiesEdit.setText(max+"");
					}else{
						copiesEdit.setText(copies+"");
					}
					break;
				default:
					break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * Amount remembered when leaving for recharge; restored by handler case 5 when non-empty.
	 */
	private String savedInput="";

	public void requestForgetPassword(final int requestType){
		// Posts the user's mobile key to the forget-password path; requestType is handed to the
		// response handler to tell the callers apart.
		final HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mm", mobileNumber);
		httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.forgetPost, map, new FastBespeakResponseHandler(this,requestType));
	}

	public void queryCredit() {
		try {
			// Asks for the investment quota for the product's credit rating and the comma-free
			// amount, with type "3"; the reply goes to BespeakQuotaCallback.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("mm", userService.getVerifyCode());
			map.put("creditRating", buyInfo.getCreditRating());
			map.put("amount", copiesEdit.getText().toString().replaceAll(",", ""));
			map.put("type", "3");
			httpUtils.sendJava(ObjectKeys.disperseObjectKey,
					ApiPaths.getInvestmentQuota, map, new BespeakQuotaCallback(this));
		} catch (Exception e) { // 出现异常时
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * 刷新界面的handler
	 */
	@Override
	public void handlerMessage(Message msg) {
		// Runs every screen update posted through handlerHolder; the message code picks the step,
		// and any exception is reported to the crash service instead of crashing.
		try {
			switch (msg.what) {
				case 0:// 获取刷新页面信息
					// Case 0 needs buyInfo loaded; it fills every product field, clears the input
					// and ends by posting 10001 to close the progress dialog opened by 10000.
					usableFund = new BigDecimal(buyInfo.getUsable_fund().replace(",", ""));

					// VIP加息不为空且不为0时显示
					if (!"".equals(buyInfo.getVipApr()) && !"0".equals(buyInfo.getVipApr()) && !"0.00".equals(buyInfo.getVipApr())) {
						vipText.setVisibility(View.VISIBLE);
					} else {
						vipText.setVisibility(View.GONE);
					}// 如果活动利率不为空且不为0，就显示
					if (!"".equals(buyInfo.getActivityRate()) && !"0".equals(buyInfo.getActivityRate()) &&
							!"0.00".equals(buyInfo.getActivityRate())) {
						activityRateText.setVisibility(View.VISIBLE);
					} else {
						activityRateText.setVisibility(View.GONE);
					}

					addInvestText.setText("%");

					// The hint gets a 15dp size span, so it is sized independently of the typed
					// text.
					SpannableString style = new SpannableString(" " + buyInfo.getMinFund() + "元起投");//输入提示文字设置字号
					Float size = 15f;
					AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size.intValue(), true);
					style.setSpan(ass, 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					copiesEdit.setHint(new SpannedString(style));
					zoneName = buyInfo.getTitleName();
					if (!TextUtils.isEmpty(zoneName)) {
						titleText.setText(zoneName+"预约");
					}
					aprText.setText(buyInfo.getTotalAprDisplay());
					balanceText.setText("¥ "
							+ moneyFormat.format(new BigDecimal(
							buyInfo.getUsable_fund().replace(",", ""))));
					if(dayloanFund.compareTo(BigDecimal.ZERO)==0){
						dayloanGreyLayout.setVisibility(View.VISIBLE);
					}else {
						dayloanGreyLayout.setVisibility(View.GONE);
					}
					repayTypeText.setText(buyInfo.getRepaytypename());

					surplusText.setText(intFormat.format(new BigDecimal(buyInfo.getSurplus().replace(",", ""))) + "元");
					//根据红包的数量判断并显示

					updateRedPacketDisplay();

					// With a packet already set, its type, value, code and name are read from the
					// Intent that launched this activity, not from the picker result.
					if (!redPacketId.equals("-1")) {
						redType = getIntent().getStringExtra("red_type");// 红包类型
						redValue = getIntent().getStringExtra("red_value");// 红包面值
						redTypeCode= getIntent().getStringExtra("type");// 红包code
						productName= getIntent().getStringExtra("name");
						redMsgText.setVisibility(View.VISIBLE);
						//判断红包类型并显示在相应的位置
						if ("2".equals(redTypeCode)) {
							redMsgText.setText(redType + redValue
									+ "%" + productName);
							redMsgText.setTextSize(14);
							Log.e(redType ,redType);
						} else if ("3".equals(redTypeCode)) {
							redMsgText.setText(redType + redValue
									+ "元" + productName);
							redMsgText.setTextSize(14);
							Log.e(redType ,redType);
						}
					}
					// Clearing the box runs the amount watcher, which resets investAmount to zero.
					copiesEdit.setText("");
					payFundText.setText("0元");
					expenseText.setText("0.00");
					expenseText.setTextColor(Color.parseColor("#8f8f8f"));
					vipApr = buyInfo.getVipApr();
					totalApr = buyInfo.getTotalApr();
					totalAprCopy = buyInfo.getTotalApr();

					howPeopleText.setText(buyInfo.getBespokeCount());
					String bespeakString=buyInfo.getBespokeDesc();
					// The description link is keyed "9" and gets the same span replacement as
					// setupAgreementText.
					String detailLink = "<a " + "style=\"color:#FF7700;text-decoration:none;\" "
									+ "href='9'>" + "  点击查看></" + "a>";
					bespeakTipText.setText(Html.fromHtml(bespeakString+detailLink));
					bespeakTipText.setMovementMethod(LinkMovementMethod.getInstance());
					CharSequence textBespeak=bespeakTipText.getText();
					int end=textBespeak.length();
					Spannable sp=(Spannable)bespeakTipText.getText();
					URLSpan[] urlspans=sp.getSpans(0, end, URLSpan.class);
					SpannableStringBuilder ss=new SpannableStringBuilder(textBespeak);
					ss.clearSpans();//should clear old spans
					for(URLSpan urlSpan:urlspans){
						AgreementClickSpan myURLSpan=new AgreementClickSpan(urlSpan.getURL());
						ss.setSpan(myURLSpan,sp.getSpanStart(urlSpan),sp.getSpanEnd(urlSpan),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					bespeakTipText.setText(ss);
					handlerHolder.sendEmptyMessage(10001);
					break;
				case 1:
					passwordErrorDialog.show();
					break;
				case 2:// 调回详情页
					finish();
					break;
				case 3:// 显示弹出的式投资对话框
					// The popup receives the typed amount, the expected earnings and the pay
					// amount with the 元 suffix stripped, plus payMode, and is anchored at the buy
					// button.
					investDialog = new FastInvestmentBuyLitePopup(this,
							"预约金额",
							copiesEdit.getText().toString(),
							expenseText.getText().toString().replace("元", ""),
							payFundText.getText().toString().replace("元", ""), "", payMode ,investDialogListener);
					investDialog.toggle(buyButton);
					break;
				case 6:// 跳转购买成功界面
					// The success event is posted before the success screen starts, then this
					// activity finishes; investResponse must be set.
					Intent intent = new Intent(context, BuySuccessNewActivity.class);
					intent.putExtra("zoneDealName", zoneName);
					intent.putExtra("invest_time", investResponse.getInvest_time());
					intent.putExtra("buy_copies",copiesEdit.getText().toString());
					intent.putExtra("expect", investResponse.getIncome());
					intent.putExtra("fastType", "fast");
					intent.putExtra("name", "-KT-");
					intent.putExtra("bespokeNum", "1");
					EventBus.getDefault().post(new FastBuySuccessEvent());
					startActivity(intent);
					if (!TextUtils.isEmpty(investResponse.getMsgInfo())) {
						utils.Toast(investResponse.getMsgInfo(), context);
					}
					finish();
					break;
				case 4:// 购买发生错误时的处理
					startActivity(new Intent(this, SettingNewActivity.class));
					utils.Toast(failedResponse.getMsg(), this);
					break;
				case 7:
					// The password popup shows forgetResponse's message; 300 ms later
					// DelayedPasswordInputReset runs with this activity.
					submitDialog = new BuyPasswordPopup(this, forgetResponse.getMsg(), submitDialogListener);
					submitDialog.showAtView(buyButton);
					handlerHolder.postDelayed(new DelayedPasswordInputReset(this), 300L);
					break;
				case 9:
					utils.Toast(gsonUtils.getMsg(msgKey), context);
					break;
				case 8:
					utils.Toast(gsonUtils.getMsg(msgKey), context);
					break;
				case 5:// 刷新余额
					// Refreshes the balance and restores the amount saved before recharge.
					usableFund = new BigDecimal(buyInfo.getUsable_fund().replace(",", ""));
					balanceText.setText("¥ " + moneyFormat.format(new BigDecimal(
							buyInfo.getUsable_fund().replace(",", ""))));
					if(!TextUtils.isEmpty(savedInput)){
						copiesEdit.setText(savedInput);
					}
					break;
				case 10:
					// Needs submitDialog from case 7; without it the call throws and the catch
					// below reports it.
					progressHelper.dismissSafely(this);
					submitDialog.resetInput();
					break;
				// 10000 and 10001 open and close the progress dialog; 10002 also closes it, while
				// 10003, posted before any dialog opens, only shows a toast.
				case 10000:// 显示
					progressHelper.showSafely(this);
					break;
				case 10001:// 隐藏
					progressHelper.dismissSafely(this);
					break;
				case 10002:// 网络请求失败，请重试
					utils.Toast("网络连接失败", context);
					progressHelper.dismissSafely(this);
					break;
				case 10003:// 网络没连接
					utils.Toast("网络连接失败", context);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * 活动返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 3000 with result 3001 from the packet picker is handled. "-1" resets
		// all packet state; otherwise the "limit" extra must be an integer string or parseInt
		// throws and the rest is skipped.
		if (requestCode == 3000&& resultCode == 3001) {
			try {
				redPacketId = intent.getExtras().getString("redpacket_id");
				if (redPacketId.equals("-1")) {
					redType = "0";
					redValue = "0";
					redTypeCode="0";
					productName="0";
					redPacketNum=0;
					redLimit=0;
				} else {
					redType = intent.getExtras().getString("redpacket_type");
					redValue= intent.getExtras().getString("redpacket_value");
					redTypeCode= intent.getExtras().getString("type");
					productName= intent.getExtras().getString("name");
					redPacketNum= intent.getExtras().getInt("num",0);
					redLimit= Integer.parseInt(intent.getExtras().getString("limit"));
				}
				// The amount is re-read from the box so the new packet limit and earnings use the
				// current input.
				investAmount = ("".equals(copiesEdit.getText().toString())) ?
						BigDecimal.ZERO : new BigDecimal(copiesEdit.getText().toString().replace(",", ""));
				redMinAmount = new BigDecimal(redLimit);
				updateBuyButtonState();
				updateInterestDisplay();
				if(!TextUtils.isEmpty(copiesEdit.getText().toString())
						&&Integer.valueOf(copiesEdit.getText().toString().replace(",", ""))>0){
					if(Integer.valueOf(copiesEdit.getText().toString().replace(",", ""))>=0
							&&!interestText.equals(totalEarningText)){
						yuqiText.setVisibility(View.VISIBLE);
					}else{
						yuqiText.setVisibility(View.GONE);
					}
				}else{
					yuqiText.setVisibility(View.GONE);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				CrashReport.postCatchedException(e);
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 创建活动时调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Helpers and services are built before setupAgreementText and the listeners, and the
		// listeners before the dialogs that take them.
		super.onCreate(savedInstanceState);
		utils = new Utils();
		context = this;
		progressHelper = AnimatedProgressDialog.create(context);
		handlerHolder = new HandlerUtils.HandlerHolder(this);
		httpUtils = new HttpUtilsForYPlan(context);
		gsonUtils = new GsonUtils();
		userService = new UserInfoServiceImpl(this);
		mobileNumber = userService.getVerifyCode();
		setupAgreementText();
		//获取intent传过来的数据
		productId = getIntent().getStringExtra("productId");
		clearFundLayout.setVisibility(View.INVISIBLE);
		gson = new Gson();
		decimalFormat2 = new DecimalFormat("###,##0.00");
		//开启监听器事件
		initListeners();

		questionnaireDialog =new QuestionnaireDialog(context,questionnaireListener);
		passwordErrorDialog =new PasswordErrorDialog(context,passwordErrorCallback);
		//获取投资详情
		loadProductInfo();
		// The button starts disabled until the watcher finds a valid amount.
		setBuyButtonEnabled(false);
		rechargeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设充值字体下划线
		yuqiText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//设下划线
		yuqiText.getPaint().setAntiAlias(true);//抗锯齿
		// The watcher is added after setup, so only later text changes, including the clear in
		// handler case 0, reach it.
		copiesEdit.addTextChangedListener(new AmountTextWatcher());//监听输入框变化

		expenseTitleText.setText("参考最低预期收益");
	}

	/**
	 * 活动销毁时调用
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any progress dialog still tied to this activity.
		AnimatedProgressDialog.dismissProgress(this);
	}

	/**
	 * 事件统计
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Page end and start use the same page name so the analytics visits pair up.
		MobclickAgent.onPageEnd("Y2-快投投资页");
		MobclickAgent.onPause(this);
	}

	/**
	 * 恢复活动时候调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Y2-快投投资页");
		MobclickAgent.onResume(this);
		// The first resume follows onCreate, which already loaded the data; later ones, such as
		// returning from recharge, reload it silently.
		if (resumed) {
			refreshInfo();
		}else {
			resumed=true;
		}
	}

	/**
	 * 使用点击事件
	 */
	private class AgreementClickSpan extends ClickableSpan {
		/**
		 * Key from the link's href; onClick maps keys 1 to 5 to documents opened with a VIEW
		 * intent, and other keys only update moneyParam.
		 */
		private String url;
		public AgreementClickSpan(String url) {
			this.url=url;
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			// Orange text without underline stands in for the HTML style removed by clearSpans.
			ds.setColor(getResources().getColor(R.color.orange_FF7700));
			ds.setUnderlineText(false);
		}
		@Override
		public void onClick(View widget) {
			try {
				Intent intent;
				// An empty box is sent as "0"; commas are stripped. Only key "2" includes the
				// product id and this amount.
				if ("".equals(copiesEdit.getText().toString())) {
					moneyParam ="0";
				} else {
					moneyParam = copiesEdit.getText().toString().replaceAll(",", "");
				}
				switch (url) {
					case "1":
						intent=new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content_url = Uri.parse("https://www.lender.example/ppdf/quick?mm="+mobileNumber);
						intent.setData(content_url);
						startActivity(intent);
						break;
					case "2":
						intent=new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri contentUrl=Uri.parse("https://www.lender.example/ppdf/sandBidLoanBuy?mm="+
								mobileNumber+"&product_id="+productId+"&money="+moneyParam+"&type=0");
						intent.setData(contentUrl);
						startActivity(intent);
						break;
					case "3":
						intent=new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri contentUrlFller=Uri.parse("https://www.lender.example/pdf/LegalUndertaking.pdf");
						intent.setData(contentUrlFller);
						startActivity(intent);
						break;
					case "4":
						intent=new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri content=Uri.parse("https://www.lender.example/ppdf/riskDisclosure?mm="+
								mobileNumber);
						intent.setData(content);
						startActivity(intent);
						break;
					case "5":
						intent=new Intent();
						intent.setAction("android.intent.action.VIEW");
						Uri url = Uri.parse("https://www.lender.example/ppdf/entrust?mm="+
								mobileNumber);
						intent.setData(url);
						startActivity(intent);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				CrashReport.postCatchedException(e);
			}

		}
	}

	/**
	 * 投资金额变化时监听器
	 *  TextWatcher 文字变化监听器
	 */
	private class AmountTextWatcher implements TextWatcher {

		/**
		 * Each setText here re-enters onTextChanged; the guard set just before is consumed by that
		 * nested call, which returns at once. Example: typing "1500" sets the amount, rewrites
		 * "1500" and the nested call clears the guard.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				// Changes before the product data arrives are ignored.
				if(buyInfo!=null){
					if(textWatcherGuard){
						textWatcherGuard = false;
						return;
					}
					textWatcherGuard = true;
					//判断文本内容是否为空
					if(!"".equals(s.toString())){
						investAmount = new BigDecimal(s.toString().replace(",",""));
						//如果大于100W 不让输入
						if(investAmount.compareTo(new BigDecimal("1000000"))!=-1){
							investAmount = new BigDecimal("1000000");
						}
						copiesEdit.setText(investAmount.toString());

						// The cursor goes to the end of the number, capped at 7 characters, the
						// length of "1000000".
						copiesEdit.setSelection((investAmount.toString().length()>7)?7:investAmount.toString().length());
						rmbIcon.setVisibility(View.VISIBLE);
						clearFundLayout.setVisibility(View.VISIBLE);
					}else{
						investAmount = BigDecimal.ZERO;

							copiesEdit.setText("");

						rmbIcon.setVisibility(View.GONE);
						clearFundLayout.setVisibility(View.INVISIBLE);
					}
					updateBuyButtonState();
					updateInterestDisplay();


					if(!TextUtils.isEmpty(copiesEdit.getText().toString())
							&&Integer.valueOf(copiesEdit.getText().toString().replace(",", ""))>0){
						if(Integer.valueOf(copiesEdit.getText().toString().replace(",", ""))>=0
								&&!interestText.equals(totalEarningText)){
							yuqiText.setVisibility(View.VISIBLE);
						}else{
							yuqiText.setVisibility(View.GONE);
						}

					}else{
						yuqiText.setVisibility(View.GONE);
					}
				}
			} catch (NumberFormatException e) {
				// Input such as "." fails to parse; clearing the guard makes sure the next change
				// is handled.
				textWatcherGuard = false;
				e.printStackTrace();
				CrashReport.postCatchedException(e);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
