/*
 * Shows the signed-in user's yesterday-earnings records as a paged pull-to-refresh list. onCreate
 * fills the list from records stored through incomeService, then a delayed setRefreshing call
 * starts the first network load. Pulling down resets page to 0, and pulling up keeps the current
 * page; both call loadData. loadData requests that page for the stored phone number, saves and
 * replaces the list when page is 0, appends for later pages, and advances page after each
 * non-empty response.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.bellerix.yplan.adapter.YestDayIncomeRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.YestDayIncome;
import com.bellerix.yplan.service.IYesterDayIncomeService;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.service.impl.YesterDayInComeServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 昨日收益
 */
public class YestDayIncomeRecordActivity extends BaseActivity {
	@ViewInject(R.id.tv_header_title)private TextView headerText;
	@ViewInject(R.id.iv_header_left)private ImageView leftImageView;
	@ViewInject(R.id.iv_header_right)private ImageView rightImageView;
	@ViewInject(R.id.home_income_record_list_view)private PullToRefreshListView listView;
	/**
	 * Zero-based page number placed in the request URL; it starts at 0 as an int field default and
	 * is only reset by a pull-down.
	 */
	private int page;
	private HttpUtils httpUtils;
	private Utils utils;
	private List<YestDayIncome> data = new ArrayList<YestDayIncome>();
	private Context context;
	private YestDayIncomeRecordAdapter mAdapter;
	private TextView home_income_record_null;
	private String mobile;
	private UserService userService;
	private IYesterDayIncomeService incomeService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_income_record_layout);
		context = this;
		// Injection must follow setContentView so the annotated views exist; headerText and
		// listView are null before this call.
		ViewUtils.inject(this);
		utils = new Utils();
		httpUtils = new HttpUtils();
		headerText.setText("昨日收益");
		rightImageView.setVisibility(View.GONE);
		
		userService = new UserServiceImpl(context);
		incomeService = new YesterDayInComeServiceImpl(context);
		// Assumes findUser returns a stored user; the raw phone number becomes a path segment of
		// every request URL.
		mobile = userService.findUser().getUserphonenumber();
		home_income_record_null = (TextView) findViewById(R.id.home_income_record_null);
		initData();
		setListener();
	}
	public void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The locally saved records are shown first, so the list is filled before the first
		// response arrives.
		data = incomeService.findAll();
		mAdapter = new YestDayIncomeRecordAdapter(context, data);
		listView.setAdapter(mAdapter);

		// The Runnable runs on the main thread after 500 ms and puts the list into its refreshing
		// state, which fires the refresh listener and so the first loadData without a user
		// gesture.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView.setRefreshing(true);
			}
		}, 500);
	}

	public void loadData() {
		
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Record/yesterdayEarnings/mobile/"+mobile+"/page/"
				+page,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						listView.onRefreshComplete();
						// An empty body and the literal text "null" are both treated as no data.
						if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
							Gson gson = new Gson();
							data = gson.fromJson(responseInfo.result, new TypeToken<List<YestDayIncome>>() {
							}.getType());
							
							// Example: a pull-down sets page to 0, a 10-record reply is saved and
							// replaces the adapter, and page becomes 1; the next pull-up requests
							// page 1 and appends its records to the same adapter list.
							if(page == 0){
								incomeService.saveYestDayIncome(data);
								mAdapter = new YestDayIncomeRecordAdapter(context,data);
								listView.setAdapter(mAdapter);
							}else{
								mAdapter.getData().addAll(data);
							}
							// Visibility follows the adapter's whole list, not just this response,
							// so an empty later page still leaves earlier rows showing.
							if(mAdapter.getData().size() == 0){
								home_income_record_null.setVisibility(View.VISIBLE);
							}else{
								home_income_record_null.setVisibility(View.GONE);
							}
							mAdapter.notifyDataSetChanged();
							page++;
						}else if(page == 0){
							home_income_record_null.setVisibility(View.VISIBLE);
						}
					}
					
					@Override
					public void onStart() {
						
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// The refresh indicator must be ended on every path, or the list stays
						// stuck in its refreshing state.
						listView.onRefreshComplete();
						utils.Toast("网络不给力", context);
					}
		});

		} else {
			listView.onRefreshComplete();
			utils.Toast("网络不给力", context);
		}
	}
	public void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 0 ;
				loadData();
            }
			@Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
            }
			
        });
	}
	@OnClick(R.id.iv_header_left)
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;

		default:
			break;
		}
	}
}
