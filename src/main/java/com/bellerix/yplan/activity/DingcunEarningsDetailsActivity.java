/*
 * Shows the earnings records of one order as a list of rows. onCreate reads the order id from the
 * launching Intent and calls initData, which sends a GET request with caching turned off. The
 * success callback parses the JSON array into data and sends message 0 to the handler, whose
 * handleMessage calls initView to inflate one row per record into the detail layout. A progress
 * dialog is shown while the request runs, and a toast reports a missing connection or a failed
 * request.
 */
package com.bellerix.yplan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunEarningDetailsItemInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 定存宝收益详情
 */
public class DingcunEarningsDetailsActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_header_title)
	private TextView tv_header_title;//页面头部的名称
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	/**
	 * Appended as-is to the request path; if the Intent has no "id" extra, string concatenation
	 * puts the text "null" into the URL.
	 */
	private String id;//从上个界面中传过来的id的值，订单的编号
	private HttpUtils httpUtils;
	private Gson gson;
	private String result;
	@ViewInject(R.id.dingcun_earning_detail_layout)
	private LinearLayout dingcun_earning_detail_layout;
	private TextView earning_number;
	private TextView rebate_date;
	private TextView status;
	//定存宝收益详情的对象
	private List<DingcunEarningDetailsItemInfo> data=new ArrayList<DingcunEarningDetailsItemInfo>();

	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingcun_earning_detail_layout);
		ViewUtils.inject(this);
		
		// Only message 0 is handled, and it renders the rows; other codes fall through to the
		// default handling.
		handler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					initView();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		
		id=getIntent().getStringExtra("id");
		httpUtils=new HttpUtils();
		gson=new Gson();
		tv_header_title.setText("收益详情");
		//请求数据
		initData();
	}
	
	@OnClick({R.id.iv_header_left})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	//为界面添加数据
	private void initView() {
		// One row per record; an empty parsed list adds nothing. earning_number, rebate_date and
		// status are reassigned on each pass, so after the loop they point at the last row's
		// views.
		for (int i = 0; i < data.size(); i++) {
			// Inflating with a null parent means the item root's layout_* attributes are dropped,
			// and addView later gives the row default layout params.
			RelativeLayout inflate = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.dingcun_earning_detail_item_layout, null);
			earning_number=(TextView)inflate.findViewById(R.id.earning_number);
			earning_number.setText(data.get(i).getFund());
			rebate_date=(TextView)inflate.findViewById(R.id.rebate_date);
			rebate_date.setText(data.get(i).getDate());
			status=(TextView)inflate.findViewById(R.id.status);
			// Status "0" shows unsettled and "1" shows settled; any other value leaves the text
			// from the item layout.
			if ("0".equals(data.get(i).getStatus())) {
				status.setText("未结算");
			}else if("1".equals(data.get(i).getStatus())){
				status.setText("已结算");
			}
			dingcun_earning_detail_layout.addView(inflate);
		}
	}

	//请求收益记录
	private void initData() {
		boolean flag = ConnectionNetWorkUtil.isConnectInternet(this);
		if (flag) {
			// An expiry of 0 makes each call go to the server instead of reusing a cached
			// response.
			httpUtils.configCurrentHttpCacheExpiry(0);
			String urls="https://203.0.113.10:15520/Member/Deposit/tradeRecord/id/"+id;
			httpUtils.send(HttpRequest.HttpMethod.GET, urls, new RequestCallBack<String>() {
		
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			CustomProgressDialog.stopProgressDialog();
			// An empty body or the literal text "null" is skipped, so the dialog closes with no
			// rows and no toast.
			if (!StringUtils.isEmpty(responseInfo.result)
					&& !"null".equals(responseInfo.result)) {
				result = responseInfo.result;
				// The TypeToken keeps the generic List element type, so Gson builds
				// DingcunEarningDetailsItemInfo objects and not plain maps.
				data=gson.fromJson(result, new TypeToken<List<DingcunEarningDetailsItemInfo>>(){}.getType());
				handler.sendEmptyMessage(0);
			}
		}

		
		@Override
		public void onStart() {
			CustomProgressDialog
					.startProgressDialog(DingcunEarningsDetailsActivity.this);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			CustomProgressDialog.stopProgressDialog();
			new Utils().Toast("网络不给力", getApplicationContext());
		}
	});
} else {
	// With no connection the request is never sent and no progress dialog is opened.
	new Utils().Toast("网络不给力", getApplicationContext());
}
}
}
