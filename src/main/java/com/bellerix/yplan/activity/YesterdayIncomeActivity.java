/*
 * Shows the user's yesterday income entries in a pull-to-refresh list and hides every entry whose
 * fund text is exactly "0.00". A progress dialog opens in onCreate and is closed by whichever
 * response path runs first. Both pull directions call the same loadData, which sends one request
 * by encoded phone number with no page number. Each successful reply replaces the whole list with
 * a new adapter.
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
import com.bellerix.yplan.adapter.YesterdayIncomeAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.YesterdayIncomeInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 昨日收益
 */
public class YesterdayIncomeActivity extends BaseActivity{
	@ViewInject(R.id.tv_header_title)private TextView headerText;
	/**
	 * Although named like an image, this view is injected as a RelativeLayout and only serves as
	 * the back click target.
	 */
	@ViewInject(R.id.iv_header_left)private RelativeLayout leftImageView;
	@ViewInject(R.id.iv_header_right)private ImageView rightImageView;
	@ViewInject(R.id.yesterday_income_list_view)private PullToRefreshListView listView;
	@ViewInject(R.id.yesterday_income_listview_null)private ImageView yesterday_income_listview_null;
	private UserService userService;
	private HttpUtils httpUtils;
	private String mobile_encode;
	/**
	 * Holds the parsed reply in full; newdata holds the non-zero subset that the adapter actually
	 * shows.
	 */
	private List<YesterdayIncomeInfo> data = new ArrayList<YesterdayIncomeInfo>();
	private List<YesterdayIncomeInfo> newdata = new ArrayList<YesterdayIncomeInfo>();
	private Context context;
	private YesterdayIncomeAdapter mAdapter;
	private Utils utils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yesterday_income_layout);
		context = this;
		// Started before injection; onSuccess, onFailure and the offline branch each stop it.
		CustomProgressDialog.startProgressDialog(this);
		ViewUtils.inject(this);
		utils = new Utils();
		httpUtils = new HttpUtils();
		headerText.setText("昨日收益");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(context);
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		initData();
		setListener();
	}
	public void initData() {
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		mAdapter = new YesterdayIncomeAdapter(context, data);
		listView.setAdapter(mAdapter);

		// After 500 ms the list enters its refreshing state, which fires the refresh listener and
		// triggers the first loadData.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView.setRefreshing(true);
			}
		}, 500);
	}
	public void loadData() {
		
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
			httpUtils.send(HttpRequest.HttpMethod.GET,
				"https://203.0.113.10:15520/Member/Record/yesterday/mm/"+mobile_encode,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						listView.onRefreshComplete();
						CustomProgressDialog.stopProgressDialog();
						// For an empty or "null" body only the refresh indicator and dialog are
						// closed, and the previous list and empty-image state stay as they were.
						if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)
											) {
							
							// Clearing newdata empties the list the current adapter was built on;
							// the same list object is refilled below and handed to a new adapter.
							if(data!=null){
								data.clear();
							}
							if(newdata!=null){
								newdata.clear();
							}
							Gson gson = new Gson();
							// Gson replaces the data reference with a new list, so the clear above
							// only empties the old list object.
							data = gson.fromJson(responseInfo.result, new TypeToken<List<YesterdayIncomeInfo>>() {
							}.getType());
							// 只显示收益不为 0.00 的记录
							for(int i=0;i<data.size();i++){
								// The match is on exact text: "0.00" is dropped, while "0", "0.0"
								// and "1.25" are kept, and a null fund is kept because
								// equals(null) is false.
								if(!"0.00".equals(data.get(i).getFund())){
									newdata.add(data.get(i));
								}
							}
							// A new adapter is set on every success, so each pull shows exactly
							// one reply's filtered entries rather than accumulating them.
							mAdapter = new YesterdayIncomeAdapter(context, newdata);
							listView.setAdapter(mAdapter);
							// The empty image depends on the filtered count, so a reply whose
							// entries are all "0.00" shows it.
							if(newdata.size() == 0){
								yesterday_income_listview_null.setVisibility(View.VISIBLE);
							}else{
								yesterday_income_listview_null.setVisibility(View.GONE);
							}
						}
					}
					
					@Override
					public void onStart() {
						
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						listView.onRefreshComplete();
						CustomProgressDialog.stopProgressDialog();
						utils.Toast("网络不给力", context);
					}
		});
		}else{
			listView.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			utils.Toast("网络不给力", context);
		}
	}
	public void setListener() {
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
