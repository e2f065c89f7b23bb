/*
 * Shows the user's experience-gold balance and a paged list of experience-gold entries, filtered
 * by an all, unexpired or expired tab. Pull-down, pull-up and tab clicks all call loadData, which
 * sends a GET request that includes the current page and status. Each response is parsed into
 * myExperienceGoldInfo and handed to the main thread through handler messages. In case 1 the
 * handler either builds a new adapter or appends rows, then advances experiencePage. The page
 * counter and the status filter are shared between the click handlers, the refresh listener and
 * the request thread.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.adapter.MyExperienceGoldAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.MyExperienceGoldInfo;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

public class MyExperienceGoldActivity extends BaseActivity {

	@ViewInject(R.id.my_experience_money_txt)
	private TextView my_experience_money_txt;
	@ViewInject(R.id.my_experience_listview)
	private PullToRefreshListView my_experience_listview;
	@ViewInject(R.id.experience_all_btn)
	private RelativeLayout experience_all_btn;
	@ViewInject(R.id.experience_all_btn_title)
	private TextView experience_all_btn_title;
	@ViewInject(R.id.experience_all_line)
	private ImageView experience_all_line;
	@ViewInject(R.id.experience_unexpire_btn)
	private RelativeLayout experience_unexpire_btn;
	@ViewInject(R.id.experience_unexpire_btn_title)
	private TextView experience_unexpire_btn_title;
	@ViewInject(R.id.experience_unexpire_line)
	private ImageView experience_unexpire_line;
	@ViewInject(R.id.experience_expired_btn)
	private RelativeLayout experience_expired_btn;
	@ViewInject(R.id.experience_expired_btn_title)
	private TextView experience_expired_btn_title;
	@ViewInject(R.id.experience_expired_line)
	private ImageView experience_expired_line;
	@ViewInject(R.id.experience_record_btn)
	private RelativeLayout experience_record_btn;

	/** 体验金列表空 **/
	@ViewInject(R.id.experience_listview_null)
	private ImageView experience_listview_null;

	/**
	 * Page number for the next request. Pull-down and tab changes set it to 1, and only a
	 * successful message 1 advances it. After the first page shows it is 2, so a pull-up asks for
	 * page 2, while a failed or empty response leaves it unchanged for a retry.
	 */
	private int experiencePage = 1;
	/**
	 * Status filter placed in the request URL: 99 for the all tab, 0 for unexpired and 1 for
	 * expired, as set in onClick.
	 */
	private int status = 99;// 全部

	private HttpUtils httpUtils;
	private UserServiceImpl userService;
	private User user;
	/**
	 * Set on the network callback thread just before message 1 is sent, and then read by the
	 * handler on the main thread.
	 */
	private MyExperienceGoldInfo myExperienceGoldInfo;
	private MyExperienceGoldAdapter adapter;

	private Gson gson;
	private Handler handler;

	private boolean isload = false;
	private Utils utils;
	private String mobile_encode;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_experience_gold_layout);
		ViewUtils.inject(this);

		utils = new Utils();

		// 开启加载对话框
		CustomProgressDialog.startProgressDialog(this);

		// Every view update after a request goes through these message codes, so the request
		// callbacks and the worker thread never change the list or the balance directly.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 体验金数据加载成功
				case 1:
					my_experience_money_txt.setText(myExperienceGoldInfo.getAbleMoney());
					// Page 1 replaces the whole list with a new adapter, while later pages append
					// to the adapter's existing data.
					if (experiencePage == 1) {
						adapter = new MyExperienceGoldAdapter(MyExperienceGoldActivity.this, myExperienceGoldInfo.getExpList());
						my_experience_listview.setAdapter(adapter);
					} else {
						adapter.getData().addAll(myExperienceGoldInfo.getExpList());
					}

					// The empty-list image shows when page 1 comes back with no rows, or when a
					// later page adds nothing to an adapter that is still empty. Otherwise it is
					// hidden.
					if (experiencePage == 1 && myExperienceGoldInfo.getExpList().size() == 0) {
						experience_listview_null.setVisibility(View.VISIBLE);
					} else {
						if (myExperienceGoldInfo.getExpList().size() == 0 && adapter.getData().size() == 0) {
							experience_listview_null.setVisibility(View.VISIBLE);
						} else {
							experience_listview_null.setVisibility(View.GONE);
						}
					}

					adapter.notifyDataSetChanged();
					experiencePage++;
					break;
				// Message 10000 is posted when a request starts, and the handler takes no action
				// on it.
				case 10000:
					break;
				case 10001:
					// 停止加载对话框
					CustomProgressDialog.stopProgressDialog();
					break;
				// 请求失败
				case 10002:
					my_experience_listview.onRefreshComplete();
					utils.Toast("网络不给力", MyExperienceGoldActivity.this);
					// 停止加载对话框
					CustomProgressDialog.stopProgressDialog();
					break;
				// 无网络连接
				case 10003:
					my_experience_listview.onRefreshComplete();
					utils.Toast("网络不给力", MyExperienceGoldActivity.this);
					// 停止加载对话框
					CustomProgressDialog.stopProgressDialog();
					break;
				default:
					break;
				}
			};
		};

		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(this);
		// Reads the encoded phone number once, and every request URL uses it. This needs a stored
		// user, because findUser's result is dereferenced with no check.
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		gson = new Gson();
		initData();
		setListener();
	}

	public void initData() {
		my_experience_listview.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter is still null at this point, and the real adapter is attached in case 1 of
		// the handler.
		my_experience_listview.setAdapter(adapter);
		// After 500 ms, the refresh this starts reaches the pull-down listener from setListener,
		// which loads page 1. That listener must be registered before the delay ends, which holds
		// because setListener runs right after initData.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				my_experience_listview.setRefreshing(true);
			}
		}, 500);
	}

	public void setListener() {
		my_experience_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the handler build a new adapter instead of appending
				// to the old rows.
				experiencePage = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up keeps the counter, which already points one past the last page that
				// loaded.
				loadData();
			}

		});
	}

	public void loadData() {
		// The connectivity check runs off the main thread, and httpUtils.send then delivers its
		// callbacks on its own schedule.
		new Thread() {
			public void run() {
				if (ConnectionNetWorkUtil.isConnectInternet(MyExperienceGoldActivity.this)) {
					// Page and status are read when the thread builds the URL, so a tab change
					// before this point affects the request.
					final String url = "https://203.0.113.47:15520/Member/Record/exp/mm/" + mobile_encode + "/page/" + experiencePage + "/status/" + status;
					// 发送请求
					httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
						public void onStart() {
							isload = true;
							handler.sendEmptyMessage(10000);
						};

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// An empty body or the literal text "null" counts as no data. The
							// dialog and the refresh indicator stop, but no message 1 is sent, so
							// the list and the page number stay as they are.
							if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
								isload = false;
								// 停止加载对话框
								handler.sendEmptyMessage(10001);
								my_experience_listview.onRefreshComplete();
								String result = responseInfo.result;
								System.out.println("url:    " + url + "   result:   " + result);
								// The JSON is parsed into the shared field before message 1 is
								// sent, so the handler never reads an older response for this
								// request.
								myExperienceGoldInfo = gson.fromJson(result, MyExperienceGoldInfo.class);
								// 加载完毕
								handler.sendEmptyMessage(1);
							} else {
								isload = false;
								// 停止加载对话框
								handler.sendEmptyMessage(10001);
								my_experience_listview.onRefreshComplete();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							isload = false;
							// On failure, message 10002 ends the refresh indicator, shows a toast
							// and stops the loading dialog.
							handler.sendEmptyMessage(10002);
						}
					});
				} else {
					// With no connection no request is sent, and message 10003 does the same
					// cleanup as a failure.
					handler.sendEmptyMessage(10003);
				}
			}
		}.start();

	}

	@OnClick({ R.id.iv_header_left, R.id.iv_header_right, R.id.experience_record_btn, R.id.experience_all_btn, R.id.experience_unexpire_btn, R.id.experience_expired_btn })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			finish();
			break;
		case R.id.iv_header_right:
			Intent help_intent = new Intent(this, HelpCenterActivity.class);
			help_intent.putExtra("from", "helpcenter");
			startActivity(help_intent);
			break;
		// 体验金记录
		case R.id.experience_record_btn:
			openActivity(ExperienceGoldActivity.class, null);
			break;
		// 全部按钮
		case R.id.experience_all_btn:
			// Each tab case gives its own title the highlight color and shows its underline, greys
			// the other two titles and hides their lines, then sets status and reloads.
			experience_unexpire_btn_title.setTextColor(Color.parseColor("#959595"));
			experience_unexpire_line.setVisibility(View.GONE);
			experience_expired_btn_title.setTextColor(Color.parseColor("#959595"));
			experience_expired_line.setVisibility(View.GONE);
			experience_all_btn_title.setTextColor(Color.parseColor("#be9e76"));
			experience_all_line.setVisibility(View.VISIBLE);
			status = 99;
			resetData();
			break;
		// 未到期
		case R.id.experience_unexpire_btn:
			experience_unexpire_btn_title.setTextColor(Color.parseColor("#be9e76"));
			experience_unexpire_line.setVisibility(View.VISIBLE);
			experience_expired_btn_title.setTextColor(Color.parseColor("#959595"));
			experience_expired_line.setVisibility(View.GONE);
			experience_all_btn_title.setTextColor(Color.parseColor("#959595"));
			experience_all_line.setVisibility(View.GONE);
			status = 0;
			resetData();
			break;
		// 已到期
		case R.id.experience_expired_btn:
			experience_unexpire_btn_title.setTextColor(Color.parseColor("#959595"));
			experience_unexpire_line.setVisibility(View.GONE);
			experience_expired_btn_title.setTextColor(Color.parseColor("#be9e76"));
			experience_expired_line.setVisibility(View.VISIBLE);
			experience_all_btn_title.setTextColor(Color.parseColor("#959595"));
			experience_all_line.setVisibility(View.GONE);
			status = 1;
			resetData();
			break;
		}
	}

	/**
	 * 选中时, 重置数据.
	 */
	private void resetData() {
		// 重置页码
		experiencePage = 1;
		// Because the page is 1, the next successful response replaces the previous tab's rows
		// instead of appending to them.
		loadData();
	}

	/**
	 * Key handling is passed straight to the base class without change.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
