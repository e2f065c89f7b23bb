/*
 * Shows the redeemable balance of the current-deposit product and submits a redemption. initData
 * fetches the balance and notice into huoqiRedeemInfo and renders them through handler message 0.
 * The submit button checks the typed amount against getDayloan_money. showPopWindow then asks for
 * the trading password, and its confirm button calls depositBuy. depositBuy POSTs the phone
 * number, amount and password, and finishes the screen on status 1. The order matters:
 * huoqiRedeemInfo must be loaded before a check can pass, and trading_password_edit exists only
 * once the popup has been inflated.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.HuoqiRedeemInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/** 活期宝可赎回总金额和规则说明
 *
 */
public class HuoqiRedeemActivity extends BaseActivity {

	@ViewInject(R.id.iv_header_left)private RelativeLayout iv_header_left;//返回按钮
	@ViewInject(R.id.huoqi_redeem_submit_btn)private RelativeLayout huoqi_redeem_submit_btn;//确认赎回
	/**
	 * Displays getDayloan_data, whereas the amount check compares against getDayloan_money.
	 */
	@ViewInject(R.id.huoqi_redeem_can_txt)private TextView huoqi_redeem_can_txt ;//可赎回资金文本
	@ViewInject(R.id.huoqi_redeem_remark_txt)private TextView huoqi_redeem_remark_txt;//备注文本
	/**
	 * Its raw text, not the parsed double, is what depositBuy sends as redemption_fund.
	 */
	@ViewInject(R.id.huoqi_redeem_edit)private EditText huoqi_redeem_edit;//赎回金额
	private String mobile_encode;//手机号
	private HttpUtils httpUtils;//httputils对象
	/**
	 * Null until the GET succeeds; the submit handler toasts instead of validating while it is
	 * null.
	 */
	private HuoqiRedeemInfo huoqiRedeemInfo;
	private Gson gson;
	private Handler handler;
	/**
	 * Assigned only in showPopWindow, so depositBuy may only run after the popup has been shown.
	 */
	private EditText trading_password_edit;//交易密码
	private Button confirmation_button,cancel_button;//确认按钮取消按钮
	private ViewGroup vPopupWindow;	
	private Utils utils;
	private User user;
	/**
	 * The popup currently shown; each showPopWindow call replaces it with a new one.
	 */
	private PopupWindow window;
	private UserServiceImpl userService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		//设置布局文件
		setContentView(R.layout.huoqi_redeem_layout);
		
