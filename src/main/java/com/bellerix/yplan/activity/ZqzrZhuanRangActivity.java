/*
 * Shows a debt-transfer screen for one deposit record and lets the user confirm or cancel that
 * transfer after entering a trading password. onCreate reads the record and its id from the
 * launching intent, shows its amounts and picks the button label from the record's status.
 * Pressing the button first asks the server whether a trading password exists. A Handler message
 * then opens either the password popup or the settings screen. Confirming the popup calls
 * Transfer, which posts the opposite status and closes the screen on success. A second popup shows
 * the transfer rules in a WebView, and another button opens the agreement PDF in an outside app.
 */
package com.bellerix.yplan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunRecordInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * Expects the intent extras "dingcuninfo" (a DingcunRecordInfo) and "id"; onCreate reads the
 * record's fields at once, so the screen cannot start without that extra.
 */
@SuppressLint("NewApi")
public class ZqzrZhuanRangActivity extends BaseActivity{

	@ViewInject(R.id.tv_header_title)
	private TextView headerText;   //标题
	private WebView vip_window_webvieview;  //相关规则介绍的内容
	private DingcunRecordInfo dingcunRecordInfo;  //上个页面传来的数据
	@ViewInject(R.id.zqzr_zr_productName)
	private TextView zqzr_zr_productName;  //产品名称
	@ViewInject(R.id.zqzr_zr_buyFund)
	private TextView zqzr_zr_buyFund;  //转让金额
	@ViewInject(R.id.zqzr_zr_zhesun_lilx)
	private TextView zqzr_zr_zhesun_lilx;  //折损利息
	@ViewInject(R.id.zqzr_zr_shouxu)
	private TextView zqzr_zr_shouxu;  //转让手续费
	@ViewInject(R.id.zqzr_zr_daozhang)
	private TextView zqzr_zr_daozhang; //转让到账金额
	@ViewInject(R.id.zqzr_zr_btn)
	private RelativeLayout zqzr_zr_btn; //确认转让按钮
	@ViewInject(R.id.zqzr_zr_txt)
	private TextView zqzr_zr_txt; //确认转让按钮
	@ViewInject(R.id.zqzr_zr_rule_txt)
	private TextView zqzr_zr_rule_txt; //相关规则介绍
	@ViewInject(R.id.zqzr_zr_rule_btn)
	private RelativeLayout zqzr_zr_rule_btn; //相关规则介绍 按钮
	private ViewGroup vip_vPopupWindow;
	private PopupWindow vip_window;
	private RelativeLayout vip_window_close_btn;
	/**
	 * Sent as the "id" parameter of the status-change request; it comes from its own intent extra,
	 * not from dingcunRecordInfo.
	 */
	private String id;  //定存记录id
	///////////////////输入交易密码弹框///////////////////////////////////////////////////////
	private ViewGroup vPopupWindow;
	private PopupWindow window;
	private EditText trading_password_edit;  //交易密码
	private Button confirmation_button; //确定按钮
	private Button cancel_button; //取消按钮
	/**
	 * Set only when the confirm button is pressed with non-empty text, and read by Transfer while
	 * it builds its request.
	 */
	private String password; //密码
	///////////////////网络请求//////////////////////////////////////////////////////////////
	private String mobile_encode; //用户手机号（编码后）
	private User user; //用户
	private UserServiceImpl userService;
	private HttpUtils httpUtils;
	private Gson gson;
	private Utils utils;
	/**
	 * Created in onCreate on the main thread, so messages posted from the HTTP callbacks are
	 * handled on that thread.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zqzr_zr_layout);
		ViewUtils.inject(this);
		utils = new Utils();

		//交易密码校验结果的处理
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2: //弹出交易密码输入框
					showPopWindow();
					break;
				case 3: //跳转到安全中心设置交易密码
					Intent intent1 = new Intent(ZqzrZhuanRangActivity.this, SettingNewActivity.class);
					startActivity(intent1);
					break;
				}
				super.handleMessage(msg);
			}
		};

		userService = new UserServiceImpl(ZqzrZhuanRangActivity.this);
		user = userService.findUser(); //查询用户信息
		// Sent as "mm" in both the password check and the status change, so it must be loaded
		// before any button is pressed.
		mobile_encode = user.getUserphonenumber_edcode();

		httpUtils = new HttpUtils();
		gson = new Gson();
		headerText.setText("债权转让");
		//得到上个页面的数据
		dingcunRecordInfo = (DingcunRecordInfo) getIntent().getSerializableExtra("dingcuninfo");
		id = getIntent().getStringExtra("id");
		//给文字添加下划线
		zqzr_zr_rule_txt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		zqzr_zr_productName.setText(dingcunRecordInfo.getProductName()); //产品名称
		zqzr_zr_buyFund.setText("￥" + dingcunRecordInfo.getAllMoney()); //转让金额
		zqzr_zr_zhesun_lilx.setText("￥" + dingcunRecordInfo.getOverMoney()); //折损利息
		zqzr_zr_shouxu.setText("￥" + dingcunRecordInfo.getFeeMoney()); //转让手续费
		zqzr_zr_daozhang.setText("￥" + dingcunRecordInfo.getMoney()); //转让到账
		// Only "0" and "2" get a label and colours; any other status keeps the layout's defaults,
		// and onClick then ignores the button.
		if ("0".equals(dingcunRecordInfo.getStatus())) { //转让状态0 =正常  2 取消转让
			zqzr_zr_btn.setBackgroundResource(R.drawable.deep_blue_shape_btn);
			zqzr_zr_txt.setText("确认转让");
			zqzr_zr_txt.setTextColor(Color.parseColor("#be9e76"));
		} else if ("2".equals(dingcunRecordInfo.getStatus())) {
			zqzr_zr_btn.setBackgroundResource(R.drawable.deep_blue_shape_btn);
			zqzr_zr_txt.setText("取消转让");
			zqzr_zr_txt.setTextColor(Color.parseColor("#be9e76"));
		}
	}
		
	@OnClick({R.id.iv_header_left, R.id.zqzr_zr_btn, R.id.zqzr_agree_btn, R.id.zqzr_zr_rule_btn})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.zqzr_zr_btn:  //转让按钮
			System.out.println("status:   " + dingcunRecordInfo.getStatus());
			// Same status rule as onCreate, so the request runs only when the button shows
			// "confirm" or "cancel".
			if ("2".equals(dingcunRecordInfo.getStatus())  || "0".equals(dingcunRecordInfo.getStatus()) ) { //确认或取消转让
				if(ConnectionNetWorkUtil.isConnectInternet(this)){
					RequestParams params = new RequestParams();
					params.addBodyParameter("mm", mobile_encode);
					// Step one of the transfer: asks the server whether a trading password is set;
					// the answer is routed through handler.
					httpUtils.send(HttpMethod.POST, "https://203.0.113.47:15520/Member/Common/checkPayPaypassword", params,new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							// An empty response only stops the progress dialog; no popup and no
							// toast follow.
							if (!StringUtils.isEmpty(responseInfo.result)) {
								Gson gson = new Gson();
								ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
								System.out.println("result:   " + responseInfo.result);
								// Status 1 leads to the password popup, and status 0 leads to
								// settings plus the server's message; any other status is ignored
								// after the dialog stops.
								if (responseMessage.getStatus() == 1) { //交易密码存在
									handler.sendEmptyMessage(2);
								} else if (responseMessage.getStatus() == 0){ //交易密码不存在，跳转到安全中心
									handler.sendEmptyMessage(3);
									utils.Toast(responseMessage.getMsg(), ZqzrZhuanRangActivity.this);
								}
							}
						}

						@Override
						public void onStart() {
							// Shows the progress dialog that onSuccess and onFailure both stop.
							CustomProgressDialog.startProgressDialog(ZqzrZhuanRangActivity.this);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							CustomProgressDialog.stopProgressDialog();
							utils.Toast("网络不给力", ZqzrZhuanRangActivity.this);
						}
					});
				}else{
					utils.Toast("网络不给力", this);
				}
			}
			break;
		
		// Uses a plain VIEW intent, so any installed app that handles the link opens the PDF,
		// outside this activity.
		case R.id.zqzr_agree_btn : //点击，查阅《债权转让投资咨询与管理服务协议》 用外部浏览器打开
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			String url = "http://www.lender-site.example/Public/pdf/债权转让投资咨询与管理服务协议.pdf";
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
			break;
		
		case R.id.zqzr_zr_rule_btn: //相关规则介绍弹框
			ShowVipWindow();
			break;
		}
	}
	
	///////////////////////////相关规则介绍弹框///////////////////////////////////////////////////////////////
	@SuppressLint({ "ClickableViewAccessibility", "SetJavaScriptEnabled" })
	private void ShowVipWindow() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		vip_vPopupWindow = (ViewGroup) inflater.inflate(R.layout.vip_window_layout, null, true);
		// Each call inflates a new popup and overwrites vip_window, so the close button dismisses
		// the popup built in the same call.
		vip_window = new PopupWindow(vip_vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		//这2个属性作用：点击弹出下拉框其他地方，下拉框会消失
		vip_window.setBackgroundDrawable(new BitmapDrawable());
		vip_window.showAtLocation((View) findViewById(R.id.zqzr_zr_mainLayout),Gravity.CENTER_HORIZONTAL, 0, 30);

		vip_window_close_btn = (RelativeLayout) vip_vPopupWindow.findViewById(R.id.vip_window_close_btn);
		vip_window_close_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vip_window.dismiss();
			}
		});

		//加载相关规则介绍的内容
		vip_window_webvieview = (WebView) vip_vPopupWindow.findViewById(R.id.vip_window_webvieview);
		WebSettings ws = vip_window_webvieview.getSettings();
		ws.setSavePassword(false);
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(true); //设置WebView属性，运行执行js脚本
		ws.setSupportZoom(false);
		ws.setAllowFileAccess(false); //禁止访问文件
		
	    vip_window_webvieview.setWebChromeClient(new MyWebChromeClient());  
	    vip_window_webvieview.setWebViewClient(new MyWebViewClient());  
	    // Loaded after both clients are set, so alerts and link clicks from the page go through
	    // the inner classes below.
	    vip_window_webvieview.loadUrl("http://m.lender-site.example/index.php/Member/Claim/transfer_rule");
	}
	
	//输入交易密码弹框
		private void showPopWindow() {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			vPopupWindow = (ViewGroup) inflater.inflate(R.layout.determine_redemption_layout, null, true);
			// Built anew for each successful password check; window always refers to the latest
			// popup, which the confirm and cancel buttons dismiss.
			window = new PopupWindow(vPopupWindow,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			//这2个属性作用：点击弹出下拉框其他地方，下拉框会消失
			window.setBackgroundDrawable(new BitmapDrawable());
			window.showAtLocation((View) findViewById(R.id.zqzr_zr_mainLayout),Gravity.CENTER_HORIZONTAL, 0, 30);

			trading_password_edit = (EditText) vPopupWindow.findViewById(R.id.trading_password_edit);
			/**
			 * 密码输入满6位时切换确定按钮的背景
			 */
			trading_password_edit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence c, int start, int before, int count) {}
				@Override
				public void beforeTextChanged(CharSequence c, int start, int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {
					// Only changes the look: with 5 characters the button is shallow, with 6 or
					// more it is filled, and a shorter password can still be confirmed.
					if (trading_password_edit.getText().length() >= 6) {
						confirmation_button.setBackgroundResource(R.drawable.fillet_red_bg);
					} else {
						confirmation_button.setBackgroundResource(R.drawable.red_shallow_btn);
					}
				}
			});

			// Assigned after the TextWatcher is added but before any typing can happen, so the
			// watcher never sees it unset.
			confirmation_button = (Button) vPopupWindow.findViewById(R.id.confirm_button);
			cancel_button = (Button) vPopupWindow.findViewById(R.id.cancel_button);

			confirmation_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (trading_password_edit.getText().toString() != null) {
						// Example: "" shows the toast and keeps the popup open; "123456" is stored
						// and submitted.
						if (!("".equals(trading_password_edit.getText().toString()))) {
							password = trading_password_edit.getText().toString();
							// Transfer reads password while it builds its parameters, and the
							// popup is dismissed only after the request has been started.
							Transfer();
							window.dismiss();
						} else {
							utils.Toast("交易密码不能为空", ZqzrZhuanRangActivity.this);
						}
					} else {
						utils.Toast("交易密码不能为空", ZqzrZhuanRangActivity.this);
					}
				}
			});

			cancel_button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					window.dismiss();
				}
			});
		}

		//提交转让状态变更
		private void Transfer() {
			if(ConnectionNetWorkUtil.isConnectInternet(this)){
				RequestParams params = new RequestParams();
				params.addBodyParameter("mm", mobile_encode);
				params.addBodyParameter("id", id);
				// Flips the current status: a record at "0" sends "2", and a record at "2" sends
				// "0". The request also carries the phone, record id and password.
				if ("0".equals(dingcunRecordInfo.getStatus())) {  //当前状态0则提交2，当前状态2则提交0
					params.addBodyParameter("status", "2");
				}else if ("2".equals(dingcunRecordInfo.getStatus())) {
					params.addBodyParameter("status", "0");
				}
				params.addBodyParameter("pay_password", password);
				httpUtils.send(HttpMethod.POST, "https://203.0.113.47:15520/Member/Deposit/changeStatus", params,new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						CustomProgressDialog.stopProgressDialog();
						if (!StringUtils.isEmpty(responseInfo.result)) {
							Gson gson = new Gson();
							ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
							// On status 1 the message is shown and the activity finishes. Any
							// other status only shows the server's message and leaves the screen
							// open for another try.
							if (responseMessage.getStatus() == 1) { //操作成功
								utils.Toast(responseMessage.getMsg(), ZqzrZhuanRangActivity.this);
								finish();
							} else {
								utils.Toast(responseMessage.getMsg(), ZqzrZhuanRangActivity.this);
							}
						}
					}
					@Override
					public void onStart() {
						CustomProgressDialog.startProgressDialog(ZqzrZhuanRangActivity.this);
					}
					// A failed request shows a generic network toast. The record's status field is
					// never changed here, so a retry sends the same value.
					@Override
					public void onFailure(HttpException error, String msg) {
						CustomProgressDialog.stopProgressDialog();
						utils.Toast("网络不给力", ZqzrZhuanRangActivity.this);
					}
				});
			}else{
				utils.Toast("网络不给力", this);
			}
		}

		/**
		 * Confirms every page alert at once without showing a dialog. Returning true tells the
		 * WebView that the alert was handled.
		 */
		final class MyWebChromeClient extends WebChromeClient {
	        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	        {
	            result.confirm();
	            return true;
	        }
	    }
	    
	    /**
	     * Loads every link clicked in the rules page inside the same WebView. Returning true stops
	     * the system from passing the link to another app.
	     */
	    final class MyWebViewClient extends WebViewClient {   
		      public boolean shouldOverrideUrlLoading(WebView view, String url) {   
		          view.loadUrl(url); 
		          return true;   
		      }   
		  }   

}
