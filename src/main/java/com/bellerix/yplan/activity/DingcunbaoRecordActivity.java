/*
 * Shows the stored user's 定存宝 deposit records in a pull-to-refresh list that pages through server
 * results, with three dropdown filters and a detail popup for each record. onCreate injects the
 * views and wires the click listeners. It reads the user's encoded mobile and, 500 ms later,
 * starts a refresh whose listener calls loadData. loadData builds a GET request from
 * mobile_encode, depositPage and the days, month and type fields, then either replaces or extends
 * the adapter's list and advances depositPage. Picking a filter option stores the new value
 * through resetData, which sets depositPage back to 1 and reloads; tapping a record fetches its
 * detail, and the handler's message 0 hands the parsed result to showWindow.
 */
package com.bellerix.yplan.activity;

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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.bellerix.yplan.adapter.DepositRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DingcunRecordDetailedInfo;
import com.bellerix.yplan.model.DingcunbaoRecordInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 定存宝投资记录Activity类
 */
public class DingcunbaoRecordActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Header back area; onClick finishes the activity when it is tapped.
     */
    @ViewInject(R.id.iv_header_left) private RelativeLayout iv_header_left;
    @ViewInject(R.id.tv_header_title) private TextView headerText;
    /**
     * The three header buttons open and close the type, date and product dropdowns; onClick closes
     * the other two whenever one of them is tapped.
     */
    @ViewInject(R.id.dingcun_type_btn) private RelativeLayout buniess_depositloan_type_btn;
    @ViewInject(R.id.dingcun_date_btn) private RelativeLayout buniess_depositloan_date_btn;
    @ViewInject(R.id.dingcun_product_btn) private RelativeLayout buniess_depositloan_product_btn;
    /**
     * Option rows of the type dropdown: row 1 sends 99 for type and rows 2 to 5 send type values 1
     * to 4 through resetData.
     */
    @ViewInject(R.id.dingcun_type_layout1) private RelativeLayout buniess_depositloan_type_layout1;
    @ViewInject(R.id.dingcun_type_layout2) private RelativeLayout buniess_depositloan_type_layout2;
    @ViewInject(R.id.dingcun_type_layout3) private RelativeLayout buniess_depositloan_type_layout3;
    @ViewInject(R.id.dingcun_type_layout4) private RelativeLayout buniess_depositloan_type_layout4;
    @ViewInject(R.id.dingcun_type_layout5) private RelativeLayout buniess_depositloan_type_layout5;
    /**
     * Option rows of the date dropdown: row 1 sends 99 for month and rows 2 to 6 send month values
     * 1, 3, 6, 9 and 12 through resetData.
     */
    @ViewInject(R.id.dingcun_date_layout1) private RelativeLayout buniess_depositloan_date_layout1;
    @ViewInject(R.id.dingcun_date_layout2) private RelativeLayout buniess_depositloan_date_layout2;
    @ViewInject(R.id.dingcun_date_layout3) private RelativeLayout buniess_depositloan_date_layout3;
    @ViewInject(R.id.dingcun_date_layout4) private RelativeLayout buniess_depositloan_date_layout4;
    @ViewInject(R.id.dingcun_date_layout5) private RelativeLayout buniess_depositloan_date_layout5;
    @ViewInject(R.id.dingcun_date_layout6) private RelativeLayout buniess_depositloan_date_layout6;
    /**
     * Option rows of the product dropdown: row 1 sends 99 for days and rows 2 to 6 send days
     * values 30, 90, 180, 270 and 365. Row 2 is made visible by loadData when the server's screen
     * list contains "30".
     */
    @ViewInject(R.id.dingcun_product_layout1) private RelativeLayout buniess_depositloan_product_layout1;
    @ViewInject(R.id.dingcun_product_layout2) private RelativeLayout buniess_depositloan_product_layout2;
    @ViewInject(R.id.dingcun_product_layout3) private RelativeLayout buniess_depositloan_product_layout3;
    @ViewInject(R.id.dingcun_product_layout4) private RelativeLayout buniess_depositloan_product_layout4;
    @ViewInject(R.id.dingcun_product_layout5) private RelativeLayout buniess_depositloan_product_layout5;
    @ViewInject(R.id.dingcun_product_layout6) private RelativeLayout buniess_depositloan_product_layout6;
    /**
     * Texts on the three header buttons; onClick tints the open one with the highlight colour,
     * greys the others, and replaces the text with the chosen option's label.
     */
    @ViewInject(R.id.dingcun_type_btn_title) private TextView buniess_depositloan_type_btn_title;
    @ViewInject(R.id.dingcun_date_btn_title) private TextView buniess_depositloan_date_btn_title;
    @ViewInject(R.id.dingcun_product_btn_title) private TextView buniess_depositloan_product_btn_title;
    /**
     * Option labels; after a pick, the chosen row's label gets the highlight colour and every
     * other label in the same dropdown is greyed.
     */
    @ViewInject(R.id.dingcun_type_text1) private TextView buniess_depositloan_type_text1;
    @ViewInject(R.id.dingcun_type_text2) private TextView buniess_depositloan_type_text2;
    @ViewInject(R.id.dingcun_type_text3) private TextView buniess_depositloan_type_text3;
    @ViewInject(R.id.dingcun_type_text4) private TextView buniess_depositloan_type_text4;
    @ViewInject(R.id.dingcun_type_text5) private TextView buniess_depositloan_type_text5;
    @ViewInject(R.id.dingcun_date_text1) private TextView buniess_depositloan_date_text1;
    @ViewInject(R.id.dingcun_date_text2) private TextView buniess_depositloan_date_text2;
    @ViewInject(R.id.dingcun_date_text3) private TextView buniess_depositloan_date_text3;
    @ViewInject(R.id.dingcun_date_text4) private TextView buniess_depositloan_date_text4;
    @ViewInject(R.id.dingcun_date_text5) private TextView buniess_depositloan_date_text5;
    @ViewInject(R.id.dingcun_date_text6) private TextView buniess_depositloan_date_text6;
    @ViewInject(R.id.dingcun_product_text1) private TextView buniess_depositloan_product_text1;
    @ViewInject(R.id.dingcun_product_text2) private TextView buniess_depositloan_product_text2;
    @ViewInject(R.id.dingcun_product_text3) private TextView buniess_depositloan_product_text3;
    @ViewInject(R.id.dingcun_product_text4) private TextView buniess_depositloan_product_text4;
    @ViewInject(R.id.dingcun_product_text5) private TextView buniess_depositloan_product_text5;
    @ViewInject(R.id.dingcun_product_text6) private TextView buniess_depositloan_product_text6;
    /**
     * Marks under each header button, made VISIBLE while that button's dropdown is open and GONE
     * when it closes or an option is picked.
     */
    @ViewInject(R.id.dingcun_type_img) private ImageView buniess_depositloan_type_img;
    @ViewInject(R.id.dingcun_date_img) private ImageView buniess_depositloan_date_img;
    @ViewInject(R.id.dingcun_product_img) private ImageView buniess_depositloan_product_img;
    /**
     * Per-option check marks; after a pick, the chosen row's mark is VISIBLE and the rest of that
     * dropdown's marks are INVISIBLE, which keeps their space in the row layout.
     */
    @ViewInject(R.id.dingcun_type_img1) private ImageView buniess_depositloan_type_img1;
    @ViewInject(R.id.dingcun_type_img2) private ImageView buniess_depositloan_type_img2;
    @ViewInject(R.id.dingcun_type_img3) private ImageView buniess_depositloan_type_img3;
    @ViewInject(R.id.dingcun_type_img4) private ImageView buniess_depositloan_type_img4;
    @ViewInject(R.id.dingcun_type_img5) private ImageView buniess_depositloan_type_img5;
    @ViewInject(R.id.dingcun_date_img1) private ImageView buniess_depositloan_date_img1;
    @ViewInject(R.id.dingcun_date_img2) private ImageView buniess_depositloan_date_img2;
    @ViewInject(R.id.dingcun_date_img3) private ImageView buniess_depositloan_date_img3;
    @ViewInject(R.id.dingcun_date_img4) private ImageView buniess_depositloan_date_img4;
    @ViewInject(R.id.dingcun_date_img5) private ImageView buniess_depositloan_date_img5;
    @ViewInject(R.id.dingcun_date_img6) private ImageView buniess_depositloan_date_img6;
    @ViewInject(R.id.dingcun_product_img1) private ImageView buniess_depositloan_product_img1;
    @ViewInject(R.id.dingcun_product_img2) private ImageView buniess_depositloan_product_img2;
    @ViewInject(R.id.dingcun_product_img3) private ImageView buniess_depositloan_product_img3;
    @ViewInject(R.id.dingcun_product_img4) private ImageView buniess_depositloan_product_img4;
    @ViewInject(R.id.dingcun_product_img5) private ImageView buniess_depositloan_product_img5;
    @ViewInject(R.id.dingcun_product_img6) private ImageView buniess_depositloan_product_img6;

    /**
     * Arrow icons beside each header button, switched to immediately_buy_icon when the dropdown
     * opens and back to immediately_buy_grey_icon when it closes.
     */
    @ViewInject(R.id.dingcun_date_triangle_img) private ImageView dingcun_date_triangle_img;
    @ViewInject(R.id.dingcun_product_triangle_img) private ImageView dingcun_product_triangle_img;
    @ViewInject(R.id.dingcun_type_triangle_img) private ImageView dingcun_type_triangle_img;
    /**
     * Panels holding each dropdown's option rows, toggled between VISIBLE and INVISIBLE by
     * onClick.
     */
    @ViewInject(R.id.dingcun_type_window) private LinearLayout buniess_depositloan_type_window;
    @ViewInject(R.id.dingcun_date_window) private LinearLayout buniess_depositloan_date_window;
    @ViewInject(R.id.dingcun_product_window) private LinearLayout buniess_depositloan_product_window;
    /**
     * Divider that loadData reveals together with product row 2.
     */
    @ViewInject(R.id.dingcun_product_line2) private ImageView dingcun_product_line2;
    /**
     * Open-state flags of the type, date and product dropdowns. A header click clears the other
     * two flags and flips its own, and an option click clears its own, so at most one flag is true
     * after any click.
     */
    private boolean istype = false, isdate = false, isproduct = false;
    /**
     * Filter values sent in every list URL. All three start at 99, and the first option of each
     * dropdown sends 99 again; resetData is the only place that changes them.
     */
    private int days = 99, month = 99, type = 99;
    /**
     * Record list; Mode.BOTH lets pull-down reload from page 1 and pull-up fetch the next page.
     */
    @ViewInject(R.id.dingcun_listview) private PullToRefreshListView listView;

    /**
     * Image shown in place of the list when there are no records to show.
     */
    @ViewInject(R.id.dingcunrecord_listview_null) private ImageView dingcunrecord_listview_null;
    /**
     * Unassigned until loadData gets its first page-1 response; after that, each page-1 response
     * creates a new adapter, and later pages append to its data list.
     */
    private DepositRecordAdapter adapter;
    /**
     * Next page number to request; pull-down and resetData set it to 1, and each successful,
     * non-blank response adds one.
     */
    private int depositPage;
    /**
     * Main-thread handler; message 0 opens the detail popup from the item-click request callback.
     */
    private Handler handler;
    /**
     * Current detail popup; showWindow builds a new one on every call and its close button
     * dismisses it.
     */
    private PopupWindow window;
    private ViewGroup vPopupWindow;
    private HttpUtils httpUtils;
    /**
     * Last parsed list response, holding the page's deposit records and the screen values.
     */
    private DingcunbaoRecordInfo dingcunbaoRecordInfo;
    private UserServiceImpl userService;
    /**
     * Encoded phone number of the stored user, read once in onCreate and inserted into every list
     * request URL.
     */
    private String mobile_encode;
    private Gson gson;
    private Utils utils;
    /**
     * Detail of the last tapped record, written by the item-click callback just before message 0
     * is sent and read by showWindow.
     */
    private DingcunRecordDetailedInfo dingcunRecordDetailedInfo;
    private List<String> data=new ArrayList<String>();
    /**
     * Setup runs in a fixed order. Views are injected before initView attaches listeners to them,
     * and httpUtils, userService, mobile_encode and gson are ready before initData schedules the
     * first refresh that uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dingcun_record_list_layout);
        // Fills every @ViewInject field from the layout set above, so no injected field may be
        // touched before this call.
        ViewUtils.inject(this);
        utils=new Utils();
        // Created on the main thread, so messages sent from network callbacks run showWindow
        // there.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only what 0 is handled; any other message goes straight to the default Handler
                // behaviour.
                switch(msg.what){
                    case 0:
                        showWindow();
                        break;
                }
                super.handleMessage(msg);
            }
        };
        headerText.setText("定存宝");
        initView();
        httpUtils = new HttpUtils();
        userService = new UserServiceImpl(this);
        // findUser() must return a user here, because its result is dereferenced directly; the
        // encoded number is then fixed for the life of this activity.
        mobile_encode = userService.findUser().getUserphonenumber_edcode();
        gson = new Gson();
        // initData comes after httpUtils and gson exist, because its item-click handler and the
        // delayed refresh use them. setListener follows at once, so the refresh listener is
        // registered well before the 500 ms delay ends.
        initData();
        setListener();
    }

    /**
     * Sets the list mode, schedules the first refresh and registers the item-click detail request.
     * The adapter passed here is whatever the field holds at this point; loadData later sets a
     * filled one on each page-1 response.
     */
    public void initData() {
        // BOTH enables both gestures, which map to onPullDownToRefresh and onPullUpToRefresh in
        // setListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        /**
         * 延时加载
         */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // setRefreshing(true) shows the indicator and triggers the registered refresh
                // listener, which makes the first loadData call.
                listView.setRefreshing(true);
            }
        }, 500);
        // Registered once; it reads the adapter field at tap time, so it sees the adapter built by
        // the latest page-1 response.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                // When there is no connection, no request is sent; the refresh indicator is ended
                // and the network toast is shown.
                if(ConnectionNetWorkUtil.isConnectInternet(DingcunbaoRecordActivity.this)) {
                    // The list's positions include the pull-to-refresh header row, so position - 1
                    // selects the record: tapping the first record gives position 1 and index 0.
                    // That record's id is appended as the last path segment of the detail URL.
                    String  url = "https://203.0.113.10:15520/Member/Record/depositShow/id/"+adapter.getData().get(position-1).getId();
                    httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                        // Stops the dialog before checking the body, so the dialog closes even
                        // when the detail is ignored.
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            CustomProgressDialog.stopProgressDialog();
                            // A blank body or the literal text null is ignored: no popup opens and
                            // the previous detail stays in the field.
                            if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
                                String result = responseInfo.result;
                                // showWindow reads this field, so it must be assigned before
                                // message 0 is sent on the next line.
                                dingcunRecordDetailedInfo = gson.fromJson(result, DingcunRecordDetailedInfo.class);
                                handler.sendEmptyMessage(0);
                            }
                        }

                        // Shows the progress dialog for the duration of the request; both
                        // onSuccess and onFailure stop it.
                        @Override
                        public void onStart() {
                            CustomProgressDialog.startProgressDialog(DingcunbaoRecordActivity.this);
                        }

                        // Closes the dialog, ends any refresh indicator and shows the network
                        // toast; no popup appears and the detail field keeps its old value.
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            listView.onRefreshComplete();
                            CustomProgressDialog.stopProgressDialog();
                            utils.Toast("网络不给力", DingcunbaoRecordActivity.this);
                        }
                    });
                }else {
                    listView.onRefreshComplete();
                    utils.Toast("网络不给力", DingcunbaoRecordActivity.this);
                }
            }
        });
    }

    /**
     * Builds the detail popup from dingcunRecordDetailedInfo, so it must run on the main thread
     * after that field is set, which message 0 ensures. It inflates a fresh layout each time,
     * fills the summary texts, adds one row per refund entry and wires the close button.
     */
    private void showWindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; when the root is null the attach flag has no effect, so the
        // popup owns this view tree.
        vPopupWindow = (ViewGroup)mLayoutInflater.inflate(R.layout.dingcunbao_record_window, null,true);
        // MATCH_PARENT in both directions with focusable true makes the popup cover the window and
        // take key input.
        window = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Without a background drawable, older Android versions do not dismiss a PopupWindow on
        // back press or outside touch.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Shown over the main layout's window, centred horizontally and 30 pixels down from the
        // top.
        window.showAtLocation((View) findViewById(R.id.dingcun_record_list_mainLayout), Gravity.CENTER_HORIZONTAL, 0, 30);
        TextView dingcunrecord_window_name_txt = (TextView) vPopupWindow.findViewById(R.id.dingcunrecord_window_name_txt);
        // The product name is shown as sent; each following text puts its own label before the
        // server value, with no formatting of the times or amounts.
        dingcunrecord_window_name_txt.setText(dingcunRecordDetailedInfo.getProduct_name());
        TextView dingcunrecord_window_starttime_txt = (TextView) vPopupWindow.findViewById(R.id.dingcunrecord_window_starttime_txt);
        dingcunrecord_window_starttime_txt.setText("购买时间："+dingcunRecordDetailedInfo.getBuy_time());
        TextView dingcunrecord_window_endtime_txt = (TextView) vPopupWindow.findViewById(R.id.dingcunrecord_window_endtime_txt);
        dingcunrecord_window_endtime_txt.setText("到期时间："+dingcunRecordDetailedInfo.getExpire_time());
        TextView dingcunrecord_window_fund_txt = (TextView) vPopupWindow.findViewById(R.id.dingcunrecord_window_fund_txt);
        dingcunrecord_window_fund_txt.setText("交易金额："+dingcunRecordDetailedInfo.getBuy_fund());
        TextView dingcunrecord_window_invest_txt=(TextView)vPopupWindow.findViewById(R.id.dingcunrecord_window_invest_txt);
        dingcunrecord_window_invest_txt.setText("预期收益："+dingcunRecordDetailedInfo.getPredict_income());
        LinearLayout dingcun_record_detail_layout = (LinearLayout) vPopupWindow.findViewById(R.id.dingcun_record_detail_layout);
        // Adds one inflated row per refund entry, in list order; an empty refund list leaves the
        // detail area with no rows.
        for (int i = 0; i < dingcunRecordDetailedInfo.getRefund().size(); i++) {

            // Each row is inflated without a parent, so the root layout attributes from its XML
            // are dropped and addView below gives it the container's default layout params.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dingcunbao_record_detail_window_item_layout, null);
            TextView earning_number = (TextView) layout.findViewById(R.id.earning_number);
            earning_number.setText(dingcunRecordDetailedInfo.getRefund().get(i).getFund());
            TextView rebate_date = (TextView) layout.findViewById(R.id.rebate_date);
            rebate_date.setText(dingcunRecordDetailedInfo.getRefund().get(i).getRefund_time());
            TextView status = (TextView) layout.findViewById(R.id.status);
            // State "0" shows the unsettled label and "1" the settled label; any other state
            // leaves the status text as the row layout defines it.
            if("0".equals(dingcunRecordDetailedInfo.getRefund().get(i).getState())) {
                status.setText("未结算");
            }else if ("1".equals(dingcunRecordDetailedInfo.getRefund().get(i).getState())){
                status.setText("已结算");
            }
            dingcun_record_detail_layout.addView(layout);
        }
        // The close button only dismisses the popup; the next item tap rebuilds it from scratch.
        Button close_btn = (Button) vPopupWindow.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
    }

    /**
     * Maps the two pull gestures to loads. Pull-down resets to page 1, so loadData replaces the
     * adapter; pull-up keeps depositPage, so the next page is appended. Example: after two
     * successful loads depositPage is 3, so a pull-up requests page 3.
     */
    public void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                depositPage = 1;
                loadData();
            }

            // Uses the page already advanced by the previous success; if that request failed, the
            // same page is requested again.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
    }

    /**
     * Routes the back area, the three header buttons and all 17 option rows to this activity's
     * onClick.
     */
    public void initView() {
        iv_header_left.setOnClickListener(this);
        buniess_depositloan_type_btn.setOnClickListener(this);
        buniess_depositloan_date_btn.setOnClickListener(this);
        buniess_depositloan_product_btn.setOnClickListener(this);
        buniess_depositloan_type_layout1.setOnClickListener(this);
        buniess_depositloan_type_layout2.setOnClickListener(this);
        buniess_depositloan_type_layout3.setOnClickListener(this);
        buniess_depositloan_type_layout4.setOnClickListener(this);
        buniess_depositloan_type_layout5.setOnClickListener(this);
        buniess_depositloan_date_layout1.setOnClickListener(this);
        buniess_depositloan_date_layout2.setOnClickListener(this);
        buniess_depositloan_date_layout3.setOnClickListener(this);
        buniess_depositloan_date_layout4.setOnClickListener(this);
        buniess_depositloan_date_layout5.setOnClickListener(this);
        buniess_depositloan_date_layout6.setOnClickListener(this);
        buniess_depositloan_product_layout1.setOnClickListener(this);
        buniess_depositloan_product_layout2.setOnClickListener(this);
        buniess_depositloan_product_layout3.setOnClickListener(this);
        buniess_depositloan_product_layout4.setOnClickListener(this);
        buniess_depositloan_product_layout5.setOnClickListener(this);
        buniess_depositloan_product_layout6.setOnClickListener(this);
    }

    /**
     * 加载定存宝投资记录剧情
     */
    public void loadData() {
        // When there is no connection, the refresh indicator is ended and the toast shown, and
        // neither depositPage nor the list changes.
        if (ConnectionNetWorkUtil.isConnectInternet(DingcunbaoRecordActivity.this)) {
            // A cache expiry of 0 makes a repeated GET URL, such as a second pull-down with the
            // same filters, hit the server again instead of returning HttpUtils' cached body.
            httpUtils.configCurrentHttpCacheExpiry(0);
            // Every filter is sent on each request, with 99 for any not chosen. Example: picking
            // the three-month product and nothing else sends page 1, days 90, month 99, type 99.
            String url = "https://203.0.113.10:15520/Member/Record/deposit/mm/"+mobile_encode+"/page/"+depositPage+"/days/"+days+"/month/"+month+"/type/"+type;
            httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // The dialog and refresh indicator end before the body is checked, so they
                    // close even when the body is ignored.
                    CustomProgressDialog.stopProgressDialog();
                    listView.onRefreshComplete();
                    // A blank body or the literal text null skips the whole update, leaving the
                    // list, the empty-state image and depositPage unchanged.
                    if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
                        String result = responseInfo.result;
                        System.out.println("reuslt:    " + result);
                        dingcunbaoRecordInfo = gson.fromJson(result, DingcunbaoRecordInfo.class);
                        // Any screen entry equal to "30" reveals product row 2 and its divider;
                        // nothing in this class hides them again, so once revealed they stay
                        // visible.
                        String []screen = dingcunbaoRecordInfo.getScreen();
                        for (int i=0;i<screen.length;i++){
                            if ("30".equals(screen[i])){
                                buniess_depositloan_product_layout2.setVisibility(View.VISIBLE);
                                dingcun_product_line2.setVisibility(View.VISIBLE);
                            }
                        }
                        // On page 1 a new adapter is created, so earlier pages and results from
                        // old filters are dropped; later pages append to the current adapter's
                        // list in place.
                        if (depositPage == 1) {
                            adapter = new DepositRecordAdapter(DingcunbaoRecordActivity.this, dingcunbaoRecordInfo.getDepositList());
                            listView.setAdapter(adapter);
                        } else {
                            adapter.getData().addAll(dingcunbaoRecordInfo.getDepositList());
                        }
                        // Empty-state rule: shown when page 1 is empty, or when the new page and
                        // the whole list are both empty; hidden otherwise. Example: page 3
                        // returning no rows while 20 are already loaded keeps the list visible.
                        if (depositPage == 1 && dingcunbaoRecordInfo.getDepositList().size() == 0) {
                            dingcunrecord_listview_null.setVisibility(View.VISIBLE);
                        } else if (dingcunbaoRecordInfo.getDepositList().size() == 0 && adapter.getData().size() == 0) {
                            dingcunrecord_listview_null.setVisibility(View.VISIBLE);
                        } else {
                            dingcunrecord_listview_null.setVisibility(View.GONE);
                        }
                        // Needed mainly for the append case, where the data list changed in place
                        // without a new adapter being set.
                        adapter.notifyDataSetChanged();
                        // Advanced even when the page was empty, so further pull-ups ask for later
                        // pages.
                        ++depositPage;
                    }
                }

                // Shows a progress dialog over the pull indicator for every request, including
                // pull-up pages.
                @Override
                public void onStart() {
                    CustomProgressDialog.startProgressDialog(DingcunbaoRecordActivity.this);
                }

                // Ends the indicator and shows the network toast; depositPage is not advanced, so
                // the next pull-up repeats this page.
                @Override
                public void onFailure(HttpException error, String msg) {
                    listView.onRefreshComplete();
                    CustomProgressDialog.stopProgressDialog();
                    utils.Toast("网络不给力", DingcunbaoRecordActivity.this);
                }
            });
        } else {
            listView.onRefreshComplete();
            utils.Toast("网络不给力", DingcunbaoRecordActivity.this);
        }
    }

    /**
     * Header clicks toggle one dropdown and close the other two. Option clicks restyle their
     * dropdown, close it, retitle its header button and reload through resetData with one filter
     * changed. The shared state is the three open flags and the filter fields.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back area closes the screen; the filters and loaded pages are not kept anywhere.
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.dingcun_record_list_btn:
                openActivity(DingcunbaoRecordActivity.class, null);
                break;
           // Product header: greys and closes the date and type dropdowns, then opens or closes
           // the product dropdown depending on isproduct.
           case R.id.dingcun_product_btn:
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                isdate = false;
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                // INVISIBLE keeps the closed panel's space in the layout, while the header marks
                // use GONE.
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_img.setVisibility(View.GONE);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                istype = false;
                // isproduct still holds its state from before this click, because only the other
                // two flags were cleared above.
                if (!isproduct) {
                    buniess_depositloan_product_img.setVisibility(View.VISIBLE);
                    buniess_depositloan_product_btn_title
                            .setTextColor(Color.parseColor("#be9e76"));
                    isproduct = true;
                    dingcun_product_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_icon);
                    buniess_depositloan_product_window.setVisibility(View.VISIBLE);
                } else {
                    buniess_depositloan_product_img.setVisibility(View.GONE);
                    buniess_depositloan_product_btn_title
                            .setTextColor(Color.parseColor("#959595"));
                    dingcun_product_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    isproduct = false;
                    buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                }
                break;
           // Type header: same pattern as the product header, closing the date and product
           // dropdowns first and then toggling from istype.
           case R.id.dingcun_type_btn:
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                isdate = false;
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                buniess_depositloan_product_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                dingcun_product_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                isproduct = false;
                // Read after the other two flags are cleared, so the toggle depends only on this
                // dropdown's own previous state.
                if (!istype) {
                    buniess_depositloan_type_img.setVisibility(View.VISIBLE);
                    buniess_depositloan_type_btn_title
                            .setTextColor(Color.parseColor("#be9e76"));
                    dingcun_type_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_icon);
                    istype = true;
                    buniess_depositloan_type_window.setVisibility(View.VISIBLE);
                } else {
                    buniess_depositloan_type_img.setVisibility(View.GONE);
                    buniess_depositloan_type_btn_title
                            .setTextColor(Color.parseColor("#959595"));
                    dingcun_type_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    istype = false;
                    buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                }
                break;
            // Date header: closes the type and product dropdowns, then toggles the date dropdown
            // from isdate.
            case R.id.dingcun_date_btn:
                buniess_depositloan_type_img.setVisibility(View.GONE);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                istype = false;
                buniess_depositloan_product_img.setVisibility(View.GONE);
                buniess_depositloan_product_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                dingcun_product_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                isproduct = false;
                // As with the other headers, only isdate decides whether this click opens or
                // closes the date panel.
                if (!isdate) {
                    buniess_depositloan_date_img.setVisibility(View.VISIBLE);
                    isdate = true;
                    dingcun_date_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_icon);
                    buniess_depositloan_date_btn_title
                            .setTextColor(Color.parseColor("#be9e76"));
                    buniess_depositloan_date_window.setVisibility(View.VISIBLE);
                } else {
                    buniess_depositloan_date_img.setVisibility(View.GONE);
                    isdate = false;
                    dingcun_date_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    buniess_depositloan_date_btn_title
                            .setTextColor(Color.parseColor("#959595"));
                    buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                }
                break;
            // Each product option row follows one pattern: highlight its own label and mark, grey
            // the other five, close the dropdown, set the header text, then reload with a new days
            // value and the current type and month.
            case R.id.dingcun_product_layout1:
                buniess_depositloan_product_text1.setTextColor(Color.parseColor("#be9e76"));
                buniess_depositloan_product_img1.setVisibility(View.VISIBLE);
                buniess_depositloan_product_text2.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text3.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text4.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text5.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text6.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                isproduct = false;
                dingcun_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_btn_title.setText("产品类型");
                // 99 restores the starting days value, and the header goes back to its generic
                // label.
                resetData(99,type,month);
                break;
            case R.id.dingcun_product_layout2:
                buniess_depositloan_product_text1.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text2.setTextColor(Color.parseColor("#be9e76"));
                buniess_depositloan_product_img2.setVisibility(View.VISIBLE);
                buniess_depositloan_product_text3.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text4.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text5.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text6.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                isproduct = false;
                dingcun_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_btn_title.setText("定存宝一个月");
                // The days value 30 matches the screen entry that makes this row visible in
                // loadData.
                resetData(30,type,month);
                break;
            case R.id.dingcun_product_layout3:
                buniess_depositloan_product_text1.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text2.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text3.setTextColor(Color.parseColor("#be9e76"));
                buniess_depositloan_product_img3.setVisibility(View.VISIBLE);
                buniess_depositloan_product_text4.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text5.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text6.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                isproduct = false;
                dingcun_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_btn_title.setText("定存宝三个月");
                resetData(90, type, month);
                break;
            case R.id.dingcun_product_layout4:
                buniess_depositloan_product_text1.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text2.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text3.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text4.setTextColor(Color.parseColor("#be9e76"));
                buniess_depositloan_product_img4.setVisibility(View.VISIBLE);
                buniess_depositloan_product_text5.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text6.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                isproduct = false;
                dingcun_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_btn_title.setText("定存宝六个月");
                // resetData takes days, type and month in that order, so the product rows change
                // only the first argument.
                resetData(180, type, month);
                break;
            case R.id.dingcun_product_layout5:
                buniess_depositloan_product_text1.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text2.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text3.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text4.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text5.setTextColor(Color.parseColor("#be9e76"));
                buniess_depositloan_product_img5.setVisibility(View.VISIBLE);
                buniess_depositloan_product_text6.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                isproduct = false;
                dingcun_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_btn_title.setText("定存宝九个月");
                resetData(270, type, month);
                break;
            case R.id.dingcun_product_layout6:
                buniess_depositloan_product_text1.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text2.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text3.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text4.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text5.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_text6.setTextColor(Color.parseColor("#be9e76"));
                buniess_depositloan_product_img6.setVisibility(View.VISIBLE);
                buniess_depositloan_product_img.setVisibility(View.GONE);
                isproduct = false;
                dingcun_product_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_product_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_product_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_product_btn_title.setText("定存宝十二个月");
                resetData(365, type, month);
                break;
            // The type option rows use the same pattern over five rows: row 1 sends 99 and
            // restores the generic title, and rows 2 to 5 send 1 to 4 as the second resetData
            // argument.
            case R.id.dingcun_type_layout1:
                buniess_depositloan_type_text1.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_type_img1.setVisibility(View.VISIBLE);
                buniess_depositloan_type_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_img.setVisibility(View.GONE);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                istype = false;
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_btn_title.setText("交易类型");
                // type is the second parameter of resetData, so days and month keep their current
                // values.
                resetData(days, 99, month);
                break;
            case R.id.dingcun_type_layout2:
                buniess_depositloan_type_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text2.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_type_img2.setVisibility(View.VISIBLE);
                buniess_depositloan_type_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_img.setVisibility(View.GONE);
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                istype = false;
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_btn_title.setText("已购");
                resetData(days, 1, month);
                break;
            case R.id.dingcun_type_layout3:
                buniess_depositloan_type_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text3.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_type_img3.setVisibility(View.VISIBLE);
                buniess_depositloan_type_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_img.setVisibility(View.GONE);
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                istype = false;
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_btn_title.setText("到期");
                resetData(days, 2, month);
                break;
            case R.id.dingcun_type_layout4:
                buniess_depositloan_type_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text4.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_type_img4.setVisibility(View.VISIBLE);
                buniess_depositloan_type_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_img.setVisibility(View.GONE);
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                istype = false;
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_btn_title.setText("复投");
                resetData(days, 3, month);
                break;
            case R.id.dingcun_type_layout5:
                buniess_depositloan_type_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_type_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_text5.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_type_img5.setVisibility(View.VISIBLE);
                buniess_depositloan_type_img.setVisibility(View.GONE);
                dingcun_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_type_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                istype = false;
                buniess_depositloan_type_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_type_btn_title.setText("债权转让");
                resetData(days, 4, month);
                break;
            // The date option rows use the same pattern over six rows and change only the third
            // resetData argument, month: 99 for row 1, then 1, 3, 6, 9 and 12.
            case R.id.dingcun_date_layout1:
                buniess_depositloan_date_text1.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_date_img1.setVisibility(View.VISIBLE);
                buniess_depositloan_date_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text6.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                isdate = false;
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_btn_title.setText("交易日期");
                // Restores month to 99 while keeping the current days and type filters.
                resetData(days, type, 99);
                break;
            case R.id.dingcun_date_layout2:
                buniess_depositloan_date_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text2.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_date_img2.setVisibility(View.VISIBLE);
                buniess_depositloan_date_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text6.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                isdate = false;
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_btn_title.setText("一个月");
                resetData(days, type, 1);
                break;
            case R.id.dingcun_date_layout3:
                buniess_depositloan_date_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text3.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_date_img3.setVisibility(View.VISIBLE);
                buniess_depositloan_date_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text6.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                isdate = false;
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_btn_title.setText("三个月");
                resetData(days, type, 3);
                break;
            case R.id.dingcun_date_layout4:
                buniess_depositloan_date_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text4.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_date_img4.setVisibility(View.VISIBLE);
                buniess_depositloan_date_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text6.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                isdate = false;
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_btn_title.setText("六个月");
                resetData(days, type, 6);
                break;
            case R.id.dingcun_date_layout5:
                buniess_depositloan_date_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text5.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_date_img5.setVisibility(View.VISIBLE);
                buniess_depositloan_date_text6.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img6.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                isdate = false;
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_btn_title.setText("九个月");
                resetData(days, type, 9);
                break;
            case R.id.dingcun_date_layout6:
                buniess_depositloan_date_text1.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text2.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text3.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text4.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text5.setTextColor(Color
                        .parseColor("#959595"));
                buniess_depositloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_text6.setTextColor(Color
                        .parseColor("#be9e76"));
                buniess_depositloan_date_img6.setVisibility(View.VISIBLE);
                buniess_depositloan_date_img.setVisibility(View.GONE);
                dingcun_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                isdate = false;
                buniess_depositloan_date_btn_title
                        .setTextColor(Color.parseColor("#959595"));
                buniess_depositloan_date_window.setVisibility(View.INVISIBLE);
                buniess_depositloan_date_btn_title.setText("十二个月");
                resetData(days, type, 12);
                break;
            default:
                break;
        }
    }

    /**
     * Stores all three filters at once and restarts from page 1, so loadData replaces the adapter
     * instead of appending rows that match the new filter to rows from the old one. The parameters
     * shadow the fields, so the assignments need this. The request goes out at once, without
     * waiting for a pull gesture.
     */
    private void resetData(int days, int type, int month) {
        this.month = month;
        this.type = type;
        this.days = days;
        // Must be set before loadData, which reads depositPage both to build the URL and to choose
        // between replacing and appending.
        depositPage = 1;
        loadData();
    }
}
