/*
 * Shows one red packet's details taken from the launching Intent's extras and lets the user use or
 * claim it with one GET request. onCreate dereferences getExtras() directly, so the extras must be
 * present. It keeps type, phone and packet id in fields for the click handler. The button's
 * visibility depends on status, while its label and target endpoint both depend on whether type is
 * "5". On success the JSON reply is parsed into ResponseMessage, its message is shown as a toast
 * and the screen closes; on failure only a toast appears and the screen stays open.
 */
package com.bellerix.yplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.Utils;

/**
 * @info 红包详情界面
 */
public class RedPackageInfoActivity extends BaseActivity {
	@ViewInject(R.id.tv_header_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_redpackage_date)
	private TextView tv_info;
	@ViewInject(R.id.tv_redpackage_value)
	private TextView tv_value;
	@ViewInject(R.id.tv_redpackage_revicedate)
	private TextView tv_revicedate;
	@ViewInject(R.id.tv_redpackage_usedate)
	private TextView tv_usedate;
	@ViewInject(R.id.btn_giveredpackage)
	private Button btn_giveredpackage;
	

	/**
	 * Filled in onCreate and read later in onClickView to build the request URL.
	 */
	private String userPhone;
	private String type;
	
	private HttpUtils http;
	
	private String redpacketID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redpackage_info_activity);
		ViewUtils.inject(this);
		
		//状态为 0 时显示按钮，否则隐藏
		String status = getIntent().getExtras().getString("status");
		// Comparing from the literal side is null-safe, so a missing status hides the button.
		if("0".equals(status)){
			btn_giveredpackage.setVisibility(View.VISIBLE);
		}else{
			btn_giveredpackage.setVisibility(View.GONE);
		}
		
		String date = getIntent().getExtras().getString("sendDate");
		String giveValue = getIntent().getExtras().getString("giveValue");
		String userReceiveTime = getIntent().getExtras().getString("userReceiveTime");
		String userUseTime = getIntent().getExtras().getString("userUseTime");
		type = getIntent().getExtras().getString("type");
		userPhone = getIntent().getExtras().getString("phone");
		redpacketID =getIntent().getExtras().getString("redpacketID");
		
		//5：使用按钮，其他：领取按钮
		if("5".equals(type)){
			btn_giveredpackage.setText("使用");
		}else{
			btn_giveredpackage.setText("领取");
		}
		
		
		// append keeps any text the layout already holds in these views and adds the value after
		// it.
		tv_info.append(date);
		tv_value.append(giveValue);
		tv_revicedate.append(userReceiveTime);
		tv_usedate.append(userUseTime);		

		tv_title.setText("详情");
		
		http = new HttpUtils();
	}

	@OnClick( {R.id.btn_giveredpackage})
	public void onClickView(View v) {
		switch (v.getId()) {
		case R.id.btn_giveredpackage:
			String url;
			// Same test as in onCreate, so the request matches the button label: "5" uses the
			// packet, and any other value, including null, claims it.
			if("5".equals(type)){
				url = "https://203.0.113.10:15520/Member/Redpacket/useRedpacket/mobile/"+userPhone+"/id/"+redpacketID;
			}else{
				url = "https://203.0.113.10:15520/Member/redpacket/drawRedpacket/mobile/"+userPhone+"/id/"+redpacketID;
			}
			
			http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>(){

				@Override
				public void onFailure(HttpException error, String msg) {
					// The screen stays open after a failure, so the button can be tapped again.
					new Utils().Toast("网络不给力", RedPackageInfoActivity.this.getApplicationContext());
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					String json = responseInfo.result;
					Gson gson = new Gson();
					// The server's message is shown and the screen closes whatever that message
					// reports; only a transport failure keeps the screen open.
					ResponseMessage message = gson.fromJson(json, ResponseMessage.class);
					new Utils().Toast(message.getMsg(), RedPackageInfoActivity.this.getApplicationContext());
					RedPackageInfoActivity.this.finish();
				}
			});
			
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * @info 点击标题栏返回
	 */
	@OnClick({R.id.iv_header_left})
	public void viewOnCilik(View v) {
		// Only the header back arrow is routed to this handler; it closes the screen without any
		// request.
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		default:
			break;
		}
	}

}
