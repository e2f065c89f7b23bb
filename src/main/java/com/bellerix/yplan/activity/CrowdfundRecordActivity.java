/*
 * Shows the signed-in user's crowdfunding records as a paged list that refreshes by pull-down and
 * loads more by pull-up. onCreate injects the views, reads the user's encoded phone number, and
 * then calls initData. initData attaches an adapter and starts a refresh half a second later. The
 * refresh listener from setListener calls loadData, which sends a GET for that number and the
 * current page. Pull-down resets crowdfundpage to 1 so the list is rebuilt, while pull-up appends
 * the next page. The listener and the response callback share crowdfundpage.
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
import com.bellerix.yplan.adapter.CrowdFundAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.EquityRaiseBean;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CrowdfundRecordActivity extends BaseActivity {

	private Context context;
	private Utils utils;

	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.equity_raise_list_view)
	private PullToRefreshListView listView;
	@ViewInject(R.id.crowdfund_listview_null)
	private ImageView crowdfund_listview_null;

	private HttpUtils httpUtils;
	private UserService userService;
	private String mobile_encode;
	private CrowdFundAdapter mAdapter;
	private List<EquityRaiseBean> data = new ArrayList<EquityRaiseBean>();
	/**
	 * Next page to request: starts at 1, is set back to 1 by pull-down, and goes up by one after
	 * each parsed response.
	 */
	private int crowdfundpage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crowd_fund_record_layout);
		context = this;
		utils = new Utils();
		// Whichever loadData path finishes first stops this dialog: success, failure or the
		// offline branch.
		CustomProgressDialog.startProgressDialog(this);
		// Injection fills the annotated view fields, so it has to run before headerText or
		// rightImageView are used.
		ViewUtils.inject(this);

		httpUtils = new HttpUtils();
		headerText.setText("众筹记录");
		rightImageView.setVisibility(View.GONE);

		userService = new UserServiceImpl(context);
		// The user record is dereferenced directly, so this screen needs a stored user; the
		// encoded number becomes part of every request path.
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		initData();
		setListener();

	}

	public void initData() {
		// BOTH lets the listener receive pull-down and pull-up events.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		mAdapter = new CrowdFundAdapter(context, data);
		listView.setAdapter(mAdapter);
		// The delayed setRefreshing(true) starts the first load through the refresh listener; by
		// then setListener, called next in onCreate, has registered it.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				listView.setRefreshing(true);
			}
		}, 500);
	}

	public void loadData() {
		// When offline, no request is sent: the refresh ends at once and the toast is shown.
		if (ConnectionNetWorkUtil.isConnectInternet(context)) {
			httpUtils.send(
					HttpRequest.HttpMethod.GET,
					"https://203.0.113.10:15520/Member/Record/jumu/mm/"
							+ mobile_encode + "/page/" + crowdfundpage,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							// Every exit path calls onRefreshComplete; otherwise the list's
							// loading indicator stays visible.
							listView.onRefreshComplete();
							CustomProgressDialog.stopProgressDialog();
							utils.Toast("网络不给力", CrowdfundRecordActivity.this);
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							listView.onRefreshComplete();
							CustomProgressDialog.stopProgressDialog();
							// An empty body or the literal text "null" leaves the list and the
							// page counter unchanged.
							if (!StringUtils.isEmpty(responseInfo.result)
									&& !"null".equals(responseInfo.result)) {

								if (data != null) {
									data = new ArrayList<EquityRaiseBean>();
								}

								Gson gson = new Gson();
								data = gson
										.fromJson(
												responseInfo.result,
												new TypeToken<List<EquityRaiseBean>>() {
												}.getType());
								// Page 1 builds a fresh adapter, so earlier rows are dropped;
								// later pages append to the adapter's own list. For example, pages
								// 1 and 2 with 10 rows each leave 20 rows, and a pull-down then
								// shows only the new first 10.
								if (crowdfundpage == 1) {
									mAdapter = new CrowdFundAdapter(context,
											data);
									listView.setAdapter(mAdapter);
								} else {
									mAdapter.getData().addAll(data);
								}
								// The empty-state image shows when page 1 is empty or when the
								// adapter holds nothing. An empty later page that follows loaded
								// rows keeps it hidden.
								if (crowdfundpage == 1 && data.size() == 0) {
									crowdfund_listview_null
											.setVisibility(View.VISIBLE);
								} else if (data.size() == 0
										&& mAdapter.getData().size() == 0) {
									crowdfund_listview_null
											.setVisibility(View.VISIBLE);
								} else {
									crowdfund_listview_null
											.setVisibility(View.GONE);
								}

								mAdapter.notifyDataSetChanged();

								// The page advances only after a parsed response, so a failed
								// pull-up asks for the same page again.
								crowdfundpage++;
							}
						}
					});
		} else {
			listView.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			utils.Toast("网络不给力", CrowdfundRecordActivity.this);
		}
	}

	public void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts over from the first page.
				crowdfundpage = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});
	}

	@OnClick({ R.id.iv_header_left })
	public void viewOnCilik(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;

		default:
			break;
		}
	}
}
