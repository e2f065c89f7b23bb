/*
 * Shows the stored user's fund records as a paged, pull-to-refresh list that can be filtered by
 * transaction type and by time range. onCreate injects the views and loads the user. When started
 * with the extra from=freezing, it preselects the freeze filter. initData then schedules a
 * refresh, and the listener installed by setListener turns that refresh into loadData calls.
 * loadData builds a GET path from the encoded phone value, page, type and month; on success it
 * either replaces the adapter (page 1) or appends to it, then advances page. onClick opens the two
 * mutually exclusive dropdowns and, when an option is picked, updates type or month and calls
 * resetData to reload from page 1, so type, month, page and requestSeq are state shared by the
 * click handlers, the refresh listener and the asynchronous HTTP callbacks.
 */
package com.bellerix.yplan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bellerix.yplan.adapter.FundRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.FundRecordInfo;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * Registers itself as the click listener for the back button, both dropdown buttons and every
 * option row; onClick tells them apart by view id.
 */
public class FundRecordActivity extends BaseActivity implements View.OnClickListener{
 
	@ViewInject(R.id.iv_header_left) private RelativeLayout iv_header_left;
 	@ViewInject(R.id.fundrecord_product_btn) private RelativeLayout fundrecord_product_btn;
 	@ViewInject(R.id.fundrecord_product_btn_title) private TextView fundrecord_product_btn_title;
 	@ViewInject(R.id.fundrecord_product_img) private ImageView fundrecord_product_img;
 	@ViewInject(R.id.fundrecord_date_btn) private RelativeLayout fundrecord_date_btn;
 	@ViewInject(R.id.fundrecord_date_btn_title) private TextView fundrecord_date_btn_title;
 	@ViewInject(R.id.fundrecord_date_img) private ImageView fundrecord_date_img;
 	@ViewInject(R.id.fundrecord_date_img1) private ImageView fundrecord_date_img1;
 	@ViewInject(R.id.fundrecord_date_img2) private ImageView fundrecord_date_img2;
 	@ViewInject(R.id.fundrecord_date_img3) private ImageView fundrecord_date_img3;
 	@ViewInject(R.id.fundrecord_date_img4) private ImageView fundrecord_date_img4;
 	@ViewInject(R.id.fundrecord_date_img5) private ImageView fundrecord_date_img5;
 	@ViewInject(R.id.fundrecord_date_img6) private ImageView fundrecord_date_img6;
 	@ViewInject(R.id.fundrecord_product_img1) private ImageView fundrecord_product_img1;
 	@ViewInject(R.id.fundrecord_product_img2) private ImageView fundrecord_product_img2;
 	@ViewInject(R.id.fundrecord_product_img3) private ImageView fundrecord_product_img3;
 	@ViewInject(R.id.fundrecord_product_img4) private ImageView fundrecord_product_img4;
 	@ViewInject(R.id.fundrecord_product_img5) private ImageView fundrecord_product_img5;
 	@ViewInject(R.id.fundrecord_date_triangle_img) private ImageView fundrecord_date_triangle_img;
 	@ViewInject(R.id.fundrecord_product_triangle_img) private ImageView fundrecord_product_triangle_img;
 	@ViewInject(R.id.fundrecord_product_text1) private TextView fundrecord_product_text1;
 	@ViewInject(R.id.fundrecord_product_text2) private TextView fundrecord_product_text2;
 	@ViewInject(R.id.fundrecord_product_text3) private TextView fundrecord_product_text3;
 	@ViewInject(R.id.fundrecord_product_text4) private TextView fundrecord_product_text4;
 	@ViewInject(R.id.fundrecord_product_text5) private TextView fundrecord_product_text5;
 	@ViewInject(R.id.fundrecord_date_text1) private TextView fundrecord_date_text1;
 	@ViewInject(R.id.fundrecord_date_text2) private TextView fundrecord_date_text2;
 	@ViewInject(R.id.fundrecord_date_text3) private TextView fundrecord_date_text3;
 	@ViewInject(R.id.fundrecord_date_text4) private TextView fundrecord_date_text4;
 	@ViewInject(R.id.fundrecord_date_text5) private TextView fundrecord_date_text5;
 	@ViewInject(R.id.fundrecord_date_text6) private TextView fundrecord_date_text6;
 	@ViewInject(R.id.fundrecord_product_window) private LinearLayout fundrecord_product_window;
 	@ViewInject(R.id.fundrecord_date_window) private LinearLayout fundrecord_date_window;
 	@ViewInject(R.id.fundrecord_product_layout1) private RelativeLayout fundrecord_product_layout1;
 	@ViewInject(R.id.fundrecord_product_layout2) private RelativeLayout fundrecord_product_layout2;
 	@ViewInject(R.id.fundrecord_product_layout3) private RelativeLayout fundrecord_product_layout3;
 	@ViewInject(R.id.fundrecord_product_layout4) private RelativeLayout fundrecord_product_layout4;
 	@ViewInject(R.id.fundrecord_product_layout5) private RelativeLayout fundrecord_product_layout5;
 	@ViewInject(R.id.fundrecord_date_layout1) private RelativeLayout fundrecord_date_layout1;
 	@ViewInject(R.id.fundrecord_date_layout2) private RelativeLayout fundrecord_date_layout2;
 	@ViewInject(R.id.fundrecord_date_layout3) private RelativeLayout fundrecord_date_layout3;
 	@ViewInject(R.id.fundrecord_date_layout4) private RelativeLayout fundrecord_date_layout4;
 	@ViewInject(R.id.fundrecord_date_layout5) private RelativeLayout fundrecord_date_layout5;
 	@ViewInject(R.id.fundrecord_date_layout6) private RelativeLayout fundrecord_date_layout6;
  	@ViewInject(R.id.fundrecord_title_txt) private TextView fundrecord_title_txt;
  	@ViewInject(R.id.fundrecord_money_txt) private TextView fundrecord_money_txt;
  	/**
  	 * The pull-to-refresh list; its refresh callbacks from setListener are what normally trigger
  	 * loadData.
  	 */
  	@ViewInject(R.id.fundrecord_listview) private PullToRefreshListView fundrecord_listview;
   	/**
   	 * Placeholder image that loadData shows when there are no rows to display and hides otherwise.
   	 */
   	@ViewInject(R.id.fundrecord_listview_null) private ImageView fundrecord_listview_null;
   	
