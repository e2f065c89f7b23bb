/*
 * Shows the user's deposit records: a predicted income figure, a bought amount and a paged list of
 * single deposits, fetched from a server path keyed by the user's encoded phone number. onCreate
 * injects the views and wires the buttons, then initData puts the pull-to-refresh list into its
 * refreshing state after a delay, and the listener installed by setListener drives loadData.
 * Pulling down resets the page counter to 1 and rebuilds the adapter, while pulling up fetches the
 * next page and appends it. The page counter and adapter are shared across loadData calls, and
 * onRestart reloads from page 1.
 */
package com.bellerix.yplan.activity;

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
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunbaoPurchasedProductAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunbaoPurchaseProductRecordInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class DingcunbaoPurchasedProductActivity extends BaseActivity
		implements View.OnClickListener {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;

	@ViewInject(R.id.dingcun_listview_null)
	private ImageView dingcun_listview_null;

	/**
	 * 定存宝页面 列表按钮
	 */
	@ViewInject(R.id.dingcun_record_list_btn)
	private RelativeLayout dingcun_record_list_btn;

	/**
	 * 定存宝页面 购买定存宝按钮
	 */
	@ViewInject(R.id.dingcun_purchaseproduct_immediately_btn)
	private RelativeLayout dingcun_immediately_btn;

	/**
	 * 定存宝页面 预期收益textview
	 */
	@ViewInject(R.id.dingcun_record_income_txt)
	private TextView dingcun_record_income_txt;

	/**
	 * 定存宝页面 定存宝买入金额textview
	 */
	@ViewInject(R.id.dingcun_record_buyfund_txt)
	private TextView dingcun_record_buyfund_txt;

	/**
	 * 定存宝页面 定存宝单笔列表
	 */
	@ViewInject(R.id.dingcun_purchaseproduct_listview)
	private PullToRefreshListView listView;

	private DingcunbaoPurchasedProductAdapter adapter;
	private Gson gson;
	private DingcunbaoPurchaseProductRecordInfo dingcunbaoPurchaseProductRecordInfo;

	private UserServiceImpl userService;
	private HttpUtils httpUtils;
	/**
	 * Encoded phone number of the stored user, placed in the request path to choose whose records
	 * are listed.
	 */
	private String mobile_encode;
	/**
	 * Next page to request. As an int field it starts at 0, is set to 1 on pull-down and
	 * onRestart, and goes up by one after each parsed response, so a pull-down followed by a
	 * pull-up requests pages 1 and then 2.
	 */
	private int depositPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingcun_purchased_product_layout);
		ViewUtils.inject(this);

		// The dialog opened here is closed by whichever outcome of loadData runs first: success,
		// failure or no network.
		CustomProgressDialog.startProgressDialog(DingcunbaoPurchasedProductActivity.this);

		headerText.setText("定存宝");
		initView();
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(this);
		mobile_encode = userService.findUser().getUserphonenumber_edcode();

		gson = new Gson();
		initData();
		setListener();
	}

	public void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		// After 500 ms the list enters its refreshing state, which the refresh listener turns into
		// the first load. setListener runs right after this in onCreate, long before the delay
		// ends.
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
			public void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
				// Pull-down restarts from page 1, which makes onSuccess replace the adapter
				// instead of appending to it.
				depositPage = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				// Pull-up keeps the current counter, which already points one past the last page
				// loaded.
				loadData();
			}
		});
	}

	public void initView() {
		dingcun_immediately_btn.setOnClickListener(this);
		
		iv_header_left.setOnClickListener(this);
		dingcun_record_list_btn.setOnClickListener(this);

	}

	public void loadData() {

		if (ConnectionNetWorkUtil.isConnectInternet(this)) {
			String url = "https://203.0.113.47:15520/Member/Deposit/lists/mm/"
					+ mobile_encode + "/page/" + depositPage;
			// A cache expiry of 0 stops xUtils from reusing a cached GET response, so every
			// refresh reaches the server.
			httpUtils.configCurrentHttpCacheExpiry(0);
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
				public void onStart() {

				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					CustomProgressDialog.stopProgressDialog();
					listView.onRefreshComplete();
					// An empty body or the literal text null ends here with the counter unchanged,
					// so the next pull-up asks for the same page again.
					if (StringUtils.isEmpty(responseInfo.result)
							|| "null".equals(responseInfo.result)) {
						return;
					}
					String result = responseInfo.result;
					dingcunbaoPurchaseProductRecordInfo = gson.fromJson(result,
							DingcunbaoPurchaseProductRecordInfo.class);
					dingcun_record_income_txt
							.setText(dingcunbaoPurchaseProductRecordInfo
									.getPredictIncome());
					dingcun_record_buyfund_txt
							.setText(dingcunbaoPurchaseProductRecordInfo
									.getBuyCopies());
					// Page 1 builds a fresh adapter from this page's list, and later pages add
					// their items to the adapter's existing data.
					if (depositPage == 1) {
						adapter = new DingcunbaoPurchasedProductAdapter(
								DingcunbaoPurchasedProductActivity.this,dingcunbaoPurchaseProductRecordInfo
								.getDeposit_list());
						listView.setAdapter(adapter);
					} else {
						adapter.getData()
								.addAll(dingcunbaoPurchaseProductRecordInfo
										.getDeposit_list());
					}

					// The empty-state image shows when the first page has no items, or when a
					// later page has none and nothing was loaded before; otherwise it is hidden.
					// For example, page 3 returning 0 items after 20 were loaded keeps the image
					// hidden.
					if (depositPage == 1
							&& dingcunbaoPurchaseProductRecordInfo
									.getDeposit_list().size() == 0) {
						dingcun_listview_null.setVisibility(View.VISIBLE);
					} else {
						if (dingcunbaoPurchaseProductRecordInfo
								.getDeposit_list().size() == 0
								&& adapter.getData().size() == 0) {
							dingcun_listview_null.setVisibility(View.VISIBLE);
						} else {
							dingcun_listview_null.setVisibility(View.GONE);
						}
					}
					adapter.notifyDataSetChanged();
					// The counter advances only after a parsed response, so a failed request is
					// retried on the same page.
					depositPage++;
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					listView.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					new Utils().Toast("网络不给力", getApplicationContext());
				}
			});
		} else {
			// With no connection no request is sent, but the refresh spinner and the progress
			// dialog are still closed so the screen does not stay in a loading state.
			listView.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			new Utils().Toast("网络不给力", getApplicationContext());
		}
	}

	@Override
	public void onClick(View v) {
		// The header back button closes the screen, and the other two buttons open the records
		// screen and the purchase screen, passing null as the second argument.
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.dingcun_record_list_btn:
			openActivity(DingcunbaoRecordActivity.class, null);
			break;
		case R.id.dingcun_purchaseproduct_immediately_btn:
			openActivity(DingcunBuyMainActivity.class, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Coming back to this screen, for instance from the screens opened in onClick, reloads the
		// totals and the list from page 1.
		depositPage = 1;
		loadData();
		super.onRestart();
	}
}
