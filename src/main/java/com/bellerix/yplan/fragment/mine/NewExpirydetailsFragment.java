/*
 * Shows paged expiry details for one month in a list. A header holds the monthly and overall
 * totals and the shown year and month. xUtils injects the views, and onViewCreated builds the
 * helpers and the adapter and then starts an auto refresh. requestData posts the page and the
 * selected month and year, and hands this fragment to ExpiryListHttpCallback. bindData fills the
 * header and either replaces the list on page 1 or appends later pages; finishLoadingOnError ends
 * the spinner or footer when that fails, and reloadByDate restarts paging for a picked month.
 */
package com.bellerix.yplan.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.NewExpiryDetailsAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ExpriydetailsInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_expiry_details_new)
public class NewExpirydetailsFragment extends BaseFragment{
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent to the server. Page 1 replaces the list and the header totals; higher
     * pages append.
     */
    int pageNum = 1;

    /**
     * These are sent as the year and month query values, and only reloadByDate changes them.
     */
    String selectedYear = "";//登陆人选中的年份
    String selectedMonth = "";//登陆人选中的月份
    boolean loading = false;
    String yearMonth = "";
    /**
     * These start as the current calendar year and month, and the first server reply that parses
     * as numbers overwrites them once.
     */
    int year;
    int month;
    private TextView incomeText; //月本金合计
    private TextView cumulativeIncomeText; //月累计收益
    private TextView buyFundText; //月预期收益
    private TextView value1Text;
    private TextView value2Text;
    private TextView value3Text;
    private TextView yearText;
    private TextView monthText;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService userService;
    Context context;
    private Gson gson;
    Utils utils;
    ExpriydetailsInfo info;
    NewExpiryDetailsAdapter adapter;
    GsonUtils gsonUtils;
    Calendar calendar;
    /**
     * Stays true until the server's year and month first parse as numbers.
     */
    private boolean firstLoad = true;
    private View rootView;
    /**
     * Set in onCreateView, so onViewCreated injects the views again only when that path did not
     * run.
     */
    private boolean injected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_expiry_details_new, null);
        injected = true;
        // xUtils inflates the layout and fills the @ViewInject fields; the view it returns is the
        // one shown.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so analytics time the page only while it is visible.
        MobclickAgent.onPageEnd("Y4-到期明细页");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-到期明细页");
        MobclickAgent.onResume(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected){
            x.view().inject(this, this.getView());
        }
        try {
            utils = new Utils();
            context = getContext();
            userService = new UserInfoServiceImpl(context);
            httpUtils = new HttpUtilsForYPlan(getActivity());
            gson = new Gson();
            gsonUtils = new GsonUtils();
            calendar = Calendar.getInstance();
            // Calendar months are 0-based, so 1 is added to get a month from 1 to 12.
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);//从日历中获取当前年份
            initRecyclerView();
            // autoRefresh starts the pull-to-refresh, which runs the listener set in
            // initRecyclerView, so that setup has to come first.
            refreshLayout.autoRefresh();
        } catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 初始化到期明细
     */
    private void initAdapter() {
        adapter = new NewExpiryDetailsAdapter(new ArrayList<>());
        // The load-more listener is bound to recyclerView, which is why initRecyclerView sets the
        // layout manager before calling this.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        View headerView = createHeaderView();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_expiry_details, null);
        adapter.addHeaderView(headerView);
        adapter.setEmptyView(emptyView);
        // Keeps the header, with its totals and date selector, visible while the empty view is
        // shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
    }

    /**
     * Keeps references to the header's total and date text views for bindData, and leaves taps on
     * the date area to DatePickerClickListener.
     */
    @NonNull
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_expiry_details, null);
        incomeText = (TextView) headerView.findViewById(R.id.dingcun_record_income_txt); //月本金合计
        cumulativeIncomeText = (TextView) headerView.findViewById(R.id.dingcun_record_cumulative_income_txt); //月累计收益
        buyFundText = (TextView) headerView.findViewById(R.id.dingcun_record_buyfund_txt); //月预期收益
        value1Text = (TextView) headerView.findViewById(R.id.value1);
        value2Text = (TextView) headerView.findViewById(R.id.value2);
        value3Text = (TextView) headerView.findViewById(R.id.value3);
        yearText = (TextView) headerView.findViewById(R.id.year);
        monthText = (TextView) headerView.findViewById(R.id.mouth);
        RelativeLayout timeLayout = (RelativeLayout) headerView.findViewById(R.id.time);
        timeLayout.setOnClickListener(new DatePickerClickListener(this));
        return headerView;
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the query from the verify code, the page as text, the selected month and year and
     * flag "0", and posts it without a loading dialog.
     */
    final void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("pageNum", pageNum + "");
        params.put("month", selectedMonth);
        params.put("year", selectedYear);
        params.put("flag", "0");
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeRefundDetail, params, new ExpiryListHttpCallback(this));
    }

    final void bindData() {
        try {
            if (firstLoad) {
                // A non-numeric year or month throws NumberFormatException, which is caught here.
                // firstLoad then stays true, so the next response tries again.
                try {
                    year = Integer.valueOf(info.getYear()); //记录服务器返回年份
                    month = Integer.valueOf(info.getMonth());  //记录服务器返回月份
                    firstLoad = false;
                } catch (NumberFormatException n) {
                    n.printStackTrace();
                    CrashReport.postCatchedException(n);
                }
            }
            // Totals are written only for page 1, so appended pages leave the header as it was.
            if (pageNum == 1) {
                incomeText.setText(info.getMonthAllFund()); //月本金合计
                cumulativeIncomeText.setText(info.getMonthFund()); //月累计收益
                buyFundText.setText(info.getMonthIncome() + ""); //月预期收益
                value1Text.setText(info.getTotaleAllFund());
                value2Text.setText(info.getTotaleFund());
                value3Text.setText(info.getTotalincome());
            }
            // The label is rebuilt and split at 年 into year and month, and the month is padded to
            // two digits, so "7" shows as "07" and "11" stays "11".
            yearMonth = info.getYear() + "年" + info.getMonth() + "月";
            String splitText[] = this.yearMonth.split("年"); //切割显示的年份月份
            yearText.setText(splitText[0]);
            splitText[1] = splitText[1].replace("月", "");
            if (splitText[1].length() == 1) {
                monthText.setText("0" + splitText[1].replace("月", ""));
            } else {
                monthText.setText(splitText[1].replace("月", ""));
            }
            // Page 1 replaces the list and ends pull-to-refresh. A later page appends and marks
            // load-more complete, or marks the end when its list is null or empty.
            if (pageNum == 1) {
                adapter.setNewData(info.getList());
                refreshLayout.finishRefresh();
            } else {
                if (info.getList() != null && info.getList().size() > 0) {
                    adapter.addData(info.getList());
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } catch (NumberFormatException n){
            n.printStackTrace();
            CrashReport.postCatchedException(n);
            finishLoadingOnError();
        } catch (Exception e){
            CrashReport.postCatchedException(e);
            finishLoadingOnError();
        }
    }

    /**
     * On page 1 only the refresh ends. On a later page, pageNum goes back by one and the footer
     * shows a failed state; for example, a failure at page 3 leaves pageNum at 2.
     */
    void finishLoadingOnError() {
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Paging restarts at 1 so the reply replaces the list and header, and the stored month and
     * year are kept for later pages.
     */
    public void reloadByDate(String month, String year) {
        pageNum = 1;
        this.selectedMonth = month;
        this.selectedYear = year;
        requestData();
    }
}
