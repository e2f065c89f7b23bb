/*
 * Shows the user's recharge history in a pull-to-refresh list that loads one page at a time.
 * onCreate starts a progress dialog, reads the encoded mobile number, calls initData to set up the
 * list, and then registers the refresh listener. Pulling down resets page to 1 and replaces the
 * adapter with the returned rows, while pulling up requests the current page and appends to the
 * adapter's data. Both directions share the page counter, which loadData advances after each
 * parsed response.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.RechargeRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.RechargeRecordInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class RechargeRecordActivity extends BaseActivity {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;

	private Context context;
	private Gson gson;
	private HttpUtils httpUtils;
	private RechargeRecordAdapter mAdapter;
	/**
	 * The next page number to request; it starts at 1, is reset by a pull-down, and is incremented
	 * only after a non-empty response body is parsed.
	 */
	private int page = 1;
	private String mobile_encode;
	
	private RechargeRecordInfo rechargeRecordInfo;

	private UserService userService;
	private Utils utils;

	@ViewInject(R.id.recharge_record_list_view)
	private PullToRefreshListView listView;
	@ViewInject(R.id.recharge_record_listview_null)
	private ImageView recharge_record_listview_null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_record_layout);
		context = this;
		// Closed later by whichever branch of loadData finishes, whether success, failure or
		// offline.
		CustomProgressDialog.startProgressDialog(this);
		ViewUtils.inject(this);
		httpUtils = new HttpUtils();
		headerText.setText("充值记录");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(context);
		httpUtils = new HttpUtils();
		gson = new Gson();
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		initData();
		setListener();
	}

	public void initData() {
		
		// BOTH allows a pull-down refresh and a pull-up request for the next page on the same
		// list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	    
        listView.setAdapter(mAdapter); 
        
        // After 500 ms the list is put into its refreshing state, which the pull-to-refresh
        // library reports to the listener registered in setListener; in this file that is the only
        // path to the first loadData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	listView.setRefreshing(true);
            }
        },500);
	}

	public void setListener() {
		 listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
	            @Override
	            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	                // Resetting to 1 makes the response build a new adapter, replacing the rows
	                // instead of appending to them.
	                page = 1;
	                loadData();
	            }

	            @Override
	            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	                // Uses page as it stands, which is already one past the last page loaded, e.g.
	                // after page 1 loads, page is 2 and a pull-up fetches page 2.
	                loadData();
	            }
	        });
	}

	public void loadData() {
		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			httpUtils.configCurrentHttpCacheExpiry(0);
			String url="https://203.0.113.10:15520/Member/Record/recharge/mm/"+mobile_encode+"/page/"+page;
            httpUtils.send(HttpRequest.HttpMethod.GET, url,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CustomProgressDialog.stopProgressDialog();
							// Called in every branch so that the refresh indicator stops whatever
							// the outcome.
							listView.onRefreshComplete();
							// An empty body or the literal "null" leaves the list and page
							// unchanged.
							if (!StringUtils.isEmpty(responseInfo.result)&&!"null".equals(responseInfo.result)) {
								String result = responseInfo.result;
								rechargeRecordInfo = gson.fromJson(result, RechargeRecordInfo.class);
								if (page == 1) {
									mAdapter = new RechargeRecordAdapter(RechargeRecordActivity.this,rechargeRecordInfo.getDataList());
									listView.setAdapter(mAdapter);
								} else {
									mAdapter.getData().addAll(rechargeRecordInfo.getDataList());
								}
								// The empty-state image appears when the first page has no rows,
								// or when a later page is empty and the adapter also holds none;
								// otherwise it is hidden, so an empty later page keeps existing
								// rows visible.
								if(page==1 && rechargeRecordInfo.getDataList().size()==0){
									recharge_record_listview_null.setVisibility(View.VISIBLE);
								}else if(rechargeRecordInfo.getDataList().size()==0 && mAdapter.getData().size()==0){
									recharge_record_listview_null.setVisibility(View.VISIBLE);
								}else{
									recharge_record_listview_null.setVisibility(View.GONE);
								}
								mAdapter.notifyDataSetChanged();
								// Advances even when the page came back empty, so the next pull-up
								// requests the page after it.
								page++;
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							listView.onRefreshComplete();
							CustomProgressDialog.stopProgressDialog();
							new Utils().Toast("网络不给力",RechargeRecordActivity.this);
						}
					});
		} else {
			// Offline, the indicator and dialog are stopped and a toast is shown without sending
			// any request.
			listView.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			new Utils().Toast("网络不给力",RechargeRecordActivity.this);
		}
	}

	@OnClick({ R.id.iv_header_left})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		default:
			break;
		}
	}
}
