/*
 * Shows a paged, pull-to-refresh list of recommendation records, filtered by the
 * invested/not-invested tab. onCreate injects the views and reads the stored user's encoded phone.
 * It then installs an adapter and starts a refresh after a short delay, and the refresh listener
 * turns that into loadData. loadData fetches one page for the current mobile_encode, page and
 * type. Page 1 replaces the adapter, later pages append to it, and page advances after each
 * non-empty response. The tab clicks and a pull-down reset page to 1, so page and type are the
 * shared state that steers every request.
 */
package com.bellerix.yplan.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.bellerix.yplan.adapter.UserReCommentRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.UserReCommentRecord;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecommentRecordActivity extends BaseActivity {

	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	@ViewInject(R.id.recommend_record_listview)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.recommend_listview_null)
	private RelativeLayout recommend_listview_null;
	private UserReCommentRecordAdapter mAdapter;

	private List<UserReCommentRecord> data;
	private String mobile_encode;
	private UserService userService;
	private Context context;
	private HttpUtils httpUtils;
	/**
	 * Pages start at 1; the counter only advances after a response with a non-empty body, so a
	 * failed request is retried with the same page.
	 */
	private int page=1;
	@ViewInject(R.id.investmented_btn)
	private RelativeLayout investmented_btn;
	@ViewInject(R.id.uninvestmented_btn)
	private RelativeLayout uninvestmented_btn;
	@ViewInject(R.id.investmented_btn_title)
	private TextView investmented_btn_title;
	@ViewInject(R.id.investmented_btn_img)
	private ImageView investmented_btn_img;
	@ViewInject(R.id.uninvestmented_btn_title)
	private TextView uninvestmented_btn_title;
	@ViewInject(R.id.uninvestmented_btn_img)
	private ImageView uninvestmented_btn_img;
	@ViewInject(R.id.iv_header_right)
	private ImageView rightImageView;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;
	private int type=1;// 1 已投资，0 未投资
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_record_layout);
		this.context=this;
		// Must run after setContentView because the annotated ids are looked up in the inflated
		// layout; the injected fields stay null until then.
		ViewUtils.inject(this);
		File file = new File(ConstUtil.PHOTO_DIR +"/Recommend/");
		file.mkdir();
		this.httpUtils = new HttpUtils();
		headerText.setText("推荐记录");
		rightImageView.setVisibility(View.GONE);
		userService = new UserServiceImpl(context);
		// The encoded phone is read once and embedded in every list request URL.
		this.mobile_encode = userService.findUser().getUserphonenumber_edcode();
		initData();
		setListener();
	}
	
	public void initData(){
			// BOTH enables pull-down, which reloads from page 1, and pull-up, which requests the
			// next page.
			mListView.setMode(PullToRefreshBase.Mode.BOTH);
			mAdapter = new UserReCommentRecordAdapter(context,data);
			mListView.setAdapter(mAdapter);
			// The 500 ms delay lets onCreate finish, including setListener, before the refresh
			// starts, so the listener that calls loadData is already installed.
			new Handler().postDelayed(new Runnable(){
			     @Override
			     public void run() {
			    	 mListView.setRefreshing(true);
			     }
		   }, 500);
	}
	
	public void loadData(){
		if(ConnectionNetWorkUtil.isConnectInternet(context)){
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Recommend/lists/mm/"+mobile_encode+"/page/"+page+"/type/"+type, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Called first so the refresh indicator stops whatever the body holds; an
						// empty body leaves page and the list unchanged.
						mListView.onRefreshComplete();
						if(!StringUtils.isEmpty(responseInfo.result)){
							System.out.println("url:   https://203.0.113.10:15520/Member/Recommend/lists/mm/"+mobile_encode+"/page/"+page+"/type/"+type+"      "+responseInfo.result);
						   Gson gson = new Gson();
						   data = gson.fromJson(responseInfo.result,
									new TypeToken<List<UserReCommentRecord>>() {
									}.getType());
						   // Gson yields null for a JSON body of null; an empty list keeps the
						   // size checks and addAll below working.
						   if(data==null){
							   data = new ArrayList<UserReCommentRecord>();
						   }
						   
						   // Page 1 builds a fresh adapter, so a pull-down or tab switch discards
						   // the old rows; later pages append onto the adapter's own list.
						   if(page==1){
							   mAdapter = new UserReCommentRecordAdapter(context,data);
							   mListView.setAdapter(mAdapter);
						   }else{
							   mAdapter.getData().addAll(data);
						   }
						   // Example: page 1 returning [] shows the placeholder; page 3 returning
						   // [] while 20 rows are already listed keeps it hidden.
						   if(page==1&&data.size()==0){
							   recommend_listview_null.setVisibility(View.VISIBLE);
						   }else if(data.size()==0&&mAdapter.getData().size()==0){
							   recommend_listview_null.setVisibility(View.VISIBLE);   
						   }else {
							   recommend_listview_null.setVisibility(View.GONE);   
						   }
						   
						   mAdapter.notifyDataSetChanged();
						   // Advances even when the page was empty; e.g. after page 1 loads, page
						   // becomes 2 and the next pull-up requests page 2.
						   page++;
						}
						
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						mListView.onRefreshComplete();
						new Utils().Toast("网络不给力", 
								RecommentRecordActivity.this.getApplicationContext());
					}
				});
		}else{
			// No request is sent without a connection, but the indicator started by the pull still
			// has to be closed.
			mListView.onRefreshComplete();
			new Utils().Toast("网络不给力", 
					RecommentRecordActivity.this.getApplicationContext());
		}
	}
	
	public void setListener(){
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {			
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes onSuccess replace the adapter instead of appending.
				page=1;
				loadData();
			}
			
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Uses the page already advanced by the last successful load.
				loadData();
			}
		});
	}
	
	@OnClick({R.id.iv_header_left,
		R.id.uninvestmented_btn,
		R.id.investmented_btn}
		)
	public void viewOnCilik(View v) {
		switch (v.getId()) {
		case R.id.iv_header_left:
			this.finish();
			
			break;
		case R.id.investmented_btn:
			// The selected tab gets the highlight colour and marker image, and the other tab is
			// dimmed.
			investmented_btn_title.setTextColor(Color.parseColor("#be9e76"));
			investmented_btn_img.setVisibility(View.VISIBLE);
			uninvestmented_btn_title.setTextColor(Color.parseColor("#959595"));
			uninvestmented_btn_img.setVisibility(View.GONE);
			// Reloads only when the type actually changes; tapping the active tab just restyles
			// it.
			if(type!=1){
				type=1;
				page =1;
				resetData();
			}
			break;
		case R.id.uninvestmented_btn:
			uninvestmented_btn_title.setTextColor(Color.parseColor("#be9e76"));
			uninvestmented_btn_img.setVisibility(View.VISIBLE);
			investmented_btn_title.setTextColor(Color.parseColor("#959595"));
			investmented_btn_img.setVisibility(View.GONE);
			if(type!=0){
				type=0;
				page =1;
				resetData();
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
     * 重置数据
     */
    private void resetData(){
       	// The reset comes from the callers, which set page to 1 first, so loadData replaces the
       	// list.
       	loadData();
    }
}
