/*
 * Shows a paged list of privilege-fund records in a pull-to-refresh RecyclerView with three status
 * tabs. Tab clicks, onResume and the refresh listener set status and page and call requestRecords,
 * which sends a GET for that page. Its callback drives handlerMessage, which shows or dismisses
 * the loading dialog, shows toasts or updates the adapter. Message 4 reads recordInfo, replaces
 * the adapter data when page is 1 and appends it otherwise, then advances page.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.HuoqiRecordNewAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.PrivilegeNewRecordInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.PullRecyclerView;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 特权金记录activity
 */
@ContentView(R.layout.activity_privilege_list_new)
public class PrivilegeNewRecordeActivity extends BaseActivity implements
        View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    /**
     * Set to this activity in onCreate; the adapter, layout manager, toasts and connectivity
     * checks all use it.
     */
    Context context;
    Gson gson;
    private Utils utils;
    private UserInfoService memberService;

    @ViewInject(R.id.recycle)
    PullRecyclerView recyclerView;


    private HuoqiRecordNewAdapter adapter;
    /**
     * Request currently in flight, kept so requestRecords can cancel it before starting the next
     * one.
     */
    private Callback.Cancelable recordRequest;

    /**
     * Status sent with every request: 1, 3 or 2 for the three tabs in button order; starts at 1.
     */
    int status = 1;

    HandlerUtils.HandlerHolder handlerHolder;
    private AnimatedProgressDialog loadingDialog;


    @ViewInject(R.id.tv_header_title)
    private TextView titleView;


    PrivilegeNewRecordInfo recordInfo;
    /**
     * Page sent with the next request. Tab clicks and onResume reset it to 1, and message 4
     * increments it after each loaded page.
     */
    int page = 1;


    @ViewInject(R.id.huoqi_yigou_txt)
    TextView buyingTextView;

    @ViewInject(R.id.huoqi_chulizhong_txt)
    TextView processingTextView;

    @ViewInject(R.id.huoqi_shuhui_txt)
    TextView redeemedTextView;

    @Event({R.id.iv_header_left, R.id.huoqi_yigou_btn, R.id.huoqi_chulizhong_btn,
            R.id.huoqi_shuhui_btn})
    private void setOncleck(View view) {
        // xUtils binds the back button and the three tab buttons to this method, which forwards
        // them to onClick.
        onClick(view);
    }


    public void initRecyclerView() {
        // BOTH enables pull-down and pull-up refresh, which the listener maps to reload and next
        // page.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));

        // Starts with empty summary strings and a null list; the first page's message 4 fills both
        // through updateData.
        adapter = new HuoqiRecordNewAdapter(context, "", "", "", "", null, status, new PrivilegeNewRecordAdapterListener(PrivilegeNewRecordeActivity.this), "4");

        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.getRefreshableView().addOnScrollListener(new PrivilegeNewRecordScrollListener(PrivilegeNewRecordeActivity.this));
    }

    /**
     * Compared with 165 dp after a first-page load to decide whether to restore the list's scroll
     * position.
     */
    int totalDy;
    @ViewInject(R.id.sort_lay)
    LinearLayout sortLayout;


    public void requestRecords() {
        // Cancelling first keeps an older page or tab from answering after a newer request and
        // overwriting its result.
        if (recordRequest != null) {
            recordRequest.cancel();
            recordRequest = null;
        }
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handlerHolder.sendEmptyMessage(10000);
            // Verify code, page and status are path segments, so each tab and page is a separate
            // GET.
            RequestParams params = new RequestParams("https://www.lending-platform.example/papic/Member/Freeze/privilegeRecordList/mm/"
                    + memberService.getVerifyCode() + "/page/" + page + "/status/" + status);
            params.setConnectTimeout(30000);
            recordRequest = x.http().request(HttpMethod.GET, params,
                    new PrivilegeNewRecordCallback(PrivilegeNewRecordeActivity.this) {
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            // Cancelled above for a newer request, which reports for itself.
                        }
                    });
        } else {
            // Offline, 3 ends any running pull-to-refresh animation and 10003 only toasts, because
            // no dialog was shown.
            handlerHolder.sendEmptyMessage(3);
            handlerHolder.sendEmptyMessage(10003);
        }
    }


    public void setRefreshListener() {
        recyclerView.setOnRefreshListener(new PrivilegeNewRecordRefreshListener(PrivilegeNewRecordeActivity.this));

    }


    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 10000:
                // The isShowing check stops back-to-back requests from showing the dialog twice.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.showSafely(this);
                }

                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            // 10002 dismisses the dialog and toasts, while 10003 only toasts, for the offline case
            // where nothing was shown.
            case 10002:
                loadingDialog.dismissSafely(this);
                utils.Toast("网络连接失败", context);
                break;
            case 10003:
                utils.Toast("网络连接失败", context);
                break;

            case 3:
                recyclerView.onRefreshComplete();
                break;
            case 4:
                recyclerView.onRefreshComplete();

                // Page 1 replaces everything, including the four summary figures; later pages
                // append dataList to the existing rows and scroll the list 20 px.
                if (page == 1) {
                    adapter.updateData(recordInfo.getInvestPrivilege(), recordInfo.getYesterdayIncome(),
                            recordInfo.getIncomePrivilege(), recordInfo.getIncomeWait(), recordInfo.getDataList(), status, "");
                } else {
                    adapter.getData().addAll(recordInfo.getDataList());
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollBy(0, 20);
                }

                // After a first-page reload of a list scrolled past 165 dp, the list jumps to item
                // 1 at a 45 dp offset, and totalDy is set to 165 dp to match that position.
                if (totalDy > Utils.dip2px(context, 165) && page == 1) {
                    Log.e("TAG", "scrollby");
                    ((LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(1, Utils.dip2px(context, 45));
                    Log.e("TAG", "totalDy 赋值");

                    totalDy = Utils.dip2px(context, 165);
                }

                loadingDialog.dismissSafely(this);
                // page moves forward only here, so a failed or offline request leaves the same
                // page to be fetched on the next pull.
                page++;
                break;
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_header_left:// 返回按钮
                finish();
                break;
            // 已购特权金交易记录
            case R.id.huoqi_yigou_btn:
                // Each tab highlights its own label, sets its status and restarts at page 1 before
                // requesting.
                buyingTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color4));
                processingTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color2));
                redeemedTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color2));
                status = 1;
                page = 1;
                requestRecords();
                break;
            // 特权金处理中交易记录
            case R.id.huoqi_chulizhong_btn:
                buyingTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color2));
                processingTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color4));
                redeemedTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color2));
                status = 3;
                page = 1;
                requestRecords();
                break;
            // 特权金已赎回交易记录
            case R.id.huoqi_shuhui_btn:
                buyingTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color2));
                processingTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color2));
                redeemedTextView.setTextColor(getApplicationContext().getResources()
                        .getColor(R.color.text_color4));
                status = 2;
                page = 1;
                requestRecords();
                break;


            default:
                break;
        }

    }

    /*
     * ************** Override ***************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PrivilegeNewRecordeActivity.this;
        titleView.setText("新手宝");
        loadingDialog = AnimatedProgressDialog.create(context);
        gson = new Gson();
        utils = new Utils();
        // handlerHolder has to exist before onResume, since requestRecords posts to it straight
        // away.
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        memberService = new UserInfoServiceImpl(context);

        initRecyclerView();

        setRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume reloads the current tab from page 1, so the list is refreshed when the user
        // comes back from another screen.
        page = 1;
        requestRecords();
    }

}