		ViewUtils.inject(this);
		utils = new Utils() ;
		handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					huoqi_redeem_can_txt.setText("￥"+huoqiRedeemInfo.getDayloan_data());
					// The notice uses "[s]" as a line-break marker, e.g. "a[s]b" is shown as two
					// lines.
					huoqi_redeem_remark_txt.setText("注："+"\n"+huoqiRedeemInfo.getNotice().replace("[s]","\n"));
					break;

				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(this);
		user = userService.findUser();
		// The user is kept in a field; findUser must return a stored user or this line throws.
		mobile_encode = user.getUserphonenumber_edcode();
		gson = new Gson();
		initData();// 初始化数据
		
	}
	

	/**
	 * 
	 * 加载数据
	 */
	private void initData() {
		//必要的设置
		httpUtils.configCurrentHttpCacheExpiry(0);
		// GET for the redeemable balance and notice, keyed by the encoded phone number at the end
		// of the path.
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Dayloan/over/mm/"+mobile_encode, new RequestCallBack<String>() {
			//对象是ResponseInfo<String>对象
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					//关闭dialog
					CustomProgressDialog.stopProgressDialog();
					huoqiRedeemInfo = gson.fromJson(responseInfo.result, HuoqiRedeemInfo.class);
					//赋值后发送消息
					handler.sendEmptyMessage(0);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onStart() {
				//启动dialog
				CustomProgressDialog.startProgressDialog(HuoqiRedeemActivity.this);
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				//关闭dialog
				CustomProgressDialog.stopProgressDialog();
				// On failure huoqiRedeemInfo stays null, so the submit button only shows the
				// network toast.
				utils.Toast("网络不给力", HuoqiRedeemActivity.this);
			}
		});
	}

	@OnClick({R.id.iv_header_left,R.id.huoqi_redeem_submit_btn})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left://返回按钮
			this.finish();
			break;
			//确认赎回
		case R.id.huoqi_redeem_submit_btn:
			// The checks run in order: empty input, the exact text "0", data not loaded,
			// unparsable number, then the comparison with the balance.
			if (huoqi_redeem_edit.getText().toString()!=null) {
				if ("".equals(huoqi_redeem_edit.getText().toString())) {
					utils.Toast("请输入赎回金额", HuoqiRedeemActivity.this);
				}else {
					// Only the exact text "0" is rejected here; other forms such as "0.00" go on
					// to parsing and the comparison.
					if ("0".equals(huoqi_redeem_edit.getText().toString())) {
						utils.Toast("赎回金额格式不正确", HuoqiRedeemActivity.this);
					}else if (huoqiRedeemInfo == null) {
						utils.Toast("网络不给力", HuoqiRedeemActivity.this);
					}else {
						double amount;
						try {
							amount = Double.parseDouble(huoqi_redeem_edit.getText().toString());
						} catch (NumberFormatException e) {
							utils.Toast("赎回金额格式不正确", HuoqiRedeemActivity.this);
							// Leaves the switch case, so the comparison below is skipped for
							// unparsable input.
							break;
						}
						// Example: with a balance of "100.00", entering "50" gives 50 ≤ 100 and
						// opens the password popup, while "150" shows the over-limit toast.
						if (amount<=Double.parseDouble(huoqiRedeemInfo.getDayloan_money())) {
							//弹出提示框
							showPopWindow();
						}else {
							//提示
							utils.Toast("赎回金额不能超过可赎回金额", HuoqiRedeemActivity.this);
						}
					}
				}
			}else {
				//提示
				utils.Toast("请输入赎回金额", HuoqiRedeemActivity.this);
			}
			break;
		default:
			break;
		}
	}
	 /**
		 * ShowPopWindow方法用来实现 把预定好的布局在某个地方显示
		 */
		private void showPopWindow(){
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated with no parent; the PopupWindow becomes its container.
			vPopupWindow = (ViewGroup) layoutInflater.inflate(R.layout.determine_redemption_layout,null, true);
			// The popup is focusable so that its password field can take keyboard input.
			window = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,true);
			// A background drawable lets the PopupWindow be dismissed by the back key or an
			// outside touch on older platform versions.
			window.setBackgroundDrawable(new BitmapDrawable());
			// Anchored to the main layout, centred horizontally with a vertical offset of 30.
			window.showAtLocation((View) findViewById(R.id.huoqi_redeem_main_layout), Gravity.CENTER_HORIZONTAL,0,30);

			trading_password_edit = (EditText)vPopupWindow.findViewById(R.id.trading_password_edit);
			confirmation_button = (Button)vPopupWindow.findViewById(R.id.confirm_button);
			cancel_button = (Button)vPopupWindow.findViewById(R.id.cancel_button);
			trading_password_edit = (EditText)vPopupWindow.findViewById(R.id.trading_password_edit);

			confirmation_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only a non-empty password reaches depositBuy; it reads the field before the
					// popup is dismissed.
					if (trading_password_edit.getText().toString()!=null) {
						if ("".equals(trading_password_edit.getText().toString())) {
							//提示不能为空
							utils.Toast("交易密码不能为空", HuoqiRedeemActivity.this);
						}else {
							depositBuy() ;
							window.dismiss();
						}
					}else {
						//提示不能为空
						utils.Toast("交易密码不能为空", HuoqiRedeemActivity.this);
					}
				}
			});
			cancel_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
				}
			});
		}
		//赎回金额
		public void depositBuy() {
			// When offline, this only shows a toast, and the confirm handler still dismisses the
			// popup, so the user must submit again.
			if (!ConnectionNetWorkUtil.isConnectInternet(this)) {
				utils.Toast("网络不给力", this);
			}else {
				RequestParams params = new RequestParams(); 
				//手机号
				params.addBodyParameter("mm", mobile_encode);
				//赎回金额
				params.addBodyParameter("redemption_fund", String.valueOf(huoqi_redeem_edit.getText()));
				//交易密码
				params.addBodyParameter("pay_password", String.valueOf(trading_password_edit.getText()));
				// Posts the raw amount and password together with the encoded phone number.
				httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Dayloan/over", params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						// 启动dialog
						CustomProgressDialog.startProgressDialog(HuoqiRedeemActivity.this);
					}
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// 关闭dialog
						CustomProgressDialog.stopProgressDialog();
						// An empty response body is ignored without a message and leaves the
						// screen open.
						if (!(StringUtils.isEmpty(responseInfo.result))) {
							Gson gson = new Gson();
							ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
							// Status 1 shows the server message and closes the screen; any other
							// status shows the message and keeps the form open for another try.
							if (responseMessage.getStatus() == 1) {
								utils.Toast(responseMessage.getMsg(), HuoqiRedeemActivity.this);
								finish();
							} else {
								utils.Toast(responseMessage.getMsg(), HuoqiRedeemActivity.this);
							}
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						// 关闭dialog
						CustomProgressDialog.stopProgressDialog();
						// The popup has already been dismissed, so a retry starts again from the
						// submit button.
						utils.Toast("网络不给力", HuoqiRedeemActivity.this);
					}
				});
			}
		}


}
