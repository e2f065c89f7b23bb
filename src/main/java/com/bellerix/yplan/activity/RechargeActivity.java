/*
 * Runs the recharge screen: it shows the account's recharge total and bound bank card, collects an
 * amount, and posts a recharge request to the server through xUtils HttpUtils, with Gson parsing
 * each JSON reply. The card state first comes from Intent extras and is then replaced by a fresh
 * server fetch, or by a fetch for another card picked in a child activity; each time, a Handler
 * message redraws the views from the shared rechargeInfo. Two flags from the server choose the
 * flow. When is_recharge is "0", an SMS code must be requested and typed in before recharge()
 * submits. Otherwise a popup collects a trading password first. A failed recharge or code request
 * asks the server for a new order number before the user retries.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ReChargeCodeInfo;
import com.bellerix.yplan.model.RechargeInfo;
import com.bellerix.yplan.model.RechargeUpdateCode;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Activity behind the recharge form; it also acts as a Saripaar ValidationListener whose success
 * callback runs the same recharge() path as the confirm button.
 */
public class RechargeActivity extends BaseActivity implements Validator.ValidationListener {
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	@ViewInject(R.id.iv_header_right)
	private RelativeLayout iv_header_right;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.recharge_record_list_btn)
	private RelativeLayout recharge_record_list_btn;
	@ViewInject(R.id.recharge_add_btn)
	private RelativeLayout recharge_add_btn;
	@ViewInject(R.id.recharge_confirm_btn)
	private RelativeLayout recharge_confirm_btn;
	@ViewInject(R.id.recharge_validate_countdown)
	private Button recharge_validate_countdown;
	private HttpUtils mHttpUtil;
	/**
	 * Current card and account state, shared by the Handler, the click handler and every request
	 * builder; initData() and onActivityResult() replace the whole object, and the failure
	 * callbacks replace only its order number.
	 */
	private RechargeInfo rechargeInfo;
	/**
	 * 60-second countdown that locks the get-code button after a code is sent; it is cancelled in
	 * onDestroy so no tick touches views after the activity is gone.
	 */
	private TimeCount time;
	private Context context;
	private UserService userService;
	/**
	 * Encoded phone number of the stored user; every request sends it as the "mm" field or appends
	 * it to the URL path.
	 */
	private String encode_mobile;
	private Utils utils;
	private Gson gson;
	/**
	 * Set when the user leaves to add a first bank card, so onRestart() reloads the card state on
	 * return.
	 */
	private boolean isadd = false;
	/**
	 * Last reply from the code request; its token and bank code go into the recharge POST, and
	 * recharge() refuses the code flow while it is still null.
	 */
	private ReChargeCodeInfo reChargeCodeInfo;
	private PopupWindow window;
	private EditText trading_password_edit;
	private Button confirmation_button;
	private Button cancel_button; 
	private ViewGroup vPopupWindow;
	/**
	 * Trading password captured by the popup just before it calls recharge(); only the password
	 * flow sends it.
	 */
	private String pay_password;
	@ViewInject(R.id.et_fund)
	private EditText fundText;
	@ViewInject(R.id.recharge_total_money_txt)
	private TextView recharge_total_money_txt;
	@ViewInject(R.id.recharge_bankname_txt)
	private TextView recharge_bankname_txt;
	@ViewInject(R.id.recharge_banknum_txt)
	private TextView recharge_banknum_txt;
	@ViewInject(R.id.recharge_money_edit)
	private EditText recharge_money_edit;
	@ViewInject(R.id.recharge_cardphonenumber_edit)
	private EditText recharge_cardphonenumber_edit;
	@ViewInject(R.id.recharge_username_edit)
	private EditText recharge_username_edit;
	@ViewInject(R.id.recharge_usercode_edit)
	private EditText recharge_usercode_edit;
	@ViewInject(R.id.recharge_validate_edit)
	private EditText recharge_validate_edit;
	@ViewInject(R.id.recharge_userinfo_layout)
	private LinearLayout recharge_userinfo_layout;//绑定银行卡支持个人信息
	@ViewInject(R.id.recharge_validate_layout)
	private LinearLayout recharge_validate_layout;//充值验证码
	/**
	 * True only after the server accepted a code request with status "1"; it is cleared each time
	 * the button is pressed, so a failed resend blocks submission until a new code is granted.
	 */
	private boolean isGetCode = false;
	/**
	 * Redraws the card, total and optional sections from rechargeInfo; message 0 is the only case
	 * handled.
	 */
	private Handler handler;
	/* Request Code */
	public static final int REQUEST_CODE = 2000;
	/* Result Code */
	public static final int BANK_ID_RESULT_CODE = 2001;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity);
		context = RechargeActivity.this;
		ViewUtils.inject(this);
		utils = new Utils();
		// 60000 ms total with a 1000 ms tick, so the button counts down about once per second for
		// one minute.
		time = new TimeCount(60000, 1000);
		// The no-argument Handler binds to the looper of the thread that runs onCreate, the main
		// thread, so network callbacks can post message 0 to update views.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 0:
						// The total is shown as the server sends it; the record-list button
						// compares the same string with "0.00".
						recharge_total_money_txt.setText(rechargeInfo.getAllRecharge());
						// An empty order string means no bank card is bound, so the label prompts
						// the user to add one and the card number row is hidden.
						if("".equals(rechargeInfo.getOrder())){
							recharge_bankname_txt.setText("添加银行卡");
							recharge_banknum_txt.setVisibility(View.GONE);
							recharge_confirm_btn.setBackgroundResource(R.drawable.blue_middle_btn);
						}else{
							recharge_banknum_txt.setVisibility(View.VISIBLE);
							recharge_bankname_txt.setText(rechargeInfo.getBankName());
							recharge_banknum_txt.setText(rechargeInfo.getCardNo());
							recharge_confirm_btn.setBackgroundResource(R.drawable.blue_middle_btn);
						}
						// is_recharge "0" selects the SMS-code flow, so the phone and code inputs
						// are shown only then; any other value, null included, hides them and the
						// password popup is used instead.
						if("0".equals(rechargeInfo.getIs_recharge())){
							recharge_validate_layout.setVisibility(View.VISIBLE);
						}else{
							recharge_validate_layout.setVisibility(View.GONE);
						}
					
						// is_check "0" means the server still needs the holder's real name and ID
						// number, so that section is shown and recharge() requires both fields.
						if("0".equals(rechargeInfo.getIs_check())){
							recharge_userinfo_layout.setVisibility(View.VISIBLE);
						}else{
							recharge_userinfo_layout.setVisibility(View.GONE);
						}
				}
				super.handleMessage(msg);
			}
		};
		// 设置标题栏
		headerText.setText("充值");
		userService = new UserServiceImpl(context);
		// Read once here; if the stored user changes while this screen is open, the value is not
		// refreshed.
		encode_mobile = userService.findUser().getUserphonenumber_edcode();
		mHttpUtil = new HttpUtils();
		// Seeded from the launching Intent so the screen can draw at once, before the network
		// reply in initData() overwrites the whole object.
		rechargeInfo = new RechargeInfo();
		rechargeInfo.setBankId(getIntent().getStringExtra("bank_id"));
		rechargeInfo.setOrder(getIntent().getStringExtra("order"));
		rechargeInfo.setBankName(getIntent().getStringExtra("bank_name"));
		rechargeInfo.setCardNo(getIntent().getStringExtra("cardNo"));
		rechargeInfo.setIs_check(getIntent().getStringExtra("ischeck"));
		rechargeInfo.setIs_recharge(getIntent().getStringExtra("isrecharge"));
		// This first redraw uses only the Intent values; the server reply in initData() triggers a
		// second one.
		handler.sendEmptyMessage(0);
		gson = new Gson();
		// gson must be assigned before this call because the success callback parses with the
		// field, not a local instance.
		initData();
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@OnClick({ R.id.iv_header_left, R.id.iv_header_right,
			R.id.recharge_record_list_btn,R.id.recharge_add_btn,R.id.recharge_confirm_btn,R.id.recharge_validate_countdown})
	public void viewOnCilik(View v) {
		// Each id here matches one listed in the @OnClick annotation; an id outside that list
		// never reaches this method.
		switch (v.getId()) {
		// 点击返回按钮
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.iv_header_right:
			// 进入帮助中心
			Intent help_intent = new Intent(RechargeActivity.this, HelpCenterActivity.class);
			help_intent.putExtra("from", "helpcenter");
			startActivity(help_intent);
			break;
		case R.id.recharge_record_list_btn:
			// A total of exactly "0.00" means nothing has been recharged, so the record list is
			// not opened; any other string, including "0", opens it.
			if(!"0.00".equals(rechargeInfo.getAllRecharge())){
				openActivity(RechargeRecordActivity.class, null);
			}
			break;
		case R.id.recharge_add_btn:
			// With no bound card, the add-card screen starts without waiting for a result, and
			// isadd makes onRestart() refetch; with a card, the chooser returns the picked bank id
			// to onActivityResult().
			if("".equals(rechargeInfo.getOrder())){
				isadd = true;
				Intent intent_add = new Intent(RechargeActivity.this,AddBankcardActivity.class);
				startActivity(intent_add);
			}else{
				Intent intent = new Intent(RechargeActivity.this,RechargeChooseBankCardActivity.class);
				intent.putExtra("from", "recharge");
				// The chooser is expected to answer with BANK_ID_RESULT_CODE and an int "bank_id"
				// extra; any other result code is ignored.
				startActivityForResult(intent, REQUEST_CODE);
			}
			break;
		case R.id.recharge_validate_countdown:
			// Clearing the flag first means a code from an earlier request can no longer be
			// submitted once a new one has been asked for.
			isGetCode = false;
			getCode();
			break;
		case R.id.recharge_confirm_btn:
			//确认充值
			if("".equals(rechargeInfo.getOrder())){
				utils.Toast("请绑定银行卡", RechargeActivity.this);
			}else{
				//判断充值金额是否为空
				if(!"".equals(String.valueOf(recharge_money_edit.getText()))){
					//验证码充值直接提交，否则先输入交易密码
					if("0".equals(rechargeInfo.getIs_recharge())){
						// The code flow submits at once; recharge() then checks the phone, the
						// code and the personal fields itself.
						recharge();
					}else{
						// The password flow shows the popup first; its confirm button stores
						// pay_password and then calls recharge().
						showPopWindow();
					}
				}else{
					utils.Toast("请输入充值金额", RechargeActivity.this);
				}
			}
			break;
		}
	}
	
	/**
	 * 获取验证码
	 */
	private void getCode(){
		// Emptiness is tested on the trimmed text, but the regex below tests the raw text, so an
		// otherwise valid number with a leading space is rejected as badly formatted.
		if(!"".equals(recharge_cardphonenumber_edit.getText().toString().trim())){
			// The number must be exactly 11 digits starting with 1: "13800000000" passes, while
			// "1380000000" (10 digits) and "23800000000" fail.
			String regex = "^1\\d{10}$";
			if(Pattern.matches(regex, String.valueOf(recharge_cardphonenumber_edit.getText()))){
				// The device connection is checked before any request; with no network only a
				// toast is shown and nothing is sent.
				if(ConnectionNetWorkUtil.isConnectInternet(RechargeActivity.this)){
					// The code request already carries the amount, card, phone and personal
					// fields, because the server binds the code to this order; values not yet
					// typed go as empty strings.
					RequestParams params = new RequestParams();
					params.addBodyParameter("bank_id", rechargeInfo.getBankId());
					params.addBodyParameter("order", rechargeInfo.getOrder());
					params.addBodyParameter("money", String.valueOf(recharge_money_edit.getText()));
					params.addBodyParameter("mobile", String.valueOf(recharge_cardphonenumber_edit.getText()));
					params.addBodyParameter("real_name", String.valueOf(recharge_username_edit.getText()));
					params.addBodyParameter("id_card", String.valueOf(recharge_usercode_edit.getText()));
					params.addBodyParameter("mm", encode_mobile);
					// xUtils calls onStart, then exactly one of onSuccess or onFailure; each pair
					// starts and stops the shared progress dialog.
					mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/getRechargeCode",
						    params,new RequestCallBack<String>() {
						    

								@Override
								public void onSuccess(ResponseInfo<String> responseInfo) {
									// The dialog is stopped before parsing, so an empty reply
									// still clears it and then does nothing else.
									CustomProgressDialog.stopProgressDialog();
									if(!StringUtils.isEmpty(responseInfo.result)){
										Gson gson = new Gson();
										// Kept in the field, not a local, because recharge() later
										// reads its token and bank code.
										reChargeCodeInfo = gson.fromJson(responseInfo.result,ReChargeCodeInfo.class);
										// Only status "1" counts as sent: the flag is set and the
										// countdown starts, locking the button for 60 seconds.
										if("1".equals(reChargeCodeInfo.getStatus())){
											isGetCode = true;
											time.start();
											utils.Toast(reChargeCodeInfo.getMsg(), RechargeActivity.this);
										}else{
											// On a refused code the server's message is shown, and
											// a new order number is requested, since the order
											// sent with this attempt is not reused.
											utils.Toast(reChargeCodeInfo.getMsg(), RechargeActivity.this);
											//更新订单号
											if(ConnectionNetWorkUtil.isConnectInternet(context)){
												RequestParams params = new RequestParams();
												params.addBodyParameter("mm", encode_mobile);
												params.addBodyParameter("bank_id", rechargeInfo.getBankId());
												// getOrder returns a fresh order for the same card;
												// only the order field of rechargeInfo changes, and
												// the rest of the card state stays.
												mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/getOrder",
													    params,new RequestCallBack<String>() {

															@Override
															public void onSuccess(
																	ResponseInfo<String> responseInfo) {
																CustomProgressDialog.stopProgressDialog();
																if(!StringUtils.isEmpty(responseInfo.result)){
																	Gson gson = new Gson();
																	RechargeUpdateCode rechargeUpdateCode = gson.fromJson(responseInfo.result, RechargeUpdateCode.class);
																	 // This status is numeric and compared with 1, unlike
																	 // the string "1" in the code reply; on any other
																	 // status the old order is kept.
																	 if(rechargeUpdateCode.getStatus() == 1){
																		 rechargeInfo.setOrder(rechargeUpdateCode.getOrder());
																	 }
																}
															}

															@Override
															public void onStart() {
																CustomProgressDialog.startProgressDialog(context);
															}

															@Override
															public void onFailure(
																	HttpException error,
																	String msg) {
																CustomProgressDialog.stopProgressDialog();
																utils.Toast("网络不给力", RechargeActivity.this);
															}
													    }
													);
											}else{
												utils.Toast("网络不给力", RechargeActivity.this);
											}
										}
									}
								}

								@Override
								public void onStart() {
									// The dialog starts when xUtils begins the request and is
									// stopped in whichever of the two end callbacks runs.
									CustomProgressDialog.startProgressDialog(RechargeActivity.this);
								}

								@Override
								public void onFailure(HttpException error, String msg) {
									CustomProgressDialog.stopProgressDialog();
									utils.Toast("网络不给力", RechargeActivity.this);
								}
							}
						);
				}else{
					utils.Toast("网络不给力", RechargeActivity.this);
				}
			}else{
				utils.Toast("手机号码格式错误", RechargeActivity.this);
			}
		}else{
			utils.Toast("请输入手机号码", RechargeActivity.this);
		}
	}

	private void initData(){
		// Loads the current card and total for the user; it runs from onCreate and again from
		// onRestart after the user went to add a card.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			//不使用缓存
			mHttpUtil.configCurrentHttpCacheExpiry(0);
			// The user is identified only by the encoded phone number in the path; with no card
			// given, the server picks the card to show.
			mHttpUtil.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Baoyi/recharge/mm/"+encode_mobile,new RequestCallBack<String>() {
				
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					// A body of the literal text "null" is treated like an empty one, so the
					// Intent values stay on screen.
					if(!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)){
						String result = responseInfo.result;
						// The whole object is replaced, so any field missing from the JSON becomes
						// null rather than keeping its Intent value.
						rechargeInfo = gson.fromJson(result, RechargeInfo.class);
						// The redraw goes through the Handler so it uses the same view logic as
						// the first draw.
						handler.sendEmptyMessage(0);
					}
				}
				
				@Override
				public void onStart() {
					CustomProgressDialog.startProgressDialog(context);
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", RechargeActivity.this);
				}
			});
		}else{
			utils.Toast("网络不给力", RechargeActivity.this);
		}
	}
	
	/*
	 * 获取Intent返回的bank_id
	 */
	@Override 
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Only replies to the bank chooser are handled; every result still reaches super
		// afterwards.
		if (requestCode == REQUEST_CODE) {
			switch (resultCode) {
				case BANK_ID_RESULT_CODE:
					// With BANK_ID_RESULT_CODE the chooser must supply extras; without them this
					// dereference fails.
					Bundle bunde = data.getExtras();
					// Bundle.getInt gives 0 when the key is missing or holds another type, so a
					// string extra would be read as bank 0.
					int bank_id = bunde.getInt("bank_id");
					if(ConnectionNetWorkUtil.isConnectInternet(this)){
						//不使用缓存
						mHttpUtil.configCurrentHttpCacheExpiry(0);
						// Same uncached fetch as initData(), but with "/bank_id/<id>" appended so
						// the server returns that card, e.g. ".../mm/<mm>/bank_id/7" for bank 7.
						mHttpUtil.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Baoyi/recharge/mm/"+encode_mobile+"/bank_id/"+bank_id,new RequestCallBack<String>() {
							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								CustomProgressDialog.stopProgressDialog();
								if(!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)){
									String result = responseInfo.result;
									rechargeInfo = gson.fromJson(result, RechargeInfo.class);
									handler.sendEmptyMessage(0);
								}
							}
							
							@Override
							public void onStart() {
								CustomProgressDialog.startProgressDialog(RechargeActivity.this);
							}
							@Override
							public void onFailure(HttpException error, String msg) {
								CustomProgressDialog.stopProgressDialog();
								utils.Toast("网络不给力", RechargeActivity.this);
							}
						});
					}else{
						utils.Toast("网络不给力", RechargeActivity.this);
					}
					break;
			}
		}
		// Called after the local handling so any further result logic in the base class still
		// runs.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override 
	protected void onRestart() {
		super.onRestart();
		// isadd is never cleared here, so once set, every later return to this screen refetches
		// the card state.
		if(isadd){
			initData();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The timer's null check guards the cancel; cancelling stops pending ticks that would
		// update a destroyed button.
		if(time != null){
			time.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Inner, non-static class, so its callbacks reach the activity's countdown button directly.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// At the end the button becomes clickable again with the resend label and its normal
			// background.
			recharge_validate_countdown.setText("重新发送");
			recharge_validate_countdown.setBackgroundResource(R.drawable.register_code_btn_bg);
			recharge_validate_countdown.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			// Each tick locks the button and greys it, so taps are ignored for the whole minute.
			recharge_validate_countdown.setClickable(false);
			recharge_validate_countdown.setBackgroundResource(R.drawable.btn_register_unclick);
			// Whole seconds left, rounded down: 45300 ms shows "45秒", and the final tick near 999
			// ms shows "0秒".
			recharge_validate_countdown.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	/**
	 * Checks the form for the flow chosen by is_check and is_recharge, then posts to the recharge
	 * endpoint; success finishes the activity, and failure shows the server message and fetches a
	 * new order number.
	 */
	public void recharge(){
			//充值
			if(!"".equals(recharge_money_edit.getText().toString())){
				//需要填写个人信息的充值
				if("0".equals(rechargeInfo.getIs_check())){
					// Name and ID number are checked only for emptiness after trimming; the ID
					// message speaks of format, but no format test is made.
					if(!"".equals(recharge_username_edit.getText().toString().trim())){
							// The raw, untrimmed ID text is what gets sent as id_card.
							if(!"".equals(recharge_usercode_edit.getText().toString().trim())){
									// With personal data required, the code flow needs the phone,
									// the code and the code reply; otherwise the password request
									// is built at once.
									if("0".equals(rechargeInfo.getIs_recharge())){
										//支持绑定手机充值的需要判断验证码是否合法
										//判断是否获取验证码
										//判断获取验证码之后是否填写验证码
										//判断是否是合法验证码
										if(!"".equals(recharge_cardphonenumber_edit.getText().toString().trim())){
											// Same 11-digit pattern as getCode(), so a number that
											// could request a code also passes here.
											if(Pattern.matches("^1\\d{10}$", String.valueOf(recharge_cardphonenumber_edit.getText()))){
												// isGetCode stays false until a code request
												// succeeds; typing a code without one fails here.
												if(isGetCode){
													if(!"".equals(String.valueOf(recharge_validate_edit.getText()))){
														// After a successful code request this is never
														// null, but it stays checked because its token is
														// read below.
														if(reChargeCodeInfo != null){
															//确认按钮置灰
															recharge_confirm_btn.setBackgroundResource(R.drawable.grey_btn);
															if(ConnectionNetWorkUtil.isConnectInternet(context)){
																RequestParams params = new RequestParams();
																params.addBodyParameter("mm", encode_mobile);
																params.addBodyParameter("money", String.valueOf(recharge_money_edit.getText()));
																params.addBodyParameter("bank_id", rechargeInfo.getBankId());
																params.addBodyParameter("order", rechargeInfo.getOrder());
																// In this branch is_recharge is already "0", so the
																// token, bank code, typed code and phone are sent
																// instead of a password.
																if("0".equals(rechargeInfo.getIs_recharge())){
																	params.addBodyParameter("token", reChargeCodeInfo.getToken());
																	params.addBodyParameter("bank_code", reChargeCodeInfo.getBankCode());
																	params.addBodyParameter("code", String.valueOf(recharge_validate_edit.getText()));
																	params.addBodyParameter("mobile", String.valueOf(recharge_cardphonenumber_edit.getText()));  
																}else{
																	//密码支付
																	params.addBodyParameter("pay_password", pay_password);
																}
																
																//是否需要提交个人信息
																if("0".equals(rechargeInfo.getIs_check())){
																	// Sent raw, without the trim used in the emptiness
																	// check above.
																	params.addBodyParameter("real_name", String.valueOf(recharge_username_edit.getText()));
																	params.addBodyParameter("id_card", String.valueOf(recharge_usercode_edit.getText())); 
																}
																
																// The request carries the order from rechargeInfo,
																// which the failure path below replaces before any
																// retry.
																mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/recharge",
																	    params,new RequestCallBack<String>() {
																	    		@Override
																				public void onSuccess(
																						ResponseInfo<String> responseInfo) {
																					CustomProgressDialog.stopProgressDialog();
																					if(!StringUtils.isEmpty(responseInfo.result)){
																						Gson gson = new Gson();
																						ResponseMessage responseMessage = gson.fromJson(responseInfo.result,ResponseMessage.class);
																						 // Status 1 is the only success; the message is shown
																						 // and the screen closes, so no state needs
																						 // resetting.
																						 if(1==responseMessage.getStatus()){
																							  utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
																							  // finish() returns to the caller; the total shown
																							  // there is not refreshed by this activity.
																							  finish();
																						  }else{
																							  	utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
																							  	// Any other status gets a new order number for the
																							  	// same card so the next attempt does not resend the
																							  	// used order.
																							  	if(ConnectionNetWorkUtil.isConnectInternet(context)){
																									RequestParams params = new RequestParams();
																									params.addBodyParameter("mm", encode_mobile);
																									params.addBodyParameter("bank_id", rechargeInfo.getBankId());
																									mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/getOrder",
																										    params,new RequestCallBack<String>() {

																												@Override
																												public void onSuccess(
																														ResponseInfo<String> responseInfo) {
																													CustomProgressDialog.stopProgressDialog();
																													if(!StringUtils.isEmpty(responseInfo.result)){
																														Gson gson = new Gson();
																														RechargeUpdateCode rechargeUpdateCode = gson.fromJson(responseInfo.result, RechargeUpdateCode.class);
																														 if(rechargeUpdateCode.getStatus() == 1){
																															 rechargeInfo.setOrder(rechargeUpdateCode.getOrder());
																														 }
																														 // The normal background returns only after a
																														 // non-empty getOrder reply, whatever its status; on
																														 // network failure the button keeps the grey
																														 // background.
																														 recharge_confirm_btn.setBackgroundResource(R.drawable.bt_bg_selector);
																													}
																												}

																												@Override
																												public void onStart() {
																													CustomProgressDialog.startProgressDialog(context);
																												}

																												@Override
																												public void onFailure(
																														HttpException error,
																														String msg) {
																													CustomProgressDialog.stopProgressDialog();
																													utils.Toast("网络不给力", RechargeActivity.this);
																												}
																										    }
																										);
																						  	}else{
																						  		utils.Toast("网络不给力", RechargeActivity.this);
																						  	}
																					  }
																						
																					}
																	    		}

																				@Override
																				public void onStart() {
																					CustomProgressDialog.startProgressDialog(RechargeActivity.this);
																				}

																				@Override
																				public void onFailure(HttpException error, String msg) {
																					CustomProgressDialog.stopProgressDialog();
																					utils.Toast("网络不给力", RechargeActivity.this);
																				}
																	    		}
																	);
															}else{
																utils.Toast("网络不给力", RechargeActivity.this);
															}
														}else{
															utils.Toast("请获取验证码", RechargeActivity.this);
														}
													}else{
														utils.Toast("请输入验证码", RechargeActivity.this);
													}
												}else{
													utils.Toast("请获取验证码", RechargeActivity.this);
												}
											}else{
												utils.Toast("手机号码格式错误", RechargeActivity.this);
											}
										}else{
											utils.Toast("请输入手机号码", RechargeActivity.this);
										}
									}else{
										// Personal data required with password payment:
										// pay_password was set by the popup just before this call.
										if(ConnectionNetWorkUtil.isConnectInternet(context)){
										RequestParams params = new RequestParams();
										params.addBodyParameter("mm", encode_mobile);
										params.addBodyParameter("money", String.valueOf(recharge_money_edit.getText()));
										params.addBodyParameter("bank_id", rechargeInfo.getBankId());
										params.addBodyParameter("order", rechargeInfo.getOrder());
										// Here is_recharge is not "0", so only pay_password is
										// added; the code fields are not read.
										if("0".equals(rechargeInfo.getIs_recharge())){
											params.addBodyParameter("token", reChargeCodeInfo.getToken());
											params.addBodyParameter("bank_code", reChargeCodeInfo.getBankCode());
											params.addBodyParameter("code", String.valueOf(recharge_validate_edit.getText()));
											params.addBodyParameter("mobile", String.valueOf(recharge_cardphonenumber_edit.getText()));  
										}else{
											//密码支付
											params.addBodyParameter("pay_password", pay_password);
										}
										
										//是否需要提交个人信息
										if("0".equals(rechargeInfo.getIs_check())){
											params.addBodyParameter("real_name", String.valueOf(recharge_username_edit.getText()));
											params.addBodyParameter("id_card", String.valueOf(recharge_usercode_edit.getText())); 
										}
										
										// Same recharge POST and order refresh on failure as the
										// code flow, but the button was not greyed first.
										mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/recharge",
											    params,new RequestCallBack<String>() {
											    		@Override
														public void onSuccess(
																ResponseInfo<String> responseInfo) {
																	CustomProgressDialog.stopProgressDialog();
																	if(!StringUtils.isEmpty(responseInfo.result)){
																		Gson gson = new Gson();
																		ResponseMessage responseMessage = gson.fromJson(responseInfo.result,ResponseMessage.class);
																		 if(1==responseMessage.getStatus()){
																			  utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
																			  finish();
																		  }else{
																			  	utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
																			  	if(ConnectionNetWorkUtil.isConnectInternet(context)){
																					RequestParams params = new RequestParams();
																					params.addBodyParameter("mm", encode_mobile);
																					params.addBodyParameter("bank_id", rechargeInfo.getBankId());
																					mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/getOrder",
																						    params,new RequestCallBack<String>() {

																								@Override
																								public void onSuccess(
																										ResponseInfo<String> responseInfo) {
																									CustomProgressDialog.stopProgressDialog();
																									if(!StringUtils.isEmpty(responseInfo.result)){
																										Gson gson = new Gson();
																										RechargeUpdateCode rechargeUpdateCode = gson.fromJson(responseInfo.result, RechargeUpdateCode.class);
																										 if(rechargeUpdateCode.getStatus() == 1){
																											 rechargeInfo.setOrder(rechargeUpdateCode.getOrder());
																										 }
																										 recharge_confirm_btn.setBackgroundResource(R.drawable.bt_bg_selector);
																									}
																								}

																								@Override
																								public void onStart() {
																									CustomProgressDialog.startProgressDialog(context);
																								}

																								@Override
																								public void onFailure(
																										HttpException error,
																										String msg) {
																									CustomProgressDialog.stopProgressDialog();
																									utils.Toast("网络不给力", RechargeActivity.this);
																								}
																						    }
																						);
																			  	}else{
																			  		utils.Toast("网络不给力", RechargeActivity.this);
																			  	}
																		  }
																			
																	}
											    		}

														@Override
														public void onStart() {
															CustomProgressDialog.startProgressDialog(RechargeActivity.this);
														}

														@Override
														public void onFailure(HttpException error, String msg) {
															CustomProgressDialog.stopProgressDialog();
															utils.Toast("网络不给力", RechargeActivity.this);
														}
											    		}
											);
										}else{
											utils.Toast("网络不给力", RechargeActivity.this);
										}
									}
							}else{
								utils.Toast("身份证号码格式不正确", this);
							}
					}else{
						utils.Toast("请输入姓名", this);
					}
				}else{//其他充值方式
					// No personal data is needed; is_recharge still picks between the SMS-code and
					// password requests.
					if("0".equals(rechargeInfo.getIs_recharge())){
						if(!"".equals(recharge_cardphonenumber_edit.getText().toString().trim())){
							if(Pattern.matches("^1\\d{10}$", String.valueOf(recharge_cardphonenumber_edit.getText()))){
								if(isGetCode){
									if(!"".equals(String.valueOf(recharge_validate_edit.getText()))){
										if(reChargeCodeInfo != null){
											//确认按钮置灰
											recharge_confirm_btn.setBackgroundResource(R.drawable.grey_btn);
											// The code flow without personal data; the checks
											// above match the personal-data branch except for name
											// and ID.
											if(ConnectionNetWorkUtil.isConnectInternet(context)){
												RequestParams params = new RequestParams();
												params.addBodyParameter("mm", encode_mobile);
												params.addBodyParameter("money", String.valueOf(recharge_money_edit.getText()));
												params.addBodyParameter("bank_id", rechargeInfo.getBankId());
												params.addBodyParameter("order", rechargeInfo.getOrder());
												if("0".equals(rechargeInfo.getIs_recharge())){
													params.addBodyParameter("token", reChargeCodeInfo.getToken());
													params.addBodyParameter("bank_code", reChargeCodeInfo.getBankCode());
													params.addBodyParameter("code", String.valueOf(recharge_validate_edit.getText()));
													params.addBodyParameter("mobile", String.valueOf(recharge_cardphonenumber_edit.getText()));  
												}else{
													//密码支付
													params.addBodyParameter("pay_password", pay_password);
												}
												
												//是否需要提交个人信息
												if("0".equals(rechargeInfo.getIs_check())){
													params.addBodyParameter("real_name", String.valueOf(recharge_username_edit.getText()));
													params.addBodyParameter("id_card", String.valueOf(recharge_usercode_edit.getText())); 
												}
												
												mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/recharge",
													    params,new RequestCallBack<String>() {
													    		@Override
																public void onSuccess(
																		ResponseInfo<String> responseInfo) {
																	CustomProgressDialog.stopProgressDialog();
																	if(!StringUtils.isEmpty(responseInfo.result)){
																		Gson gson = new Gson();
																		ResponseMessage responseMessage = gson.fromJson(responseInfo.result,ResponseMessage.class);
																		 if(1==responseMessage.getStatus()){
																			  utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
																			  finish();
																		  }else{
																			  	utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
																			  	if(ConnectionNetWorkUtil.isConnectInternet(context)){
																					RequestParams params = new RequestParams();
																					params.addBodyParameter("mm", encode_mobile);
																					params.addBodyParameter("bank_id", rechargeInfo.getBankId());
																					mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/getOrder",
																						    params,new RequestCallBack<String>() {

																								@Override
																								public void onSuccess(
																										ResponseInfo<String> responseInfo) {
																									CustomProgressDialog.stopProgressDialog();
																									if(!StringUtils.isEmpty(responseInfo.result)){
																										Gson gson = new Gson();
																										RechargeUpdateCode rechargeUpdateCode = gson.fromJson(responseInfo.result, RechargeUpdateCode.class);
																										 if(rechargeUpdateCode.getStatus() == 1){
																											 rechargeInfo.setOrder(rechargeUpdateCode.getOrder());
																										 }
																										 recharge_confirm_btn.setBackgroundResource(R.drawable.bt_bg_selector);
																									}
																								}

																								@Override
																								public void onStart() {
																									CustomProgressDialog.startProgressDialog(context);
																								}

																								@Override
																								public void onFailure(
																										HttpException error,
																										String msg) {
																									CustomProgressDialog.stopProgressDialog();
																									utils.Toast("网络不给力", RechargeActivity.this);
																								}
																						    }
																						);
																			  	}else{
																			  		utils.Toast("网络不给力", RechargeActivity.this);
																			  	}
																		  }
																			
																	}
													    		}

																@Override
																public void onStart() {
																	CustomProgressDialog.startProgressDialog(RechargeActivity.this);
																}

																@Override
																public void onFailure(HttpException error, String msg) {
																	CustomProgressDialog.stopProgressDialog();
																	utils.Toast("网络不给力", RechargeActivity.this);
																}
													    		}
												);
											}else{
												utils.Toast("网络不给力", this);
											}
										}else{
											utils.Toast("请获取验证码", RechargeActivity.this);
										}
									}else{
										utils.Toast("请输入验证码", RechargeActivity.this);
									}
								}else{
									utils.Toast("请获取验证码", RechargeActivity.this);
								}
							}else{
								utils.Toast("手机号码格式错误", RechargeActivity.this);
							}
						}else{
							utils.Toast("请输入手机号码", RechargeActivity.this);
						}
					}else{//密码支付
						// Password payment with no personal data: only mm, money, bank_id, order
						// and pay_password are sent.
						if(ConnectionNetWorkUtil.isConnectInternet(context)){
							RequestParams params = new RequestParams();
							params.addBodyParameter("mm", encode_mobile);
							params.addBodyParameter("money", String.valueOf(recharge_money_edit.getText()));
							params.addBodyParameter("bank_id", rechargeInfo.getBankId());
							params.addBodyParameter("order", rechargeInfo.getOrder());
							// This test is false in this branch, so the password is sent.
							if("0".equals(rechargeInfo.getIs_recharge())){
								params.addBodyParameter("token", reChargeCodeInfo.getToken());
								params.addBodyParameter("bank_code", reChargeCodeInfo.getBankCode());
								params.addBodyParameter("code", String.valueOf(recharge_validate_edit.getText()));
								params.addBodyParameter("mobile", String.valueOf(recharge_cardphonenumber_edit.getText()));  
							}else{
								//密码支付
								params.addBodyParameter("pay_password", pay_password);
							}
							
							//是否需要提交个人信息
							if("0".equals(rechargeInfo.getIs_check())){
								params.addBodyParameter("real_name", String.valueOf(recharge_username_edit.getText()));
								params.addBodyParameter("id_card", String.valueOf(recharge_usercode_edit.getText())); 
							}
							
							// Same response handling as the other branches: status 1 finishes, any
							// other status fetches a new order.
							mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/recharge",
								    params,new RequestCallBack<String>() {
								    		@Override
											public void onSuccess(
													ResponseInfo<String> responseInfo) {
												CustomProgressDialog.stopProgressDialog();
												if(!StringUtils.isEmpty(responseInfo.result)){
													Gson gson = new Gson();
													ResponseMessage responseMessage = gson.fromJson(responseInfo.result,ResponseMessage.class);
													 if(1==responseMessage.getStatus()){
														  utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
														  finish();
													  }else{
														  	utils.Toast(responseMessage.getMsg(), RechargeActivity.this);
														  	if(ConnectionNetWorkUtil.isConnectInternet(context)){
																RequestParams params = new RequestParams();
																params.addBodyParameter("mm", encode_mobile);
																params.addBodyParameter("bank_id", rechargeInfo.getBankId());
																mHttpUtil.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Baoyi/getOrder",
																	    params,new RequestCallBack<String>() {

																			@Override
																			public void onSuccess(
																					ResponseInfo<String> responseInfo) {
																				CustomProgressDialog.stopProgressDialog();
																				if(!StringUtils.isEmpty(responseInfo.result)){
																					Gson gson = new Gson();
																					RechargeUpdateCode rechargeUpdateCode = gson.fromJson(responseInfo.result, RechargeUpdateCode.class);
																					 if(rechargeUpdateCode.getStatus() == 1){
																						 rechargeInfo.setOrder(rechargeUpdateCode.getOrder());
																					 }
																					 recharge_confirm_btn.setBackgroundResource(R.drawable.bt_bg_selector);
																				}
																			}

																			@Override
																			public void onStart() {
																				CustomProgressDialog.startProgressDialog(context);
																			}

																			@Override
																			public void onFailure(
																					HttpException error,
																					String msg) {
																				CustomProgressDialog.stopProgressDialog();
																				utils.Toast("网络不给力", RechargeActivity.this);
																			}
																	    }
																	);
														  	}else{
														  		utils.Toast("网络不给力", RechargeActivity.this);
														  	}
													  }
												}
								    		}

											@Override
											public void onStart() {
												// This branch passes the Context field to the
												// progress dialog while the others pass the
												// activity; both point to this activity.
												CustomProgressDialog.startProgressDialog(context);
											}

											@Override
											public void onFailure(HttpException error, String msg) {
												CustomProgressDialog.stopProgressDialog();
												utils.Toast("网络不给力", RechargeActivity.this);
											}
								    		}
								);
						}else{
							utils.Toast("网络不给力", this);
						}
					}
				}
			}else{
				// Checks the raw text, so an amount of only spaces passes here and is sent as is.
				utils.Toast("请输入充值金额", this);
			}
	}

	@Override
	public void onValidationSucceeded() {
		// A successful validation runs the same checks and submission as the confirm button.
		recharge();
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// The loop stops after the first error, so only one message is shown even when several
		// fields fail.
		for (ValidationError error : errors) {
			String message = error.getCollatedErrorMessage(context);
			utils.Toast(message, RechargeActivity.this);
			break;
		}
	}
	
	/**
	 * 显示输入交易密码的弹出框
	 */
	private void showPopWindow(){
		// Builds the trading-password popup anew on each call, replacing the earlier window and
		// button fields.
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vPopupWindow = (ViewGroup) inflater.inflate(R.layout.determine_redemption_layout, null, true);
		// Full-screen and focusable, so the password field can take keyboard input and the popup
		// covers the form.
		window = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// PopupWindow needs a background drawable for a touch outside it or the back key to
		// dismiss it.
		window.setBackgroundDrawable(new BitmapDrawable());  
		// Anchored to the root layout of the recharge screen, centred horizontally and shifted 30
		// pixels down.
		window.showAtLocation((View) findViewById(R.id.recharge_main_layout), Gravity.CENTER_HORIZONTAL, 0, 30);
		confirmation_button = (Button) vPopupWindow.findViewById(R.id.confirm_button);
		cancel_button = (Button) vPopupWindow.findViewById(R.id.cancel_button);
		trading_password_edit = (EditText) vPopupWindow.findViewById(R.id.trading_password_edit);
		
		//密码
		trading_password_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Six or more characters turn the confirm button red; nothing in this watcher
				// changes it back.
				if(trading_password_edit.getText().length() >= 6){
					confirmation_button.setBackgroundResource(R.drawable.fillet_red_bg);
				}
			}
		});
		
		confirmation_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getText().toString() is not null, so in practice only the empty-string check
				// below decides.
				if(trading_password_edit.getText().toString() != null ){
					if(!"".equals(trading_password_edit.getText().toString())){
						// Stored before recharge() runs, because the password branches read the
						// field, not the popup.
						pay_password = trading_password_edit.getText().toString();
						// recharge() only queues its request, so the popup is dismissed right
						// after, while the request is still running.
						recharge();
						window.dismiss();
					}else{
						utils.Toast("交易密码不能为空", RechargeActivity.this);
					}
				}else{
					utils.Toast("交易密码不能为空", RechargeActivity.this);
				}
			}
		});
		
		cancel_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing leaves pay_password as it was, and nothing is submitted.
				window.dismiss();
			}
		});
	}
}