   	private UserServiceImpl userService;
   	/**
   	 * True while the date dropdown is open. The date button toggles it; the product button and
   	 * every date option clear it.
   	 */
   	private boolean isdate = false;
   	/**
   	 * True while the product dropdown is open. It is kept in step with the product window's
   	 * visibility in the same way as isdate.
   	 */
   	private boolean isproduct = false;
   	/**
   	 * Transaction filter sent as the /type/ path segment: 99 for the 全部 option, then 0, 1, 2 and 3
   	 * for the other four product rows, as set in onClick.
   	 */
   	private int type = 99;
   	/**
   	 * Time filter sent as the /month/ segment: 99 for the 全部 option, otherwise 1, 3, 6, 9 or 12
   	 * from the date rows.
   	 */
   	private int month = 99;
  	/**
  	 * Next page to request. It is reset to 1 by a pull-down or a filter change, and raised only
  	 * after a successful response with a non-empty body.
  	 */
  	private int page = 1;
   	private HttpUtils httpUtils;
   	private User user;
   	private Gson gson;
   	/**
   	 * Read once in onCreate and placed in every request path after /mm/.
   	 */
   	private String mobile_encode;
   	/**
   	 * Holds the most recently parsed response; it is overwritten on each accepted success.
   	 */
   	private FundRecordInfo fundRecordInfo;
   	/**
   	 * Null until the first page-1 response arrives; every later page-1 response replaces it with a
   	 * fresh adapter.
   	 */
   	private FundRecordAdapter adapter;
   	private String from;
   	/**
   	 * Counts requests. Each loadData call captures the new value, and onSuccess ignores any
   	 * response whose captured value is no longer the latest.
   	 */
   	private int requestSeq = 0;
   	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_record_layout);
		// The dialog is opened before anything loads; loadData closes it on success, on failure
		// and when there is no network.
		CustomProgressDialog.startProgressDialog(this);
		// Must run before any injected view is touched, including the freezing branch just below.
		ViewUtils.inject(FundRecordActivity.this);
		
		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(FundRecordActivity.this);
		// mobile_encode is taken from this user and then reused for every page request.
		user = userService.findUser();
		gson = new Gson();
		mobile_encode = user.getUserphonenumber_edcode();
		
		//上个页面跳转过来
		from = getIntent().getStringExtra("from");
		// Arriving with from=freezing puts the views in the same state as tapping product row 4
		// and sets type to 2. resetData is not called here because the delayed refresh from
		// initData performs the first load and will already send type 2.
		if("freezing".equals(from)){
			//冻结
			fundrecord_product_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img1.setVisibility(View.INVISIBLE);
			fundrecord_product_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img2.setVisibility(View.INVISIBLE);
			fundrecord_product_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img3.setVisibility(View.INVISIBLE);
			fundrecord_product_text4.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_product_img4.setVisibility(View.VISIBLE);
			fundrecord_product_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img5.setVisibility(View.INVISIBLE);
			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			// Keeps the product dropdown recorded as closed, matching the hidden window set below.
			isproduct = false;
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			fundrecord_product_btn_title.setText("冻结");
			type = 2;
			fundrecord_title_txt.setText("冻结合计(元)");
		}
		
		// initListen wires clicks, initData schedules the first refresh, and setListener attaches
		// the refresh listener. The 500 ms delay in initData means the listener is already in
		// place when that refresh starts.
		initListen();
		initData();
 		setListener();
 	}
	
	//添加监听
	private void initListen() {
		// Every registered view routes to onClick, which dispatches on the view id.
		fundrecord_product_btn.setOnClickListener(this);
		fundrecord_date_btn.setOnClickListener(this);
		fundrecord_product_layout1.setOnClickListener(this);
		fundrecord_product_layout2.setOnClickListener(this);
		fundrecord_product_layout3.setOnClickListener(this);
		fundrecord_product_layout4.setOnClickListener(this);
		fundrecord_product_layout5.setOnClickListener(this);
		fundrecord_date_layout1.setOnClickListener(this);
		fundrecord_date_layout2.setOnClickListener(this);
		fundrecord_date_layout3.setOnClickListener(this);
		fundrecord_date_layout4.setOnClickListener(this);
		fundrecord_date_layout5.setOnClickListener(this);
		fundrecord_date_layout6.setOnClickListener(this);
		iv_header_left.setOnClickListener(this);
	}
	
	public void initData() {
		// 支持下拉和上拉刷新
		fundrecord_listview.setMode(PullToRefreshBase.Mode.BOTH);
		// adapter is still null here; loadData installs the real adapter when the first page
		// arrives.
		fundrecord_listview.setAdapter(adapter);

		// Posting the refresh 500 ms later runs it after onCreate has returned, so setListener has
		// already attached the listener that calls loadData.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				fundrecord_listview.setRefreshing(true);
			}
		}, 500);

	}
	
	/**
	 * 
	 * <p>
	 * Title: setListener
	 * </p>
	 * <p>
	 * Description: 前台的下拉和上拉刷新
	 * </p>
	 */
	public void setListener() {
		
		// OnRefreshListener2 reports the two pull directions separately, and that is what makes
		// reload and load-more behave differently.
		fundrecord_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Rewinding to page 1 makes the coming success replace the list and adapter
				// instead of appending.
				page = 1;
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				// Leaves page as the last success advanced it. After page 1 loads, page is 2, so a
				// pull-up requests page 2 and appends its rows.
				loadData();

			}
		});
	}
	
	/**
	 * 
	 * <p>
	 * Title: loadData
	 * </p>
	 * <p>
	 * Description: 加载数据
	 * </p>
	 */
		public void loadData() {
 		// Without a connection, no request is sent; the else branch only stops the indicators and
 		// shows a toast.
 		boolean ConnectionNetWork = ConnectionNetWorkUtil.isConnectInternet(FundRecordActivity.this);
		if (ConnectionNetWork) {

			// Sets the cache expiry for this request to zero, so a repeated GET for the same URL
			// is fetched again rather than answered from the HttpUtils cache.
			httpUtils.configCurrentHttpCacheExpiry(0);
			// Captures this request's number for the staleness check in onSuccess.
			final int seq = ++requestSeq;
  			
			// The path carries mm, page, type and month in that order. For example, the first load
			// sends /page/1/type/99/month/99, and after picking 入账 and 三个月 it sends
			// /page/1/type/1/month/3.
			String url = "https://203.0.113.1:15520/Member/Record/money" + "/mm/" + mobile_encode + "/page/" + page + "/type/" + type + "/month/" + month;
 			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

				@Override
				public void onStart() {
 				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					
					// Drops a superseded response. If request 1 is in flight and a filter tap
					// starts request 2, requestSeq becomes 2, so request 1's reply returns here.
					// The newer request then stops the indicators.
					if (seq != requestSeq) {
						return;
					}
					// Both indicators stop before the body is examined, so they end even when the
					// body is empty.
					CustomProgressDialog.stopProgressDialog();
					fundrecord_listview.onRefreshComplete();
					// An empty body or the literal text "null" renders nothing and leaves page
					// unchanged, so the next pull-up asks for the same page again.
					if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
 						String result = responseInfo.result;
						fundRecordInfo = gson.fromJson(result, FundRecordInfo.class);
						// When the response has no total, the header amount shows "0" instead of
						// keeping the previous value.
						if(fundRecordInfo.getTotal()!=null){
							fundrecord_money_txt.setText(fundRecordInfo.getTotal());
						}else{
							fundrecord_money_txt.setText("0");
						}
						//第一页新建适配器，之后追加数据
						if(page == 1){
							// A new adapter over the page-1 rows drops every earlier row, which is
							// how a filter change or pull-down clears the old list.
							adapter = new FundRecordAdapter(FundRecordActivity.this, fundRecordInfo.getDataList());
							fundrecord_listview.setAdapter(adapter);
						}else{
							// Later pages are appended to the list the adapter already holds, and
							// notifyDataSetChanged below redraws it.
							adapter.getData().addAll(fundRecordInfo.getDataList());
						}
						
						//判断页面和数据
						if(page == 1 && fundRecordInfo.getDataList().size()==0){
 							// Page 1 came back with no rows, so the empty placeholder is shown.
 							fundrecord_listview_null.setVisibility(View.VISIBLE);
 						}else if (fundRecordInfo.getDataList().size()==0 && adapter.getData().size() == 0) {
 							// A later page came back empty and the adapter also holds no rows, so
 							// the placeholder is shown.
 							fundrecord_listview_null.setVisibility(View.VISIBLE);
						}else {
 							// In every other case the placeholder is hidden. For example, page 3
 							// returning nothing while 20 rows are already listed keeps the list
 							// visible.
 							fundrecord_listview_null.setVisibility(View.GONE);
						}
 						// Runs for both the new-adapter and the append branch, so appended rows
 						// appear.
 						adapter.notifyDataSetChanged();
						// Advances only after rows were handled. A page-1 success leaves page at 2
						// for the next pull-up.
						page++;
 					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// A failed request stops the indicators and shows a toast, but page is
					// unchanged, so a retry repeats the same request.
					fundrecord_listview.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					new Utils().Toast("网络不给力", FundRecordActivity.this);

				}
			});
		}else{
			// Offline path: ends the pull animation and the progress dialog started in onCreate,
			// and sends no request.
			fundrecord_listview.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			new Utils().Toast("网络不给力", FundRecordActivity.this);
		}
	}
	
	/**
	 * 
	 * <p>
	 * Title: onClick
	 * </p>
	 * <p>
	 * Description: 点击事件
	 * </p>
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Ids that are not listed fall through to default and do nothing.
		switch (v.getId()) {
		case R.id.iv_header_left:// 返回
			finish();
 			break;
		case R.id.fundrecord_product_btn:// 交易类型
			
 			// Opening the product dropdown first closes the date dropdown, so at most one window
 			// is visible at a time.
 			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			
			// Toggles on isproduct: a first tap opens the window with the selected colour and
			// icon, and a second tap closes it in grey.
			if (!isproduct) {
				fundrecord_product_img.setVisibility(View.VISIBLE);
				fundrecord_product_btn_title.setTextColor(Color.parseColor("#be9e76"));
				isproduct = true;
				fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_icon);
				fundrecord_product_window.setVisibility(View.VISIBLE);
			} else {
				fundrecord_product_img.setVisibility(View.GONE);
				fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
				fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
				isproduct = false;
				fundrecord_product_window.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.fundrecord_date_btn:// 交易日期
			
 			// Mirrors the product button: the product dropdown is closed before the date dropdown
 			// is toggled.
 			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			isproduct = false;
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			
			// Toggles on isdate exactly as the product button does on isproduct.
			if (!isdate) {
				fundrecord_date_img.setVisibility(View.VISIBLE);
				fundrecord_date_btn_title.setTextColor(Color.parseColor("#be9e76"));
				isdate = true;
				fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_icon);
				fundrecord_date_window.setVisibility(View.VISIBLE);
			} else {
				fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
				isdate = false;
				fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
				fundrecord_date_img.setVisibility(View.GONE);
				fundrecord_date_window.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.fundrecord_product_layout1://全部
			
			// Each product option highlights its own row in #be9e76, greys the other four in
			// #959595, closes the dropdown and clears isproduct. It then sets the button title,
			// header label and type, and reloads.
			fundrecord_product_text1.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_product_img1.setVisibility(View.VISIBLE);
			fundrecord_product_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img2.setVisibility(View.INVISIBLE);
			fundrecord_product_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img3.setVisibility(View.INVISIBLE);
			fundrecord_product_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img4.setVisibility(View.INVISIBLE);
			fundrecord_product_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img5.setVisibility(View.INVISIBLE);
			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			isproduct = false;
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			// Choosing 全部 restores the generic button title and the balance header label.
			fundrecord_product_btn_title.setText("交易类型");
			type = 99;
			fundrecord_title_txt.setText("资金余额(元)");
			// month is kept, so the time filter already chosen still applies to the reload.
			resetData(type,month);
			break;
		case R.id.fundrecord_product_layout2: //出账
			
			fundrecord_product_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img1.setVisibility(View.INVISIBLE);
			fundrecord_product_text2.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_product_img2.setVisibility(View.VISIBLE);
			fundrecord_product_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img3.setVisibility(View.INVISIBLE);
			fundrecord_product_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img4.setVisibility(View.INVISIBLE);
			fundrecord_product_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img5.setVisibility(View.INVISIBLE);
			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			isproduct = false;
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			fundrecord_product_btn_title.setText("出账");
			// The 出账 row sends type 0 and relabels the header total to match.
			type = 0;
			fundrecord_title_txt.setText("出账合计(元)");
			resetData(type,month);
			break;
		case R.id.fundrecord_product_layout3: //入账
			
 			fundrecord_product_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img1.setVisibility(View.INVISIBLE);
			fundrecord_product_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img2.setVisibility(View.INVISIBLE);
			fundrecord_product_text3.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_product_img3.setVisibility(View.VISIBLE);
			fundrecord_product_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img4.setVisibility(View.INVISIBLE);
			fundrecord_product_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img5.setVisibility(View.INVISIBLE);
			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			isproduct = false;
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			fundrecord_product_btn_title.setText("入账");
			// The 入账 row sends type 1.
			type = 1;
			fundrecord_title_txt.setText("入账合计(元)");
			resetData(type,month);
			break;
		case R.id.fundrecord_product_layout4: //冻结
 			fundrecord_product_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img1.setVisibility(View.INVISIBLE);
			fundrecord_product_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img2.setVisibility(View.INVISIBLE);
			fundrecord_product_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img3.setVisibility(View.INVISIBLE);
			fundrecord_product_text4.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_product_img4.setVisibility(View.VISIBLE);
			fundrecord_product_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img5.setVisibility(View.INVISIBLE);
			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			isproduct = false;
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			fundrecord_product_btn_title.setText("冻结");
			// The 冻结 row sends type 2; this is the same state onCreate sets up for from=freezing.
			type = 2;
			fundrecord_title_txt.setText("冻结合计(元)");
			resetData(type,month);
			break;
		case R.id.fundrecord_product_layout5: //解冻
			fundrecord_product_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img1.setVisibility(View.INVISIBLE);
			fundrecord_product_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img2.setVisibility(View.INVISIBLE);
			fundrecord_product_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img3.setVisibility(View.INVISIBLE);
			fundrecord_product_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_product_img4.setVisibility(View.INVISIBLE);
			fundrecord_product_text5.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_product_img5.setVisibility(View.VISIBLE);
			fundrecord_product_img.setVisibility(View.GONE);
			fundrecord_product_btn_title.setTextColor(Color.parseColor("#959595"));
			isproduct = false;
			fundrecord_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_product_window.setVisibility(View.INVISIBLE);
			fundrecord_product_btn_title.setText("解冻");
			// The 解冻 row sends type 3.
			type = 3;
			fundrecord_title_txt.setText("解冻合计(元)");
			resetData(type,month);
			break;
		case R.id.fundrecord_date_layout1: // 全部
			// Each date option highlights its row, greys the other five, closes the date dropdown,
			// sets month and reloads while keeping the current type.
			fundrecord_date_text1.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_date_img1.setVisibility(View.VISIBLE);
			fundrecord_date_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img2.setVisibility(View.INVISIBLE);
			fundrecord_date_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img3.setVisibility(View.INVISIBLE);
			fundrecord_date_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img4.setVisibility(View.INVISIBLE);
			fundrecord_date_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img5.setVisibility(View.INVISIBLE);
			fundrecord_date_text6.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img6.setVisibility(View.INVISIBLE);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			fundrecord_date_btn_title.setText("交易日期");
			// The 全部 date row sends month 99, the same value the field starts with.
			month = 99;
			resetData(type, month);
			break;
		case R.id.fundrecord_date_layout2: // 一个月
			fundrecord_date_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img1.setVisibility(View.INVISIBLE);
			fundrecord_date_text2.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_date_img2.setVisibility(View.VISIBLE);
			fundrecord_date_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img3.setVisibility(View.INVISIBLE);
			fundrecord_date_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img4.setVisibility(View.INVISIBLE);
			fundrecord_date_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img5.setVisibility(View.INVISIBLE);
			fundrecord_date_text6.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img6.setVisibility(View.INVISIBLE);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			fundrecord_date_btn_title.setText("一个月");
			// The 一个月 row sends month 1; the later rows send 3, 6, 9 and 12.
			month = 1;
			resetData(type, month);
			break;
		case R.id.fundrecord_date_layout3: // 三个月
			fundrecord_date_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img1.setVisibility(View.INVISIBLE);
			fundrecord_date_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img2.setVisibility(View.INVISIBLE);
			fundrecord_date_text3.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_date_img3.setVisibility(View.VISIBLE);
			fundrecord_date_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img4.setVisibility(View.INVISIBLE);
			fundrecord_date_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img5.setVisibility(View.INVISIBLE);
			fundrecord_date_text6.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img6.setVisibility(View.INVISIBLE);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			fundrecord_date_btn_title.setText("三个月");
			month = 3;
			resetData(type, month);
			break;
		case R.id.fundrecord_date_layout4: // 六个月
			fundrecord_date_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img1.setVisibility(View.INVISIBLE);
			fundrecord_date_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img2.setVisibility(View.INVISIBLE);
			fundrecord_date_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img3.setVisibility(View.INVISIBLE);
			fundrecord_date_text4.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_date_img4.setVisibility(View.VISIBLE);
			fundrecord_date_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img5.setVisibility(View.INVISIBLE);
			fundrecord_date_text6.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img6.setVisibility(View.INVISIBLE);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			fundrecord_date_btn_title.setText("六个月");
			month = 6;
			resetData(type, month);
			break;
		case R.id.fundrecord_date_layout5: // 九个月
			fundrecord_date_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img1.setVisibility(View.INVISIBLE);
			fundrecord_date_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img2.setVisibility(View.INVISIBLE);
			fundrecord_date_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img3.setVisibility(View.INVISIBLE);
			fundrecord_date_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img4.setVisibility(View.INVISIBLE);
			fundrecord_date_text5.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_date_img5.setVisibility(View.VISIBLE);
			fundrecord_date_text6.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img6.setVisibility(View.INVISIBLE);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			fundrecord_date_btn_title.setText("九个月");
			month = 9;
			resetData(type, month);
			break;
		case R.id.fundrecord_date_layout6: // 十二个月
			fundrecord_date_text1.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img1.setVisibility(View.INVISIBLE);
			fundrecord_date_text2.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img2.setVisibility(View.INVISIBLE);
			fundrecord_date_text3.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img3.setVisibility(View.INVISIBLE);
			fundrecord_date_text4.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img4.setVisibility(View.INVISIBLE);
			fundrecord_date_text5.setTextColor(Color.parseColor("#959595"));
			fundrecord_date_img5.setVisibility(View.INVISIBLE);
			fundrecord_date_text6.setTextColor(Color.parseColor("#be9e76"));
			fundrecord_date_img6.setVisibility(View.VISIBLE);
			fundrecord_date_img.setVisibility(View.GONE);
			fundrecord_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			fundrecord_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			fundrecord_date_window.setVisibility(View.INVISIBLE);
			fundrecord_date_btn_title.setText("十二个月");
			month = 12;
			// The type chosen earlier still applies, so the two filters combine; for example, 入账
			// with 十二个月 requests /type/1/month/12.
			resetData(type, month);
			break;
		default:
			break;
		}
	}
 	
	// 筛选之后重置数据
	private void resetData(int type, int month) {
		// Stores both filters, rewinds to page 1 and loads. Because page is 1, a success replaces
		// the whole list, and the requestSeq increment inside loadData makes any reply still in
		// flight from the old filters be ignored.
		this.month = month;
		this.type = type;
		page = 1;
		loadData();
	}
}
