/*
 * Loads one deposit record, named by the "id" extra, every time the screen resumes, and fills a
 * detail page from it. The page shows amounts, dates, rate, transfer state and expiry mode. Taps
 * can change the expiry mode through an action sheet and a POST request, open earnings, creditor
 * or help screens, or show an income-breakdown dialog. Requests open a loading dialog through
 * message 10000. Screen updates run in handlerMessage, which reads recordInfo for message 0 and
 * expireModeResponse for message 1. Those fields must be set before the matching message arrives.
 */
package com.bellerix.yplan.activity.oldproduct;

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

import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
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

import org.xutils.x;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新手宝记录详情
 *
 */
@ContentView(R.layout.activity_xinshou_record_info_new)
public class XinshouRecordInfoNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

	/**
	 * Reply to an expiry-mode change, read only by handlerMessage case 1. It and the other
	 * package-visible fields can be set from classes in the same package.
	 */
	ResponseMessage expireModeResponse;
	/**
	 * Null until a record has loaded. onClick and onTouch return early while it is null, but
	 * handlerMessage case 0 reads it without a check.
	 */
	DingcunRecordNewInfo recordInfo;
	private ResponseMessage lockResponse;
	Gson gson;
	private Utils utils;

	/**
	 * Choices for the expiry sheet: three when modeStatus is "1", two when "0", and otherwise
	 * null, which makes the expiry row ignore taps.
	 */
	private String[] expireModeOptions;
	ActionSheetDialog expireModeDialog;

	private Context context;
	private UserInfoService accountService;
	HandlerUtils.HandlerHolder handler;
	private String memberNumber;
	/**
	 * Holds the "id" extra. It is the record id sent in the load URL and as the id body field of
	 * the change request.
	 */
	private String memberId;
	@ViewInject(R.id.tv_header_title)
	private TextView headerTitle;

	@ViewInject(R.id.dingcun_record_info_productName)
	private TextView productNameText;
	@ViewInject(R.id.dingcun_record_info_buyFund)
	private TextView buyCopiesText;
	@ViewInject(R.id.dingcun_record_info_predictIncome)
	private TextView predictIncomeText;
	@ViewInject(R.id.dingcun_record_info_buyTime)
	private TextView buyTimeText;
	@ViewInject(R.id.dingcun_record_info_expireTime)
	private TextView expireTimeText;
	@ViewInject(R.id.dingcun_record_info_annualizedyield_txt)
	private TextView aprText;
	
	@ViewInject(R.id.dingcun_record_info_annualizedyield_title)
	private TextView aprTitleText;

	@ViewInject(R.id.dingcun_record_info_grand_layout)
	private LinearLayout grandLayout;
	@ViewInject(R.id.dingcun_record_info_grand_txt)
	private TextView grandText;
	@ViewInject(R.id.dingcun_record_info_grand_title)
	private TextView grandTitleText;

	@ViewInject(R.id.dingcun_record_info_pay_layout)
	private LinearLayout payLayout;
	@ViewInject(R.id.dingcun_record_info_pay_txt)
	private TextView payText;

	@ViewInject(R.id.dingcun_record_info_income)
	private TextView yetIncomeText;

	@ViewInject(R.id.dingcun_info_zhuanrang_btn)
	private RelativeLayout transferButton;
	@ViewInject(R.id.dingcun_info_zhuanrang_txt)
	private TextView transferText;
	@ViewInject(R.id.txt_expire_mode)
	private TextView expireModeText;

	@ViewInject(R.id.dingcun_new_apr_way)
	private TextView aprWayText;

	@ViewInject(R.id.img_yuqi)
	private ImageView overdueImage;

	/**
	 * 加载提醒
	 */
	private AnimatedProgressDialog loadingHelper;

	/**
	 * 债权信息
	 */
	@ViewInject(R.id.rl_creditor)
	private RelativeLayout creditorLayout;

	@ViewInject(R.id.income_info1)
	private RelativeLayout incomeInfoLayout;

	@ViewInject(R.id.predictIncome_layout)
	private RelativeLayout predictIncomeLayout;

	// 到期方式
	int expireModeIndex = 0;

	/**
	 * 本期预期收益弹窗
	 */
	private RevenueDialog preIncomePopup;

	/**
	 * 待收本金收益
	 */
	private double preIncome = 0;

	/**
	 * Two fixed decimals. rl_pre_income formats with this, then drops a ".00" ending.
	 */
	private DecimalFormat moneyFormat;

	/**
	 * bonusAmount and bonusType start empty and are passed to RevenueDialog. Case 0 fills them
	 * only when red-packet or rate-boost income is non-zero.
	 */
	private String bonusAmount = "";

	private String bonusType = "";

	/**
	 * Sets up helpers and reads the two values that go into every request: memberNumber from
	 * accountService.getVerifyCode() and memberId from the intent. No loading happens here;
	 * onResume, which runs after this, starts it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		utils = new Utils();

		context = this;
		handler = new HandlerUtils.HandlerHolder(this);
		loadingHelper = AnimatedProgressDialog.create(context);
		accountService = new UserInfoServiceImpl(this);
		memberNumber = accountService.getVerifyCode();
		moneyFormat = new DecimalFormat("######0.00");

		// 记录ID
		memberId = this.getIntent().getStringExtra("id");
		gson = new Gson();

		/**
		 * 页头
		 */
		headerTitle.setText("新手宝");
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and consumes the key, so the default back handling does not run
		// as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reloads on every resume, so coming back from the earnings, creditor or help screens shows
	 * fresh details.
	 */
	@Override
	public void onResume() {
		// 加载记录
		loadRecordInfo();
		super.onResume();
	}

	/**
	 * 加载记录信息
	 */
	private void loadRecordInfo() {
		// 连接网络
		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			// 链接
			String url = "https://www.platform.example/papic/Member/Freeze/privilegeLockShow/id/" + memberId + "/mm/" + memberNumber;
			// Message 10000 opens the loading dialog before the GET starts. The no-network path
			// sends only 10003, since it never opened a dialog.
			handler.sendEmptyMessage(10000);
			RequestParams params = new RequestParams(url);
			// Connect timeout in milliseconds, that is 30 seconds.
			params.setConnectTimeout(30000);
			x.http().request(HttpMethod.GET, params, new XinshouRecordInfoCallback(this));

		} else {
			handler.sendEmptyMessage(10003);
		}
	}

	/**
	 * 改变到期方式
	 */
	final void changeExpireMode(String expireMode) {

		// 连接网络
		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			// 链接
			String url = "https://www.platform.example/papic/Member/Deposit/changeExpireMode";
			// Sends the member value, the record id and the chosen mode as form fields. The mode
			// string goes out unchanged.
			RequestParams params = new RequestParams(url);
			params.addBodyParameter("mm", memberNumber);
			params.addBodyParameter("id", memberId);
			params.addBodyParameter("expire_mode", expireMode);
			// Opens the loading dialog before the POST is sent, as loadRecordInfo does.
			handler.sendEmptyMessage(10000);
			x.http().request(HttpMethod.POST, params, new XinshouRecordCallback(this));

		} else {
			handler.sendEmptyMessage(10003);
		}
	}

	/**
	 * Screens are opened only from cases that break out of the switch to the shared startActivity.
	 * Every other case returns without leaving the screen.
	 */
	@Event(value = {R.id.rl_expire, R.id.income_info2, R.id.income_info1, R.id.iv_header_left, R.id.iv_header_right, R.id.rl_creditor, R.id.rl_pre_income })
	private void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			return;
		case R.id.iv_header_right:
			// Help opens with "from" set to "deposit".
			intent = new Intent(this, HelpCenterActivity.class);
			intent.putExtra("from", "deposit");
			break;
		// Both income rows open the same earnings screen with the record id and type "1".
		case R.id.income_info1:
		case R.id.income_info2:
			intent = new Intent(this, DingcunEarningsDetailsActivity.class);
			intent.putExtra("id", this.memberId);
			intent.putExtra("type", "1");
			break;
		case R.id.rl_expire:
			// The sheet needs both a loaded record and options built by case 0, so taps before
			// loading do nothing.
			if (recordInfo == null || expireModeOptions == null) {
				return;
			}
			// 创建到期方式选择弹窗
			expireModeDialog = new ActionSheetDialog(this, expireModeOptions, null);
			expireModeDialog.titleTextColor(Color.parseColor("#000000"));
			expireModeDialog.itemTextColor(Color.parseColor("#0076ff"));
			expireModeDialog.cornerRadius(5f);
			expireModeDialog.show();
			expireModeDialog.isTitleShow(false);

			// The item listener is chosen by the same modeStatus that built the options, so the
			// two-option list ("0") and the three-option list ("1") each get their own handler.
			if ("0".equals(recordInfo.getModeStatus())) {
				// 绑定到期方式选择事件
				expireModeDialog.setOnOperItemClickL(new XinshouRecordOperClickListener(this));

			} else if ("1".equals(recordInfo.getModeStatus())) {
				// 绑定到期方式选择事件
				expireModeDialog.setOnOperItemClickL(new XinshouRecordThreeOptionExpireListener(this));
			}

			return;
		case R.id.rl_creditor:
			if (recordInfo == null) {
				return;
			}
			// The creditor screen gets the record id, type "9" and a title made of the product
			// name plus "债权".
			intent = new Intent(this, XinshouCreditorActivity.class);
			intent.putExtra("id", this.memberId);
			intent.putExtra("type", "9");
			intent.putExtra("title", recordInfo.getProductName() + "债权");
			break;
		case R.id.rl_pre_income:

			// Drops a ".00" ending and keeps other values at two decimals: 12.0 gives "12" and
			// 991.5 gives "991.50". Both else branches format the same value again and give the
			// same string.
			String redPacketAdd = moneyFormat.format(preIncome);
			if (redPacketAdd.contains(".")) {
				String[] array = redPacketAdd.split("[.]");
				if (array[1].equals("00")) {
					redPacketAdd = array[0];
				} else {
					redPacketAdd = moneyFormat.format(preIncome);
				}
			} else {
				redPacketAdd = moneyFormat.format(preIncome);
			}

			// The dialog opens only after loading, and only while the income icon is visible. Case
			// 0 makes it visible when status is not "3" and some bonus made preIncome differ from
			// the predicted income. Commas are stripped from the predicted income passed to the
			// dialog.
			if (recordInfo != null && overdueImage.getVisibility() == View.VISIBLE) {
				// 弹窗显示预期利息
				preIncomePopup = new RevenueDialog(this, redPacketAdd, bonusAmount, bonusType,
						this.recordInfo.getVipIncome(), this.recordInfo.getActivityIncome(), this.recordInfo.getPredictIncome().replaceAll(",", ""));

				if (!preIncomePopup.isShowing()) {
					preIncomePopup.show();
				}
			}

			return;
		default:
			return;
		}

		startActivity(intent);

	}

	@Event(value = R.id.dingcun_info_zhuanrang_btn, type = View.OnTouchListener.class)
	private boolean onTouch(View view, MotionEvent event) {

		// Only status "0" with transCount "0", or status "2", gets the pressed look; the same test
		// sets the look on release. Touches do nothing until the record has loaded.
		if (recordInfo == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (("0".equals(recordInfo.getStatus()) && "0".equals(recordInfo.getTransCount())) || ("2").equals(recordInfo.getStatus())) {
				transferButton.setBackgroundResource(R.mipmap.withdraw_submit_pressed_btn);
			} else {
				transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (!(("0".equals(recordInfo.getStatus()) && "0".equals(recordInfo.getTransCount())) || ("2").equals(recordInfo.getStatus()))) {
				transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
			}
		}

		// Returning true consumes every touch event, so the view's own press and click handling
		// never runs on this button.
		return true;
	}

	@Override
	public void handlerMessage(Message msg) {
		// Message codes: 10000 and 10001 open and close the loading dialog, 10002 and 10003 report
		// a failed connection, 0 renders recordInfo, 1 renders expireModeResponse and 2 shows
		// lockResponse's message.
		switch (msg.what) {
		// 请求失败
		case 10002:
			// Unlike 10003, this also closes the loading dialog that 10000 opened before the
			// request.
			this.loadingHelper.dismissSafely(this);
			this.utils.Toast("网络连接失败", this);
			break;
		// 加载数据
		case 0:

			// 计算待收本息
			preIncome = Double.valueOf(this.recordInfo.getPredictIncome().replace(",", "")) - Double.valueOf(this.recordInfo.getRedpacketIncome().replace(",", ""))
					- Double.valueOf(this.recordInfo.getIncomeIncome().replace(",", "")) - Double.valueOf(this.recordInfo.getVipIncome().replace(",", ""))
					- Double.valueOf(this.recordInfo.getActivityIncome().replace(",", ""));

			// Amounts arrive as strings with thousands separators. For example, a prediction of
			// 1,000.00 minus red packet 5, rate boost 2, VIP 1 and activity 0.5 gives 991.5.
			// Rounding to two decimals keeps the equality test below at two decimals.
			preIncome = new BigDecimal(preIncome).setScale(2, RoundingMode.HALF_EVEN).doubleValue();

			// 收益明细图标显示
			if ("3".equals(this.recordInfo.getStatus()) || (preIncome == Double.valueOf(this.recordInfo.getPredictIncome().replace(",", "")))) {
				// The icon is hidden for status "3", or when nothing was subtracted. For example,
				// a prediction of 1,000.00 with every bonus at zero gives 1000.0 on both sides of
				// the test.
				overdueImage.setVisibility(View.GONE);
			} else {
				overdueImage.setVisibility(View.VISIBLE);
			}

			// 设置收益计算方式
			this.aprWayText.setText(this.recordInfo.getInterestMode());
			// 预期收益
			this.predictIncomeText.setText("¥" + this.recordInfo.getPredictIncome());
			this.yetIncomeText.setText("¥" + this.recordInfo.getYetIncome());

			// 产品名称
			this.productNameText.setText(this.recordInfo.getProductName());
			this.buyCopiesText.setText("¥" + this.recordInfo.getBuyCopies());
			this.payText.setText("¥" + this.recordInfo.getBuyFund());

			this.buyTimeText.setText(this.recordInfo.getBuyTime());
			this.expireTimeText.setText(this.recordInfo.getExpireTime());
			this.aprText.setText(this.recordInfo.getApr() + "%");

			// 红包收益不为0
			if (Double.parseDouble(this.recordInfo.getRedpacketIncome().toString().replace(",", "")) != 0) {
				// A later rate-boost check can replace this. For example, red packet 5, vouchers 0
				// and boost 2 end with type "4" and the boost string as the amount. Non-zero
				// vouchers keep type "2".
				bonusType = "2";
				bonusAmount = this.recordInfo.getRedpacketIncome();
			}

			// 代金券
			if (Double.parseDouble(this.recordInfo.getVouchersIncome().toString().replace(",", "")) != 0) {
				// 显示代金券
				this.grandLayout.setVisibility(View.VISIBLE);
				// Non-zero voucher income shows both the voucher row and the pay row, with the
				// title set to "定存红包".
				this.payLayout.setVisibility(View.VISIBLE);
				this.grandText.setText("¥" + this.recordInfo.getVouchersIncome());
				this.grandTitleText.setText("定存红包");
			} else {
				// 无代金券通过加息来判断
				if (Double.parseDouble(this.recordInfo.getIncomeIncome().toString().replace(",", "")) != 0) {
					// 加息红包
					this.grandLayout.setVisibility(View.GONE);
					this.payLayout.setVisibility(View.GONE);
					bonusAmount = this.recordInfo.getIncomeIncome();
					bonusType = "4";
				} else {
					// 隐藏代金券
					this.grandLayout.setVisibility(View.GONE);
					this.payLayout.setVisibility(View.GONE);
				}
			}

			/**
			 * 回报率标题
			 */
			if ("1".equals(this.recordInfo.getTransCount())) {
				// The title changes only for transCount "1" or "0"; any other value keeps the text
				// the layout already had.
				this.aprTitleText.setText("折合投资回报率");

			} else if ("0".equals(this.recordInfo.getTransCount())) {
				this.aprTitleText.setText("预期投资回报率");
			}

			// 根据状态设置转让按钮
			if ("0".equals(this.recordInfo.getStatus()) && "0".equals(this.recordInfo.getTransCount())) {
				// 定存转让
				this.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_btn);
				this.transferText.setText("定存转让");
				this.transferText.setTextColor(Color.parseColor("#ffffff"));
				// 查看债权
				this.creditorLayout.setVisibility(View.VISIBLE);
				this.predictIncomeLayout.setVisibility(View.VISIBLE);

			} else if ("0".equals(this.recordInfo.getStatus()) && "1".equals(this.recordInfo.getTransCount())) {
				// 不可转让
				this.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
				this.transferText.setText("不可转让");
				this.transferText.setTextColor(Color.parseColor("#8190a7"));

				// 查看债权
				this.creditorLayout.setVisibility(View.VISIBLE);
				this.predictIncomeLayout.setVisibility(View.VISIBLE);

			} else if ("2".equals(this.recordInfo.getStatus())) {
				// 取消转让
				this.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_btn);
				this.transferText.setText("取消转让");
				this.transferText.setTextColor(Color.parseColor("#ffffff"));
				// 查看债权
				this.creditorLayout.setVisibility(View.VISIBLE);
				this.predictIncomeLayout.setVisibility(View.VISIBLE);

			} else {
				// 不可转让
				this.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
				this.transferText.setText("不可转让");
				this.transferText.setTextColor(Color.parseColor("#8190a7"));

				// 不显示债权选项
				this.creditorLayout.setVisibility(View.GONE);
				this.incomeInfoLayout.setVisibility(View.VISIBLE);
				// For statuses other than the three above, the predicted-income text shows income
				// already earned, and the prediction row is hidden.
				this.predictIncomeText.setText("¥" + this.recordInfo.getYetIncome());
				this.predictIncomeLayout.setVisibility(View.GONE);
			}

			// 到期方式选项
			if ("1".equals(this.recordInfo.getModeStatus())) {
				// onClick checks the same modeStatus to give the sheet the listener that matches
				// this option count.
				expireModeOptions = new String[] {"本金和收益复投", "本金复投", "本金和收益转到余额" };
			} else if ("0".equals(this.recordInfo.getModeStatus())) {
				expireModeOptions = new String[] {"本金复投", "本金和收益转到余额" };
			}

			// 到期方式
			if ("2".equals(this.recordInfo.getExpireMode())) {
				// Codes "2", "1" and "0" map to the same labels that case 1 uses for
				// expireModeIndex 2, 1 and 0.
				this.expireModeText.setText("本金和收益复投");

			} else if ("1".equals(this.recordInfo.getExpireMode())) {
				this.expireModeText.setText("本金复投");

			} else if ("0".equals(this.recordInfo.getExpireMode())) {
				this.expireModeText.setText("本金和收益转到余额");

			} else {
				this.expireModeText.setText("请选择");
			}

			// 转让按钮不可用
			this.transferButton.setBackgroundResource(R.mipmap.withdraw_submit_unable_btn);
			this.transferText.setText("不可转让");
			this.transferButton.setEnabled(false);
			this.transferText.setTextColor(Color.parseColor("#8190a7"));

			break;
		case 2:
			this.lockResponse.getStatus();
			this.utils.Toast(this.lockResponse.getMsg(), this);
			break;

		// 加载进度条
		case 10000:
			this.loadingHelper.showSafely(this);
			break;

		// 修改操作
		case 1:

			// Both outcomes show the server message, but only status 1 changes the label. The
			// label comes from expireModeIndex, which must hold the chosen option by the time
			// message 1 arrives.
			if (this.expireModeResponse.getStatus() == 1) {
				this.utils.Toast(this.expireModeResponse.getMsg(), this);

				switch (expireModeIndex) {
				case 0:
					this.expireModeText.setText("本金和收益转到余额");
					break;
				case 1:
					this.expireModeText.setText("本金复投");
					break;

				case 2:
					this.expireModeText.setText("本金和收益复投");
					break;
				default:
					this.expireModeText.setText("请选择");
					break;
				}

			} else {
				this.utils.Toast(this.expireModeResponse.getMsg(), this);
			}

			break;

		// 进度条消失
		case 10001:
			this.loadingHelper.dismissSafely(this);
			break;

		// 网络不可用
		case 10003:
			this.utils.Toast("网络连接失败", this);
			break;

		default:
			break;
		}
	}

}
