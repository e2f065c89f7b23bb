/*
 * Shows a paged, filterable list of transfer records fetched over HTTP. onCreate injects the
 * views, reads a user value for the request path, wires click and refresh listeners, and after a
 * short delay triggers the first refresh. Each refresh calls loadData, which builds a GET path
 * from that user value and the shared fields depositPage, days and month, parses the JSON with
 * Gson, and either replaces the adapter (page 1) or appends to it. Two dropdown panels, one for
 * date and one for product, are toggled in onClick; picking an option updates days or month
 * through resetData, which restarts paging at page 1 and reloads.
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
import com.bellerix.yplan.adapter.ZhaiquanzhuanrangRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ZhaiquanzhuanrangRecordInfo;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * 债权转让交易记录
 * 
 */
public class ZhaiquanzhuanrangRecordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Header back button; onClick finishes the activity when it is tapped.
	 */
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout iv_header_left;
	@ViewInject(R.id.tv_header_title)
	private TextView headerText;

	/**
	 * Date filter widgets: the button that opens the panel, its title, a marker image, a check
	 * image, a label and a clickable row for each of the six options, the arrow image and the
	 * panel itself. onClick keeps these in step by hand.
	 */
	@ViewInject(R.id.zqzr_date_btn)
	private RelativeLayout buniess_zqzr_date_btn;
	@ViewInject(R.id.zqzr_date_btn_title)
	private TextView buniess_zqzr_date_btn_title;
	@ViewInject(R.id.zqzr_date_img)
	private ImageView buniess_zqzr_date_img;
	@ViewInject(R.id.zqzr_date_img1)
	private ImageView buniess_zqzr_date_img1;
	@ViewInject(R.id.zqzr_date_img2)
	private ImageView buniess_zqzr_date_img2;
	@ViewInject(R.id.zqzr_date_img3)
	private ImageView buniess_zqzr_date_img3;
	@ViewInject(R.id.zqzr_date_img4)
	private ImageView buniess_zqzr_date_img4;
	@ViewInject(R.id.zqzr_date_img5)
	private ImageView buniess_zqzr_date_img5;
	@ViewInject(R.id.zqzr_date_img6)
	private ImageView buniess_zqzr_date_img6;

	@ViewInject(R.id.zqzr_date_text1)
	private TextView buniess_zqzr_date_text1;
	@ViewInject(R.id.zqzr_date_text2)
	private TextView buniess_zqzr_date_text2;
	@ViewInject(R.id.zqzr_date_text3)
	private TextView buniess_zqzr_date_text3;
	@ViewInject(R.id.zqzr_date_text4)
	private TextView buniess_zqzr_date_text4;
	@ViewInject(R.id.zqzr_date_text5)
	private TextView buniess_zqzr_date_text5;
	@ViewInject(R.id.zqzr_date_text6)
	private TextView buniess_zqzr_date_text6;
	@ViewInject(R.id.zqzr_date_layout1)
	private RelativeLayout buniess_zqzr_date_layout1;
	@ViewInject(R.id.zqzr_date_layout2)
	private RelativeLayout buniess_zqzr_date_layout2;
	@ViewInject(R.id.zqzr_date_layout3)
	private RelativeLayout buniess_zqzr_date_layout3;
	@ViewInject(R.id.zqzr_date_layout4)
	private RelativeLayout buniess_zqzr_date_layout4;
	@ViewInject(R.id.zqzr_date_layout5)
	private RelativeLayout buniess_zqzr_date_layout5;
	@ViewInject(R.id.zqzr_date_layout6)
	private RelativeLayout buniess_zqzr_date_layout6;
	@ViewInject(R.id.zqzr_date_triangle_img)
	private ImageView buniess_zqzr_date_triangle_img;
	@ViewInject(R.id.zqzr_date_window)
	private LinearLayout buniess_zqzr_date_window;

	/**
	 * Product filter widgets, laid out the same way as the date group; the product row 2 and
	 * zqzr_product_line2 are shown only when the server's screen list contains "30".
	 */
	@ViewInject(R.id.zqzr_product_btn)
	private RelativeLayout buniess_zqzr_product_btn;
	@ViewInject(R.id.zqzr_product_btn_title)
	private TextView buniess_zqzr_product_btn_title;
	@ViewInject(R.id.zqzr_product_img)
	private ImageView buniess_zqzr_product_img;
	@ViewInject(R.id.zqzr_product_img1)
	private ImageView buniess_zqzr_product_img1;
	@ViewInject(R.id.zqzr_product_img2)
	private ImageView buniess_zqzr_product_img2;
	@ViewInject(R.id.zqzr_product_img3)
	private ImageView buniess_zqzr_product_img3;
	@ViewInject(R.id.zqzr_product_img4)
	private ImageView buniess_zqzr_product_img4;
	@ViewInject(R.id.zqzr_product_img5)
	private ImageView buniess_zqzr_product_img5;
	@ViewInject(R.id.zqzr_product_img6)
	private ImageView buniess_zqzr_product_img6;
	@ViewInject(R.id.zqzr_product_text1)
	private TextView buniess_zqzr_product_text1;
	@ViewInject(R.id.zqzr_product_text2)
	private TextView buniess_zqzr_product_text2;
	@ViewInject(R.id.zqzr_product_text3)
	private TextView buniess_zqzr_product_text3;
	@ViewInject(R.id.zqzr_product_text4)
	private TextView buniess_zqzr_product_text4;
	@ViewInject(R.id.zqzr_product_text5)
	private TextView buniess_zqzr_product_text5;
	@ViewInject(R.id.zqzr_product_text6)
	private TextView buniess_zqzr_product_text6;
	@ViewInject(R.id.zqzr_product_layout1)
	private RelativeLayout buniess_zqzr_product_layout1;
	@ViewInject(R.id.zqzr_product_layout2)
	private RelativeLayout buniess_zqzr_product_layout2;
	@ViewInject(R.id.zqzr_product_layout3)
	private RelativeLayout buniess_zqzr_product_layout3;
	@ViewInject(R.id.zqzr_product_layout4)
	private RelativeLayout buniess_zqzr_product_layout4;
	@ViewInject(R.id.zqzr_product_layout5)
	private RelativeLayout buniess_zqzr_product_layout5;
	@ViewInject(R.id.zqzr_product_layout6)
	private RelativeLayout buniess_zqzr_product_layout6;
	@ViewInject(R.id.zqzr_product_triangle_img)
	private ImageView buniess_zqzr_product_triangle_img;
	@ViewInject(R.id.zqzr_product_window)
	private LinearLayout buniess_zqzr_product_window;
	@ViewInject(R.id.zqzr_product_line2)
	private ImageView zqzr_product_line2;
	/**
	 * Helper used here only for the failure toast.
	 */
	private Utils utils;
	private HttpUtils httpUtils;
	private UserService userService;
	@ViewInject(R.id.zqzr_record_listview)
	private PullToRefreshListView zqzr_record_listview;
	@ViewInject(R.id.zqzr_record_listview_null)
	private ImageView zqzr_record_listview_null;
	/**
	 * Created afresh in onSuccess whenever page 1 arrives; later pages append to its data list, so
	 * pull-up before a first success would have no adapter to append to.
	 */
	private ZhaiquanzhuanrangRecordAdapter adapter;
	/**
	 * Last parsed response; overwritten on every successful load.
	 */
	private ZhaiquanzhuanrangRecordInfo zhaiquanzhuanrangRecordInfo;
	/**
	 * Read once in onCreate from the stored user and inserted verbatim into every request path.
	 */
	private String mobile_encode;
	private Gson gson;
	/**
	 * Next page to request; set to 1 by pull-down and resetData, and raised by one after each
	 * successful non-empty response body.
	 */
	private int depositPage = 1;
	private boolean isdate = false;// 是否显示日期选择
	private boolean isproduct = false;// 是否显示产品选择
	/**
	 * Sent to the server as the days segment. 99 is the starting value and the one the first
	 * product option restores; the other options send 30, 90, 180, 270 or 365.
	 */
	private int days = 99;// 产品类型
	/**
	 * Sent as the month segment. 99 is the starting value and the one the first date option
	 * restores; the other options send 1, 3, 6, 9 or 12.
	 */
	private int month = 99;// 日期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zqzr_list_layout);

		// Injection must run before any @ViewInject field is touched; every later call in this
		// method uses those fields.
		ViewUtils.inject(this);
		utils = new Utils();
		// The progress dialog stays up until the first loadData callback, success or failure, or
		// the offline branch stops it.
		CustomProgressDialog.startProgressDialog(this);
		headerText.setText("债权转让");

		httpUtils = new HttpUtils();
		userService = new UserServiceImpl(ZhaiquanzhuanrangRecordActivity.this);
		// findUser is expected to return a user here; the value it yields becomes part of every
		// request URL.
		mobile_encode = userService.findUser().getUserphonenumber_edcode();
		gson = new Gson();
		// Listeners are set before initData so the header and filter buttons respond while the
		// first load is pending.
		initWindow();
		initData();

		setListener();
	}

	/**
	 * Routes the back button, both dropdown buttons and all twelve option rows to onClick, which
	 * dispatches on view id.
	 */
	private void initWindow() {

		iv_header_left.setOnClickListener(this);
		buniess_zqzr_date_btn.setOnClickListener(this);
		buniess_zqzr_product_btn.setOnClickListener(this);
		buniess_zqzr_date_layout1.setOnClickListener(this);
		buniess_zqzr_date_layout2.setOnClickListener(this);
		buniess_zqzr_date_layout3.setOnClickListener(this);
		buniess_zqzr_date_layout4.setOnClickListener(this);
		buniess_zqzr_date_layout5.setOnClickListener(this);
		buniess_zqzr_date_layout6.setOnClickListener(this);
		buniess_zqzr_product_layout1.setOnClickListener(this);
		buniess_zqzr_product_layout2.setOnClickListener(this);
		buniess_zqzr_product_layout3.setOnClickListener(this);
		buniess_zqzr_product_layout4.setOnClickListener(this);
		buniess_zqzr_product_layout5.setOnClickListener(this);
		buniess_zqzr_product_layout6.setOnClickListener(this);
	}

	/**
	 * Enables pull in both directions and schedules the first refresh; the actual request happens
	 * through the refresh listener registered in setListener.
	 */
	public void initData() {
		zqzr_record_listview.setMode(PullToRefreshBase.Mode.BOTH);
		zqzr_record_listview.setAdapter(adapter);

		// setRefreshing(true) fires the listener set in setListener, and onCreate calls
		// setListener after initData, so the 500 ms delay lets that registration happen first; the
		// first load then runs as a pull-down.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				zqzr_record_listview.setRefreshing(true);
			}
		}, 500);
	}

	/**
	 * Pull-down restarts from page 1 so the result replaces the list; pull-up keeps depositPage so
	 * the next page is appended.
	 */
	public void setListener() {
		zqzr_record_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting the page makes onSuccess build a new adapter instead of
						// appending.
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

	/**
	 * Requests one page using the current depositPage, days and month. Every path, including the
	 * offline one, ends the refresh animation and stops the progress dialog, so the list never
	 * stays stuck in its refreshing state.
	 */
	public void loadData() {
		if (ConnectionNetWorkUtil
				.isConnectInternet(ZhaiquanzhuanrangRecordActivity.this)) {
			// Path segments are "mm", "page", "days", "month", each followed by its value; for
			// example page 2 with no filters ends in "/page/2/days/99/month/99".
			String url = "https://203.0.113.47:15520" + "/Member/Record/transfer"
					+ "/mm/" + mobile_encode + "/page/" + depositPage
					+ "/days/" + days + "/month/" + month;

			// xUtils delivers these callbacks on the main thread, which is why the views are
			// updated directly inside them.
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					// The spinner and dialog stop before parsing, so they end even if the body is
					// empty or the parse fails.
					CustomProgressDialog.stopProgressDialog();
					zqzr_record_listview.onRefreshComplete();
					// An empty body or the literal text "null" is ignored entirely: the list, the
					// empty image and depositPage are all left unchanged.
					if (!StringUtils.isEmpty(responseInfo.result)
							&& !"null".equals(responseInfo.result)) {
						String result = responseInfo.result;
						// Gson maps the JSON onto ZhaiquanzhuanrangRecordInfo; getScreen and
						// getTransferList are read from it without null checks, so both are
						// expected in every response.
						zhaiquanzhuanrangRecordInfo = gson.fromJson(result,
								new ZhaiquanzhuanrangRecordInfo().getClass());
						String[] screen = zhaiquanzhuanrangRecordInfo
								.getScreen();
						// Only the value "30" is checked; when present, the product option that
						// sends days=30 and its divider become visible. Nothing here hides them
						// again.
						for (int i = 0; i < screen.length; i++) {
							if ("30".equals(screen[i])) {
								buniess_zqzr_product_layout2
										.setVisibility(View.VISIBLE);
								zqzr_product_line2.setVisibility(View.VISIBLE);
							}
						}
						// Page 1 swaps in a new adapter over this response's list, dropping
						// whatever earlier pages or filters had loaded.
						if (depositPage == 1) {
							adapter = new ZhaiquanzhuanrangRecordAdapter(
									ZhaiquanzhuanrangRecordActivity.this,
									zhaiquanzhuanrangRecordInfo
											.getTransferList());
							zqzr_record_listview.setAdapter(adapter);
						} else {
							// Later pages append into the adapter's own list, so the adapter must
							// already exist from a page-1 load.
							adapter.getData().addAll(
									zhaiquanzhuanrangRecordInfo
											.getTransferList());

						}
						// The empty image appears when page 1 returns no rows. On later pages it
						// appears only if both the new page and the whole list are empty, and
						// otherwise it is hidden; e.g. page 3 returning 0 rows after 20 loaded
						// keeps it hidden.
						if (depositPage == 1
								&& zhaiquanzhuanrangRecordInfo
										.getTransferList().size() == 0) {
							zqzr_record_listview_null.setVisibility(View.VISIBLE);
						} else {
							System.out.println("size:    "
									+ adapter.getData().size());
							if (zhaiquanzhuanrangRecordInfo.getTransferList()
									.size() == 0
									&& adapter.getData().size() == 0) {
								zqzr_record_listview_null
										.setVisibility(View.VISIBLE);
							} else {
								zqzr_record_listview_null
										.setVisibility(View.GONE);
							}

						}
						// Needed after the addAll branch, since appending to getData does not by
						// itself redraw the list.
						adapter.notifyDataSetChanged();
						// Incremented even when the page came back empty, so repeated pull-ups
						// keep asking for higher page numbers.
						depositPage += 1;
					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Failure ends the refresh and dialog just like success does, but leaves
					// depositPage and the list unchanged so the same page can be retried.
					zqzr_record_listview.onRefreshComplete();
					CustomProgressDialog.stopProgressDialog();
					utils.Toast("网络不给力",
							ZhaiquanzhuanrangRecordActivity.this);
				}
			});
		} else {
			// Offline branch mirrors onFailure without sending a request.
			zqzr_record_listview.onRefreshComplete();
			CustomProgressDialog.stopProgressDialog();
			utils.Toast("网络不给力", ZhaiquanzhuanrangRecordActivity.this);
		}

	}

	/**
	 * Dispatches clicks by view id. The two dropdown buttons toggle their panel open or closed and
	 * always close the other one; each option row marks itself chosen, closes its panel, sets the
	 * button title and reloads through resetData.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.iv_header_left:
			finish();
			break;
		// Opening the product panel first closes the date panel and resets isdate, so at most one
		// panel is open at a time.
		case R.id.zqzr_product_btn:

			buniess_zqzr_date_btn_title.setTextColor(Color.parseColor("#959595"));
			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_img.setVisibility(View.GONE);
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			// isproduct tracks the panel state; the highlight color, the arrow image and the
			// window visibility must be changed together with it.
			if (!isproduct) {
				buniess_zqzr_product_img.setVisibility(View.VISIBLE);
				buniess_zqzr_product_btn_title.setTextColor(Color
						.parseColor("#be9e76"));
				isproduct = true;
				buniess_zqzr_product_triangle_img
						.setBackgroundResource(R.drawable.immediately_buy_icon);
				buniess_zqzr_product_window.setVisibility(View.VISIBLE);
			} else {
				buniess_zqzr_product_img.setVisibility(View.GONE);
				buniess_zqzr_product_btn_title.setTextColor(Color
						.parseColor("#959595"));
				isproduct = false;
				buniess_zqzr_product_triangle_img
						.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
				buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
				break;
			}
			break;
		// Mirrors the product branch: the product panel is closed first, then the date panel
		// toggles on isdate.
		case R.id.zqzr_date_btn:
			buniess_zqzr_product_img.setVisibility(View.GONE);
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title
					.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			isproduct = false;
			if (!isdate) {
				buniess_zqzr_date_img.setVisibility(View.VISIBLE);
				isdate = true;
				buniess_zqzr_date_triangle_img
						.setBackgroundResource(R.drawable.immediately_buy_icon);
				buniess_zqzr_date_btn_title.setTextColor(Color
						.parseColor("#be9e76"));
				buniess_zqzr_date_window.setVisibility(View.VISIBLE);
				break;
			} else {
				buniess_zqzr_date_img.setVisibility(View.GONE);
				isdate = false;
				buniess_zqzr_date_triangle_img
						.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
				buniess_zqzr_date_btn_title.setTextColor(Color
						.parseColor("#959595"));
				buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
				break;
			}

		// First product option clears the product filter: it checks row 1, unchecks rows 2 to 6,
		// closes the panel and sends days=99 while keeping the current month.
		case R.id.zqzr_product_layout1:
			buniess_zqzr_product_text1.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_product_img1.setVisibility(View.VISIBLE);
			buniess_zqzr_product_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_img.setVisibility(View.GONE);

			isproduct = false;
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			// Title text shows which option is active; option 1 restores the default label.
			buniess_zqzr_product_btn_title.setText("产品类型");
			resetData(month, 99);
			break;
		// Options 2 to 6 follow the same pattern, each highlighting only its own row and sending
		// its own days value; this one sends 30.
		case R.id.zqzr_product_layout2:
			buniess_zqzr_product_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text2.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_product_img2.setVisibility(View.VISIBLE);
			buniess_zqzr_product_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_img.setVisibility(View.GONE);

			isproduct = false;
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_btn_title.setText("定存宝一个月");
			// The month argument passes the current field through, so changing the product keeps
			// the chosen date filter.
			resetData(month, 30);
			break;
		case R.id.zqzr_product_layout3:
			buniess_zqzr_product_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text3.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_product_img3.setVisibility(View.VISIBLE);
			buniess_zqzr_product_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_img.setVisibility(View.GONE);

			isproduct = false;
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_btn_title.setText("定存宝三个月");
			resetData(month, 90);
			break;
		case R.id.zqzr_product_layout4:
			buniess_zqzr_product_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text4.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_product_img4.setVisibility(View.VISIBLE);
			buniess_zqzr_product_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_img.setVisibility(View.GONE);

			isproduct = false;
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_btn_title.setText("定存宝六个月");
			resetData(month, 180);
			break;
		case R.id.zqzr_product_layout5:
			buniess_zqzr_product_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text5.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_product_img5.setVisibility(View.VISIBLE);
			buniess_zqzr_product_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_img.setVisibility(View.GONE);

			isproduct = false;
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_btn_title.setText("定存宝九个月");
			resetData(month, 270);
			break;
		case R.id.zqzr_product_layout6:
			buniess_zqzr_product_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_product_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_text6.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_product_img6.setVisibility(View.VISIBLE);
			buniess_zqzr_product_img.setVisibility(View.GONE);

			isproduct = false;
			buniess_zqzr_product_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_product_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_product_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_product_btn_title.setText("定存宝十二个月");
			resetData(month, 365);
			break;
		// First date option clears the date filter by sending month=99 while keeping the current
		// days value.
		case R.id.zqzr_date_layout1:
			buniess_zqzr_date_text1.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_date_img1.setVisibility(View.VISIBLE);
			buniess_zqzr_date_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_img.setVisibility(View.GONE);

			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_btn_title.setText("交易日期");
			resetData(99, days);
			break;
		// Date options 2 to 6 highlight only their own row and send months 1, 3, 6, 9 or 12
		// respectively; this one sends 1.
		case R.id.zqzr_date_layout2:
			buniess_zqzr_date_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text2.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_date_img2.setVisibility(View.VISIBLE);
			buniess_zqzr_date_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_img.setVisibility(View.GONE);

			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_btn_title.setText("一个月");
			// The days argument passes the current field through, so changing the date keeps the
			// chosen product filter.
			resetData(1, days);
			break;
		case R.id.zqzr_date_layout3:
			buniess_zqzr_date_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text3.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_date_img3.setVisibility(View.VISIBLE);
			buniess_zqzr_date_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_img.setVisibility(View.GONE);

			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_btn_title.setText("三个月");
			resetData(3, days);
			break;
		case R.id.zqzr_date_layout4:
			buniess_zqzr_date_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text4.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_date_img4.setVisibility(View.VISIBLE);
			buniess_zqzr_date_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_img.setVisibility(View.GONE);

			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_btn_title.setText("六个月");
			resetData(6, days);
			break;
		case R.id.zqzr_date_layout5:
			buniess_zqzr_date_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text5.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_date_img5.setVisibility(View.VISIBLE);
			buniess_zqzr_date_text6.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img6.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_img.setVisibility(View.GONE);

			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_btn_title.setText("九个月");
			resetData(9, days);
			break;
		case R.id.zqzr_date_layout6:
			buniess_zqzr_date_text1.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img1.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text2.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img2.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text3.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img3.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text4.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img4.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text5.setTextColor(Color.parseColor("#959595"));
			buniess_zqzr_date_img5.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_text6.setTextColor(Color.parseColor("#be9e76"));
			buniess_zqzr_date_img6.setVisibility(View.VISIBLE);
			buniess_zqzr_date_img.setVisibility(View.GONE);

			isdate = false;
			buniess_zqzr_date_triangle_img
					.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
			buniess_zqzr_date_btn_title.setTextColor(Color
					.parseColor("#959595"));
			buniess_zqzr_date_window.setVisibility(View.INVISIBLE);
			buniess_zqzr_date_btn_title.setText("十二个月");
			resetData(12, days);
			break;

		}
	}

	/**
	 * Parameters shadow the fields, so the this-prefixed assignments store the new filter values
	 * before loadData reads them.
	 */
	private void resetData(int month, int days) {
		this.month = month;
		this.days = days;
		// Restarting at page 1 makes the next response replace the list rather than append rows
		// filtered differently onto the old ones.
		depositPage = 1;
		loadData();
	}
}
