/*
 * Shows the signed-in user's experience-gold records in a pull-to-refresh list that pages through
 * a remote service and can be narrowed by transaction type and by month range. onCreate injects
 * the views, reads the user's encoded phone number, then wires the click handlers, the list
 * adapter and the refresh listener. Each refresh gesture calls loadData, which fetches the current
 * page with the current type and month filters, and experiencePage moves on only after a parsed
 * response. Picking an option in either dropdown stores the new filter through resetData, which
 * restarts at page 1. The other filter keeps its value, so the two filters combine.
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
import com.bellerix.yplan.adapter.ExperienceGoldRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.ExperienceGoldRecordInfo;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

import org.apache.commons.lang.StringUtils;

/**
 * The activity is its own click listener, so every registered view is routed through the single
 * switch in onClick by view id.
 */
public class ExperienceGoldActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Placeholder image that loadData shows only when the first page comes back with no records.
     */
    @ViewInject(R.id.experience_listview_null)
    private ImageView experience_listview_null;

    @ViewInject(R.id.tv_header_title)
    private TextView headerText;

    /**
     * Arrow next to the date button; its drawable swaps between the highlighted and grey icon as
     * the date dropdown opens and closes.
     */
    @ViewInject(R.id.expr_date_triangle_img)
    private ImageView expr_date_triangle_img;

    @ViewInject(R.id.expr_type_triangle_img)
    private ImageView expr_type_triangle_img;

    /**
     * Tapping this toggles the type dropdown and always closes the date dropdown first.
     */
    @ViewInject(R.id.expr_type_btn)
    private RelativeLayout expr_type_btn;

    @ViewInject(R.id.expr_type_btn_title)
    private TextView expr_type_btn_title;

    /**
     * Option panel for the type filter, shown on open and set INVISIBLE rather than GONE on close.
     */
    @ViewInject(R.id.expr_type_window)
    private LinearLayout expr_type_window;

    @ViewInject(R.id.expr_date_window)
    private LinearLayout expr_date_window;

    /**
     * Marker shown under the type button only while the type dropdown is open; expr_date_img does
     * the same for the date button.
     */
    @ViewInject(R.id.expr_type_img)
    private ImageView expr_type_img;

    @ViewInject(R.id.expr_date_img)
    private ImageView expr_date_img;

    /**
     * Check marks for the five type options; onClick shows exactly one at a time, the one for the
     * option just picked.
     */
    @ViewInject(R.id.expr_type_img1)
    private ImageView expr_type_img1;

    @ViewInject(R.id.expr_type_img2)
    private ImageView expr_type_img2;

    @ViewInject(R.id.expr_type_img3)
    private ImageView expr_type_img3;

    @ViewInject(R.id.expr_type_img4)
    private ImageView expr_type_img4;

    @ViewInject(R.id.expr_type_img5)
    private ImageView expr_type_img5;

    /**
     * The five tappable type rows, in order: no filter, then type values 0, 1, 2 and 3 as passed
     * to resetData.
     */
    @ViewInject(R.id.expr_type_layout1)
    private RelativeLayout expr_type_layout1;

    @ViewInject(R.id.expr_type_layout2)
    private RelativeLayout expr_type_layout2;

    @ViewInject(R.id.expr_type_layout3)
    private RelativeLayout expr_type_layout3;

    @ViewInject(R.id.expr_type_layout4)
    private RelativeLayout expr_type_layout4;

    @ViewInject(R.id.expr_type_layout5)
    private RelativeLayout expr_type_layout5;

    /**
     * Labels of the type rows; the picked row gets the highlight colour and the rest the grey
     * colour.
     */
    @ViewInject(R.id.expr_type_text1)
    private TextView expr_type_text1;

    @ViewInject(R.id.expr_type_text2)
    private TextView expr_type_text2;

    @ViewInject(R.id.expr_type_text3)
    private TextView expr_type_text3;

    @ViewInject(R.id.expr_type_text4)
    private TextView expr_type_text4;

    @ViewInject(R.id.expr_type_text5)
    private TextView expr_type_text5;

    /**
     * Whether the type dropdown is currently open; isdate is the same for the date dropdown, and
     * opening one always clears the other.
     */
    private boolean istype = false;
    private boolean isdate = false;

    /**
     * Tapping this toggles the date dropdown and always closes the type dropdown first.
     */
    @ViewInject(R.id.expr_date_btn)
    private RelativeLayout expr_date_btn;

    @ViewInject(R.id.expr_date_btn_title)
    private TextView expr_date_btn_title;

    /**
     * Check marks for the six date options, kept mutually exclusive in the same way as the type
     * marks.
     */
    @ViewInject(R.id.expr_date_img1)
    private ImageView expr_date_img1;

    @ViewInject(R.id.expr_date_img2)
    private ImageView expr_date_img2;

    @ViewInject(R.id.expr_date_img3)
    private ImageView expr_date_img3;

    @ViewInject(R.id.expr_date_img4)
    private ImageView expr_date_img4;

    @ViewInject(R.id.expr_date_img5)
    private ImageView expr_date_img5;

    @ViewInject(R.id.expr_date_img6)
    private ImageView expr_date_img6;

    /**
     * The six tappable date rows, in order: no filter, then month values 1, 3, 6, 9 and 12.
     */
    @ViewInject(R.id.expr_date_layout1)
    private RelativeLayout expr_date_layout1;

    @ViewInject(R.id.expr_date_layout2)
    private RelativeLayout expr_date_layout2;

    @ViewInject(R.id.expr_date_layout3)
    private RelativeLayout expr_date_layout3;

    @ViewInject(R.id.expr_date_layout4)
    private RelativeLayout expr_date_layout4;

    @ViewInject(R.id.expr_date_layout5)
    private RelativeLayout expr_date_layout5;

    @ViewInject(R.id.expr_date_layout6)
    private RelativeLayout expr_date_layout6;

    /**
     * Labels of the date rows, recoloured on each pick like the type labels.
     */
    @ViewInject(R.id.expr_date_text1)
    private TextView expr_date_text1;

    @ViewInject(R.id.expr_date_text2)
    private TextView expr_date_text2;

    @ViewInject(R.id.expr_date_text3)
    private TextView expr_date_text3;

    @ViewInject(R.id.expr_date_text4)
    private TextView expr_date_text4;

    @ViewInject(R.id.expr_date_text5)
    private TextView expr_date_text5;

    @ViewInject(R.id.expr_date_text6)
    private TextView expr_date_text6;

    /**
     * The record list; in Mode.BOTH a pull from the top and a pull from the bottom each call a
     * different listener method.
     */
    @ViewInject(R.id.experience_record_listview)
    private PullToRefreshListView experience_record_listview;

    /**
     * Header back button; its click finishes the activity.
     */
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout iv_header_left;

    /**
     * One HttpUtils instance is reused for every page request.
     */
    private HttpUtils httpUtils;
    private UserServiceImpl userService;

    /**
     * Read once in onCreate and placed in every request path, so a change of user needs a new
     * activity.
     */
    private String mobile_encode;

    /**
     * Both filters start at 99, the value also sent when the first option of a dropdown is picked,
     * so the first load uses no filter.
     */
    private int month = 99;
    private int type = 99;

    /**
     * Page number of the next request. It starts at 0; the refresh listener turns that into 1
     * before the first request.
     */
    private int experiencePage;

    private Gson gson;
    /**
     * Most recently parsed response; only its record list is used.
     */
    private ExperienceGoldRecordInfo experienceGoldRecordInfo;
    /**
     * Null until the first page-1 response arrives. Page 1 replaces it with a new adapter; later
     * pages add rows to its data list.
     */
    private ExperienceGoldRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ViewUtils.inject, because injection looks up each
        // annotated id in the content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.experiencegold_record_layout);
        ViewUtils.inject(this);
        httpUtils = new HttpUtils();
        userService = new UserServiceImpl(this);
        // The user lookup runs before any request, since loadData builds its path from this value.
        mobile_encode = userService.findUser().getUserphonenumber_edcode();// 加密手机号
        gson = new Gson();
        // 初始化view
        initView();

        // 初始化数据
        initData();

        // 设置监听事件
        setListener();
    }

    /**
     * Configures the list for both pull directions and schedules the first refresh.
     */
    public void initData() {
        experience_record_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Adapter is still null here; the real one is attached on the first page-1 success in
        // loadData.
        experience_record_listview.setAdapter(adapter);
        // 局部刷新，即刷新List数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Enters the refreshing state 500 ms after setup; the library then calls the
                // registered refresh listener, which runs the first loadData without a manual
                // pull.
                experience_record_listview.setRefreshing(true);
            }
        }, 500);
    }

    /**
     * Routes both pull directions to loadData; the two differ only in how they set the page
     * number.
     */
    public void setListener() {
        experience_record_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down always restarts at page 1, so the response replaces the adapter
                // instead of adding to it.
                experiencePage = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Guards against requesting page 0 when the first gesture is a pull-up; otherwise
                // the page left by the last success is used, e.g. 3 after two loaded pages.
                if (experiencePage == 0) {
                    experiencePage = 1;
                }
                loadData();
            }
        });
    }

    /**
     * Fetches one page for the current type and month filters and either replaces or extends the
     * list, depending on experiencePage.
     */
    public void loadData() {
        // Without a connection no request is sent; the else branch only ends the refresh animation
        // and shows a toast.
        if (ConnectionNetWorkUtil.isConnectInternet(ExperienceGoldActivity.this)) {
            // The path carries the encoded phone number, page, type and month as segments in that
            // order, e.g. page 2, type 1, month 3 ends in page, 2, type, 1, month, 3.
            String url = "https://203.0.113.47:15520/Member/Record/expmoney/mm/" + mobile_encode
                    + "/page/" + experiencePage + "/type/" + type + "/month/" + month;
            // The callbacks run on the UI thread, which lets them touch the list views directly.
            httpUtils.send(HttpRequest.HttpMethod.GET, url,
                    new RequestCallBack<String>() {
                        @Override
                        public void onStart() {
                            // 开始请求
                            CustomProgressDialog.startProgressDialog(ExperienceGoldActivity.this);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // Dialog and refresh indicator are stopped before the body is checked,
                            // so an empty answer still ends the loading state.
                            CustomProgressDialog.stopProgressDialog();
                            experience_record_listview.onRefreshComplete();
                            // An empty body or the literal text null skips parsing. The list stays
                            // as it was and experiencePage does not advance, so the next pull-up
                            // asks for the same page.
                            if (!StringUtils.isEmpty(responseInfo.result)
                                    && !"null".equals(responseInfo.result)) {
                                String result = responseInfo.result;
                                // Gson maps the JSON body onto ExperienceGoldRecordInfo, and
                                // getExpmoneyList supplies the rows below.
                                experienceGoldRecordInfo = gson.fromJson(
                                        result, ExperienceGoldRecordInfo.class);
                                // Page 1 (a fresh load or a filter change) builds a new adapter so
                                // rows from the old filter are dropped; any other page adds its
                                // rows to the existing adapter data.
                                if (experiencePage == 1) {
                                    // 刷新数据
                                    adapter = new ExperienceGoldRecordAdapter(
                                            ExperienceGoldActivity.this,
                                            experienceGoldRecordInfo.getExpmoneyList());
                                    // Setting a new adapter replaces the one set in initData,
                                    // which was null before the first success.
                                    experience_record_listview.setAdapter(adapter);
                                } else {
                                    // 加载数据
                                    adapter.getData().addAll(
                                            experienceGoldRecordInfo.getExpmoneyList());
                                }

                                // 初次加载如果数据为空，显示一个界面，表示当前还没有记录
                                if (experiencePage == 1
                                        && experienceGoldRecordInfo.getExpmoneyList().size() == 0) {
                                    // Only an empty first page counts as no records; an empty
                                    // later page hides the placeholder because earlier rows are
                                    // still shown.
                                    experience_listview_null.setVisibility(View.VISIBLE);
                                } else {
                                    experience_listview_null.setVisibility(View.GONE);
                                }
                                // Redraws the list after both branches, including the added rows
                                // in the later-page case.
                                adapter.notifyDataSetChanged();
                                // Advanced only after a parsed response. E.g. pull-down sets 1,
                                // success makes it 2, the next pull-up loads page 2 and leaves 3.
                                experiencePage++;
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // On failure the page number is kept, so a retry asks for the same
                            // page again.
                            experience_record_listview.onRefreshComplete();
                            CustomProgressDialog.stopProgressDialog();
                            new Utils().Toast("网络不给力",
                                    ExperienceGoldActivity.this);
                        }
                    });
        } else {
            // No progress dialog was started in this path, so only the refresh animation needs
            // ending.
            experience_record_listview.onRefreshComplete();
            new Utils().Toast("网络不给力",
                    ExperienceGoldActivity.this);
        }
    }

    /**
     * Registers this activity as click handler for the back button, both dropdown buttons and all
     * eleven option rows.
     */
    public void initView() {
        iv_header_left.setOnClickListener(this);
        expr_type_btn.setOnClickListener(this);
        expr_date_btn.setOnClickListener(this);
        expr_type_layout1.setOnClickListener(this);
        expr_type_layout2.setOnClickListener(this);
        expr_type_layout3.setOnClickListener(this);
        expr_type_layout4.setOnClickListener(this);
        expr_type_layout5.setOnClickListener(this);

        expr_date_layout1.setOnClickListener(this);
        expr_date_layout2.setOnClickListener(this);
        expr_date_layout3.setOnClickListener(this);
        expr_date_layout4.setOnClickListener(this);
        expr_date_layout5.setOnClickListener(this);
        expr_date_layout6.setOnClickListener(this);

    }

    /**
     * Handles the back button, the two dropdown toggles and the option rows. Each option resets
     * its group's marks and colours, closes its dropdown, retitles the button and reloads through
     * resetData.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;

            // Opens DingcunbaoRecordActivity with no extras through openActivity.
            case R.id.dingcun_record_list_btn:
                openActivity(DingcunbaoRecordActivity.class, null);
                break;

            // Closing the date dropdown first keeps at most one dropdown open, whatever the
            // earlier state.
            case R.id.expr_type_btn:
                expr_date_img.setVisibility(android.view.View.GONE);
                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                // istype records the state before this tap, so each tap flips the dropdown between
                // open and closed.
                if (!istype) {
                    expr_type_img.setVisibility(android.view.View.VISIBLE);
                    expr_type_btn_title.setTextColor(Color.parseColor("#be9e76"));
                    expr_type_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_icon);
                    istype = true;
                    expr_type_window.setVisibility(android.view.View.VISIBLE);
                } else {
                    expr_type_img.setVisibility(android.view.View.GONE);
                    expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                    expr_type_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    expr_type_window.setVisibility(android.view.View.INVISIBLE);
                    istype = false;
                }

                break;

            // Mirror of the type toggle: the type dropdown is closed and cleared first, then the
            // date dropdown flips.
            case R.id.expr_date_btn:
                expr_type_img.setVisibility(android.view.View.GONE);
                expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_type_window.setVisibility(android.view.View.INVISIBLE);
                istype = false;
                // isdate decides whether this tap opens or closes the date dropdown.
                if (!isdate) {
                    expr_date_img.setVisibility(android.view.View.VISIBLE);
                    isdate = true;
                    expr_date_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_icon);
                    expr_date_btn_title.setTextColor(Color.parseColor("#be9e76"));
                    expr_date_window.setVisibility(android.view.View.VISIBLE);
                } else {
                    expr_date_img.setVisibility(android.view.View.GONE);
                    isdate = false;
                    expr_date_triangle_img
                            .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                    expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                    expr_date_window.setVisibility(android.view.View.INVISIBLE);
                }
                break;
            // type交易类型 0出账1入账2冻结3解冻
            case R.id.expr_type_layout1:
                // First type row: highlight it, grey out the other four, then close the dropdown
                // as the toggle's close branch does.
                expr_type_text1.setTextColor(Color.parseColor("#be9e76"));
                expr_type_img1.setVisibility(android.view.View.VISIBLE);
                expr_type_text2.setTextColor(Color.parseColor("#959595"));
                expr_type_img2.setVisibility(android.view.View.INVISIBLE);
                expr_type_text3.setTextColor(Color.parseColor("#959595"));
                expr_type_img3.setVisibility(android.view.View.INVISIBLE);
                expr_type_text4.setTextColor(Color.parseColor("#959595"));
                expr_type_img4.setVisibility(android.view.View.INVISIBLE);
                expr_type_text5.setTextColor(Color.parseColor("#959595"));
                expr_type_img5.setVisibility(android.view.View.INVISIBLE);
                expr_type_img.setVisibility(android.view.View.GONE);
                expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                expr_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_type_window.setVisibility(android.view.View.INVISIBLE);
                // Restores the button's generic title, since this option removes the type filter.
                expr_type_btn_title.setText("交易类型");
                // 99 clears the type filter while keeping the current month, e.g. month 6 stays in
                // the next request.
                resetData(99, month);
                break;

            case R.id.expr_type_layout2:
                expr_type_text1.setTextColor(Color.parseColor("#959595"));
                expr_type_img1.setVisibility(android.view.View.INVISIBLE);
                expr_type_text2.setTextColor(Color.parseColor("#be9e76"));
                expr_type_img2.setVisibility(android.view.View.VISIBLE);
                expr_type_text3.setTextColor(Color.parseColor("#959595"));
                expr_type_img3.setVisibility(android.view.View.INVISIBLE);
                expr_type_text4.setTextColor(Color.parseColor("#959595"));
                expr_type_img4.setVisibility(android.view.View.INVISIBLE);
                expr_type_text5.setTextColor(Color.parseColor("#959595"));
                expr_type_img5.setVisibility(android.view.View.INVISIBLE);
                expr_type_img.setVisibility(android.view.View.GONE);
                expr_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                expr_type_window.setVisibility(android.view.View.INVISIBLE);
                // The button shows the picked option's label, so the closed dropdown still shows
                // the active filter.
                expr_type_btn_title.setText("出账");
                // Type 0 with the month unchanged; page goes back to 1 in resetData.
                resetData(0, month);
                break;

            case R.id.expr_type_layout3:
                expr_type_text1.setTextColor(Color.parseColor("#959595"));
                expr_type_img1.setVisibility(android.view.View.INVISIBLE);
                expr_type_text2.setTextColor(Color.parseColor("#959595"));
                expr_type_img2.setVisibility(android.view.View.INVISIBLE);
                expr_type_text3.setTextColor(Color.parseColor("#be9e76"));
                expr_type_img3.setVisibility(android.view.View.VISIBLE);
                expr_type_text4.setTextColor(Color.parseColor("#959595"));
                expr_type_img4.setVisibility(android.view.View.INVISIBLE);
                expr_type_text5.setTextColor(Color.parseColor("#959595"));
                expr_type_img5.setVisibility(android.view.View.INVISIBLE);
                expr_type_img.setVisibility(android.view.View.GONE);
                expr_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                expr_type_window.setVisibility(android.view.View.INVISIBLE);
                expr_type_btn_title.setText("入账");
                // Type 1 with the month unchanged.
                resetData(1, month);
                break;

            case R.id.expr_type_layout4:
                expr_type_text1.setTextColor(Color.parseColor("#959595"));
                expr_type_img1.setVisibility(android.view.View.INVISIBLE);
                expr_type_text2.setTextColor(Color.parseColor("#959595"));
                expr_type_img2.setVisibility(android.view.View.INVISIBLE);
                expr_type_text3.setTextColor(Color.parseColor("#959595"));
                expr_type_img3.setVisibility(android.view.View.INVISIBLE);
                expr_type_text4.setTextColor(Color.parseColor("#be9e76"));
                expr_type_img4.setVisibility(android.view.View.VISIBLE);
                expr_type_text5.setTextColor(Color.parseColor("#959595"));
                expr_type_img5.setVisibility(android.view.View.INVISIBLE);
                expr_type_img.setVisibility(android.view.View.GONE);
                expr_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                expr_type_window.setVisibility(android.view.View.INVISIBLE);
                expr_type_btn_title.setText("冻结");
                // Type 2 with the month unchanged.
                resetData(2, month);
                break;

            case R.id.expr_type_layout5:
                expr_type_text1.setTextColor(Color.parseColor("#959595"));
                expr_type_img1.setVisibility(android.view.View.INVISIBLE);
                expr_type_text2.setTextColor(Color.parseColor("#959595"));
                expr_type_img2.setVisibility(android.view.View.INVISIBLE);
                expr_type_text3.setTextColor(Color.parseColor("#959595"));
                expr_type_img3.setVisibility(android.view.View.INVISIBLE);
                expr_type_text4.setTextColor(Color.parseColor("#959595"));
                expr_type_img4.setVisibility(android.view.View.INVISIBLE);
                expr_type_text5.setTextColor(Color.parseColor("#be9e76"));
                expr_type_img5.setVisibility(android.view.View.VISIBLE);
                expr_type_img.setVisibility(android.view.View.GONE);
                expr_type_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_type_btn_title.setTextColor(Color.parseColor("#959595"));
                istype = false;
                expr_type_window.setVisibility(android.view.View.INVISIBLE);
                expr_type_btn_title.setText("解冻");
                // Type 3 with the month unchanged.
                resetData(3, month);
                break;

            // First date row: highlight it, grey out the other five and close the date dropdown.
            case R.id.expr_date_layout1:
                expr_date_text1.setTextColor(Color.parseColor("#be9e76"));
                expr_date_img1.setVisibility(android.view.View.VISIBLE);
                expr_date_text2.setTextColor(Color.parseColor("#959595"));
                expr_date_img2.setVisibility(android.view.View.INVISIBLE);

                expr_date_text3.setTextColor(Color.parseColor("#959595"));
                expr_date_img3.setVisibility(android.view.View.INVISIBLE);
                expr_date_text4.setTextColor(Color.parseColor("#959595"));
                expr_date_img4.setVisibility(android.view.View.INVISIBLE);
                expr_date_text5.setTextColor(Color.parseColor("#959595"));
                expr_date_img5.setVisibility(android.view.View.INVISIBLE);
                expr_date_text6.setTextColor(Color.parseColor("#959595"));
                expr_date_img6.setVisibility(android.view.View.INVISIBLE);
                expr_date_img.setVisibility(android.view.View.GONE);
                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                expr_date_btn_title.setText("交易日期");
                // 99 clears the month filter while keeping the current type.
                resetData(type, 99);
                break;

            case R.id.expr_date_layout2:
                expr_date_text1.setTextColor(Color.parseColor("#959595"));
                expr_date_img1.setVisibility(android.view.View.INVISIBLE);
                expr_date_text2.setTextColor(Color.parseColor("#be9e76"));
                expr_date_img2.setVisibility(android.view.View.VISIBLE);
                expr_date_text3.setTextColor(Color.parseColor("#959595"));
                expr_date_img3.setVisibility(android.view.View.INVISIBLE);
                expr_date_text4.setTextColor(Color.parseColor("#959595"));
                expr_date_img4.setVisibility(android.view.View.INVISIBLE);
                expr_date_text5.setTextColor(Color.parseColor("#959595"));
                expr_date_img5.setVisibility(android.view.View.INVISIBLE);
                expr_date_text6.setTextColor(Color.parseColor("#959595"));
                expr_date_img6.setVisibility(android.view.View.INVISIBLE);
                expr_date_img.setVisibility(android.view.View.GONE);
                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                expr_date_btn_title.setText("一个月");
                // One-month range; the type stays, e.g. type 0 then gives type 0 and month 1 on
                // page 1.
                resetData(type, 1);
                break;

            case R.id.expr_date_layout3:
                expr_date_text1.setTextColor(Color.parseColor("#959595"));
                expr_date_img1.setVisibility(android.view.View.INVISIBLE);
                expr_date_text2.setTextColor(Color.parseColor("#959595"));
                expr_date_img2.setVisibility(android.view.View.INVISIBLE);
                expr_date_text3.setTextColor(Color.parseColor("#be9e76"));
                expr_date_img3.setVisibility(android.view.View.VISIBLE);
                expr_date_text4.setTextColor(Color.parseColor("#959595"));
                expr_date_img4.setVisibility(android.view.View.INVISIBLE);
                expr_date_text5.setTextColor(Color.parseColor("#959595"));
                expr_date_img5.setVisibility(android.view.View.INVISIBLE);
                expr_date_text6.setTextColor(Color.parseColor("#959595"));
                expr_date_img6.setVisibility(android.view.View.INVISIBLE);
                expr_date_img.setVisibility(android.view.View.GONE);
                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                expr_date_btn_title.setText("三个月");
                // Three-month range with the current type kept.
                resetData(type, 3);
                break;

            case R.id.expr_date_layout4:
                expr_date_text1.setTextColor(Color.parseColor("#959595"));
                expr_date_img1.setVisibility(android.view.View.INVISIBLE);
                expr_date_text2.setTextColor(Color.parseColor("#959595"));
                expr_date_img2.setVisibility(android.view.View.INVISIBLE);
                expr_date_text3.setTextColor(Color.parseColor("#959595"));
                expr_date_img3.setVisibility(android.view.View.INVISIBLE);
                expr_date_text4.setTextColor(Color.parseColor("#be9e76"));
                expr_date_img4.setVisibility(android.view.View.VISIBLE);
                expr_date_text5.setTextColor(Color.parseColor("#959595"));
                expr_date_img5.setVisibility(android.view.View.INVISIBLE);
                expr_date_text6.setTextColor(Color.parseColor("#959595"));
                expr_date_img6.setVisibility(android.view.View.INVISIBLE);
                expr_date_img.setVisibility(android.view.View.GONE);
                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                expr_date_btn_title.setText("六个月");
                // Six-month range with the current type kept.
                resetData(type, 6);
                break;

            case R.id.expr_date_layout5:
                expr_date_text1.setTextColor(Color.parseColor("#959595"));
                expr_date_img1.setVisibility(android.view.View.INVISIBLE);
                expr_date_text2.setTextColor(Color.parseColor("#959595"));
                expr_date_img2.setVisibility(android.view.View.INVISIBLE);
                expr_date_text3.setTextColor(Color.parseColor("#959595"));
                expr_date_img3.setVisibility(android.view.View.INVISIBLE);
                expr_date_text4.setTextColor(Color.parseColor("#959595"));
                expr_date_img4.setVisibility(android.view.View.INVISIBLE);
                expr_date_text5.setTextColor(Color.parseColor("#be9e76"));
                expr_date_img5.setVisibility(android.view.View.VISIBLE);
                expr_date_text6.setTextColor(Color.parseColor("#959595"));
                expr_date_img6.setVisibility(android.view.View.INVISIBLE);
                expr_date_img.setVisibility(android.view.View.GONE);
                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                expr_date_btn_title.setText("九个月");
                // Nine-month range with the current type kept.
                resetData(type, 9);
                break;

            case R.id.expr_date_layout6:
                expr_date_text1.setTextColor(Color.parseColor("#959595"));
                expr_date_img1.setVisibility(android.view.View.INVISIBLE);
                expr_date_text2.setTextColor(Color.parseColor("#959595"));
                expr_date_img2.setVisibility(android.view.View.INVISIBLE);
                expr_date_text3.setTextColor(Color.parseColor("#959595"));
                expr_date_img3.setVisibility(android.view.View.INVISIBLE);
                expr_date_text4.setTextColor(Color.parseColor("#959595"));
                expr_date_img4.setVisibility(android.view.View.INVISIBLE);
                expr_date_text5.setTextColor(Color.parseColor("#959595"));
                expr_date_img5.setVisibility(android.view.View.INVISIBLE);
                expr_date_text6.setTextColor(Color.parseColor("#be9e76"));
                expr_date_img6.setVisibility(android.view.View.VISIBLE);
                expr_date_img.setVisibility(android.view.View.GONE);

                isdate = false;
                expr_date_triangle_img
                        .setBackgroundResource(R.drawable.immediately_buy_grey_icon);
                expr_date_btn_title.setTextColor(Color.parseColor("#959595"));
                expr_date_window.setVisibility(android.view.View.INVISIBLE);
                expr_date_btn_title.setText("十二个月");
                // Twelve-month range with the current type kept.
                resetData(type, 12);
                break;

            // Clicks from ids not listed above are ignored.
            default:
                break;
        }
    }

    /**
     * Parameters shadow the fields of the same name, so the fields must be written through this.
     */
    private void resetData(int type, int month) {
        // 重置筛选条件并从第一页重新加载
        this.month = month;
        this.type = type;
        // Page 1 makes loadData's success path replace the adapter, so rows loaded under the old
        // filters are dropped rather than mixed in.
        experiencePage = 1;
        // Loads right away without showing the pull indicator, so the progress dialog from onStart
        // is the only loading feedback.
        loadData();
    }

}
