/*
 * Shows a month-by-month repayment calendar with a summary row and a paged list of one day's
 * repayment details. One RecyclerView adapter holds two header views above the detail items: the
 * calendar with its month label at position 0 and the summary row at position 1. Month requests go
 * out as an xUtils GET and day requests go through HttpUtilsForYPlan. handlerMessage turns the
 * codes posted to handlerHolder into view updates. onViewCreated must finish building the helpers,
 * dialogs and picker before initView builds the adapter and requests the current month.
 */
package com.bellerix.yplan.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.ExpirydetailInfoAdapternew;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;
import com.bellerix.yplan.model.ExpriydetailsInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;
import com.bellerix.yplan.widget.MyCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_ncalendar)
public class NCalendarFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Filled in by xUtils injection in onCreateView, or in onViewCreated if that injection did not
     * run.
     */
    @ViewInject(R.id.expirydetails_list_view)
    private RecyclerView recyclerView;
    /**
     * Created in onViewCreated; both request methods post to it, so it must exist before either
     * one runs.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    MyCalendarView calendarView;
    Calendar calendar;
    private LinearLayout clickTimeLayout;
    TextView timeText;//时间
    TextView incomeText;//回款笔数
    TextView allFundText;//总回款金额
    TextView cumulativeIncomeText;//累计回款
    TextView buyFundText;//累计购买理财金额
    TextView itemTimeText;
    View lineView;

    /**
     * These start as the device's date in onViewCreated and are replaced by the server's date when
     * code 10001 arrives.
     */
    int currentYear;
    int currentMonth;
    int currentDay;
    int pendingDay;

    cn.qqtheme.framework.picker.DatePicker datePicker;
    /**
     * Sent as "theDay" by requestDayDetails.
     */
    String theDay;
    /** Two-digit day of the month last styled or tapped, compared with getDian(). */
    String dayText;
    /**
     * Page index sent as "pageNum" for day details. 0 is the first page, which replaces the list
     * instead of appending to it. Codes 10002 and 10003 step it back by one when it is above 0, so
     * a failed page can be requested again.
     */
    int pageNumber = 0;

    /** 总月份数据实体 */
    ExpriydetailsInfo monthInfo;
    /** 每天返回的数据的实体 */
    ExpirydetailsDayInfo dayInfo;

    /** 视图是否被XUtils框架构建 */
    private boolean viewInjected = false;
    private Context context;
    /** 用户基本服务信息 */
    private UserInfoService userInfoService;
    private HttpUtilsForYPlan httpUtils;
    /** 用户验证码 */
    private String verifyCode;
    private AnimatedProgressDialog progressDialog;
    /** gson */
    Gson gson;
    Utils utils;
    /** json解析类 */
    GsonUtils gsonUtils;
    /** 适配器 */
    ExpirydetailInfoAdapternew adapter;

    private AnimatedProgressDialog loadingDialog;
    /**
     * year together with requestMonth builds the month request; year together with month drives
     * the calendar on code 99.
     */
    String year = "";
    String month = "";
    /** 请求月份 */
    String requestMonth = "";
    /** 控制 加载更多 */
    private boolean loadingMore = false;
    /** 选中月份 */
    String selectedMonthText = "";

