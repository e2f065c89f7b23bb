/*
 * Shows the 活期宝 records of the current user as a pull-to-refresh list of pages, with three summary
 * totals, filtered by a transaction type and a month span picked from two drop-down panels. The
 * fields type, month and dayloanPage hold the query state. Each filter tap goes through resetData,
 * which sets them and restarts at page 1. loadData builds the GET URL from them and moves to the
 * next page only after it applies a matching response. The redeem button posts the encoded phone
 * number to a pay-password check, and the handler sends the user to the redeem screen or to the
 * settings screen depending on the result.
 */
package com.bellerix.yplan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DayLoanRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.DayLoanRecordInfo;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.service.IDayLoanRecordService;
import com.bellerix.yplan.service.UserService;
import com.bellerix.yplan.service.impl.DayLoanRecordServiceImpl;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * @ClassName: HuoqibaoRecordActivity.java
 * @Description:活期宝记录
 *
 */

public class HuoqibaoRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last response that was applied; it is replaced on every applied page, and the
     * three summary texts are read from it.
     */
    private DayLoanRecordInfo data;//活期宝记录信息
    /**
     * Built in onCreate; the redeem check callback posts what code 1 (go to redeem) or 2 (go to
     * settings) to it.
     */
    private Handler handler;

    //活期宝列表
    @ViewInject(R.id.huoqi_list_redeem_btn)
    private RelativeLayout huoqi_list_redeem_btn;//赎回按钮
    @ViewInject(R.id.huoqi_date_btn)
    private RelativeLayout buniess_dayloan_date_btn;//选择时间按钮
    @ViewInject(R.id.huoqi_date_triangle_img)
    private ImageView huoqi_date_triangle_img;//选择时间三角按钮
    @ViewInject(R.id.huoqi_date_btn_title)
    private TextView buniess_dayloan_date_btn_title;//选择时间-名称
    @ViewInject(R.id.huoqi_date_img)
    private ImageView buniess_dayloan_date_img;//白色三角符号
    /**
     * Date drop-down panel, switched between VISIBLE and INVISIBLE by the date button; opening the
     * type panel always hides it, so at most one panel shows at a time.
     */
    @ViewInject(R.id.huoqi_date_window)
    private LinearLayout buniess_dayloan_date_window;//选择时间下拉窗口
    /**
     * The six date rows set month to 99, 1, 3, 6, 9 and 12 in that order when tapped, keeping the
     * current type.
     */
    @ViewInject(R.id.huoqi_date_layout1)
    private RelativeLayout buniess_dayloan_date_layout1;
    @ViewInject(R.id.huoqi_date_layout2)
    private RelativeLayout buniess_dayloan_date_layout2;
    @ViewInject(R.id.huoqi_date_layout3)
    private RelativeLayout buniess_dayloan_date_layout3;
    @ViewInject(R.id.huoqi_date_layout4)
    private RelativeLayout buniess_dayloan_date_layout4;
    @ViewInject(R.id.huoqi_date_layout5)
    private RelativeLayout buniess_dayloan_date_layout5;
    @ViewInject(R.id.huoqi_date_layout6)
    private RelativeLayout buniess_dayloan_date_layout6;

    @ViewInject(R.id.huoqi_type_btn)
    private RelativeLayout buniess_dayloan_type_btn;//选择交易类型按钮
    @ViewInject(R.id.huoqi_type_triangle_img)
    private ImageView huoqi_type_triangle_img;//选择交易类型三角按钮
    @ViewInject(R.id.huoqi_type_btn_title)
    private TextView buniess_dayloan_type_btn_title;//选择交易类型-名称
    @ViewInject(R.id.huoqi_type_img)
    private ImageView buniess_dayloan_type_img;
    @ViewInject(R.id.huoqi_type_window)
    private LinearLayout buniess_dayloan_type_window;//选择交易类型下拉窗口
    /**
     * The three type rows set type to 99, 1 and 2 in that order when tapped, keeping the current
     * month.
     */
    @ViewInject(R.id.huoqi_type_layout1)
    private RelativeLayout buniess_dayloan_type_layout1;//全部
    @ViewInject(R.id.huoqi_type_layout2)
    private RelativeLayout buniess_dayloan_type_layout2;//购买
    @ViewInject(R.id.huoqi_type_layout3)
    private RelativeLayout buniess_dayloan_type_layout3;//赎回

    @ViewInject(R.id.huoqi_buy_layout)
    private RelativeLayout huoqi_buy_layout;
    /**
     * Made visible by loadData when the applied result leaves nothing to show, and hidden
     * otherwise.
     */
    @ViewInject(R.id.huoqi_listview_null)
    private ImageView huoqi_listview_null;//"没有交易记录"图片

    /**
     * Each type row has a mark image and a label; the tapped row gets the highlight colour and a
     * visible mark, and the others get grey and an invisible mark.
     */
    @ViewInject(R.id.huoqi_type_img1)
    private ImageView buniess_dayloan_type_img1;
    @ViewInject(R.id.huoqi_type_text1)
    private TextView buniess_dayloan_type_text1;
    @ViewInject(R.id.huoqi_type_img2)
    private ImageView buniess_dayloan_type_img2;
    @ViewInject(R.id.huoqi_type_text2)
    private TextView buniess_dayloan_type_text2;
    @ViewInject(R.id.huoqi_type_img3)
    private ImageView buniess_dayloan_type_img3;
    @ViewInject(R.id.huoqi_type_text3)
    private TextView buniess_dayloan_type_text3;

    /**
     * Date rows follow the same pattern: exactly one of the six marks is visible after any
     * date-row tap.
     */
    @ViewInject(R.id.huoqi_date_img1)
    private ImageView buniess_dayloan_date_img1;
    @ViewInject(R.id.huoqi_date_text1)
    private TextView buniess_dayloan_date_text1;
    @ViewInject(R.id.huoqi_date_img2)
    private ImageView buniess_dayloan_date_img2;
    @ViewInject(R.id.huoqi_date_text2)
    private TextView buniess_dayloan_date_text2;
    @ViewInject(R.id.huoqi_date_img3)
    private ImageView buniess_dayloan_date_img3;
    @ViewInject(R.id.huoqi_date_text3)
    private TextView buniess_dayloan_date_text3;
    @ViewInject(R.id.huoqi_date_img4)
    private ImageView buniess_dayloan_date_img4;
    @ViewInject(R.id.huoqi_date_text4)
    private TextView buniess_dayloan_date_text4;
    @ViewInject(R.id.huoqi_date_img5)
    private ImageView buniess_dayloan_date_img5;
    @ViewInject(R.id.huoqi_date_text5)
    private TextView buniess_dayloan_date_text5;
    @ViewInject(R.id.huoqi_date_img6)
    private ImageView buniess_dayloan_date_img6;
    @ViewInject(R.id.huoqi_date_text6)
    private TextView buniess_dayloan_date_text6;

    private Gson gson;
    private DayLoanRecordAdapter mDayLoanAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-down and resetData, and is
     * incremented only after a response is applied.
     */
    private int dayloanPage = 1;
    /**
     * Open state of the type panel; each header button clears the other panel's flag, so istype
     * and isdate are never both left true by onClick.
     */
    private boolean istype = false;
    private boolean isdate = false;
    /**
     * Current type filter: 99 at start and for the 全部 row, 1 for 购买 and 2 for 赎回.
     */
    private int type = 99;
    /**
     * Current month filter: 99 at start and for the 交易日期 row, otherwise 1, 3, 6, 9 or 12.
     */
    private int month =99;
    private Utils utils;

    //公共UI
    private TextView headerText;
    private RelativeLayout headerBackImg;
    private PullToRefreshListView listView;
    /**
     * Encoded phone number of the stored user, read once in onCreate; it becomes the mm path
     * segment of the list URL and the mm body parameter of the pay-password check.
     */
    private String mobile_encode;
    /**
     * One client shared by both requests; the cache expiry is set to 0 before each send, so
     * responses are not served from cache.
     */
    private HttpUtils httpUtils;

    private IDayLoanRecordService dayLoanRecordService;
    private UserService userService;
    /**
     * These three summary views are refreshed from every applied response, including later pages.
     */
    @ViewInject(R.id.incomeDayloan_txt)
    private TextView incomeDayloan_txt;
    @ViewInject(R.id.yesterdayIncome_txt)
    private TextView yesterdayIncome_txt;
    @ViewInject(R.id.investDayloan_txt)
    private TextView investDayloan_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.huoqi_list_layout);
        utils = new Utils();
        // The progress dialog opens before the first load. It is closed by that load's success or
        // failure callback, or by the offline branch of loadData.
        CustomProgressDialog.startProgressDialog(HuoqibaoRecordActivity.this);
        // Injection must run before any @ViewInject field is touched, such as
        // huoqi_list_redeem_btn below and every view used in Listener().
        ViewUtils.inject(HuoqibaoRecordActivity.this);
        // Receives the outcome of the pay-password check made in onClick, and opens the matching
        // screen on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // 已设置交易密码，进入赎回
                        Intent intent = new Intent(HuoqibaoRecordActivity.this, HuoqiRedeemActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // 未设置交易密码，进入安全中心
                        utils.Toast("请先设置交易密码", HuoqibaoRecordActivity.this);
                        Intent intent1 = new Intent(HuoqibaoRecordActivity.this, SettingNewActivity.class);
                        startActivity(intent1);
                        break;
                }
                super.handleMessage(msg);
            }
        };

        httpUtils = new HttpUtils();
        userService = new UserServiceImpl(this);
        dayLoanRecordService = new DayLoanRecordServiceImpl(this);
        // Everything loaded later depends on this value, so the stored user record has to be
        // readable before the screen can query anything.
        mobile_encode = userService.findUser().getUserphonenumber_edcode();
        gson = new Gson();
        listView = (PullToRefreshListView) findViewById(R.id.huoqi_listview);
        headerText = (TextView) findViewById(R.id.tv_header_title);
        headerText.setText("活期宝");
        headerBackImg = (RelativeLayout) findViewById(R.id.iv_header_left);
        headerBackImg.setOnClickListener(this);

        huoqi_list_redeem_btn.setOnClickListener(this);

        // Order matters: click listeners first, then initData schedules the delayed refresh, then
        // setListener registers the refresh callbacks that the delayed setRefreshing(true) fires
        // 500 ms later. onCreate makes no direct call to loadData.
        Listener();
        initData();
        setListener();

    }

    /**
     * Routes the header buttons, every panel row and the buy layout to onClick, which tells them
     * apart by view id.
     */
    private void Listener() {
        buniess_dayloan_type_btn.setOnClickListener(this);
        buniess_dayloan_date_btn.setOnClickListener(this);

        buniess_dayloan_type_layout1.setOnClickListener(this);
        buniess_dayloan_type_layout2.setOnClickListener(this);
        buniess_dayloan_type_layout3.setOnClickListener(this);

        buniess_dayloan_date_layout1.setOnClickListener(this);
        buniess_dayloan_date_layout2.setOnClickListener(this);
        buniess_dayloan_date_layout3.setOnClickListener(this);
        buniess_dayloan_date_layout4.setOnClickListener(this);
        buniess_dayloan_date_layout5.setOnClickListener(this);
        buniess_dayloan_date_layout6.setOnClickListener(this);

        huoqi_buy_layout.setOnClickListener(this);

    }

    public void initData() {
        // BOTH allows pull-down (reload from page 1) and pull-up (append the next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The list's working adapter is created and attached by loadData when page 1 arrives.
        listView.setAdapter(mDayLoanAdapter);
        // Starting the refresh indicator after a delay starts the first load through the refresh
        // listener instead of calling loadData directly.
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
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes loadData build a new adapter and drop the rows shown
                // before.
                dayloanPage = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // dayloanPage already points past the last applied page, so pull-up asks for the
                // next one; for example, after pages 1 and 2 are applied it holds 3.
                loadData();
            }
        });

    }

    /**
     * @see 获取活期宝列表
     */
    public void loadData() {
        // Without a connection, no request is made; the refresh indicator and dialog are closed
        // and a toast is shown.
        if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoRecordActivity.this)) {
            httpUtils.configCurrentHttpCacheExpiry(0); //设置缓存的过期时间
            // Snapshot of the query state at send time, compared in onSuccess to detect a response
            // the user no longer needs.
            final int reqType = type;
            final int reqMonth = month;
            final int reqPage = dayloanPage;
            // The path carries the encoded phone, type, month and page in that order; for example
            // type 1, month 3, page 2 ends in "/type/1/month/3/page/2".
            httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Record/dayloan//mm/" + mobile_encode + "/type/"+type+"/month/"+ month+"/page/" + dayloanPage,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {

                            // The spinner and refresh indicator are closed before the staleness
                            // check, so they end even when the response is discarded.
                            CustomProgressDialog.stopProgressDialog();
                            listView.onRefreshComplete();
                            // Drops responses whose query no longer matches. If the user taps 购买
                            // while the type 99 request is in flight, type becomes 1 and the old
                            // reply is ignored. If two pull-ups both request page 2, the first one
                            // applied moves dayloanPage to 3, so the second is dropped instead of
                            // appending the rows twice.
                            if (reqType != type || reqMonth != month || reqPage != dayloanPage) {
                                return;
                            }
                            // An empty body or the literal text "null" changes nothing, and the
                            // page is not advanced.
                            if (!StringUtils.isEmpty(responseInfo.result) && !"null".equals(responseInfo.result)) {
                                String result = responseInfo.result;
                                data = gson.fromJson(result, DayLoanRecordInfo.class);
                                incomeDayloan_txt.setText(data.getIncomeDayloan());
                                yesterdayIncome_txt.setText(data.getYesterdayIncome());
                                investDayloan_txt.setText(data.getInvestDayloan());

                                // Page 1 replaces the adapter with a fresh one over the new list.
                                // Later pages add their rows to the existing adapter's list, so
                                // that adapter must already exist from an earlier page 1.
                                if (dayloanPage == 1) {
                                    mDayLoanAdapter = new DayLoanRecordAdapter(HuoqibaoRecordActivity.this, data.getDataList());
                                    listView.setAdapter(mDayLoanAdapter);
                                } else {
                                    mDayLoanAdapter.getData().addAll(data.getDataList());
                                }
                                // The empty image shows when page 1 is empty, or when a later page
                                // is empty and the adapter holds no rows; a later empty page after
                                // rows were loaded keeps the image hidden.
                                if (dayloanPage == 1 && data.getDataList().size() == 0) {
                                    huoqi_listview_null.setVisibility(View.VISIBLE);
                                } else if (data.getDataList().size() == 0 && mDayLoanAdapter.getData().size() == 0) {
                                    huoqi_listview_null.setVisibility(View.VISIBLE);
                                } else {
                                    huoqi_listview_null.setVisibility(View.GONE);
                                }
                                mDayLoanAdapter.notifyDataSetChanged();// 刷新数据
                                // Advanced only here, after a response is applied, so a failed or
                                // skipped request is retried for the same page on the next pull.
                                dayloanPage++;//自增1
                            }
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // The page counter is left unchanged, so the next pull-up asks for the
                            // same page again.
                            listView.onRefreshComplete();
                            CustomProgressDialog.stopProgressDialog();
                            utils.Toast("网络不给力", HuoqibaoRecordActivity.this);
                        }
                    });
        } else {
            listView.onRefreshComplete();
            CustomProgressDialog.stopProgressDialog();
            utils.Toast("网络不给力", this);
        }

    }

    @Override
    public void onClick(View v) {
        // Every view registered in onCreate and Listener() is dispatched here by id.
        switch (v.getId()) {

            case R.id.iv_header_left:
                this.finish();
                break;
            // Always closes the date panel first, then toggles the type panel and its title
            // colour, mark and triangle icon according to istype.
            case R.id.huoqi_type_btn://选择交易按钮
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                isdate = false;
                buniess_dayloan_date_img.setVisibility(View.GONE);
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);

                if (!istype) {
                    buniess_dayloan_type_img.setVisibility(View.VISIBLE);
                    buniess_dayloan_type_btn_title.setTextColor(Color.parseColor("#be9e76"));
                    huoqi_type_triangle_img.setBackgroundResource(R.drawable.immediately_buy_icon);
                    istype = true;
                    buniess_dayloan_type_window.setVisibility(View.VISIBLE);

                } else {
                    buniess_dayloan_type_img.setVisibility(View.GONE);
                    buniess_dayloan_type_btn_title.setTextColor(Color.parseColor("#959595"));
                    istype = false;
                    huoqi_type_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    buniess_dayloan_type_window.setVisibility(View.INVISIBLE);

                }
                break;
            // Mirror of the type button: it always closes the type panel, then toggles the date
            // panel according to isdate.
            case R.id.huoqi_date_btn://选择日期按钮
                buniess_dayloan_type_img.setVisibility(View.GONE);
                buniess_dayloan_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                huoqi_type_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_type_window.setVisibility(View.INVISIBLE);

                if (!isdate) {
                    buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#be9e76"));
                    isdate = true;
                    buniess_dayloan_date_img.setVisibility(View.VISIBLE);
                    huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_icon);
                    buniess_dayloan_date_window.setVisibility(View.VISIBLE);
                } else {
                    buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                    isdate = false;
                    buniess_dayloan_date_img.setVisibility(View.GONE);
                    huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                }
                break;


            // Each type row highlights itself, greys the other two, closes the panel, sets the
            // button title, and reloads through resetData with its type value, here 99, keeping
            // the current month.
            case R.id.huoqi_type_layout1://全部
                buniess_dayloan_type_text1.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_type_img1.setVisibility(View.VISIBLE);
                buniess_dayloan_type_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_type_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_type_img3.setVisibility(View.INVISIBLE);

                buniess_dayloan_type_img.setVisibility(View.GONE);
                buniess_dayloan_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                huoqi_type_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_type_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_btn_title.setText("交易记录");
                //重新加载数据.
                resetData(99, month);
                break;
            // Same steps as the 全部 row, with type 1 and the title 购买.
            case R.id.huoqi_type_layout2://购买
                buniess_dayloan_type_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_type_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_text2.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_type_img2.setVisibility(View.VISIBLE);
                buniess_dayloan_type_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_type_img3.setVisibility(View.INVISIBLE);

                buniess_dayloan_type_img.setVisibility(View.GONE);
                buniess_dayloan_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                huoqi_type_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_type_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_btn_title.setText("购买");
                //重新加载数据.
                resetData(1, month);
                break;
            // Same steps again, with type 2 and the title 赎回.
            case R.id.huoqi_type_layout3://赎回
                buniess_dayloan_type_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_type_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_type_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_text3.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_type_img3.setVisibility(View.VISIBLE);

                buniess_dayloan_type_img.setVisibility(View.GONE);
                buniess_dayloan_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                huoqi_type_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_type_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_type_btn_title.setText("赎回");
                //重新加载数据.
                resetData(2, month);
                break;

            // Each date row highlights itself, greys the other five, closes the date panel, sets
            // the title, and reloads with its month value, here 99, keeping the current type.
            case R.id.huoqi_date_layout1://交易日期
                buniess_dayloan_date_text1.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_date_img1.setVisibility(View.VISIBLE);
                buniess_dayloan_date_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text4.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text5.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text6.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img6.setVisibility(View.INVISIBLE);

                buniess_dayloan_date_img.setVisibility(View.GONE);isdate = false;
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_btn_title.setText("交易日期");
                //重新加载数据.
                resetData(type, 99);
                break;
            // Month 1, title 一个月.
            case R.id.huoqi_date_layout2://交易期限
                buniess_dayloan_date_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text2.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_date_img2.setVisibility(View.VISIBLE);
                buniess_dayloan_date_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text4.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text5.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text6.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img6.setVisibility(View.INVISIBLE);

                buniess_dayloan_date_img.setVisibility(View.GONE);
                isdate = false;
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_btn_title.setText("一个月");
                //重新加载数据.
                resetData(type, 1);
                break;
            // Month 3, title 三个月.
            case R.id.huoqi_date_layout3://交易期限
                buniess_dayloan_date_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text3.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_date_img3.setVisibility(View.VISIBLE);
                buniess_dayloan_date_text4.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text5.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text6.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img6.setVisibility(View.INVISIBLE);

                buniess_dayloan_date_img.setVisibility(View.GONE);
                isdate = false;
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_btn_title.setText("三个月");
                //重新加载数据.
                resetData(type, 3);
                break;
            // Month 6, title 六个月.
            case R.id.huoqi_date_layout4://交易期限
                buniess_dayloan_date_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text4.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_date_img4.setVisibility(View.VISIBLE);
                buniess_dayloan_date_text5.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text6.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img6.setVisibility(View.INVISIBLE);

                buniess_dayloan_date_img.setVisibility(View.GONE);isdate = false;
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_btn_title.setText("六个月");
                //重新加载数据.
                resetData(type, 6);
                break;
            // Month 9, title 九个月.
            case R.id.huoqi_date_layout5://交易期限
                buniess_dayloan_date_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text4.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text5.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_date_img5.setVisibility(View.VISIBLE);
                buniess_dayloan_date_text6.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img6.setVisibility(View.INVISIBLE);

                buniess_dayloan_date_img.setVisibility(View.GONE);
                isdate = false;
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_btn_title.setText("九个月");
                //重新加载数据.
                resetData(type, 9);
                break;
            // Month 12, title 十二个月.
            case R.id.huoqi_date_layout6://交易期限
                buniess_dayloan_date_text1.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img1.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text2.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img2.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text3.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img3.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text4.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img4.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text5.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_img5.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_text6.setTextColor(Color.parseColor("#be9e76"));
                buniess_dayloan_date_img6.setVisibility(View.VISIBLE);

                buniess_dayloan_date_img.setVisibility(View.GONE);
                isdate = false;
                huoqi_date_triangle_img.setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                buniess_dayloan_date_btn_title.setTextColor(Color.parseColor("#959595"));
                buniess_dayloan_date_window.setVisibility(View.INVISIBLE);
                buniess_dayloan_date_btn_title.setText("十二个月");
                //重新加载数据.
                resetData(type, 12);
                break;
            // Opens the buy screen through the base class helper, with no extras.
            case R.id.huoqi_buy_layout://购买活期宝
                openActivity(HuoqiBuyMainActivity.class, null);
                break;
            // Asks the server whether a pay password is set before redeeming; offline, it only
            // shows a toast.
            case R.id.huoqi_list_redeem_btn://去赎回
                if (ConnectionNetWorkUtil.isConnectInternet(HuoqibaoRecordActivity.this)) {
                    // 封装请求参数
                    RequestParams params = new RequestParams();
                    // The same encoded phone used in the list URL identifies the user in the POST
                    // body.
                    params.addBodyParameter("mm", mobile_encode);
                    httpUtils.configCurrentHttpCacheExpiry(0);
                    httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10:15520/Member/Common/checkPayPaypassword", params, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            CustomProgressDialog.stopProgressDialog();
                            if (!StringUtils.isEmpty(responseInfo.result)) {
                                Gson gson = new Gson();
                                ResponseMessage responseMessage = gson.fromJson(responseInfo.result, ResponseMessage.class);
                                // Status 1 leads to the redeem screen, and status 0 leads to the
                                // settings screen with both the fixed toast and the server's
                                // message. Any other status, or an empty body, only closes the
                                // dialog.
                                if (responseMessage.getStatus() == 1) {
                                    handler.sendEmptyMessage(1);
                                } else if (responseMessage.getStatus() == 0) {
                                    handler.sendEmptyMessage(2);
                                    utils.Toast(responseMessage.getMsg(), HuoqibaoRecordActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CustomProgressDialog.stopProgressDialog();
                            utils.Toast("网络不给力", HuoqibaoRecordActivity.this);
                        }

                        @Override
                        public void onStart() {
                            // The dialog opens when the request starts and is closed by both
                            // onSuccess and onFailure.
                            CustomProgressDialog.startProgressDialog(HuoqibaoRecordActivity.this);
                        }

                    });
                } else {
                    utils.Toast("网络不给力", this);
                }
                break;
        }
    }

    //重新加载数据
    private void resetData(int type, int month) {
        this.type=type;
        this.month = month;
        dayloanPage=1;
        loadData();
    }
}
