/*
 * Shows the user's withdrawal history in a pull-to-refresh list with paging. initData starts a
 * refresh half a second after creation; pulling down resets to page 1 and pulling up loads the
 * next page. loadData fetches the page number held in page, replaces the adapter for page 1 or
 * appends to it otherwise, and then advances page. An empty-state image is shown when nothing has
 * been loaded.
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
import com.bellerix.yplan.adapter.WithDrawRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.WithDrawRecordInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class WithDrawRecordActivity extends BaseActivity {

	private Context context;

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout leftImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	@ViewInject(R.id.withdraw_record_list_view)
	private PullToRefreshListView listView;
	@ViewInject(R.id.withdraw_record_listview_null)
	private ImageView withdraw_record_listview_null;

	private HttpUtils httpUtils;

	private WithDrawRecordAdapter mAdapter;
	private UserService userService;
	private WithDrawRecordInfo withDrawRecordInfo;
	private String mobile_encode;
	private Gson gson;
	private Utils utils;
	/**
	 * The next page to request; it starts at 1, is reset by pull-down and grows by one after each
	 * parsed response.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.withdraw_record_layout);
		context = this;
		// This dialog is closed in loadData's success, failure and offline paths.
		CustomProgressDialog.startProgressDialog(this);
		ViewUtils.inject(this);
		httpUtils = new HttpUtils();
		headerText.setText("提现记录");
		userService = new UserServiceImpl(context);
		httpUtils = new HttpUtils();
		gson = new Gson();
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		initData();
		setListener();
	}

	public void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// mAdapter is still null here; loadData sets the real adapter when page 1 arrives.
		listView.setAdapter(mAdapter);
		// After 500 ms the list is put into the refreshing state so that it begins loading the
		// first page.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				listView.setRefreshing(true);
			}
		}, 500);
	}

	public void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes loadData replace the adapter instead of appending to
				// old rows.
				page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up requests the current value of page, which was already advanced past the
				// last page loaded.
				loadData();
			}
		});
	}

	public void loadData() {
		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			// A cache expiry of 0 forces a fresh fetch on each pull.
			httpUtils.configCurrentHttpCacheExpiry(0);
			String url = "https://203.0.113.10:15520/Member/Record/withdraw/mm/" + mobile_encode + "/page/" + page;
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> info) {
					CustomProgressDialog.stopProgressDialog();
					listView.onRefreshComplete();
					// An empty or "null" body ends the refresh but leaves page unchanged, so the
					// next pull asks for the same page again.
					if (!StringUtils.isEmpty(info.result) && !"null".equals(info.result)) {
						String result = info.result;
						System.out.println("result:    " + result);
						withDrawRecordInfo = gson.fromJson(result, WithDrawRecordInfo.class);
						// Page 1 builds a new adapter from the response list; later pages add
						// their rows to the existing adapter's list.
						if (page == 1) {
							mAdapter = new WithDrawRecordAdapter(WithDrawRecordActivity.this, withDrawRecordInfo.getDataList());
							listView.setAdapter(mAdapter);
						} else {
							mAdapter.getData().addAll(withDrawRecordInfo.getDataList());
						}

						// The empty image shows when the first page is empty, or when a later page
						// is empty and the adapter holds no rows; otherwise it is hidden.
						if (page == 1 && withDrawRecordInfo.getDataList().size() == 0) {
							withdraw_record_listview_null.setVisibility(View.VISIBLE);
						} else if (withDrawRecordInfo.getDataList().size() == 0 && mAdapter.getData().size() == 0) {
							withdraw_record_listview_null.setVisibility(View.VISIBLE);
						} else {
							withdraw_record_listview_null.setVisibility(View.GONE);
						}
						mAdapter.notifyDataSetChanged();
						// For example, after page 1 loads, page becomes 2 and the next pull-up
						// requests page 2.
						page++;
					}
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onFailure(HttpException e, String s) {
					// On failure page is not advanced, so a retry requests the same page.
					listView.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					new Utils().Toast("网络不给力", WithDrawRecordActivity.this);
				}
			});
		} else {
			listView.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			new Utils().Toast("网络不给力", WithDrawRecordActivity.this);
		}
	}

	@OnClick({ R.id.iv_header_left })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		}
	}
}
