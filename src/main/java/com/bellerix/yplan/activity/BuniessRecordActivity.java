/*
 * Shows two pull-to-refresh record lists, one for day-loan records and one for deposit records,
 * and header buttons switch which one is visible. The day-loan list first shows records stored by
 * IDayLoanRecordService. A delayed refresh then leads to loadData, which requests one page of JSON
 * for the user's mobile number, parses it with Gson and either replaces the list (page 0, also
 * saved locally) or appends to it. dayloanPage is the shared state: pull-down resets it to 0, and
 * each successful non-empty response advances it. onCreate must inject views and read the mobile
 * number before initData and the listeners run.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.bellerix.yplan.adapter.DayLoanRecordAdapter;
import com.bellerix.yplan.adapter.DepositRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.DayLoanRecordItemInfo;
import com.bellerix.yplan.model.DepositRecord;
import com.bellerix.yplan.service.IDayLoanRecordService;
import com.bellerix.yplan.service.IDepositRecordService;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.DayLoanRecordServiceImpl;
import com.bellerix.yplan.service.impl.DepositRecordServiceImpl;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BuniessRecordActivity extends BaseActivity {
	private Context context;
	@ViewInject(R.id.btn_dayloaninfo)
	private LinearLayout btn_dayloan;
	@ViewInject(R.id.btn_depositinfo)
	private LinearLayout btn_deposit;
	@ViewInject(R.id.iv_header_left)
	private ImageView leftImageView;
	@ViewInject(R.id.list_view_dayloan)
	private PullToRefreshListView dayloanListView;
	private HttpUtils httpUtils;
	private Gson gson;
	/**
	 * Reassigned to the parsed page on each successful response, while the adapter's own data
	 * grows on later pages.
	 */
	private List<DayLoanRecordItemInfo> dayloanData = new ArrayList<DayLoanRecordItemInfo>();
	private List<DepositRecord> depositData = new ArrayList<DepositRecord>();
	private IDayLoanRecordService dayLoanRecordService;
	private IDepositRecordService depositRecordService;
	private UserService userService;
	private String mobile;
	private DayLoanRecordAdapter mDayLoanAdapter;
	private DepositRecordAdapter mDepositAdapter;
	/**
	 * The next day-loan page to request. It starts at 0, pull-down resets it to 0, and each
	 * successful load with a body increments it.
	 */
	private int dayloanPage;
	private int depositPage;
	private Utils utils;
	@ViewInject(R.id.list_view_deposit)
	private PullToRefreshListView depositListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buniessrecord_layout);
		context = this;
		ViewUtils.inject(this);
		utils = new Utils();
		httpUtils = new HttpUtils();
		dayLoanRecordService = new DayLoanRecordServiceImpl(this);
		depositRecordService = new DepositRecordServiceImpl(this);
		userService = new UserServiceImpl(context);
		// The user's phone number is read once here and becomes part of every day-loan request
		// URL.
		mobile = userService.findUser().getUserphonenumber();
		gson = new Gson();

		initData();
		setListener();

		setDepositListener();

	}

	/**
	 * Runs each time the deposit button is tapped. After 500 ms it puts the deposit list into the
	 * refreshing state.
	 */
	public void initDeposit() {
		// 延时自动触发刷新
				new Handler().postDelayed(new Runnable() {
					public void run() {
						depositListView.setRefreshing(true);

					}
				}, 500);
		
	}

	public void initData() {
		// 设置上拉下拉模式
		dayloanListView.setMode(PullToRefreshBase.Mode.BOTH);
		depositListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Locally stored records are shown at once, before any network response arrives.
		dayloanData = dayLoanRecordService.findAll();
		// 给item赋值
		mDayLoanAdapter = new DayLoanRecordAdapter(context, dayloanData);
		// 将适配器和列表绑定
		dayloanListView.setAdapter(mDayLoanAdapter);

		// 延时自动触发刷新
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dayloanListView.setRefreshing(true);

			}
		}, 500);

	}

	public void loadData() {

		// With no connection no request is sent, but the refresh indicator is still stopped so the
		// list does not stay in its loading state.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			// The mobile number and page are appended as path segments, e.g. page 2 for mobile M
			// ends in /mobile/M/page/2.
			httpUtils.send(HttpRequest.HttpMethod.GET,
					"https://203.0.113.47:15520/Member/Record/dayloan//mobile/" + mobile
							+ "/page/" + dayloanPage,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// The indicator is stopped first, so it also ends when the body is
							// empty or "null" and nothing is parsed.
							dayloanListView.onRefreshComplete();
							// An empty body or the literal text null leaves the list and page
							// counter unchanged, so the next pull-up asks for the same page again.
							if ((!StringUtils.isEmpty(responseInfo.result))
									&& !"null".equals(responseInfo.result)) {
								String strdata = responseInfo.result;
								dayloanData = gson
										.fromJson(
												strdata,
												new TypeToken<List<DayLoanRecordItemInfo>>() {
												}.getType());
								// Page 0 replaces what is shown with a new adapter and writes the
								// records to the local store, which initData reads on the next
								// start. Later pages are appended to the adapter's data.
								if (dayloanPage == 0) {
									// 给item赋值
									dayLoanRecordService
											.saveDayLoanRecord(dayloanData);
									mDayLoanAdapter = new DayLoanRecordAdapter(
											context, dayloanData);
									// 将适配器和列表绑定
									dayloanListView.setAdapter(mDayLoanAdapter);
								} else {

									mDayLoanAdapter.getData()
											.addAll(dayloanData);
								}
								mDayLoanAdapter.notifyDataSetChanged();
								// Advanced only after a parsed response, e.g. after pull-down
								// loads page 0 the counter becomes 1 and the next pull-up requests
								// page 1.
								dayloanPage++;

							}

						}

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// On failure the page is not advanced, so a retry requests the same
							// page.
							dayloanListView.onRefreshComplete();
							utils.Toast("网络不给力", context);

						}

					});
		} else {
			dayloanListView.onRefreshComplete();
			utils.Toast("网络不给力", context);
		}

	}

	
	 
	 @OnClick({R.id.iv_header_left})
	  public void viewOnCilik(View view)
	  {
	    switch (view.getId())
	    {
	      case R.id.iv_header_left:
	        finish();
	      default:
	    }
	  }
	/**
	 * Only one list is visible at a time, and choosing deposits schedules its refresh on every
	 * tap.
	 */
	@OnClick({R.id.btn_dayloaninfo,R.id.btn_depositinfo})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dayloaninfo:
			depositListView.setVisibility(View.GONE);
			dayloanListView.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_depositinfo:
			dayloanListView.setVisibility(View.GONE);
			depositListView.setVisibility(View.VISIBLE);
			initDeposit();
			break;

		default:
			break;
		}

	}

	public void setListener() {
		// 设置 dayloanListView 监听
		dayloanListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting before loadData makes the request fetch the first page and
						// replace the list instead of appending to it.
						dayloanPage = 0;
						loadData();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadData();
					}
				});

	}

	public void setDepositListener() {

		// 设置 depositListView 监听
		depositListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						depositPage = 0;
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

					}
				});

	}

}
