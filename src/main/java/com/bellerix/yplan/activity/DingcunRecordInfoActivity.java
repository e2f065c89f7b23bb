/*
 * Shows one order's details and lets the user change two server-side options through switches:
 * rollover at expiry and reinvesting earnings. onCreate loads the local user's encoded phone
 * value, reads "id" and "trans" from the Intent, registers the switch listeners and calls
 * initData. initData stores the response in dingcunbaoRecordInfo and sends message 0; the handler
 * then fills the text views, sets both switches and the transfer button, and only after that sets
 * openSwitch and openLixiSwitch to true. The listeners send a change only while those flags are
 * true, so applying server data on first load sends no request. A failed or rejected change calls
 * revertSwitch, and onRestart fetches the record again.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunRecordInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.UISwitchButton;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

//定存宝的详情界面，包括查看交易记录，开启定存宝到期转存开关，开启收益转存开关。
public class DingcunRecordInfoActivity extends BaseActivity {
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.dingcun_record_info_productName)
	private TextView dingcun_record_info_productName;
	@ViewInject(R.id.dingcun_record_info_buyFund)
	private TextView dingcun_record_info_buyFund;
	@ViewInject(R.id.dingcun_record_info_predictIncome)
	private TextView dingcun_record_info_predictIncome;
	@ViewInject(R.id.dingcun_record_info_buyTime)
	private TextView dingcun_record_info_buyTime;
	@ViewInject(R.id.dingcun_record_info_expireTime)
	private TextView dingcun_record_info_expireTime;
	@ViewInject(R.id.dingcun_record_info_traderecord_btn)
	private Button dingcun_record_info_traderecord_btn;//交易记录的button
	@ViewInject(R.id.dingcun_record_switch_btn)
	private UISwitchButton dingcun_record_switch_btn;//到期转存开关
	@ViewInject(R.id.dingcun_record_lixi_switch_btn)
	private UISwitchButton dingcun_record_lixi_switch_btn;//定存宝收益转存开关
	@ViewInject(R.id.iv_header_right)
	private RelativeLayout iv_header_right;//帮助按钮
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	private String result;
	private HttpUtils httpUtils;
	private Gson gson;
	private String id;//这里取得的id是从上个界面传过来的订单号的id
	//其中的值决定按钮的不同状态
	private DingcunRecordInfo dingcunbaoRecordInfo;
	
	/**
	 * Sent as "mm" in the detail URL and in both change requests.
	 */
	private String mobile_encode;
	private UserServiceImpl userService;
	private User user;
	//数据返回后用来刷新详情界面
	private Handler handler;
	//定存宝到期转存
	private boolean openSwitch=false;
	//定存宝收益转存
	private boolean openLixiSwitch=false;
	
	
	
	private Button confirmation_button;
	private Button cancel_button;
	private ViewGroup vPopupWindow;
	private PopupWindow window;
	private EditText trading_password_edit;
	private Utils utils;
	private String password;
	@ViewInject(R.id.dingcun_info_zhuanrang_btn)
	private RelativeLayout dingcun_info_zhuanrang_btn;
	@ViewInject(R.id.dingcun_info_zhuanrang_txt)
	private TextView dingcun_info_zhuanrang_txt;
	
	/**
	 * If this is "1" the order has already been transferred once, and the transfer click shows a
	 * toast instead of opening the transfer screen.
	 */
	private String transcount;//用来标识此产品是否可以转让的标识。
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingcun_record_info_layout);
		ViewUtils.inject(this);
		utils=new Utils();
		userService=new UserServiceImpl(this);
		// The result is used on the next line without a null check, so a locally stored user is
		// required before this screen opens.
		user=userService.findUser();
		mobile_encode=user.getUserphonenumber_edcode();
		//设置Handler区显示详情界面
		handler=new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					//productname
					dingcun_record_info_productName.setText(dingcunbaoRecordInfo.getProductName());
					//buyfund
					dingcun_record_info_buyFund.setText("￥"+dingcunbaoRecordInfo.getBuyFund());
					//predictincome
					dingcun_record_info_predictIncome.setText("￥"+dingcunbaoRecordInfo.getPredictIncome());
					//buytime
					dingcun_record_info_buyTime.setText(dingcunbaoRecordInfo.getBuyTime());
					//expiretime
					dingcun_record_info_expireTime.setText(dingcunbaoRecordInfo.getExpireTime());
					/**附加功能，
					 * 1.定存宝到期转存开关,
					 * 2.收益转存开关
					 */
					if ("0".equals(dingcunbaoRecordInfo.getExpireMode())) {
						dingcun_record_switch_btn.setChecked(false);
						
					}else if("1".equals(dingcunbaoRecordInfo.getExpireMode())){
						dingcun_record_switch_btn.setChecked(true);
					}
					if ("0".equals(dingcunbaoRecordInfo.getIncomeMode())) {
						dingcun_record_lixi_switch_btn.setChecked(false);
						
					}else if("1".equals(dingcunbaoRecordInfo.getIncomeMode())){
						dingcun_record_lixi_switch_btn.setChecked(true);
					}
					//根据status显示转让按钮的状态
					if("0".equals(dingcunbaoRecordInfo.getStatus())){
						dingcun_info_zhuanrang_btn.setBackgroundResource(R.drawable.deep_blue_shape_btn);
						dingcun_info_zhuanrang_txt.setText("债权转让");
						dingcun_info_zhuanrang_txt.setTextColor(Color.parseColor("#be9e76"));
					}else if("2".equals(dingcunbaoRecordInfo.getStatus())){
						dingcun_info_zhuanrang_btn.setBackgroundResource(R.drawable.deep_blue_shape_btn);
						dingcun_info_zhuanrang_txt.setText("取消转让");
						dingcun_info_zhuanrang_txt.setTextColor(Color.parseColor("#be9e76"));
					}else{
						dingcun_info_zhuanrang_btn.setBackgroundResource(R.drawable.grey_shape_btn);
						dingcun_info_zhuanrang_txt.setText("不可转让");
						dingcun_info_zhuanrang_txt.setTextColor(Color.parseColor("#959595"));
					}
					//数据加载完成后才响应开关的切换
					openSwitch=true;
					openLixiSwitch=true;
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		//获取从上个界面从来的值
		id=getIntent().getStringExtra("id");
		transcount=getIntent().getStringExtra("trans");
		httpUtils=new HttpUtils();
		gson=new Gson();
		headerText.setText("定存宝");
		/**
		 * 定存转存开关
		 */
		dingcun_record_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// While the flag is false, for example before data loads or during revertSwitch, a
				// change only moves the switch and sends nothing.
				if (openSwitch) {
					
					if (isChecked) {
						// Checked sends expire_mode "1" and unchecked sends "0", the same codes
						// the handler reads from getExpireMode.
						changeExpireMode("1");
					}else{
						changeExpireMode("0");
					}
				}
				
			}
		});
		
		
		dingcun_record_lixi_switch_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (openLixiSwitch) {
					
					if (isChecked) {
						// Checked sends income_mode "1" and unchecked sends "0", matching
						// getIncomeMode.
						changeIncomeMode("1");
					}else{
						changeIncomeMode("0");
					}
			
				}
				
			}
		});
		//这里用来请求数据。
		initData();
	}
	
	@OnClick({R.id.iv_header_left,R.id.iv_header_right,R.id.dingcun_record_info_traderecord_btn,R.id.dingcun_info_zhuanrang_btn})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.iv_header_right:
			Intent help_intent=new Intent(DingcunRecordInfoActivity.this,HelpCenterActivity.class);
			// The "from" extra tells the help screen which topic to open, here "deposit".
			help_intent.putExtra("from", "deposit");
			startActivity(help_intent);
			break;
		case R.id.dingcun_record_info_traderecord_btn:
			Intent intent=new Intent(DingcunRecordInfoActivity.this,DingcunEarningsDetailsActivity.class);
			// The earnings screen receives the same order id, which it uses as its tradeRecord
			// path segment.
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.dingcun_info_zhuanrang_btn://状态为0或2时才可以进入转让界面
			// Clicks do nothing until the record has loaded with status "0" or "2". Then
			// getRedpacket must be "1", otherwise a toast says a red packet was used; then
			// transcount "1" blocks a second transfer. Passing the record through putExtra
			// requires DingcunRecordInfo to be Serializable or Parcelable.
			if (dingcunbaoRecordInfo != null && ("2".equals(dingcunbaoRecordInfo.getStatus())||"0".equals(dingcunbaoRecordInfo.getStatus()))) {
				if ("1".equals(dingcunbaoRecordInfo.getRedpacket())) {
					if ("1".equals(transcount)) {
						utils.Toast("不可转让，定存宝产品只可转让一次", this);
					}else{
						Intent intent2=new Intent(DingcunRecordInfoActivity.this,ZqzrZhuanRangActivity.class);
						intent2.putExtra("dingcuninfo", dingcunbaoRecordInfo);
						intent2.putExtra("id", id);
						startActivity(intent2);
					}
				}else{
					utils.Toast("不可转让，该产品已使用红包", this);
				}
			}
			 
			break;
		default:
			break;
		}
	}
	
	
	//请求网络
	private void initData() {
		boolean flag = ConnectionNetWorkUtil.isConnectInternet(this);
		if (flag) {
			//可以加载数据
			httpUtils.configCurrentHttpCacheExpiry(0);
			// Both the order id and the encoded phone value are path segments, and caching was
			// turned off on the line above.
			String urlString="https://203.0.113.10:15520/Member/Deposit/show/id/"+id+"/mm/"+mobile_encode;
			httpUtils.send(HttpRequest.HttpMethod.GET, urlString, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					// An empty or "null" body leaves dingcunbaoRecordInfo unchanged; on first load
					// both switches then stay inactive.
					if (!StringUtils.isEmpty(responseInfo.result)&&!"null".equals(responseInfo.result)) {
						result=responseInfo.result;
						dingcunbaoRecordInfo=gson.fromJson(result, DingcunRecordInfo.class);
						handler.sendEmptyMessage(0);
					}
					
				}
				
				@Override
				public void onStart() {
					
					CustomProgressDialog.startProgressDialog(DingcunRecordInfoActivity.this);
					
				}
				
				@Override
				public void onFailure(HttpException error, String msg) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", DingcunRecordInfoActivity.this);
					
				}
				
			});
			
			
		}else {
			utils.Toast("网络不给力", this);
		}
	}

	/**
	 * POSTs mm, id and expire_mode. A reply with status 1 only shows the server message. Any other
	 * status, a failed request or no connection shows a toast and flips the rollover switch back.
	 * An empty body closes the dialog and keeps the switch in its new state.
	 */
	private void changeExpireMode(String expire_mode){
		boolean flag = ConnectionNetWorkUtil.isConnectInternet(this);
		if (flag) {
			RequestParams params=new RequestParams();
			params.addBodyParameter("mm", mobile_encode);
			params.addBodyParameter("id",id);
			params.addBodyParameter("expire_mode", expire_mode);
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Deposit/changeExpireMode", params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", DingcunRecordInfoActivity.this);
					revertSwitch(dingcun_record_switch_btn);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					if (!StringUtils.isEmpty(responseInfo.result)) {
						Gson gson=new Gson();
						ResponseMessage responseMessage=gson.fromJson(responseInfo.result, ResponseMessage.class);
						// The status is compared as a number; only 1 counts as accepted.
						if (responseMessage.getStatus()==1) {
							utils.Toast(responseMessage.getMsg(), DingcunRecordInfoActivity.this);
						}else{
							utils.Toast(responseMessage.getMsg(), DingcunRecordInfoActivity.this);
							revertSwitch(dingcun_record_switch_btn);
						}
						
					}
					
				}
				@Override
				public void onStart() {
					CustomProgressDialog.startProgressDialog(DingcunRecordInfoActivity.this);
				}
				
			});
		}else {
			utils.Toast("网络不给力", this);
			// Without a connection nothing is sent, so the switch is restored right away.
			revertSwitch(dingcun_record_switch_btn);
		}
	}
	
	/**
	 * Clears both flags so the listener fired by setChecked ignores the change, flips the switch,
	 * then sets both flags to true again. For example, if the user turns rollover on and the
	 * server replies with status 0, the switch goes back to off without calling
	 * changeExpireMode("0").
	 */
	private void revertSwitch(UISwitchButton switchBtn){
		openSwitch=false;
		openLixiSwitch=false;
		switchBtn.setChecked(!switchBtn.isChecked());
		openSwitch=true;
		openLixiSwitch=true;
	}
	
	/**
	 * Mirrors changeExpireMode for the income switch: it POSTs income_mode and on rejection,
	 * failure or no connection reverts dingcun_record_lixi_switch_btn.
	 */
	private void changeIncomeMode(String income_mode){
		boolean flag = ConnectionNetWorkUtil.isConnectInternet(this);
		if (flag) {
			RequestParams params=new RequestParams();
			params.addBodyParameter("mm", mobile_encode);
			params.addBodyParameter("id",id);
			params.addBodyParameter("income_mode", income_mode);
			httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Deposit/changeIncomeMode", params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", DingcunRecordInfoActivity.this);
					revertSwitch(dingcun_record_lixi_switch_btn);
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					if (!StringUtils.isEmpty(responseInfo.result)) {
						Gson gson=new Gson();
						ResponseMessage responseMessage=gson.fromJson(responseInfo.result, ResponseMessage.class);
						// Only status 1 keeps the new income setting; any other value shows the
						// server's message and undoes the switch.
						if (responseMessage.getStatus()==1) {
							utils.Toast(responseMessage.getMsg(), DingcunRecordInfoActivity.this);
						}else{
							utils.Toast(responseMessage.getMsg(), DingcunRecordInfoActivity.this);
							revertSwitch(dingcun_record_lixi_switch_btn);
						}
						
					}
					
				}
				@Override
				public void onStart() {
					CustomProgressDialog.startProgressDialog(DingcunRecordInfoActivity.this);
				}
				
			});
			
		}else {
			utils.Toast("网络不给力", this);
			revertSwitch(dingcun_record_lixi_switch_btn);
		}
	}
	/**
	 * Runs when the activity comes back to the foreground, so the details, switches and transfer
	 * button are fetched again after screens opened from here are closed.
	 */
	@Override
	protected void onRestart() {
		//onrestart这个方法可以在页面重新加载的时候，去重新加载一下数据
		initData();
		super.onRestart();
	}

}
