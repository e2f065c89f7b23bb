/*
 * Shows a paged list of creditor entries for one product, which is identified by the "id" and
 * "type" extras of the launching intent. requestCreditorList builds a GET URL from the product id,
 * member code, type and current page, and hands the response to CreditorListCallback. UI changes
 * are posted as numbered messages through handlerHolder and carried out in handlerMessage. On
 * message 0 the fetched list replaces the adapter items on page 1 or is appended on later pages,
 * and page then advances, so each pull-up loads the next page.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunCreditorAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunCreditorItem;
import com.bellerix.yplan.model.DingcunCreditorResult;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_dingcun_creditor)
public class XinshouCreditorActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
	@ViewInject(R.id.tv_header_title)
	TextView titleView;
	
	@Event(R.id.iv_header_left)
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		}
	}
	
	@ViewInject(R.id.creditor_list)
	PullToRefreshListView creditorList;
	DingcunCreditorAdapter adapter;
	private String productId;
	private String productType;
	private String productTitle;
	private AnimatedProgressDialog loadingDialog;
	private Utils utils;
	HandlerUtils.HandlerHolder handlerHolder;
	Gson gson;
	private UserInfoService userService;
	private String memberCode;
	DingcunCreditorResult result;
	/**
	 * page starts at 1 and only increases, after a successful load in handlerMessage; nothing here
	 * resets it.
	 */
	private int page = 1;
	private List<DingcunCreditorItem> dataList;

	/**
	 * onCreate must set handlerHolder, productId, productType and memberCode before the first
	 * call. If the connectivity check fails, only 10003 is sent, which ends the refresh animation
	 * without a toast.
	 */
	final void requestCreditorList() {
		if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(XinshouCreditorActivity.this)) {
			
			// Example: id "12", member code "abc", type "3" and page 2 give
			// ".../investList/id/12/mm/abc/type/3/page/2". A missing extra would be concatenated
			// as the text "null".
			String url = "https://www.lending-platform.example/papic/" + "Member/Freeze/investList/id/" + 
			     productId  + "/mm/" + memberCode + "/type/" + productType  + "/page/"+ page ;
			// The loading dialog is shown through the handler, so show and dismiss are applied in
			// the order the messages were posted.
			handlerHolder.sendEmptyMessage(10000);
			RequestParams params = new RequestParams(url);
			params.setConnectTimeout(30000);
			x.http().request(HttpMethod.GET, params, new CreditorListCallback(this));
		} else {
			handlerHolder.sendEmptyMessage(10003);
		}
		
	}

	
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 10000: // show loading
			loadingDialog.showSafely(XinshouCreditorActivity.this);
			break;
		case 10001: // dismiss loading
			loadingDialog.dismissSafely(XinshouCreditorActivity.this);
			break;
		case 10002: // response error, falls through to the network error handling
			loadingDialog.dismissSafely(XinshouCreditorActivity.this);
			utils.Toast("网络连接失败", XinshouCreditorActivity.this);
		case 10003: // no network
			creditorList.onRefreshComplete();
			break;
		// result must hold the parsed response before message 0 arrives. On later pages, the
		// adapter's current list is extended and set again.
		case 0: // list loaded
			creditorList.onRefreshComplete();
			//设置见列表
			if (page == 1) {
				adapter.setItems(result.getData_list());
			}else{
				dataList = adapter.getItems();
				dataList.addAll(result.getData_list());
				adapter.setItems(dataList);
			}
			
			handlerHolder.sendEmptyMessage(10001);
			// page advances only on success, so a failed request is retried with the same page
			// number.
			page++;
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before requestCreditorList at the end of onCreate, which posts to it at once.
		handlerHolder = new HandlerUtils.HandlerHolder(this);
		productId = getIntent().getStringExtra("id");
		productType = getIntent().getStringExtra("type");
		productTitle = getIntent().getStringExtra("title");
		titleView.setText("新手宝债权");
		loadingDialog = AnimatedProgressDialog.create(XinshouCreditorActivity.this);
		utils = new Utils();
		gson = new Gson();
		userService = new UserInfoServiceImpl(XinshouCreditorActivity.this);
		memberCode = userService.getVerifyCode();
		// The adapter starts with no items; the first message 0 fills it.
		adapter = new DingcunCreditorAdapter(XinshouCreditorActivity.this, null);
		
		// PULL_FROM_END lets only a pull at the bottom of the list fire the refresh listener,
		// which makes each pull a load-more.
		creditorList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		creditorList.setOnRefreshListener(new CreditorRefreshListener(this));
		creditorList.setAdapter(adapter);
		creditorList.setOnItemClickListener(new CreditorItemClickListener(this));
				
		requestCreditorList();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume, so the two calls form a pair.
		MobclickAgent.onPageEnd("其他");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("其他");
		MobclickAgent.onResume(this);
	}
}
