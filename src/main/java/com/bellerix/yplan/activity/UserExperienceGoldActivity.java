/*
 * Lists the user's trial-fund records in a pull-to-refresh list that can be refreshed from the top
 * or extended from the bottom. Records saved locally are shown first, and a refresh is started
 * automatically 500 ms after start-up. Pulling down resets the shared `page` counter to 1 and
 * replaces the list with the server's first page, which is also saved locally. Pulling up fetches
 * the page after the last one loaded and appends it. loadData uses `page` for the request and
 * advances it only after a response that contains data.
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.UserExperienceRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.UserExperienceRecord;
import com.bellerix.yplan.service.IUserExperienceRecordService;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserExperienceServiceImpl;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 体验金记录
 */
public class UserExperienceGoldActivity extends BaseActivity {
	/** 上下文 */
	private Context context;

	private TextView headerText;
	private ImageView rightImageView;
	/** 体验金数据 */
	private List<UserExperienceRecord> data = new ArrayList<UserExperienceRecord>();

	/**
	 * A placeholder that initData replaces with an adapter over the locally saved records.
	 */
	private UserExperienceRecordAdapter mAdapter = new UserExperienceRecordAdapter();

	private PullToRefreshListView listView;

	/** 页码 */
	private int page;

	private HttpUtils httpUtils;

	private Utils utils;

	private UserService userService;

	private IUserExperienceRecordService userExperienceRecordService;

	/** 手机号码 */
	private String mobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_experience_layout);

		context = this;
		utils = new Utils();
		// initUi looks up the header and list views by hand, because none of these fields are
		// injected; ViewUtils.inject only wires the @OnClick handler.
		initUi();
		ViewUtils.inject(this);
		httpUtils = new HttpUtils();

		headerText.setText("体验金记录");
		rightImageView.setVisibility(View.GONE);

		userService = new UserServiceImpl(context);
		userExperienceRecordService = new UserExperienceServiceImpl(context);

		mobile = userService.findUser().getUserphonenumber();
		initData();

		setListener();

	}

	private void initUi() {
		headerText = (TextView) findViewById(R.id.tv_header_title);
		rightImageView = (ImageView) findViewById(R.id.iv_header_right);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
	}

	/**
	 * 初始化列表并自动触发一次刷新
	 */
	public void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The locally saved records are shown at once, so the list is filled before the network
		// answers.
		data = userExperienceRecordService.findAll();

		mAdapter = new UserExperienceRecordAdapter(context, data);
		listView.setAdapter(mAdapter);
		// 延迟进入刷新
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView.setRefreshing(true);
			}
		}, 500);
	}

	/**
	 * 加载当前页的数据
	 */
	public void loadData() {
		// Each branch calls onRefreshComplete, so the refresh indicator stops on success, on
		// failure and with no connection.
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			// The request URL carries the phone number and the page number as path segments.
			httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Record/expmoney/" + mobile
					+ "/page/" + page, new RequestCallBack<String>() {

				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					listView.onRefreshComplete();
					// An empty body or the literal text "null" is treated as no data: page stays
					// the same, so the next pull-up asks for that page again.
					if (!StringUtils.isEmpty(responseInfo.result)
							&& !"null".equals(responseInfo.result)) {
						Gson gson = new Gson();
						data = gson.fromJson(
								responseInfo.result,
								new TypeToken<List<UserExperienceRecord>>() {
								}.getType());

						// Page 1 replaces both the local store and the adapter. Later pages are
						// appended to the adapter's current list, for example pull down loads page
						// 1 and moves page to 2, then pull up loads page 2 and moves page to 3.
						if (page == 1) {
							userExperienceRecordService
									.saveUserExperienceRecord(data);
							mAdapter = new UserExperienceRecordAdapter(context, data);
							listView.setAdapter(mAdapter);
						} else {

							if (mAdapter.getData() != null) {
								mAdapter.getData().addAll(data);
							}
						}
						mAdapter.notifyDataSetChanged();
						page++;
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					listView.onRefreshComplete();
					utils.Toast("网络不给力", context);
				}

			});
		}else{
			listView.onRefreshComplete();
			utils.Toast("网络不给力", context);
			
		}
		

	}

	/**
	 * 设置刷新监听
	 */
	public void setListener() {
		// 下拉刷新第一页，上拉加载下一页
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 here is what makes loadData replace the list and the saved
				// records instead of appending.
				page = 1;
				loadData();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();

			}

		});

	}

	@OnClick(R.id.iv_header_left)
	public void viewOnCilik(View view) {
		switch (view.getId()) {
		case R.id.iv_header_left:

			// Unlike the funding-record screen, there is no web history here, so the left button
			// simply closes the activity.
			finish();
			break;
		default:
			break;
		}

	}

}
