/*
 * Runs the purchase screen for a fixed-term deposit product. On create it loads the stored user
 * and the product id, then fetches the product's buy info as JSON over GET. A main-thread Handler
 * renders that info (message 0) or opens the recharge screen (message 1). Typed amounts, the
 * chosen interest coupon and the VIP rate feed a live earnings estimate. Buying is two POSTs in
 * sequence: an identity check, then the purchase itself. dingcunbaoBuyInfo must be loaded before
 * the estimate or the red-packet chooser can use it.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.activity.web.RechargeActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunbaoBuyInfo;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.UISwitchButton;
import com.bellerix.yplan.utils.Utils;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class DingcunBaoBuyActivity extends BaseActivity {
	@ViewInject(R.id.dingcun_buy_btn)
	private RelativeLayout dingcun_buy_btn;
	@ViewInject(R.id.dingcun_buy_copies_edit)
	private EditText dingcun_buy_copies_edit;
	@ViewInject(R.id.benjin_switch_btn)
	private UISwitchButton benjin_switch_btn;
	@ViewInject(R.id.lixi_switch_btn)
	private UISwitchButton lixi_switch_btn;
	@ViewInject(R.id.dingcunbao_buy_balance_txt)
	private TextView dingcunbao_buy_balance_txt;
	@ViewInject(R.id.dingcunbao_deadline_txt)
	private TextView dingcunbao_deadline_txt;
	@ViewInject(R.id.dingcunbao_buy_surplus)
	private TextView dingcunbao_buy_surplus;
	@ViewInject(R.id.dingcun_agree_btn)
	private RelativeLayout dingcun_agree_btn;
	@ViewInject(R.id.dingcun_buy_payfund)
	private TextView dingcun_buy_payfund;
	@ViewInject(R.id.dingcun_buy_expenve)
	private TextView dingcun_buy_expenve;
	@ViewInject(R.id.dingcun_buy_recharge_btn)
	private RelativeLayout dingcun_buy_recharge_btn;
	@ViewInject(R.id.dingcun_buy_red_msg)
	private TextView dingcun_buy_red_msg;
	@ViewInject(R.id.dingcun_buy_red_msg_layout)
	private RelativeLayout dingcun_buy_red_msg_layout;
	@ViewInject(R.id.dingcun_buy_red_msg_img)
	private ImageView dingcun_buy_red_msg_img;

	/**
	 * Encoded phone number taken from the stored user; every request sends it as "mm", in the URL
	 * path or the form body.
	 */
	private String mobile_encode;
	/**
	 * Product id from the launching intent's "productId" extra; used in the info URL and the buy
	 * body.
	 */
	private String productId;
	private Handler handler;
	/**
	 * Stays null until the first info GET parses; the estimate code dereferences it.
	 */
	private DingcunbaoBuyInfo dingcunbaoBuyInfo;
	private HttpUtils httpUtils;
	private Utils utils;
	private Gson gson;
	private String result;
	private String redApr = "0";
	private String days = "0";
	/**
	 * Mirrors the principal switch; sent as expire_mode "1" when on, "0" when off.
	 */
	private boolean isBenjinSwitch = false;
	/**
	 * Mirrors the interest switch; sent as income_mode "1" or "0".
	 */
	private boolean isLixiSwitch = false;
	/**
	 * -1 means no coupon is chosen; the buy request adds redpacket_id only when this is not -1.
	 */
	private int redpacket_id = -1;
	private String redpacket_type;
	/**
	 * Coupon rate in percent, parsed as BigDecimal by the estimate; "0" makes the coupon term add
	 * 0.00 until one is picked.
	 */
	private String redpacket_value = "0";
	/**
	 * VIP extra rate in percent; replaced by the product info's value once it loads.
	 */
	private String vipApr_value = "0";
    /**
     * Request code for the red-packet chooser; onActivityResult handles only this code.
     */
    public  static final int REQUEST_CODE = 3000;
    /**
     * Result code the chooser must return for the selection to be applied.
     */
    public  static final int BANK_ID_RESULT_CODE = 3001;
	/**
	 * Filled by the recharge GET just before message 1 is sent, so case 1 reads a fresh value.
	 */
	private RechargeInfo rechargeInfo;
	private UserServiceImpl userService;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingcun_buy_layout);
		ViewUtils.inject(this);
		utils = new Utils();
		// Created on the UI thread, so network callbacks can post here and the views are touched
		// on the main thread.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					dingcunbao_buy_balance_txt.setText("￥"
							+ dingcunbaoBuyInfo.getUsableFund());
					dingcunbao_deadline_txt.setText(dingcunbaoBuyInfo
							.getDeadline());
					dingcunbao_buy_surplus.setText("￥"
							+ dingcunbaoBuyInfo.getSurplus());
					// An empty server msg makes the coupon row clickable; a non-empty msg is shown
					// instead, and no click listener is attached.
					if ("".equals(dingcunbaoBuyInfo.getMsg())) {
						dingcun_buy_red_msg.setVisibility(View.GONE);
						dingcun_buy_red_msg_img.setVisibility(View.VISIBLE);
						dingcun_buy_red_msg_layout
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										// Passes the loaded info and the current coupon id so the
										// chooser can show them; the answer comes back through
										// onActivityResult with REQUEST_CODE.
										Intent intent = new Intent(
												DingcunBaoBuyActivity.this,
												RedPacketChooseActivity.class);
										intent.putExtra("dingcunbaoBuyInfo",
												dingcunbaoBuyInfo);
										intent.putExtra("red", redpacket_id);
										startActivityForResult(intent,
												REQUEST_CODE);
									}
								});
					} else {
						dingcun_buy_red_msg.setText(dingcunbaoBuyInfo.getMsg());
						dingcun_buy_red_msg_img.setVisibility(View.GONE);
					}
					// When launched with a red_id extra, the coupon type and value are read from
					// the same launch intent, e.g. type "X", value "1.5" gives "X1.5%加息券".
					if (redpacket_id != -1) {
						redpacket_type = getIntent().getStringExtra("red_type");
						redpacket_value = getIntent().getStringExtra(
								"red_value");
						dingcun_buy_red_msg.setVisibility(View.VISIBLE);
						dingcun_buy_red_msg.setText(redpacket_type
								+ redpacket_value + "%加息券");
					}
					// Clearing the field fires the TextWatcher first; the two lines after it then
					// overwrite its "￥0"/"￥0.0" with "￥0" and "￥0.00".
					dingcun_buy_copies_edit.setText("");
					dingcun_buy_payfund.setText("￥" + "0");
					dingcun_buy_expenve.setText("￥0.00");
					// Set after the reset, so only amounts typed later include the VIP rate.
					vipApr_value = dingcunbaoBuyInfo.getVipApr();
					break;
				case 1:
					Intent intent = new Intent(DingcunBaoBuyActivity.this,
							RechargeActivity.class);
					intent.putExtra("bank_id", rechargeInfo.getBankId());
					intent.putExtra("order", rechargeInfo.getOrder());
					intent.putExtra("bank_name", rechargeInfo.getBankName());
					intent.putExtra("cardNo", rechargeInfo.getCardNo());
					intent.putExtra("ischeck", rechargeInfo.getIs_check());
					intent.putExtra("isrecharge", rechargeInfo.getIs_recharge());
					DingcunBaoBuyActivity.this.startActivity(intent);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}

		};
		// findUser is dereferenced at once, so a stored user is required here.
		userService = new UserServiceImpl(this);
		user = userService.findUser();
		mobile_encode = user.getUserphonenumber_edcode();
		productId = getIntent().getStringExtra("productId");
		// Defaults to -1 (no coupon) when the extra is absent.
		redpacket_id = getIntent().getIntExtra("red_id", -1);
		httpUtils = new HttpUtils();
		gson = new Gson();
		// Must follow the field setup above, since the URL concatenates mobile_encode and
		// productId.
		initData();
		dingcun_buy_copies_edit.addTextChangedListener(new ListenerEditText());

		// Starts off, matching the false defaults of isBenjinSwitch.
		benjin_switch_btn.setChecked(false);// 设置开关状态
		benjin_switch_btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							isBenjinSwitch = true;
						} else {
							isBenjinSwitch = false;
						}
					}
				});
		lixi_switch_btn.setChecked(false);// 设置开关状态
		lixi_switch_btn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							isLixiSwitch = true;
						} else {
							isLixiSwitch = false;
						}
					}
				});
	}

	private void initData() {
		// Cache expiry 0 makes each GET go to the server rather than reuse an xUtils cached
		// response.
		httpUtils.configCurrentHttpCacheExpiry(0);
		httpUtils.send(HttpRequest.HttpMethod.GET,
				"https://203.0.113.10:15520/Member/Deposit/buy/mm/" + mobile_encode
						+ "/product_id/" + productId,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// On a JSON or argument error the trace is only printed and no message is
						// sent, so the labels keep their layout values.
						try {
							CustomProgressDialog.stopProgressDialog();
							result = responseInfo.result;
							dingcunbaoBuyInfo = gson.fromJson(result,
									DingcunbaoBuyInfo.class);
							handler.sendEmptyMessage(0);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onStart() {
						CustomProgressDialog
								.startProgressDialog(DingcunBaoBuyActivity.this);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CustomProgressDialog.stopProgressDialog();
						utils.Toast("网络不给力", DingcunBaoBuyActivity.this);
					}
				});
	}

	/**
	 * xUtils binds these four view ids to this method through the annotation.
	 */
	@OnClick({ R.id.dingcun_buy_recharge_btn, R.id.dingcun_buy_btn,
			R.id.dingcun_agree_btn, R.id.iv_header_left })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dingcun_buy_recharge_btn:// 充值
			// Connectivity is checked before sending; when offline only the network toast appears.
			if (ConnectionNetWorkUtil.isConnectInternet(this)) {
				httpUtils.configCurrentHttpCacheExpiry(0);
				httpUtils.send(HttpRequest.HttpMethod.GET,
						"https://203.0.113.10:15520/Member/Baoyi/recharge/mm/" + mobile_encode,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								// An empty body or the literal text "null" is ignored; the dialog
								// is already stopped and nothing opens.
								if (!StringUtils.isEmpty(responseInfo.result)
										&& !"null".equals(responseInfo.result)) {
									String result = responseInfo.result;
									rechargeInfo = gson.fromJson(result,
											RechargeInfo.class);
									// Hands off to the Handler, which copies bank id, order, bank
									// name, card number and the two flags into the
									// RechargeActivity intent.
									handler.sendEmptyMessage(1);
								}
							}

							@Override
							public void onStart() {
								CustomProgressDialog
										.startProgressDialog(DingcunBaoBuyActivity.this);
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								CustomProgressDialog.stopProgressDialog();
								utils.Toast("网络不给力", DingcunBaoBuyActivity.this);
							}
						});
			} else {
				utils.Toast("网络不给力", this);
			}
			break;
		case R.id.dingcun_agree_btn:// 定存服务协议
			// Opens the agreement PDF with ACTION_VIEW, leaving it to whatever app handles the
			// URL.
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri
					.parse("https://www.fundsite.example/Public/pdf/定存宝债权投资咨询与管理服务协议.pdf");
			intent.setData(content_url);
			startActivity(intent);
			break;
		case R.id.dingcun_buy_btn:// 立即购买
			// First POST checks the user's identity card; the purchase POST is sent only from
			// inside its success callback.
			if (ConnectionNetWorkUtil.isConnectInternet(this)) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("mm", mobile_encode);
				httpUtils.send(HttpRequest.HttpMethod.POST,
						"https://203.0.113.10:15520/Member/Common/checkIdCard", params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								if (!StringUtils.isEmpty(responseInfo.result)) {
									Gson gson = new Gson();
									ResponseMessage responseMessage = gson
											.fromJson(responseInfo.result,
													ResponseMessage.class);
									// Status 1 means the check passed. Any other status toasts the
									// server message and opens SettingNewActivity.
									if (responseMessage.getStatus() == 1) {
										// The amount is validated in order: non-empty, not exactly
										// "0", no decimal point. The first failure shows its own
										// toast, so "12.5" ends at the integer message.
										if (!"".equals(dingcun_buy_copies_edit
												.getText().toString())) {
											if (!"0"
													.equals(dingcun_buy_copies_edit
															.getText()
															.toString())) {
												if (!dingcun_buy_copies_edit
														.getText().toString()
														.contains(".")) {
													if (ConnectionNetWorkUtil
															.isConnectInternet(DingcunBaoBuyActivity.this)) {
														// This params is local to the callback and separate
														// from the one holding only "mm" for the identity
														// check.
														RequestParams params = new RequestParams();
														params.addBodyParameter(
																"mm",
																mobile_encode);
														params.addBodyParameter(
																"product_id",
																productId);
														params.addBodyParameter(
																"buy_copies",
																dingcun_buy_copies_edit
																		.getText()
																		.toString());
														// device is always sent as "1".
														params.addBodyParameter(
																"device", "1");
														if (isBenjinSwitch) {
															params.addBodyParameter(
																	"expire_mode",
																	"1");
														} else {
															params.addBodyParameter(
																	"expire_mode",
																	"0");
														}
														if (isLixiSwitch) {
															params.addBodyParameter(
																	"income_mode",
																	"1");
														} else {
															params.addBodyParameter(
																	"income_mode",
																	"0");
														}
														// Without a chosen coupon the field is left out
														// rather than sent as -1.
														if (redpacket_id != -1) {
															params.addBodyParameter(
																	"redpacket_id",
																	String.valueOf(redpacket_id));
														}
														httpUtils
																.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
																		"https://203.0.113.10:15520/Member/Deposit/buy",
																		params,
																		new RequestCallBack<String>() {

																			@Override
																			public void onSuccess(
																					ResponseInfo<String> responseInfo) {
																				CustomProgressDialog
																						.stopProgressDialog();
																				if (!StringUtils
																						.isEmpty(responseInfo.result)) {
																					Gson gson = new Gson();
																					System.out
																							.println("result:    "
																									+ responseInfo.result);
																					ResponseMessage responseMessage = gson
																							.fromJson(
																									responseInfo.result,
																									ResponseMessage.class);
																					// Status 1 toasts the server message and closes the
																					// screen; any other status toasts it and keeps the
																					// form for another try.
																					if (responseMessage
																							.getStatus() == 1) {
																						utils.Toast(
																								responseMessage
																										.getMsg(),
																								DingcunBaoBuyActivity.this);
																						DingcunBaoBuyActivity.this
																								.finish();
																					} else {
																						utils.Toast(
																								responseMessage
																										.getMsg(),
																								DingcunBaoBuyActivity.this);
																					}
																				}
																			}

																			@Override
																			public void onStart() {
																				CustomProgressDialog
																						.startProgressDialog(DingcunBaoBuyActivity.this);
																			}

																			@Override
																			public void onFailure(
																					HttpException error,
																					String msg) {
																				CustomProgressDialog
																						.stopProgressDialog();
																				utils.Toast(
																						"网络不给力",
																						DingcunBaoBuyActivity.this);
																			}
																		});

													} else {
														utils.Toast(
																"网络不给力",
																DingcunBaoBuyActivity.this);
													}
												} else {
													utils.Toast("可购份额必须为整数",
															DingcunBaoBuyActivity.this);
												}
											} else {
												utils.Toast("购买金额不能为0",
														DingcunBaoBuyActivity.this);
											}
										} else {
											utils.Toast("请输入购买金额",
													DingcunBaoBuyActivity.this);
										}
									} else {
										utils.Toast(responseMessage.getMsg(),
												DingcunBaoBuyActivity.this);
										openActivity(
												SettingNewActivity.class,
												null);
									}
								}

							}

							@Override
							public void onStart() {
								CustomProgressDialog
										.startProgressDialog(DingcunBaoBuyActivity.this);
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								CustomProgressDialog.stopProgressDialog();
								utils.Toast("网络不给力",
										DingcunBaoBuyActivity.this);
							}
						});

			} else {
				utils.Toast("网络不给力", this);
			}
			break;
		case R.id.iv_header_left:
			finish();
			break;
		}
	}

	/**
	 * Recomputes the paid amount and the estimated earnings on every edit of the amount field.
	 */
	class ListenerEditText implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				// An empty field resets both labels to zero instead of parsing.
				if (dingcun_buy_copies_edit.getText() != null
						&& !"".equals(dingcun_buy_copies_edit.getText()
								.toString())) {
					BigDecimal reda = BigDecimal.ZERO;
					BigDecimal viprev = BigDecimal.ZERO;
					// Parsed from the info's string. A null info or a bad number lands in the
					// catch-all below.
					BigDecimal apr = new BigDecimal(dingcunbaoBuyInfo.getApr());

					BigDecimal revenue;
					BigDecimal redrevenue;
					BigDecimal viprevenue;

					// 一年及以上按年利率计算，否则按天折算（年按360天计）
					if (Integer.valueOf(dingcunbaoBuyInfo.getDays()) >= 365) {
						revenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString())).multiply(apr).divide(
								(new BigDecimal(100)), 2,
								BigDecimal.ROUND_HALF_DOWN);
						redrevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(redpacket_value))
								.divide((new BigDecimal(100)), 2,
										BigDecimal.ROUND_HALF_DOWN);
						viprevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(vipApr_value)).divide(
										(new BigDecimal(100)), 2,
										BigDecimal.ROUND_HALF_DOWN);

					} else {
						revenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(apr)
								.multiply(
										new BigDecimal(dingcunbaoBuyInfo
												.getDays())).divide(
										(new BigDecimal(36000)), 2,
										BigDecimal.ROUND_HALF_DOWN);
						redrevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(redpacket_value))
								.multiply(
										new BigDecimal(dingcunbaoBuyInfo
												.getDays())).divide(
										(new BigDecimal(36000)), 2,
										BigDecimal.ROUND_HALF_DOWN);
						viprevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(vipApr_value))
								.multiply(
										new BigDecimal(dingcunbaoBuyInfo
												.getDays())).divide(
										(new BigDecimal(36000)), 2,
										BigDecimal.ROUND_HALF_DOWN);

					}

					// Echoes the raw typed text, not a formatted number.
					dingcun_buy_payfund.setText("￥"
							+ dingcun_buy_copies_edit.getText());
					// Shows base, coupon and VIP parts added together, e.g. 20.00 + 3.75 + 0.00 =
					// 23.75.
					dingcun_buy_expenve.setText("￥"
							+ revenue.add(redrevenue).add(viprevenue));
				} else {
					dingcun_buy_payfund.setText("￥0");
					dingcun_buy_expenve.setText("￥0.0");
				}

			} catch (Exception e) {
				// Any failure in the estimate gives only a generic "error" toast; the labels keep
				// their previous text.
				new Utils().Toast("error", getApplicationContext());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	/**
	 * Applies the coupon returned by the chooser and recomputes the estimate with the same
	 * formulas as the TextWatcher, so the figure updates without retyping. The extras must hold
	 * redpacket_id, redpacket_type and redpacket_value.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE:
			switch (resultCode) {
			case BANK_ID_RESULT_CODE:
				redpacket_id = data.getExtras().getInt("redpacket_id");
				redpacket_type = data.getExtras().getString("redpacket_type");
				redpacket_value = data.getExtras().getString("redpacket_value");
				dingcun_buy_red_msg.setVisibility(View.VISIBLE);
				dingcun_buy_red_msg.setText(redpacket_type + redpacket_value
						+ "%加息券");

				// Same empty-field rule as the watcher: no text resets the labels to zero.
				if (dingcun_buy_copies_edit.getText() != null
						&& !"".equals(dingcun_buy_copies_edit.getText()
								.toString())) {
					BigDecimal reda = BigDecimal.ZERO;
					BigDecimal viprev = BigDecimal.ZERO;
					BigDecimal apr = new BigDecimal(dingcunbaoBuyInfo.getApr());

					BigDecimal revenue;
					BigDecimal redrevenue;
					BigDecimal viprevenue;
					// Same 365-day split and /100 versus /36000 divisors as the watcher, now with
					// the new coupon value.
					if (Integer.valueOf(dingcunbaoBuyInfo.getDays()) >= 365) {
						revenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString())).multiply(apr).divide(
								(new BigDecimal(100)), 2,
								BigDecimal.ROUND_HALF_DOWN);
						redrevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(redpacket_value))
								.divide((new BigDecimal(100)), 2,
										BigDecimal.ROUND_HALF_DOWN);
						viprevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(vipApr_value)).divide(
										(new BigDecimal(100)), 2,
										BigDecimal.ROUND_HALF_DOWN);
					} else {
						revenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(apr)
								.multiply(
										new BigDecimal(dingcunbaoBuyInfo
												.getDays())).divide(
										(new BigDecimal(36000)), 2,
										BigDecimal.ROUND_HALF_DOWN);
						redrevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(redpacket_value))
								.multiply(
										new BigDecimal(dingcunbaoBuyInfo
												.getDays())).divide(
										(new BigDecimal(36000)), 2,
										BigDecimal.ROUND_HALF_DOWN);
						viprevenue = (new BigDecimal(dingcun_buy_copies_edit
								.getText().toString()))
								.multiply(new BigDecimal(vipApr_value))
								.multiply(
										new BigDecimal(dingcunbaoBuyInfo
												.getDays())).divide(
										(new BigDecimal(36000)), 2,
										BigDecimal.ROUND_HALF_DOWN);
					}

					dingcun_buy_payfund.setText("￥"
							+ dingcun_buy_copies_edit.getText());
					dingcun_buy_expenve.setText("￥"
							+ revenue.add(redrevenue).add(viprevenue));
				} else {
					dingcun_buy_payfund.setText("￥0");
					dingcun_buy_expenve.setText("￥0.0");
				}
				break;
			}
			break;
		default:
			break;
		}
		// Other request and result codes fall through to here untouched.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
