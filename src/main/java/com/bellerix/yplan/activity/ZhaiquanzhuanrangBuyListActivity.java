/*
 * Lists the user's transfer purchase items in a paged pull-to-refresh list keyed by the encoded
 * phone number. The adapter is only created when page 1 arrives; initData sets a null adapter, and
 * a delayed setRefreshing triggers the first load. A pull-down resets depositPage to 1, and each
 * successful non-empty reply either replaces the adapter (page 1) or appends to its list, then
 * advances the page. A progress dialog is shown from the request's onStart until success or
 * failure.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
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
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.adapter.ZhaiquanzhuanrangBuyListAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.model.ZqzrBuyListItemInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

//债权转让 --购买 列表页面
public class ZhaiquanzhuanrangBuyListActivity extends BaseActivity {

	@ViewInject(R.id.zqzr_buy_listview)
	private PullToRefreshListView zqzr_buy_listview;

	@ViewInject(R.id.zqzr_listview_null)
	private ImageView zqzr_listview_null;

	private Utils utils;

	/**
	 * One-based page number sent in the URL; it is reset to 1 only by a pull-down.
	 */
	private int depositPage = 1;

	private Gson gson;

	private List<ZqzrBuyListItemInfo> data = new ArrayList<ZqzrBuyListItemInfo>();

	private HttpUtils httpUtils;
	private ZhaiquanzhuanrangBuyListAdapter adapter;
	/**
	 * Declared as the concrete implementation; onCreate reads the stored user once to get the
	 * encoded phone number.
	 */
	private UserServiceImpl userService;
	private User user;
	// 编码后的电话号码
	private String mobile_encode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zqzr_list_buy_layout);
		ViewUtils.inject(this);
		utils = new Utils();
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(this);
		user = userService.findUser();
		mobile_encode = user.getUserphonenumber_edcode();
		gson = new Gson();
		initData();
		setListener();
	}

	public void initData() {
		zqzr_buy_listview.setMode(PullToRefreshBase.Mode.BOTH);
		// At this point adapter is still null, so the list starts with no adapter until the first
		// page-1 reply builds one.
		zqzr_buy_listview.setAdapter(adapter);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				zqzr_buy_listview.setRefreshing(true);
			}
		}, 500);
	}

	public void setListener() {
		zqzr_buy_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						depositPage = 1;
						loadData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadData();
					}

				});
	}

	public void loadData() {
		if (ConnectionNetWorkUtil.isConnectInternet(ZhaiquanzhuanrangBuyListActivity.this)) {
			
			String url = "https://203.0.113.10:15520/Member/Deposit/over/mm/" + mobile_encode
					+ "/page/" + depositPage;
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					zqzr_buy_listview.onRefreshComplete();
					if (!StringUtils.isEmpty(responseInfo.result)&& !"null".equals(responseInfo.result)) {
						String result = responseInfo.result;
						// The reply replaces the data reference; for later pages only the appended
						// copy in the adapter's list is kept.
						data =  gson.fromJson(result,new TypeToken<List<ZqzrBuyListItemInfo>>() {}.getType());
						if (depositPage == 1) {
							// Besides the items, the adapter gets the encoded phone number and the
							// main layout view.
							adapter = new ZhaiquanzhuanrangBuyListAdapter(ZhaiquanzhuanrangBuyListActivity.this, data,
									mobile_encode,findViewById(R.id.zhuaiquanzhuanrang_main_layout));
							zqzr_buy_listview.setAdapter(adapter);
						} else {
							adapter.getData().addAll(data);
						}
						// Example: page 1 returned 5 items and page 2 returns 0; the first test
						// fails (page is 2), the second fails because the adapter still holds 5,
						// so the empty image is hidden.
						if (depositPage == 1 && data.size() == 0) {
							zqzr_listview_null.setVisibility(View.VISIBLE);
						} else if (data.size() == 0
								&& adapter.getData().size() == 0) {
							zqzr_listview_null.setVisibility(View.VISIBLE);
						} else {
							zqzr_listview_null.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();
						// The page advances after any non-empty body, even when it parsed to an
						// empty list, so the next pull-up asks for the following page.
						depositPage++;
					}
				}

				@Override
				public void onStart() {
					// Runs when the request begins; the dialog is closed in onSuccess and
					// onFailure, but not for an empty body, where only the indicator is ended.
					CustomProgressDialog.startProgressDialog(ZhaiquanzhuanrangBuyListActivity.this);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					zqzr_buy_listview.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", ZhaiquanzhuanrangBuyListActivity.this);
				}
			});
		} else {
			// No request is sent offline, so no dialog was opened and only the refresh indicator
			// needs closing.
			zqzr_buy_listview.onRefreshComplete();
			utils.Toast("网络不给力",this);
		}
	}

	@OnClick({R.id.iv_header_left,R.id.iv_header_right})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
			
		case R.id.iv_header_right:
			// The "from" extra with value "transfer" tells HelpCenterActivity which entry point
			// opened it.
			Intent help_intent = new Intent(this,HelpCenterActivity.class);
			help_intent.putExtra("from", "transfer");
			startActivity(help_intent);
			break;
		default:
			break;
		}
	}
}