/**
     * 初始化头部
     */
    private View createHeaderView() {
        // Inflates the calendar header and keeps its calendar view and month label in fields that
        // handlerMessage writes to later.
        View header = View.inflate(getContext(), R.layout.header_ncalendar, null);
        calendarView = (MyCalendarView) header.findViewById(R.id.calendar);
        timeText = (TextView) header.findViewById(R.id.time);
        clickTimeLayout = (LinearLayout) header.findViewById(R.id.click_time);
        clickTimeLayout.setOnClickListener(new CalendarClickListener(this));
        return header;
    }

    /**
     * 初始化item部分
     */
    private View createItemView(){
        // Inflates the summary row. The same four text fields show month totals for codes 10001
        // and 99, and one day's totals for code 100.
        View view = View.inflate(getContext(), R.layout.expiry_details_info_item, null);
        incomeText = (TextView) view.findViewById(R.id.dingcun_record_income_txt);
        allFundText = (TextView) view.findViewById(R.id.allfund);
        cumulativeIncomeText = (TextView) view.findViewById(R.id.dingcun_record_cumulative_income_txt);
        buyFundText = (TextView) view.findViewById(R.id.dingcun_record_buyfund_txt);
        itemTimeText = (TextView) view.findViewById(R.id.time);
        lineView = view.findViewById(R.id.line);
        return view;
    }

    /**
     * 请求月份详情
     */
    public void requestMonthDetails(boolean loading) {
        HashMap<String, String> nameValuePairs = new HashMap<>();
        // The list page and flag are both fixed at "1"; only year and requestMonth change between
        // calls.
        nameValuePairs.put("mm", userInfoService.getVerifyCode());
        nameValuePairs.put("pageNum", "1");
        nameValuePairs.put("month", "" + requestMonth);
        nameValuePairs.put("year", year);
        nameValuePairs.put("flag", "1");
        String urlData = new URLUtils().getURL(ObjectKeys.disperseObjectKey,
                ApiPaths.dpeRefundDetail, nameValuePairs);
        // Without a connection no request is made and 10003 is posted instead, which closes the
        // dialog and marks load-more as failed.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(urlData);
            params.setConnectTimeout(30 * 1000);
            // The loading flag is only handed to the callback; this method has already posted
            // 10000 either way.
            x.http().request(HttpMethod.GET, params, new ExpiryListRequestCallback(
                    this, loading));
        }else {
            //没有网络
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    public void requestDayDetails(boolean loading){
        // The network check comes first here, so nothing is built or sent while offline.
        if (!ConnectionNetWorkUtil.isConnectInternet(context)) {
            //没有网络
            handlerHolder.sendEmptyMessage(10003);
            return;
        }

        HashMap<String, Object> pairs = new HashMap<>();
        pairs.put("mm", userInfoService.getVerifyCode());
        // pageNum and theDay are read from fields at call time, so callers set them first.
        pairs.put("pageNum", "" + pageNumber);
        pairs.put("theDay", theDay);
        // One HttpUtilsForYPlan is created on the first day request and reused after that.
        if (httpUtils == null) {
            httpUtils = new HttpUtilsForYPlan(getActivity());
        }
        // loading selects sendJava with DayDetailCallback; otherwise sendJavaNoLoading with
        // DayDetailSimpleCallback is used.
        if (loading) {
            httpUtils.sendJava(ObjectKeys.disperseObjectKey,
                    ApiPaths.userInvestDetailDay, pairs, new DayDetailCallback(this));
        } else {
            httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey,
                    ApiPaths.userInvestDetailDay, pairs, new DayDetailSimpleCallback(this));
        }
    }

    public void initView(){
        // The adapter must exist before setupAdapter adds headers to it, and the month request
        // goes last so its reply finds the headers already built.
        adapter = new ExpirydetailInfoAdapternew(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
        requestMonthDetails(true);
    }

    public void setupAdapter(){
        // The picker gets its UI settings and CalendarPickerListener here, before the first month
        // reply sets its range.
        utils.setPickerUI(context, datePicker, new CalendarPickerListener(this));
        adapter.addHeaderView(createHeaderView(),0);
        adapter.addHeaderView(createItemView(), 1);
        // Load-more is bound to recyclerView; handlerMessage later completes, ends or fails it.
        adapter.setOnLoadMoreListener(new CalendarLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_calendar);
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // 日期点击
        calendarView.setOnCellClickListener(new CalendarDateSelectListener(this));
        calendarView.setOnDrawCellListener(new CalendarDayStyleProvider(this));
    }

    /** 控制标示 */
    private boolean pickerReady = true;

    /**
     * Applies a posted code to the views. 100 shows a day's details and 10000 shows the loading
     * dialog. 10001 applies a month reply using the server's current date, and 99 applies month
     * totals to the year and month fields. 10003 and 10002 roll back the page and fail load-more,
     * and 10002 also shows a toast.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void handlerMessage(Message msg) {
        // Any exception skips the rest of the current case and dismisses the loading dialog. A
        // NumberFormatException is also reported to Bugly.
        try {
            switch (msg.what) {
                case 100:
                    // The dialog is closed before any view update, so it goes away even if an
                    // update throws.
                    loadingDialog.dismissSafely(getActivity());
                    if (dayInfo != null) {
                        // Page 0 replaces the summary and the list with the day's data; a later
                        // page only appends details.
                        if (pageNumber == 0) {
                            if (dayInfo.getData() != null) {
                                incomeText.setText(dayInfo.getData().getDetailsCount() + "");
                                allFundText.setText(dayInfo.getData().getDayGp());
                                cumulativeIncomeText.setText(dayInfo.getData().getDayFund());
                                buyFundText.setText(dayInfo.getData().getDayIncome());
                                adapter.setNewData(dayInfo.getData().getDetails());
                                adapter.loadMoreComplete();
                                // The divider line is shown only when the day has at least one
                                // detail.
                                if (dayInfo.getData().getDetails() == null
                                        || dayInfo.getData().getDetails().size() == 0) {
                                    lineView.setVisibility(View.GONE);
                                } else {
                                    lineView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // No data on the first page clears the summary and the list rather
                                // than keeping the previous day's values.
                                incomeText.setText("");
                                allFundText.setText("");
                                cumulativeIncomeText.setText("");
                                buyFundText.setText("");
                                adapter.setNewData(new ArrayList<>());
                                adapter.loadMoreComplete();
                                lineView.setVisibility(View.GONE);
                            }
                            adapter.setShowBottomLine(false);
                        } else {
                            // An empty later page ends load-more and shows the bottom line,
                            // returning before the setShowBottomLine(false) that follows.
                            if (dayInfo.getData().getDetails() == null || dayInfo.getData().getDetails().size() <= 0) {
                                adapter.loadMoreEnd();
                                adapter.setShowBottomLine(true);
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                adapter.addData(dayInfo.getData().getDetails());
                                adapter.loadMoreComplete();
                            }
                            adapter.setShowBottomLine(false);
                        }
                    }
                    break;
                case 10000:
                    this.loadingDialog.showSafely(getActivity());
                    break;
                case 10001:
                    // 请求回款日历头部成功之后的处理
                    incomeText.setText(monthInfo.getTotleNum() + "");
                    allFundText.setText(monthInfo.getMonthAllFund());
                    cumulativeIncomeText.setText(monthInfo.getMonthFund());
                    buyFundText.setText(monthInfo.getMonthIncome());

                    // The server timestamp becomes a "-"-separated string whose first three parts
                    // are read as year, month and day.
                    String time = Utils.stampToDate(monthInfo.getNow());
                    int y = Integer.valueOf(time.split("-")[0]);
                    int m = Integer.valueOf(time.split("-")[1]);
                    calendarView.setYear(y);
                    calendarView.setMonth(m);
                    currentMonth = m;
                    currentYear = y;
                    currentDay = Integer.valueOf(time.split("-")[2]);
                    // Pads a one-digit month, so month 5 shows as year + ".05" and month 11 as
                    // year + ".11".
                    if (String.valueOf(m).length() == 1) {
                        timeText.setText(y + ".0" + m);
                    } else {
                        timeText.setText(y + "." + m);
                    }
                    itemTimeText.setText(y + "年" + m + "月");
                    calendarView.refresh();
                    // The picker range runs from monthInfo's year and month up to getEndMouth(),
                    // read as "year-month", and its selection moves to the server's current month.
                    datePicker.setRangeStart(Integer.valueOf(monthInfo.getYear()), Integer.valueOf(monthInfo.getMonth()));
                    datePicker.setRangeEnd(Integer.valueOf(monthInfo.getEndMouth().split("-")[0]),
                            Integer.valueOf(monthInfo.getEndMouth().split("-")[1]));
                    datePicker.setSelectedItem(currentYear, currentMonth);
                    // The detail list is emptied, leaving only the headers and the month totals.
                    adapter.setNewData(new ArrayList<>());
                    loadingDialog.dismissSafely(getActivity());
                    break;
                // Works like 10001 but uses the year and month fields; it leaves the current date
                // fields, the month label and the picker range unchanged.
                case 99:
                    incomeText.setText(monthInfo.getTotleNum() + "");
                    allFundText.setText(monthInfo.getMonthAllFund());
                    cumulativeIncomeText.setText(monthInfo.getMonthFund());
                    buyFundText.setText(monthInfo.getMonthIncome());
                    calendarView.setYear(Integer.valueOf(year));
                    calendarView.setMonth(Integer.valueOf(month));
                    calendarView.refresh();
                    datePicker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(month));
                    adapter.setNewData(new ArrayList<>());
                    loadingDialog.dismissSafely(getActivity());
                    break;
                case 10003:
                    // Steps back past the page that could not be loaded, never going below 0.
                    if (pageNumber > 0) {
                        pageNumber--;
                    }
                    adapter.loadMoreFail();
                    loadingDialog.dismissSafely(getActivity());
                    break;
                case 10002:
                    // 请求日历头部信息失败
                    if (pageNumber > 0) {
                        pageNumber--;
                    }
                    adapter.loadMoreFail();
                    loadingDialog.dismissSafely(getActivity());
                    // Unlike 10003, this case also tells the user that the network failed.
                    new Utils().Toast("网络连接失败", context);
                    break;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            loadingDialog.dismissSafely(getActivity());
        }catch (Exception e){
            e.printStackTrace();
            loadingDialog.dismissSafely(getActivity());
        }
    }

    private View inflatedView;//保存父试图

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a separate view that is kept in inflatedView. The view actually returned comes
        // from xUtils injection of the @ContentView layout, which also binds the @ViewInject
        // fields.
        inflatedView = inflater.inflate(R.layout.activity_ncalendar, null);
        //返回ContentViewId所代表的
        viewInjected = true;
        return x.view().inject(this, inflater, container); // 这里不要返回 inflatedView
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name that onResume starts.
        MobclickAgent.onPageEnd("Y4-回款日历页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-回款日历页");
        MobclickAgent.onResume(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //ContentViewId未注入时在这里注入
        if (!viewInjected) {
            x.view().inject(this, this.getView());
        }
        try {
            // Order matters: each helper set below is used by initView, setupAdapter or
            // requestMonthDetails, so initView runs last.
            context = this.getContext();
            handlerHolder = new HandlerUtils.HandlerHolder(this);
            userInfoService = new UserInfoServiceImpl(context);
            verifyCode = userInfoService.getVerifyCode();
            loadingDialog = AnimatedProgressDialog.create(context);
            progressDialog = AnimatedProgressDialog.create(context);
            gson = new Gson();
            utils = new Utils();
            gsonUtils = new GsonUtils();
            calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so January is 0 and is stored as 1.
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentYear = calendar.get(Calendar.YEAR);
            currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            datePicker = new cn.qqtheme.framework.picker.DatePicker(getActivity(), 1);
            initView();
        }catch ( Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
