/*
 * Shows a paged, filterable list of deposit-plan transaction records and, when asked, a popup with
 * one record's refund schedule. Three dropdown menus (transaction type, transaction date, lock
 * period) each set one of the type, month and days filter fields. A menu pick calls
 * reloadWithFilter, which resets paging and calls requestRecords to send an xUtils GET whose path
 * carries the user id, page and all three filters. UI work is driven through handlerHolder
 * messages: requestRecords posts 10000 to show the loading dialog, and handlerMessage case 1 binds
 * or appends a page to the adapter and advances pageNo.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunCycleRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunRecordDetailedInfo;
import com.bellerix.yplan.model.DingcunbaoRecordNewInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_dingcunbao_record_new)
public class DingcunbaoRecordNewActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

	/**
	 * Pull-to-refresh list set to allow pulling from both ends; it receives a fresh
	 * DingcunCycleRecordAdapter whenever page 1 arrives.
	 */
	@ViewInject(R.id.dingcun_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.dingcunrecord_listview_null)
	private ImageView emptyImage;// 没有数据时显示的图片
	@ViewInject(R.id.iv_header_left)
	private RelativeLayout headerLeft;
	@ViewInject(R.id.tv_header_title)
	private TextView headerTitle;
	// dialog
	private AnimatedProgressDialog loadingHelper;
	@ViewInject(R.id.dingcun_type_btn)
	private RelativeLayout typeBtn;
	@ViewInject(R.id.dingcun_date_btn)
	private RelativeLayout dateBtn;
	@ViewInject(R.id.dingcun_product_btn)
	private RelativeLayout productBtn;

	/**
	 * Mask layer shown while any dropdown menu is open; tapping it closes every open menu.
	 */
	@ViewInject(R.id.dingcun_grey_layout)
	private RelativeLayout greyLayout;

	/**
	 * Five check marks, one per transaction-type row; each type case shows only the selected row's
	 * mark and hides the other four.
	 */
	@ViewInject(R.id.dingcun_type_img1)
	private ImageView typeImg1;
	@ViewInject(R.id.dingcun_type_img2)
	private ImageView typeImg2;
	@ViewInject(R.id.dingcun_type_img3)
	private ImageView typeImg3;
	@ViewInject(R.id.dingcun_type_img4)
	private ImageView typeImg4;
	@ViewInject(R.id.dingcun_type_img5)
	private ImageView typeImg5;
	@ViewInject(R.id.dingcun_type_text1)
	private TextView typeText1;
	@ViewInject(R.id.dingcun_type_text2) // 投资
	private TextView typeText2;
	@ViewInject(R.id.dingcun_type_text3) // 到期
	private TextView typeText3;
	@ViewInject(R.id.dingcun_type_text4) // 复投
	private TextView typeText4;
	@ViewInject(R.id.dingcun_type_text5) // 定存计划转让
	private TextView typeText5;

	/**
	 * Holds the record-detail popup; showDetailWindow builds a new PopupWindow on each call
	 * instead of reusing this one.
	 */
	PopupWindow popupWindow;
	private ViewGroup popupContent;

	private UserInfoService accountService;
	private Context context;

	private Utils utils;
	/**
	 * Routes messages to handlerMessage on this activity, so network results and loading-dialog
	 * changes are handled there.
	 */
	HandlerUtils.HandlerHolder handlerHolder;

	/**
	 * Loaded once in onCreate and shared by all three dropdown menus for opening and closing.
	 */
	private Animation dropdownInAnim;
	private Animation dropdownOutAnim;

	@ViewInject(R.id.dingcun_type_triangle_img)
	private ImageView typeTriangleImg;
	@ViewInject(R.id.dingcun_product_triangle_img)
	private ImageView productTriangleImg;
	@ViewInject(R.id.dingcun_date_triangle_img)
	private ImageView dateTriangleImg;
	@ViewInject(R.id.dingcun_type_btn_title)
	private TextView typeBtnTitle;
	@ViewInject(R.id.dingcun_date_btn_title)
	private TextView dateBtnTitle;
	@ViewInject(R.id.dingcun_product_btn_title)
	private TextView productBtnTitle;

	/**
	 * Menu containers; only one is visible at a time because opening any menu first closes the
	 * other two.
	 */
	@ViewInject(R.id.dingcun_type_window)
	private LinearLayout typeWindow;
	@ViewInject(R.id.dingcun_date_window)
	private LinearLayout dateWindow;
	@ViewInject(R.id.dingcun_product_window)
	private LinearLayout productWindow;

	@ViewInject(R.id.dingcun_type_layout1)
	private RelativeLayout typeLayout1;
	@ViewInject(R.id.dingcun_type_layout2)
	private RelativeLayout typeLayout2;
	@ViewInject(R.id.dingcun_type_layout3)
	private RelativeLayout typeLayout3;
	@ViewInject(R.id.dingcun_type_layout4)
	private RelativeLayout typeLayout4;
	@ViewInject(R.id.dingcun_type_layout5)
	private RelativeLayout typeLayout5;

	@ViewInject(R.id.dingcun_date_layout1)
	private RelativeLayout dateLayout1;
	@ViewInject(R.id.dingcun_date_layout2)
	private RelativeLayout dateLayout2;
	@ViewInject(R.id.dingcun_date_layout3)
	private RelativeLayout dateLayout3;
	@ViewInject(R.id.dingcun_date_layout4)
	private RelativeLayout dateLayout4;
	@ViewInject(R.id.dingcun_date_layout5)
	private RelativeLayout dateLayout5;
	@ViewInject(R.id.dingcun_date_layout6)
	private RelativeLayout dateLayout6;
	@ViewInject(R.id.dingcun_date_text1)
	private TextView dateText1;
	@ViewInject(R.id.dingcun_date_text2)
	private TextView dateText2;
	@ViewInject(R.id.dingcun_date_text3)
	private TextView dateText3;
	@ViewInject(R.id.dingcun_date_text4)
	private TextView dateText4;
	@ViewInject(R.id.dingcun_date_text5)
	private TextView dateText5;
	@ViewInject(R.id.dingcun_date_text6)
	private TextView dateText6;
	@ViewInject(R.id.dingcun_date_img1)
	private ImageView dateImg1;
	@ViewInject(R.id.dingcun_date_img2)
	private ImageView dateImg2;
	@ViewInject(R.id.dingcun_date_img3)
	private ImageView dateImg3;
	@ViewInject(R.id.dingcun_date_img4)
	private ImageView dateImg4;
	@ViewInject(R.id.dingcun_date_img5)
	private ImageView dateImg5;
	@ViewInject(R.id.dingcun_date_img6)
	private ImageView dateImg6;

	/**
	 * Divider for the 30-day lock-period row; handlerMessage case 1 makes it and that row visible
	 * only when the server's screen list contains "30".
	 */
	@ViewInject(R.id.dingcun_product_line2)
	private View productLine2;

	@ViewInject(R.id.dingcun_product_layout1)
	private RelativeLayout productLayout1;
	@ViewInject(R.id.dingcun_product_layout2)
	private RelativeLayout productLayout2;
	@ViewInject(R.id.dingcun_product_layout3)
	private RelativeLayout productLayout3;
	@ViewInject(R.id.dingcun_product_layout4)
	private RelativeLayout productLayout4;
	@ViewInject(R.id.dingcun_product_layout5)
	private RelativeLayout productLayout5;
	@ViewInject(R.id.dingcun_product_layout6)
	private RelativeLayout productLayout6;
	@ViewInject(R.id.dingcun_product_text1)
	private TextView productText1;
	@ViewInject(R.id.dingcun_product_text2)
	private TextView productText2;
	@ViewInject(R.id.dingcun_product_text3)
	private TextView productText3;
	@ViewInject(R.id.dingcun_product_text4)
	private TextView productText4;
	@ViewInject(R.id.dingcun_product_text5)
	private TextView productText5;
	@ViewInject(R.id.dingcun_product_text6)
	private TextView productText6;
	@ViewInject(R.id.dingcun_product_img1)
	private ImageView productImg1;
	@ViewInject(R.id.dingcun_product_img2)
	private ImageView productImg2;
	@ViewInject(R.id.dingcun_product_img3)
	private ImageView productImg3;
	@ViewInject(R.id.dingcun_product_img4)
	private ImageView productImg4;
	@ViewInject(R.id.dingcun_product_img5)
	private ImageView productImg5;
	@ViewInject(R.id.dingcun_product_img6)
	private ImageView productImg6;

	/**
	 * Read from the account service in onCreate and placed as the first value path segment of
	 * every record request.
	 */
	private String userId;
	/**
	 * Page to request next; reloadWithFilter resets it to 1 and handlerMessage case 1 adds 1 after
	 * each page is shown.
	 */
	int pageNo;

	/**
	 * Page currently being bound by handlerMessage case 1; its screen array and data list must
	 * both be non-null there.
	 */
	DingcunbaoRecordNewInfo recordInfo;

	private DingcunCycleRecordAdapter adapter;
	Gson gson;

	/**
	 * Record whose details and refund rows showDetailWindow reads; it must be set before message 0
	 * arrives.
	 */
	private DingcunRecordDetailedInfo detailInfo;
	/**
	 * Open state of each dropdown menu; every toggle path updates the flag together with the
	 * window visibility, title color and triangle icon so they stay in step.
	 */
	private boolean typeChecked = false;
	private boolean dateChecked = false;
	private boolean productChecked = false;
	/**
	 * Lock-period filter in the days path segment; 99 is what the "all" lock-period row sends, so
	 * the first load is unfiltered.
	 */
	private int days = 99;
	/**
	 * Date-range filter in the month path segment; 99 matches the "all dates" row.
	 */
	private int month = 99;
	/**
	 * Transaction type in the type path segment; 99 matches the "all types" row.
	 */
	private int type = 99;//交易类型
	private List<String> pendingItems = new ArrayList<>();

	/**
	 * When false, the three dropdown buttons ignore taps; the rows inside an already open menu
	 * still respond.
	 */
	boolean clickEnabled = true;
	/**
	 * Sets up helpers, listeners and animations, then the user id and Gson, and only after those
	 * the list, so anything initListView schedules finds them ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		utils = new Utils();
		// Created before initListView and any request, because requestRecords posts to it straight
		// away.
		handlerHolder = new HandlerUtils.HandlerHolder(this);

		// Dialog that message 10000 shows and messages 10001 and 10002 dismiss.
		loadingHelper = AnimatedProgressDialog.create(this);
		headerTitle.setText("定存计划交易记录");

		// Attaches this activity to the header back button, the three menu buttons, all sixteen
		// menu rows and the mask.
		bindClickListeners();

		dropdownInAnim = AnimationUtils.loadAnimation(this, R.anim.dropdown_in);
		dropdownOutAnim = AnimationUtils.loadAnimation(this, R.anim.dropdown_out);

		accountService = new UserInfoServiceImpl(this);
		// Account id that becomes part of the request path; requestRecords uses whatever value is
		// here when it runs.
		userId=accountService.getVerifyCode();
		gson = new Gson();

		// Must run after userId is set, since it schedules the first refresh work and attaches the
		// refresh listener right after.
		initListView();
		bindRefreshListener();

	}

	/**
	 * 显示详细记录
	 */
	@SuppressLint("InflateParams")
	private void showDetailWindow() {

		// 动态加载
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Builds the record-detail popup from scratch, fills it from detailInfo, adds one row per
		// refund entry, and wires the close button; handlerMessage case 0 calls it only when no
		// popup content is on screen.
		popupContent = (ViewGroup) inflater.inflate(
				R.layout.dingcunbao_record_window, null, true);

		// Full-screen and focusable, so the popup takes key input while it is open.
		popupWindow = new PopupWindow(popupContent,
				ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
				ViewGroup.LayoutParams.MATCH_PARENT, // 高度
				true); // 是否可获取焦点

		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
		popupWindow.showAtLocation(
				(View) findViewById(R.id.dingcun_record_list_mainLayout),
				Gravity.CENTER_HORIZONTAL, 0, 30);

		TextView name = ((TextView) popupContent
				.findViewById(R.id.dingcunrecord_window_name_txt));
		TextView startTime = ((TextView) popupContent
				.findViewById(R.id.dingcunrecord_window_starttime_txt));
		TextView endTime = ((TextView) popupContent
				.findViewById(R.id.dingcunrecord_window_endtime_txt));
		TextView fund = ((TextView) popupContent
				.findViewById(R.id.dingcunrecord_window_fund_txt));
		TextView invest = ((TextView) popupContent
				.findViewById(R.id.dingcunrecord_window_invest_txt));
		LinearLayout detailLayout = (LinearLayout) popupContent
				.findViewById(R.id.dingcun_record_detail_layout);

		// Start and end times and the amount are shown with fixed Chinese labels prefixed to the
		// raw strings from detailInfo.
		name.setText(detailInfo.getProduct_name());
		startTime.setText("投资时间：" + detailInfo.getBuy_time());
		endTime.setText("到期时间：" + detailInfo.getExpire_time());
		fund.setText("交易金额：" + detailInfo.getBuy_fund());
		// The exact string "0.00" switches the label: predicted income "0.00" and interest "12.50"
		// show the service-income label with 12.50; predicted income "8.30" shows the
		// expected-income label with 8.30.
		invest.setText("0.00".equals(detailInfo.getPredict_income()) ? "服务收益："
				+ detailInfo.getInterest_fund() : "预期收益："
				+ detailInfo.getPredict_income());

		// One inflated row per refund entry, in list order; an empty refund list leaves the detail
		// layout with no rows.
		for (int i = 0; i < detailInfo.getRefund().size(); i++) {
			RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(
					this).inflate(
					R.layout.dingcunbao_record_detail_window_item_layout, null);
			((TextView) itemLayout.findViewById(R.id.earning_number))
					.setText(detailInfo.getRefund().get(i).getFund());
			((TextView) itemLayout.findViewById(R.id.rebate_date))
					.setText(detailInfo.getRefund().get(i).getRefund_time());
			TextView status = (TextView) itemLayout.findViewById(R.id.status);
			
			// State "0" and "1" pick the unsettled and settled labels; any other state leaves the
			// status text as the row layout defines it.
			if( "0".equals(detailInfo.getRefund().get(i).getState()) ){
				status.setText("未结算");
			}else if( "1".equals(detailInfo.getRefund().get(i).getState()) ){
				status.setText("已结算");
			}
			// Rows are appended to a layout that is new for this popup, so reopening does not
			// double the rows.
			detailLayout.addView(itemLayout);
		}

		((Button) popupContent.findViewById(R.id.close_btn))
				.setOnClickListener(new RecordDismissListener(this));

	}

	/**
	 * Sets the list to refresh from both ends, attaches the current adapter, schedules
	 * RecordRefreshRunnable to run 500 ms later on the main thread, and sets a RecordTouchListener
	 * on the list.
	 */
	public void initListView() {

		// BOTH lets a pull from the top and a pull from the bottom each reach the refresh
		// listener.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter field has no value yet at this point; handlerMessage case 1 replaces it once
		// page 1 arrives.
		listView.setAdapter(adapter);

		// The new Handler is created on the main thread here, so the runnable also runs there,
		// half a second after onCreate.
		new Handler().postDelayed(new RecordRefreshRunnable(this), 500);

		listView.setOnTouchListener(new RecordTouchListener(this));

	}

	/**
	 * Every view registered here is told apart by its id in onClick; a new row needs both a
	 * listener here and a case there.
	 */
	public void bindClickListeners() {

		headerLeft.setOnClickListener(this);

		typeBtn.setOnClickListener(this);
		dateBtn.setOnClickListener(this);
		productBtn.setOnClickListener(this);

		typeLayout1.setOnClickListener(this);
		typeLayout2.setOnClickListener(this);
		typeLayout3.setOnClickListener(this);
		typeLayout4.setOnClickListener(this);
		typeLayout5.setOnClickListener(this);

		dateLayout1.setOnClickListener(this);
		dateLayout2.setOnClickListener(this);
		dateLayout3.setOnClickListener(this);
		dateLayout4.setOnClickListener(this);
		dateLayout5.setOnClickListener(this);
		dateLayout6.setOnClickListener(this);

		productLayout1.setOnClickListener(this);
		productLayout2.setOnClickListener(this);
		productLayout3.setOnClickListener(this);
		productLayout4.setOnClickListener(this);
		productLayout5.setOnClickListener(this);
		productLayout6.setOnClickListener(this);

		// Registering the mask lets taps outside the open menu close it.
		greyLayout.setOnClickListener(this);
	}

	/**
	 * Sends one GET for the current page and filters, or posts 10003 when the connectivity check
	 * fails.
	 */
	public void requestRecords() {

		// When this check fails no request is made and no loading dialog is shown; 10003 only ends
		// the pull animation.
		if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this)) {
			// Path order is user id, page, days, month, type; with defaults and page 1 it ends in
			// /page/1/days/99/month/99/type/99.
			String recordUrl = "https://www.finance-app.example/papic/Member/Freeze/depositRecordList/mm/" + userId
					+ "/page/" + pageNo + "/days/" + days + "/month/" + month + "/type/" + type;

			// Shows the loading dialog before the request is sent.
			handlerHolder.sendEmptyMessage(10000);
			RequestParams params = new RequestParams(recordUrl);
			// Connect timeout of 30000 ms, that is 30 seconds.
			params.setConnectTimeout(30000);
			// DingcunbaoRecordCallback receives this activity and is where the response is
			// handled.
			x.http().request(HttpMethod.GET, params, new DingcunbaoRecordCallback(this));
		} else {
			// No network path: no request is sent, so pageNo and the list stay unchanged.
			handlerHolder.sendEmptyMessage(10003);
		}

	}

	/**
	 * Parameters come in the order days, type, month, unlike the URL order; each menu case passes
	 * the current value for the two filters it does not change.
	 */
	private void reloadWithFilter(int days, int type, int month) {
		this.month = month;
		this.type = type;
		this.days = days;
		// A filter change always restarts at page 1, so handlerMessage case 1 replaces the adapter
		// instead of appending to it.
		pageNo = 1;
		requestRecords();
	}

	/**
	 * Pull-to-refresh callbacks go to DingcunbaoRecordRefreshListener, which is given this
	 * activity.
	 */
	public void bindRefreshListener() {
		listView.setOnRefreshListener(new DingcunbaoRecordRefreshListener(this));
	}

	/**
	 * Runs every UI change that network work asks for, since handlerHolder delivers messages here.
	 */
	@Override
	public void handlerMessage(Message msg) {
		switch (msg.what) {
		case 0:// 显示详细记录

			// Opens the detail popup only when none has been built yet or the last one is no
			// longer on screen, so repeated messages do not stack popups.
			if (popupContent == null || popupContent.isShown() != true) {
				showDetailWindow();
			}
			break;
		case 1:

			// Ends the pull animation before binding, whether the page has rows or not.
			listView.onRefreshComplete();

			// 显示锁定期筛选选项
			String[] screenCheckBox = recordInfo.getScreen();
			// Each "30" entry in the server's screen list reveals the 30-day lock-period row and
			// its divider; nothing here hides them again.
			for (String aScreenCheckBox : screenCheckBox) {
				if ("30".equals(aScreenCheckBox)) {
					productLayout2.setVisibility(View.VISIBLE);
					productLine2.setVisibility(View.VISIBLE);
				}
			}

			// 如果是第一次进来或切换
			if (pageNo == 1) {
				// Page 1 gets a new adapter built on the page's list, so results from earlier
				// filters are dropped.
				adapter = new DingcunCycleRecordAdapter(this, recordInfo.getDataList());
				listView.setAdapter(adapter);
			} else {
				// Later pages are appended to the adapter's own list; this needs an adapter made
				// by an earlier page-1 result.
				adapter.getItems().addAll(recordInfo.getDataList());
			}

			// 没有记录显示图片
			if ((pageNo == 1 && recordInfo.getDataList().size() == 0)
					|| (recordInfo.getDataList().size() == 0 && adapter.getItems().size() == 0)) {
				// The empty image shows when page 1 returns no rows, or when a later page returns
				// none and the adapter holds none; a later empty page after rows hides it.
				emptyImage.setVisibility(View.VISIBLE);
			} else {
				emptyImage.setVisibility(View.GONE);
			}

			// Needed for appended pages, where the adapter's list changed in place.
			adapter.notifyDataSetChanged();

			// Advances only after a successful bind, so the next request asks for the following
			// page.
			pageNo++;

			break;
		case 10000:
			// Posted by requestRecords just before the request is sent.
			loadingHelper.showSafely(this);
			break;
		case 10001:
			loadingHelper.dismissSafely(this);
			break;
		case 10002: // 请求失败
			// Failed request: ends the pull animation, hides the loading dialog and shows a
			// connection-failed toast; pageNo is left as it was.
			listView.onRefreshComplete();
			loadingHelper.dismissSafely(this);
			utils.Toast("网络连接失败", this);
			break;
		case 10003: // 没网
			// Posted when there is no network; only the pull animation is ended.
			listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the back button, the three dropdown toggles, every menu row and the mask, each
	 * matched by view id.
	 */
	@Override
	public void onClick(View view) {

		// Rows inside a menu pick a filter and reload; menu buttons only open or close menus and
		// send no request.
		switch (view.getId()) {
		case R.id.iv_header_left:

			finish();
			break;
		case R.id.dingcun_type_btn:// 交易类型下拉筛选按钮

			// Blocked taps leave every menu exactly as it was.
			if (!clickEnabled) return;
			
			// Closes the other two menus first so only one menu and one highlighted title exist at
			// a time.
			if (dateChecked) {
				// 隐藏日期筛选弹窗
				dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				dateChecked = false;
				dateTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				dateWindow.startAnimation(dropdownOutAnim);
				dateWindow.setVisibility(View.GONE);
			}
			if(productChecked) {
				// 隐藏锁定期筛选弹窗
				productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				productWindow.startAnimation(dropdownOutAnim);
				productWindow.setVisibility(View.GONE);
				productTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				productChecked = false;
			}
			// Second tap on an open type menu closes it and hides the mask; otherwise it opens the
			// menu with the mask behind it.
			if (!typeChecked) {
				// 显示类型筛选弹窗
				typeBtnTitle.setTextColor(Color.parseColor("#5a5e6d"));// 浅灰色
				typeTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_icon);
				typeChecked = true;
				typeWindow.startAnimation(dropdownInAnim);
				typeWindow.setVisibility(View.VISIBLE);
				// 遮罩层
				greyLayout.setVisibility(View.VISIBLE);
			} else {
				// 隐藏类型筛选弹窗
				typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				typeTriangleImg
						.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				typeChecked = false;
				typeWindow.startAnimation(dropdownOutAnim);
				typeWindow.setVisibility(View.GONE);
				greyLayout.setVisibility(View.GONE);
			}
			break;

		// Same pattern as the type button: close type and lock-period menus, then toggle the date
		// menu and the mask with it.
		case R.id.dingcun_date_btn://交易日期下拉筛选按钮

			if(!clickEnabled) return;
			if (typeChecked) {
				// 隐藏类型筛选弹窗
				typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				typeTriangleImg
						.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				typeChecked = false;
				typeWindow.startAnimation(dropdownOutAnim);
				typeWindow.setVisibility(View.GONE);
			}
			if(productChecked) {
				// 隐藏锁定期筛选弹窗
				productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				productWindow.startAnimation(dropdownOutAnim);
				productWindow.setVisibility(View.GONE);
				productTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				productChecked = false;
			}
			if (!dateChecked) {
				// 显示日期筛选弹窗
				dateBtnTitle.setTextColor(Color.parseColor("#5a5e6d"));// 浅灰色
				dateChecked = true;
				dateTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_icon);
				dateWindow.startAnimation(dropdownInAnim);
				dateWindow.setVisibility(View.VISIBLE);
				// 遮罩层
				greyLayout.setVisibility(View.VISIBLE);
			} else {
				// 隐藏日期筛选弹窗
				dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				dateChecked = false;
				dateTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				dateWindow.startAnimation(dropdownOutAnim);
				dateWindow.setVisibility(View.GONE);
				greyLayout.setVisibility(View.GONE);
			}

			break;
		// Same pattern again: close date and type menus, then toggle the lock-period menu and the
		// mask.
		case R.id.dingcun_product_btn://锁定期下拉筛选按钮
			
			if(!clickEnabled)return;

			if(dateChecked) {
				// 隐藏日期筛选弹窗
				dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				dateChecked = false;
				dateTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				dateWindow.startAnimation(dropdownOutAnim);
				dateWindow.setVisibility(View.GONE);
			}

			if(typeChecked) {
				// 隐藏类型筛选弹窗
				typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				typeWindow.startAnimation(dropdownOutAnim);
				typeWindow.setVisibility(View.GONE);
				typeTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				typeChecked = false;
			}
			if (!productChecked) {
				// 显示锁定期筛选弹窗
				productBtnTitle.setTextColor(Color.parseColor("#5a5e6d"));// 浅灰色
				productChecked = true;
				productTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_icon);
				productWindow.startAnimation(dropdownInAnim);
				productWindow.setVisibility(View.VISIBLE);
				// 遮罩层
				greyLayout.setVisibility(View.VISIBLE);
			} else {
				// 隐藏锁定期筛选弹窗
				productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				productTriangleImg
						.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				productChecked = false;
				productWindow.startAnimation(dropdownOutAnim);
				productWindow.setVisibility(View.GONE);
				greyLayout.setVisibility(View.GONE);
			}

			break;
		// Marks only the first row, closes the menu and mask, puts back the default title, then
		// reloads all types while keeping the current days and month.
		case R.id.dingcun_type_layout1: // 交易类型全部 type:99

			typeText1.setTextColor(Color.parseColor("#5a5e6d"));
			typeImg1.setVisibility(View.VISIBLE);

			typeText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg2.setVisibility(View.GONE);
			typeText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg3.setVisibility(View.GONE);
			typeText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg4.setVisibility(View.GONE);
			typeText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg5.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeChecked = false;
			typeTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			typeWindow.startAnimation(dropdownOutAnim);
			typeWindow.setVisibility(View.GONE);

			// Title text follows the picked row, so the button shows the active filter.
			typeBtnTitle.setText("交易类型");
			// 加载数据
			reloadWithFilter(days, 99, month);

			break;
		// Marks the second row, closes the menu and reloads with type 1, keeping days and month.
		case R.id.dingcun_type_layout2: // 投资 type:1

			typeText1.setTextColor(Color.parseColor("#8190a7"));
			typeImg1.setVisibility(View.GONE);

			typeText2.setTextColor(Color.parseColor("#5a5e6d"));
			typeImg2.setVisibility(View.VISIBLE);
			typeText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg3.setVisibility(View.GONE);
			typeText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg4.setVisibility(View.GONE);
			typeText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg5.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			typeTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeChecked = false;
			typeWindow.startAnimation(dropdownOutAnim);
			typeWindow.setVisibility(View.GONE);

			typeBtnTitle.setText("投资");
			// 加载数据
			reloadWithFilter(days, 1, month);

			break;
		// Marks the third row and reloads with type 2, keeping days and month.
		case R.id.dingcun_type_layout3: // 到期 type:2

			typeText1.setTextColor(Color.parseColor("#8190a7"));
			typeImg1.setVisibility(View.GONE);

			typeText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg2.setVisibility(View.GONE);
			typeText3.setTextColor(Color.parseColor("#5a5e6d"));
			typeImg3.setVisibility(View.VISIBLE);
			typeText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg4.setVisibility(View.GONE);
			typeText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg5.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			typeTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeChecked = false;
			typeWindow.startAnimation(dropdownOutAnim);
			typeWindow.setVisibility(View.GONE);

			typeBtnTitle.setText("到期");
			// 加载数据
			reloadWithFilter(days, 2, month);

			break;
		// Marks the fourth row and reloads with type 3, keeping days and month.
		case R.id.dingcun_type_layout4: // 复投 type:3

			typeText1.setTextColor(Color.parseColor("#8190a7"));
			typeImg1.setVisibility(View.GONE);

			typeText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg2.setVisibility(View.GONE);
			typeText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg3.setVisibility(View.GONE);
			typeText4.setTextColor(Color.parseColor("#5a5e6d"));
			typeImg4.setVisibility(View.VISIBLE);
			typeText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg5.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			typeTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeChecked = false;
			typeWindow.startAnimation(dropdownOutAnim);
			typeWindow.setVisibility(View.GONE);

			typeBtnTitle.setText("复投");
			// 加载数据
			reloadWithFilter(days, 3, month);

			break;

		// Marks the fifth row and reloads with type 4, keeping days and month.
		case R.id.dingcun_type_layout5: // 定存计划转让 type:4

			typeText1.setTextColor(Color.parseColor("#8190a7"));
			typeImg1.setVisibility(View.GONE);

			typeText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg2.setVisibility(View.GONE);
			typeText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg3.setVisibility(View.GONE);
			typeText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeImg4.setVisibility(View.GONE);
			typeText5.setTextColor(Color.parseColor("#5a5e6d"));
			typeImg5.setVisibility(View.VISIBLE);

			greyLayout.setVisibility(View.GONE);

			typeTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			typeChecked = false;
			typeWindow.startAnimation(dropdownOutAnim);
			typeWindow.setVisibility(View.GONE);

			typeBtnTitle.setText("定存计划转让");
			// 加载数据
			reloadWithFilter(days, 4, month);

			break;
		// Marks the first date row, closes the date menu and mask, restores the default title and
		// reloads with month 99, keeping days and type.
		case R.id.dingcun_date_layout1: // 日期全部 month:99

			dateText1.setTextColor(Color.parseColor("#5a5e6d"));
			dateImg1.setVisibility(View.VISIBLE);

			dateText2.setTextColor(Color.parseColor("#8190a7"));
			dateImg2.setVisibility(View.GONE);
			dateText3.setTextColor(Color.parseColor("#8190a7"));
			dateImg3.setVisibility(View.GONE);
			dateText4.setTextColor(Color.parseColor("#8190a7"));
			dateImg4.setVisibility(View.GONE);
			dateText5.setTextColor(Color.parseColor("#8190a7"));
			dateImg5.setVisibility(View.GONE);
			dateText6.setTextColor(Color.parseColor("#8190a7"));
			dateImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			dateChecked = false;
			dateTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			dateWindow.startAnimation(dropdownOutAnim);
			dateWindow.setVisibility(View.GONE);

			dateBtnTitle.setText("交易日期");
			// 加载数据
			reloadWithFilter(days, type, 99);

			break;
		// Marks the second date row and reloads with month 1, keeping days and type.
		case R.id.dingcun_date_layout2: // 一个月 month:1

			dateText1.setTextColor(Color.parseColor("#8190a7"));
			dateImg1.setVisibility(View.GONE);

			dateText2.setTextColor(Color.parseColor("#5a5e6d"));
			dateImg2.setVisibility(View.VISIBLE);
			dateText3.setTextColor(Color.parseColor("#8190a7"));
			dateImg3.setVisibility(View.GONE);
			dateText4.setTextColor(Color.parseColor("#8190a7"));
			dateImg4.setVisibility(View.GONE);
			dateText5.setTextColor(Color.parseColor("#8190a7"));
			dateImg5.setVisibility(View.GONE);
			dateText6.setTextColor(Color.parseColor("#8190a7"));
			dateImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			dateTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			dateChecked = false;
			dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			dateWindow.startAnimation(dropdownOutAnim);
			dateWindow.setVisibility(View.GONE);

			dateBtnTitle.setText("一个月");
			// 加载数据
			reloadWithFilter(days, type, 1);

			break;
		// Marks the third date row and reloads with month 3.
		case R.id.dingcun_date_layout3: // 三个月 month:3

			dateText1.setTextColor(Color.parseColor("#8190a7"));
			dateImg1.setVisibility(View.GONE);

			dateText2.setTextColor(Color.parseColor("#8190a7"));
			dateImg2.setVisibility(View.GONE);
			dateText3.setTextColor(Color.parseColor("#5a5e6d"));
			dateImg3.setVisibility(View.VISIBLE);
			dateText4.setTextColor(Color.parseColor("#8190a7"));
			dateImg4.setVisibility(View.GONE);
			dateText5.setTextColor(Color.parseColor("#8190a7"));
			dateImg5.setVisibility(View.GONE);
			dateText6.setTextColor(Color.parseColor("#8190a7"));
			dateImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			dateChecked = false;
			dateTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			dateWindow.startAnimation(dropdownOutAnim);
			dateWindow.setVisibility(View.GONE);

			dateBtnTitle.setText("三个月");
			// 加载数据
			reloadWithFilter(days, type, 3);

			break;
		// Marks the fourth date row and reloads with month 6.
		case R.id.dingcun_date_layout4: // 六个月 month:6

			dateText1.setTextColor(Color.parseColor("#8190a7"));
			dateImg1.setVisibility(View.GONE);

			dateText2.setTextColor(Color.parseColor("#8190a7"));
			dateImg2.setVisibility(View.GONE);
			dateText3.setTextColor(Color.parseColor("#8190a7"));
			dateImg3.setVisibility(View.GONE);
			dateText4.setTextColor(Color.parseColor("#5a5e6d"));
			dateImg4.setVisibility(View.VISIBLE);
			dateText5.setTextColor(Color.parseColor("#8190a7"));
			dateImg5.setVisibility(View.GONE);
			dateText6.setTextColor(Color.parseColor("#8190a7"));
			dateImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			dateChecked = false;
			dateTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			dateWindow.startAnimation(dropdownOutAnim);
			dateWindow.setVisibility(View.GONE);

			dateBtnTitle.setText("六个月");
			// 加载数据
			reloadWithFilter(days, type, 6);

			break;
		// Marks the fifth date row and reloads with month 9.
		case R.id.dingcun_date_layout5: // 九个月 month:9

			dateText1.setTextColor(Color.parseColor("#8190a7"));
			dateImg1.setVisibility(View.GONE);

			dateText2.setTextColor(Color.parseColor("#8190a7"));
			dateImg2.setVisibility(View.GONE);
			dateText3.setTextColor(Color.parseColor("#8190a7"));
			dateImg3.setVisibility(View.GONE);
			dateText4.setTextColor(Color.parseColor("#8190a7"));
			dateImg4.setVisibility(View.GONE);
			dateText5.setTextColor(Color.parseColor("#5a5e6d"));
			dateImg5.setVisibility(View.VISIBLE);
			dateText6.setTextColor(Color.parseColor("#8190a7"));
			dateImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			dateChecked = false;
			dateTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			dateWindow.startAnimation(dropdownOutAnim);
			dateWindow.setVisibility(View.GONE);

			dateBtnTitle.setText("九个月");
			// 加载数据
			reloadWithFilter(days, type, 9);

			break;

		// Marks the sixth date row and reloads with month 12.
		case R.id.dingcun_date_layout6: // 十二个月 month:12

			dateText1.setTextColor(Color.parseColor("#8190a7"));
			dateImg1.setVisibility(View.GONE);

			dateText2.setTextColor(Color.parseColor("#8190a7"));
			dateImg2.setVisibility(View.GONE);
			dateText3.setTextColor(Color.parseColor("#8190a7"));
			dateImg3.setVisibility(View.GONE);
			dateText4.setTextColor(Color.parseColor("#8190a7"));
			dateImg4.setVisibility(View.GONE);
			dateText5.setTextColor(Color.parseColor("#8190a7"));
			dateImg5.setVisibility(View.GONE);
			dateText6.setTextColor(Color.parseColor("#5a5e6d"));
			dateImg6.setVisibility(View.VISIBLE);

			greyLayout.setVisibility(View.GONE);

			dateChecked = false;
			dateTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			dateWindow.startAnimation(dropdownOutAnim);
			dateWindow.setVisibility(View.GONE);

			dateBtnTitle.setText("十二个月");
			// 加载数据
			reloadWithFilter(days, type, 12);

			break;
		// Marks the first lock-period row, closes that menu and the mask, restores its default
		// title and reloads with days 99, keeping type and month.
		case R.id.dingcun_product_layout1: // 锁定期全部 days:99

			productText1.setTextColor(Color.parseColor("#5a5e6d"));
			productImg1.setVisibility(View.VISIBLE);

			productText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg2.setVisibility(View.GONE);
			productText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg3.setVisibility(View.GONE);
			productText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg4.setVisibility(View.GONE);
			productText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg5.setVisibility(View.GONE);
			productText6.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			productChecked = false;
			productTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productWindow.startAnimation(dropdownOutAnim);
			productWindow.setVisibility(View.GONE);

			productBtnTitle.setText("锁定期");
			// 加载数据
			reloadWithFilter(99, type, month);

			break;
		// Row that handlerMessage case 1 reveals only when the screen list has "30"; picking it
		// reloads with days 30.
		case R.id.dingcun_product_layout2: // 1个月 days:30

			productText1.setTextColor(Color.parseColor("#8190a7"));
			productImg1.setVisibility(View.GONE);

			productText2.setTextColor(Color.parseColor("#5a5e6d"));
			productImg2.setVisibility(View.VISIBLE);
			productText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg3.setVisibility(View.GONE);
			productText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg4.setVisibility(View.GONE);
			productText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg5.setVisibility(View.GONE);
			productText6.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			productChecked = false;
			productTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productWindow.startAnimation(dropdownOutAnim);
			productWindow.setVisibility(View.GONE);

			productBtnTitle.setText("1个月");
			// 加载数据
			reloadWithFilter(30, type, month);

			break;
		// Marks the third lock-period row and reloads with days 90, keeping type and month.
		case R.id.dingcun_product_layout3: // 3个月 days:90

			productText1.setTextColor(Color.parseColor("#8190a7"));
			productImg1.setVisibility(View.GONE);

			productText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg2.setVisibility(View.GONE);
			productText3.setTextColor(Color.parseColor("#5a5e6d"));
			productImg3.setVisibility(View.VISIBLE);
			productText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg4.setVisibility(View.GONE);
			productText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg5.setVisibility(View.GONE);
			productText6.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			productChecked = false;
			productTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productWindow.startAnimation(dropdownOutAnim);
			productWindow.setVisibility(View.GONE);

			productBtnTitle.setText("3个月");
			// 加载数据
			reloadWithFilter(90, type, month);

			break;
		// Marks the fourth lock-period row and reloads with days 180.
		case R.id.dingcun_product_layout4: // 6个月 days:180

			productText1.setTextColor(Color.parseColor("#8190a7"));
			productImg1.setVisibility(View.GONE);

			productText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg2.setVisibility(View.GONE);
			productText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg3.setVisibility(View.GONE);
			productText4.setTextColor(Color.parseColor("#5a5e6d"));
			productImg4.setVisibility(View.VISIBLE);
			productText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg5.setVisibility(View.GONE);
			productText6.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			productChecked = false;
			productTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productWindow.startAnimation(dropdownOutAnim);
			productWindow.setVisibility(View.GONE);

			productBtnTitle.setText("6个月");
			// 加载数据
			reloadWithFilter(180, type, month);

			break;
		// Marks the fifth lock-period row and reloads with days 270.
		case R.id.dingcun_product_layout5: // 9个月 days:270

			productText1.setTextColor(Color.parseColor("#8190a7"));
			productImg1.setVisibility(View.GONE);

			productText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg2.setVisibility(View.GONE);
			productText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg3.setVisibility(View.GONE);
			productText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg4.setVisibility(View.GONE);
			productText5.setTextColor(Color.parseColor("#5a5e6d"));
			productImg5.setVisibility(View.VISIBLE);
			productText6.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg6.setVisibility(View.GONE);

			greyLayout.setVisibility(View.GONE);

			productChecked = false;
			productTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productWindow.startAnimation(dropdownOutAnim);
			productWindow.setVisibility(View.GONE);

			productBtnTitle.setText("9个月");
			// 加载数据
			reloadWithFilter(270, type, month);

			break;
		// Marks the sixth lock-period row and reloads with days 365.
		case R.id.dingcun_product_layout6: // 12个月 days:365

			productText1.setTextColor(Color.parseColor("#8190a7"));
			productImg1.setVisibility(View.GONE);

			productText2.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg2.setVisibility(View.GONE);
			productText3.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg3.setVisibility(View.GONE);
			productText4.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg4.setVisibility(View.GONE);
			productText5.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productImg5.setVisibility(View.GONE);
			productText6.setTextColor(Color.parseColor("#5a5e6d"));
			productImg6.setVisibility(View.VISIBLE);

			greyLayout.setVisibility(View.GONE);

			productChecked = false;
			productTriangleImg
					.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
			productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
			productWindow.startAnimation(dropdownOutAnim);
			productWindow.setVisibility(View.GONE);

			productBtnTitle.setText("12个月");
			// 加载数据
			reloadWithFilter(365, type, month);

			break;
		// Tapping the mask closes any open menu without changing a filter or sending a request.
		case R.id.dingcun_grey_layout: // 灰色遮罩层

			// Hides the mask first, then each open menu in turn; a closed menu is left alone, so
			// its out-animation does not play.
			if (greyLayout.getVisibility() == View.VISIBLE) {
				greyLayout.setVisibility(View.GONE);
			}

			if (dateChecked) {
				// 隐藏日期筛选弹窗
				dateBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				dateChecked = false;
				dateTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				dateWindow.startAnimation(dropdownOutAnim);
				dateWindow.setVisibility(View.GONE);
			}

			if (typeChecked) {
				// 隐藏类型筛选弹窗
				typeBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				typeTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				typeChecked = false;
				typeWindow.startAnimation(dropdownOutAnim);
				typeWindow.setVisibility(View.GONE);
			}
			if (productChecked) {
				// 隐藏锁定期筛选弹窗
				productBtnTitle.setTextColor(Color.parseColor("#8190a7"));// 淡灰色
				productChecked = false;
				productTriangleImg.setBackgroundResource(R.mipmap.immediately_buy_grey_icon);
				productWindow.startAnimation(dropdownOutAnim);
				productWindow.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Ends the analytics page view named "其他" and the session timing; paired with onResume so each
	 * start has an end.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("其他");
		// 统计时长
		MobclickAgent.onPause(this);
	}

	/**
	 * Starts the analytics page view and session timing that onPause closes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("其他");
		// 统计时长
		MobclickAgent.onResume(this);
	}

}
