/*
 * Lists the user's cumulative income records, first from the local store and then page by page
 * from the server, in a pull-to-refresh list. initData shows the stored records and, after 500 ms,
 * starts a refresh. Pulling down resets page to 0 and reloads; pulling up fetches the current
 * page. A page-0 response is saved and replaces the adapter, later pages are appended to it, and
 * page advances only after a body that is neither empty nor "null".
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
import com.bellerix.yplan.adapter.TotalIncomeRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.TotalIncome;
import com.bellerix.yplan.service.ITotalIncomeService;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.TotalInComeServiceImpl;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TotalIncomeRecordActivity extends BaseActivity{

	private Context context;
	@ViewInject(value = R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(value = R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(value = R.id.iv_header_right)
	private ImageView rightImageView;
	/**
	 * 用户表操作
	 */
	private UserService userService;
	/**
	 * 收益数据操作
	 */
	private ITotalIncomeService incomeService;
	/**
	 * 收益记录列表
	 */
	@ViewInject(value = R.id.home_income_record_list_view)
	private PullToRefreshListView listView;
	/**
	 * 收益记录适配器
	 */
	private TotalIncomeRecordAdapter mAdapter;
	/**
	 * 网络请求工具类
	 */
	private HttpUtils httpUtils;
	/**
	 * 收益的json数据
	 */
	private List<TotalIncome> data = new ArrayList<TotalIncome>();
	/**
	 * 页码
	 */
	private int page;
	/**
	 * 此次登陆用户的手机号
	 */
	private String mobile;
	/**
	 * 空纪录显示 
	 */
	private TextView home_income_record_null;
	private Utils utils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_income_record_layout);
		context = TotalIncomeRecordActivity.this;
		// The injected header views and listView stay null until this call, so it must run before
		// they are used.
		ViewUtils.inject(this);
		utils = new Utils();
		httpUtils = new HttpUtils();
		headerText.setText("累计收益记录");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(context);
		incomeService = new TotalInComeServiceImpl(context);
		mobile = userService.findUser().getUserphonenumber();
		home_income_record_null = (TextView) findViewById(R.id.home_income_record_null);
		// initData posts its refresh 500 ms later, by which time setListener has installed the
		// listener that calls loadData.
		initData();
		setListener();
	}
	public void initData(){
		// BOTH enables pull-down, which reloads from page 0, and pull-up, which loads the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Stored records are shown right away, before the network load finishes.
		data = incomeService.findAll();
		mAdapter = new TotalIncomeRecordAdapter(context, data);
		listView.setAdapter(mAdapter);
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				// Putting the list into its refreshing state calls the refresh listener set in
				// setListener, which starts the first loadData.
				listView.setRefreshing(true);
			}
		}, 500);
	}
	public void loadData(){
		// Without a connection the indicator stops at once and only a toast is shown; page is
		// unchanged.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			// page is sent as it stands: the first pull asks for page 0, and each successful
			// response moves the next pull-up one page further.
			String url = "https://203.0.113.10:15520/Member/Record/totalEarnings/mobile/" + mobile + "/page/" + page;
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
				@Override
				public void onStart() {
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// The indicator is stopped first, so it ends on every success path, including
					// an empty body.
					listView.onRefreshComplete();
					// An empty body or the literal text "null" counts as no data: page stays put,
					// and only on page 0 is the empty notice shown.
					if(!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)){
						Gson gson = new Gson();
						data = gson.fromJson(responseInfo.result, new TypeToken<List<TotalIncome>>(){}.getType());
						// On page 0 the parsed list goes to saveTotalInCome and into a new
						// adapter, which drops the stored records shown before; later pages are
						// appended to the adapter's own list.
						if(page == 0){
							incomeService.saveTotalInCome(data);
							mAdapter = new TotalIncomeRecordAdapter(context, data);
							listView.setAdapter(mAdapter);
						}else{
							mAdapter.getData().addAll(data);
						}
					    // The empty notice follows the adapter's total size, so an empty later
					    // page still hides it when earlier records exist.
					    if(mAdapter.getData().size() == 0){
					    	home_income_record_null.setVisibility(View.VISIBLE);
					    }else{
					    	home_income_record_null.setVisibility(View.GONE);
					    }
						mAdapter.notifyDataSetChanged();
						// page advances even when the parsed list is empty, so the next pull-up
						// after an empty page asks for the page after it.
						page++;
					}else if(page == 0){
						home_income_record_null.setVisibility(View.VISIBLE);
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					// On failure the indicator stops, and page and the shown list stay as they
					// were.
					listView.onRefreshComplete();
					utils.Toast("网络不给力", context);
				}
			});
		}else{
			listView.onRefreshComplete();
			utils.Toast("网络不给力", context);
		}
	}
	public void setListener(){
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down always restarts from the first page.
				page = 0;
				loadData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up reuses page, which the last successful response has already advanced.
				loadData();
			}
			
		});
	}
	/**
	 * ViewUtils.inject binds this method to the header's left image; a tap closes the screen.
	 */
	@OnClick({R.id.iv_header_left})
	public void viewOnCilik(View view){
		switch (view.getId()) {
		case R.id.iv_header_left:
			this.finish();
			break;
		default:
			break;
		}
	}
	
}
