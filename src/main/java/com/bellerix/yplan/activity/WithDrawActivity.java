/*
 * Lets the user withdraw funds to a bank card. onCreate starts a GET for the account's withdrawal
 * info; when it arrives, the handler fills in the totals, card, fee and usable balance, and
 * installs a focus listener that shows the amount net of the fee. The confirm button checks the
 * amount against that info, then a popup collects the trading password. The popup's confirm stores
 * the password and runs the validator, whose success callback posts the withdrawal. Picking
 * another card returns through onActivityResult and replaces the bank id in the shared
 * withDrawInfo, which stays null until the first GET succeeds.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.WithDrawInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 提现
 */
public class WithDrawActivity extends BaseActivity implements Validator.ValidationListener {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	@ViewInject(R.id.iv_header_right)
	private RelativeLayout iv_header_right;
	/**
	 * The pattern accepts a whole part of 0 or one to ten digits without a leading zero, plus an
	 * optional one or two decimals: "12.5" passes, while "012" and "1.234" fail. It is checked
	 * only when validator.validate() runs from the password popup.
	 */
	@ViewInject(R.id.et_fund)
	@Pattern(regex = "^(([1-9]\\d{0,9})|0)(\\.\\d{1,2})?$", message = "提现金额格式错误")
	private EditText fundText;
	/**
	 * Read-only (its key listener is removed in onCreate); it shows the amount entered minus the
	 * Kou value, recomputed when the amount field loses focus.
	 */
	@ViewInject(R.id.et_account_fund)
	private EditText fundAccountText;
	@ViewInject(R.id.withdraw_total_money_txt)
	private TextView withdraw_total_money_txt;
	@ViewInject(R.id.withdraw_record_list_btn)
	private RelativeLayout withdraw_record_list_btn;
	@ViewInject(R.id.withdraw_bank_btn)
	private RelativeLayout withdraw_bank_btn;
	@ViewInject(R.id.withdraw_bankname_txt)
	private TextView withdraw_bankname_txt;
	@ViewInject(R.id.view_rules_btn)
	private RelativeLayout view_rules_btn;
	@ViewInject(R.id.rule_context_layout)
	private ScrollView rule_context_layout;
	@ViewInject(R.id.withdraw_banknum_txt)
	private TextView withdraw_banknum_txt;
	@ViewInject(R.id.can_et_account_fund)
	private TextView can_et_account_fund;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.counter_fee)
	private TextView counter_fee;

	/**
	 * These popup widgets, and the password field and window below, are recreated on each
	 * showPopWindow call.
	 */
	private Button confirmation_button, cancel_button;
	private Context context;
	private UserService userService;

	private String mobile_encode;

	private HttpUtils mHttpUtil;

	private Utils utils;
	/**
	 * The result code onActivityResult expects back from the card chooser, which is started with
	 * REQUEST_CODE.
	 */
	public static final int BANK_ID_RESULT_CODE = 3001;
	public static final int REQUEST_CODE = 3000;

	/**
	 * Parsed from the GET response in initData; it stays null if the request fails or returns an
	 * empty or "null" body.
	 */
	private WithDrawInfo withDrawInfo;
	private Handler handler;
	private Validator validator;
	private EditText trading_password_edit;

	private ViewGroup vPopupWindow;
	private PopupWindow window;
	private Gson gson;
	/**
	 * Tracks whether the rules panel is currently shown, so the rules button can toggle it.
	 */
	private Boolean showRule = false;
	private DecimalFormat df;

	/**
	 * Captured from the popup before validation starts, so that withdraw() can send it once
	 * validation succeeds.
	 */
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_activity);
		context = this;

		ViewUtils.inject(this);
		utils = new Utils();
		headerText.setText("提现");
		userService = new UserServiceImpl(context);
		// Identifies the user in both the info URL and the withdrawal request's "mm" parameter.
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		mHttpUtil = new HttpUtils();
		gson = new Gson();
		// Formats to two decimals, e.g. 2 becomes "2.00" and 7.999 becomes "8.00".
		df = new DecimalFormat("0.00");
		initData();
		validator = new Validator(this);
		// Removing the key listener stops the user from typing into the net-amount field; only the
		// focus listener writes it.
		fundAccountText.setKeyListener(null);
		// initData posts message 0 once withDrawInfo is parsed; every field shown here reads from
		// that object.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					withdraw_total_money_txt.setText(withDrawInfo.getAllWithdraw());
					withdraw_bankname_txt.setText(withDrawInfo.getBankName());
					withdraw_banknum_txt.setText(withDrawInfo.getCardNo());
					// The Kou value is the amount subtracted from the entered sum, shown here with
					// two decimals.
					counter_fee.setText("" + df.format(Double.valueOf(withDrawInfo.getKou())));
					can_et_account_fund.setText(withDrawInfo.getUsableFund());
					// 计算实际提现金额（输入提现金额-手续费）
					fundText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// The net amount is recomputed only when focus leaves the amount
							// field, not on each keystroke.
							if (!hasFocus) {
								if (fundText.getText() != null && !fundText.getText().toString().equals("")) {
									Double result;
									try {
										result = Double.valueOf(fundText.getText().toString()) - Double.valueOf(withDrawInfo.getKou());
									} catch (NumberFormatException e) {
										fundAccountText.setText("");
										return;
									}
									// Rounding to five places absorbs double subtraction noise: a
									// tiny positive remainder such as 0.0000001 rounds to 0 and
									// shows "0.00" without the warning toast.
									double roundedAmount = new BigDecimal(result).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
									// For example, amount 2 with Kou 2 gives 0, so the field shows
									// "0.00" and a toast gives the minimum amount; amount 10 with
									// Kou 2 shows "8.00".
									if (result <= 0) {
										fundAccountText.setText("0.00");
										utils.Toast("提现金额应大于" + df.format(Double.valueOf(withDrawInfo.getKou())) + "元", WithDrawActivity.this);
									} else {
										if (roundedAmount == 0) {
											fundAccountText.setText("0.00");
										} else {
											fundAccountText.setText(df.format(roundedAmount) + "");
										}
									}
								} else {
									fundAccountText.setText("");
								}
							}
						}
					});
					break;
				}
			};
		};
		validator.setValidationListener(this);
		view_rules_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (showRule) {
					showRule = false;
					rule_context_layout.setVisibility(View.GONE);
				} else {
					showRule = true;
					rule_context_layout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void initData() {
		// When offline, only a toast is shown and withDrawInfo stays null, so the confirm button
		// later reports the network message.
		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			// A cache expiry of 0 makes each visit fetch fresh balances rather than a cached
			// response.
			mHttpUtil.configCurrentHttpCacheExpiry(0);
			mHttpUtil.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Baoyi/withdraw/mm/" + mobile_encode, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> info) {
					CustomProgressDialog.stopProgressDialog();
					// An empty or literal "null" body closes the dialog but leaves withDrawInfo
					// null and the fields unfilled.
					if (!StringUtils.isEmpty(info.result) && !"null".equals(info.result)) {
						String result = info.result;
						withDrawInfo = gson.fromJson(result, WithDrawInfo.class);
						handler.sendEmptyMessage(0);
					}
				}

				@Override
				public void onStart() {
					CustomProgressDialog.startProgressDialog(WithDrawActivity.this);
				}

				@Override
				public void onFailure(HttpException e, String s) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", WithDrawActivity.this);
				}
			});
		} else {
			utils.Toast("网络不给力", WithDrawActivity.this);
		}
	}

	@OnClick({ R.id.iv_header_left, R.id.btn_confirm, R.id.withdraw_record_list_btn, R.id.withdraw_bank_btn, R.id.iv_header_right })
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.iv_header_right:
			Intent help_intent = new Intent(this, HelpCenterActivity.class);
			help_intent.putExtra("from", "helpcenter");
			startActivity(help_intent);
			break;
		case R.id.btn_confirm:
			// Every check below reads withDrawInfo, so nothing can proceed before the info request
			// has succeeded.
			if (withDrawInfo == null) {
				utils.Toast("网络不给力", this);
				break;
			}
			if (!"".equals(fundText.getText().toString()) && fundText.getText().toString() != null) {
				// A trailing dot such as "5." is rejected here, before the text is parsed as a
				// number.
				if (!fundText.getText().toString().endsWith(".")) {
					// The usable fund may contain thousands separators, which are stripped:
					// "1,200.50" is compared as 1200.5, and the amount may equal it.
					if (Double.parseDouble(fundText.getText().toString()) <= Double.parseDouble(withDrawInfo.getUsableFund().replace(",", ""))) {
						// The amount must exceed the Kou value before the password popup opens;
						// e.g. 5 with Kou 2 leaves 3, so the popup is shown.
						if ((Double.valueOf(fundText.getText().toString()) - Double.valueOf(withDrawInfo.getKou())) > 0) {
							showPopWindow();
						} else {
							utils.Toast("提现金额应大于" + df.format(Double.valueOf(withDrawInfo.getKou())) + "元", this);
						}
					} else {
						utils.Toast("提现金额不能大于可提现金额", this);
					}
				} else {
					utils.Toast("提现金额格式错误", this);
				}
			} else {
				utils.Toast("请输入提现金额", this);
			}
			break;
		case R.id.withdraw_record_list_btn:
			// The record list opens only when the info has loaded and the total withdrawn is not
			// exactly "0.00".
			if (withDrawInfo != null && !"0.00".equals(withDrawInfo.getAllWithdraw())) {
				openActivity(WithDrawRecordActivity.class, null);
			}
			break;
		case R.id.withdraw_bank_btn:
			Intent intent = new Intent(WithDrawActivity.this, RechargeChooseBankCardActivity.class);
			intent.putExtra("from", "withdraw");
			// The chosen card comes back in onActivityResult under REQUEST_CODE.
			startActivityForResult(intent, REQUEST_CODE);
			break;
		}
	}

	private void showPopWindow() {
		vPopupWindow = (ViewGroup) ((LayoutInflater) WithDrawActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.determine_redemption_layout, null, true);
		// The popup fills the screen and takes focus, so the password field receives input.
		window = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.showAtLocation((View) findViewById(R.id.withdraw_activity_mainLayout), Gravity.CENTER_HORIZONTAL, 0, 30);
		confirmation_button = (Button) vPopupWindow.findViewById(R.id.confirm_button);
		cancel_button = (Button) vPopupWindow.findViewById(R.id.cancel_button);
		trading_password_edit = (EditText) vPopupWindow.findViewById(R.id.trading_password_edit);

		// 交易密码输入框输入文本改变事件
		trading_password_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 交易密码6位以上按钮变色
				if (trading_password_edit.getText().length() >= 6) {
					confirmation_button.setBackgroundResource(R.drawable.fillet_red_bg);
				}
			}
		});
		// confirmation_button确定按钮点击事件
		confirmation_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (trading_password_edit.getText().toString() != null) {
					if (!"".equals(trading_password_edit.getText().toString())) {
						password = trading_password_edit.getText().toString();
						// validate() checks the amount against the @Pattern; success calls
						// withdraw() and failure toasts the first error. The popup closes in
						// either case.
						validator.validate();
						window.dismiss();
					} else {
						utils.Toast("交易密码不能为空", WithDrawActivity.this);
					}
				} else {
					utils.Toast("交易密码不能为空", WithDrawActivity.this);
				}
			}
		});
		// cancel_button点击事件
		cancel_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
	}

	/**
	 * Posts the withdrawal with the raw amount text, the stored password and the current bank id.
	 * A response status of 1 shows the message and closes the screen; any other status only shows
	 * the message.
	 */
	public void withdraw() {
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			if (fundText.getText() != null && !"".equals(fundText.getText().toString())) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("mm", mobile_encode);
				params.addBodyParameter("pay_password", password);
				params.addBodyParameter("withdraw_money", fundText.getText().toString());
				// This is either the id from the info response or the one set by a card chosen in
				// onActivityResult.
				params.addBodyParameter("bank_id", withDrawInfo.getBankId());
				mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/withdraw/", params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {
						CustomProgressDialog.stopProgressDialog();
						// An empty body closes the dialog without any message.
						if (!StringUtils.isEmpty(info.result)) {
							Gson gson = new Gson();
							ResponseMessage rm = gson.fromJson(info.result, ResponseMessage.class);
							if (rm.getStatus() == 1) {
								utils.Toast(rm.getMsg(), WithDrawActivity.this);
								finish();
							} else {
								utils.Toast(rm.getMsg(), WithDrawActivity.this);
							}
						}
					}

					@Override
					public void onStart() {
						CustomProgressDialog.startProgressDialog(context);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						CustomProgressDialog.stopProgressDialog();
						utils.Toast("网络不给力", WithDrawActivity.this);
					}
				});
			} else {
				utils.Toast("提现金额不能为空", WithDrawActivity.this);
			}
		} else {
			utils.Toast("网络不给力", WithDrawActivity.this);
		}
	}

	@Override
	public void onValidationSucceeded() {
		withdraw();
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// The break after the first toast means only one error is shown, even when several are
		// reported.
		Iterator<ValidationError> errorIterator = errors.iterator();
		while (errorIterator.hasNext()) {
			ValidationError error = errorIterator.next();
			utils.Toast(error.getCollatedErrorMessage(context), this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a card choice returning BANK_ID_RESULT_CODE is handled; other request or result
		// codes fall through to super.
		switch (requestCode) {
		case REQUEST_CODE:
			switch (resultCode) {
			case BANK_ID_RESULT_CODE:
				int bank_id = data.getExtras().getInt("bank_id");
				// Overwriting the bank id here means the next withdraw() posts the newly chosen
				// card.
				withDrawInfo.setBankId(bank_id + "");
				String bank_name = data.getExtras().getString("bank_name");
				String bank_num = data.getExtras().getString("bank_num");
				withdraw_bankname_txt.setText(bank_name);
				withdraw_banknum_txt.setText("卡号 " + bank_num);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
