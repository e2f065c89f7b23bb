/*
 * Android screen that loads a paged record list over HTTP GET and shows its income and total
 * figures above a pull-to-refresh list. The fields wenjinbaoPage and status together form the
 * request URL. A pull-down or a tab click resets the page to 1, and each successful non-empty
 * response advances it. The first page creates a new adapter, and later pages append to that
 * adapter's data. A failed request, or no connection, ends the refresh and shows a toast.
 */
package com.bellerix.yplan.activity;

import android.graphics.Color;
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
import com.bellerix.yplan.adapter.WenJinBaoAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.WenJinBaoInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * 稳金宝记录
 */
public class WenjinbaoRecordActivity extends BaseActivity {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;

	@ViewInject(R.id.tv_header_title)
	private TextView tv_header_title;

	@ViewInject(R.id.wenjinbao_cumulative_gain_txt)
	private TextView wenjinbao_cumulative_gain_txt;

	@ViewInject(R.id.wenjinbao_totoal_fund)
	private TextView wenjinbao_totoal_fund;

	@ViewInject(R.id.wenjinbao_listview_null)
	private ImageView wenjinbao_listview_null;

	@ViewInject(R.id.wenjin_end_btn)
	private RelativeLayout wenjin_end_btn;

	@ViewInject(R.id.wenjin_ing_btn)
	private RelativeLayout wenjin_ing_btn;

	@ViewInject(R.id.wenjin_end_btn_title)
	private TextView wenjin_end_btn_title;

	@ViewInject(R.id.wenjin_end_img)
	private ImageView wenjin_end_img;

	@ViewInject(R.id.wenjin_ing_btn_title)
	private TextView wenjin_ing_btn_title;

	@ViewInject(R.id.wenjin_ing_img)
	private ImageView wenjin_ing_img;

	@ViewInject(R.id.wenjin_listview)
	private PullToRefreshListView wenjin_listview;

	private WenJinBaoInfo wenJinBaoInfo;
	private WenJinBaoAdapter adapter;
	private HttpUtils httpUtils;
	private Gson gson;
	private UserServiceImpl userService;
	private String mobile_encode;
	/**
	 * Starts at 1 and is only incremented after a successful non-empty response, so a failed
	 * request retries the same page.
	 */
	private int wenjinbaoPage = 1;
	/**
	 * Sent as the status path segment: 0 is chosen by wenjin_ing_btn and 1 by wenjin_end_btn.
	 */
	private int status = 0;
	private Utils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenjinbao_list_layout);
		ViewUtils.inject(this);
		utils = new Utils();
		CustomProgressDialog.startProgressDialog(this);
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(this);
		// The encoded phone number is read once here and reused in every request URL.
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		gson = new Gson();
		initData();
		setListener();
	}

	public void initData() {
		wenjin_listview.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter is still null here; a real one is set when the first page arrives in
		// onSuccess.
		wenjin_listview.setAdapter(adapter);
		// After 500 ms this shows the refresh indicator, which makes the library call the
		// pull-down listener and load page 1.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				wenjin_listview.setRefreshing(true);
			}
		}, 500);
	}

	public void setListener() {
		wenjin_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Restarting at page 1 makes onSuccess replace the adapter instead of
						// appending to it.
						wenjinbaoPage = 1;
						loadData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The page counter already points at the next unloaded page, because
						// onSuccess advanced it.
						loadData();
					}
				});
	}

	public void loadData() {
		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			// With zero expiry, a repeated URL such as page 1 after a pull-down is fetched again
			// instead of being served from the cache.
			httpUtils.configCurrentHttpCacheExpiry(0);// 设置缓存时间0秒
			// For example, page 2 with status 1 gives ".../mm/<encoded>/page/2/status/1".
			String url = "https://203.0.113.10:15520/Member/Record/stable" + "/mm/" + mobile_encode + "/page/"
					+ wenjinbaoPage+"/status/"+status;
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// The dialog and refresh indicator are stopped before the body is checked, so
					// they also end when the response is empty.
					CustomProgressDialog.stopProgressDialog();
					wenjin_listview.onRefreshComplete();
					// An empty body or the literal "null" leaves the list, the totals and the page
					// counter unchanged.
					if ((!StringUtils.isEmpty(responseInfo.result))
							&& (!"null".equals(responseInfo.result))) {
						String result = responseInfo.result;
						wenJinBaoInfo = gson.fromJson(result,
								WenJinBaoInfo.class);
						wenjinbao_cumulative_gain_txt.setText(wenJinBaoInfo
								.getIncome());
						wenjinbao_totoal_fund.setText(wenJinBaoInfo.getTotal());
						// Page 1 builds a fresh adapter, which drops rows from an earlier load,
						// for example rows from the other status tab.
						if (wenjinbaoPage == 1) {
							adapter = new WenJinBaoAdapter(
									WenjinbaoRecordActivity.this,
									wenJinBaoInfo.getDataList());
							wenjin_listview.setAdapter(adapter);
						} else {
							adapter.getData().addAll(
									wenJinBaoInfo.getDataList());
						}
						// The empty image shows when page 1 has no rows, or when a later page has
						// none and the adapter holds none; otherwise it is hidden. For example, if
						// page 3 returns 0 rows while the adapter holds 20, the image stays
						// hidden.
						if (wenjinbaoPage == 1
								&& wenJinBaoInfo.getDataList().size() == 0) {
							wenjinbao_listview_null.setVisibility(View.VISIBLE);
						} else if (wenJinBaoInfo.getDataList().size() == 0
								&& adapter.getData().size() == 0) {
							wenjinbao_listview_null.setVisibility(View.VISIBLE);
						} else {
							wenjinbao_listview_null.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();
						// The page advances even when the returned list is empty, so the next
						// pull-up asks for the following page.
						wenjinbaoPage++;
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					wenjin_listview.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力", WenjinbaoRecordActivity.this);
				}
			});
		} else {
			// With no connection this branch does the same cleanup as onFailure.
			wenjin_listview.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			utils.Toast("网络不给力", WenjinbaoRecordActivity.this);
		}
	}

	@OnClick({ R.id.wenjin_end_btn, R.id.wenjin_ing_btn, R.id.iv_header_left })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.wenjin_ing_btn:
			wenjin_ing_btn_title.setTextColor(Color.parseColor("#be9e76"));
			wenjin_ing_img.setVisibility(View.VISIBLE);
			wenjin_end_btn_title.setTextColor(Color.parseColor("#959595"));
			wenjin_end_img.setVisibility(View.GONE);
			// Status is set before resetData so that the reload requests page 1 of the newly
			// selected tab.
			status = 0;
			resetData();
			break;
		case R.id.wenjin_end_btn:
			wenjin_ing_btn_title.setTextColor(Color.parseColor("#959595"));
			wenjin_ing_img.setVisibility(View.GONE);
			wenjin_end_btn_title.setTextColor(Color.parseColor("#be9e76"));
			wenjin_end_img.setVisibility(View.VISIBLE);
			status = 1;
			resetData();
			break;

		default:
			break;
		}
	}

	/**
	 * 重置页面和数据
	 */
	private void resetData() {
		// Existing rows are not cleared here; they are replaced only when the page 1 response
		// succeeds.
		wenjinbaoPage = 1;
		loadData();
	}

}
