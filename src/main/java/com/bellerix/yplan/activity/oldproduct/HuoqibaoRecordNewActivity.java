/*
 * Shows a paged list of records for the current-balance product, filtered by one of three status
 * tabs, with pull gestures in both directions. loadRecords builds a GET URL from the verify code,
 * pageNo and status, and keeps only the latest request alive. Results come back through
 * handlerHolder, and message 4 applies whatever recordInfo holds to the adapter. Page 1 replaces
 * the adapter data and later pages append to it. scrollY is checked on message 4 to restore the
 * list position after a first-page reload.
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
import com.bellerix.yplan.model.DayLoanNewRecordInfo;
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

@ContentView(R.layout.activity_huoqi_list_new)
public class HuoqibaoRecordNewActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * xUtils binds these four ids here and forwards each click to onClick.
     */
    @Event({R.id.iv_header_left, R.id.huoqi_yigou_btn, R.id.huoqi_chulizhong_btn, R.id.huoqi_shuhui_btn})
    private void setOncleck(View v) {
        onClick(v);
    }

    Context context;
    Gson gson;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.huoqi_yigou_txt)
    TextView investedText;
    @ViewInject(R.id.huoqi_chulizhong_txt)
    TextView processingText;
    @ViewInject(R.id.huoqi_shuhui_txt)
    TextView redeemedText;
    @ViewInject(R.id.recycle)
    PullRecyclerView recordList;
    @ViewInject(R.id.sort_lay)
    LinearLayout sortLayout;
    private AnimatedProgressDialog loadingHelper;

    private Utils utils;
    private UserInfoService userInfoService;
    HandlerUtils.HandlerHolder handlerHolder;

    private HuoqiRecordNewAdapter recordAdapter;
    private Callback.Cancelable recordRequest;


    /**
     * Next page to request; it starts at 1, each page applied on message 4 increments it, and tabs
     * and onResume set it back to 1.
     */
    int pageNo = 1;
    /**
     * Selected tab: 1 for huoqi_yigou_btn, 3 for huoqi_chulizhong_btn, 2 for huoqi_shuhui_btn. It
     * is sent in the URL and passed to the adapter.
     */
    int status = 1;
    DayLoanNewRecordInfo recordInfo;
    /**
     * Vertical scroll offset in pixels, compared against 165dp on message 4.
     */
    int scrollY;

    /**
     * Mode.BOTH enables both pull-down and pull-up. The adapter starts with empty strings and a
     * null list and is filled on message 4 through updateData. It needs context, so it runs after
     * onCreate assigns it.
     */
    public void setupRecordList() {
        recordList.setMode(PullToRefreshBase.Mode.BOTH);
        recordList.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new HuoqiRecordNewAdapter(context, "", "", "", "", null, status, new RecordTabListener(this), "1");
        recordList.getRefreshableView().setAdapter(recordAdapter);
        recordList.getRefreshableView().addOnScrollListener(new TitleVisibilityScrollListener(this));
    }


    public void loadRecords() {

        // Cancelling the previous request stops a slow response for an older page or tab from
        // overwriting the newer one.
        if (recordRequest != null) {
            recordRequest.cancel();
            recordRequest = null;
        }
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handlerHolder.sendEmptyMessage(10000);
            // For page 2 of tab status 3 the path ends in /page/2/status/3.
            RequestParams params = new RequestParams("https://www.loanplatform.example/papic/Member/Freeze/dayloanRecordList/mm/" + userInfoService.getVerifyCode() + "/page/" + pageNo + "/status/" + status);
            params.setConnectTimeout(30000);
            recordRequest = x.http().request(HttpMethod.GET, params, new HuoqibaoRecordNewCallback(this) {
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancelled above for a newer request, which reports for itself.
                }
            });
        } else {
            // Offline, message 3 ends any running pull animation and 10003 shows the toast; pageNo
            // is left unchanged.
            handlerHolder.sendEmptyMessage(3);
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    public void setupRefresh() {

        recordList.setOnRefreshListener(new RecyclerRefreshListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 4:
                recordList.onRefreshComplete();
                // Page 1 replaces the summary figures, list and status in the adapter; later pages
                // append to its data list and scroll the list by 20 pixels.
                if (pageNo == 1) {
                    recordAdapter.updateData(recordInfo.getInvestDayloan(), recordInfo.getYesterdayIncome(), recordInfo.getIncomeDayloan(), recordInfo.getIncomeWait(), recordInfo.getDataList(), status, recordInfo.getLockDayloan());

                } else {
                    recordAdapter.getData().addAll(recordInfo.getDataList());
                    recordAdapter.notifyDataSetChanged();
                    recordList.scrollBy(0, 20);
                }
                // After a first-page reload with the list scrolled past 165dp, it jumps to item 1
                // at a 45dp offset and sets scrollY to 165dp. At density 2 these are 330 px and 90
                // px.
                if(scrollY >  Utils.dip2px(context,165) && pageNo == 1){
                    Log.e("TAG","scrollby");
                    ((LinearLayoutManager)recordList.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(1,Utils.dip2px(context,45));
                    Log.e("TAG","totalDy 赋值");
                    scrollY=Utils.dip2px(context,165);
                }
                // Incremented in both branches, so once the first page is applied pageNo is 2, and
                // the next loadRecords call without a reset asks for page 2.
                pageNo++;
                loadingHelper.dismissSafely(HuoqibaoRecordNewActivity.this);
                break;
            case 10000:
                // The dialog is shown only when not already visible, since a tab change can send
                // 10000 while a load is still running.
                if (!loadingHelper.isShowing()) {
                    loadingHelper.showSafely(HuoqibaoRecordNewActivity.this);
                }
                break;
            case 10001:
                loadingHelper.dismissSafely(HuoqibaoRecordNewActivity.this);
                break;
            // Unlike 10003, 10002 also hides the loading dialog before the toast.
            case 10002:
                loadingHelper.dismissSafely(HuoqibaoRecordNewActivity.this);
                utils.Toast("网络连接失败", context);
                break;
            case 10003:
                utils.Toast("网络连接失败", context);
                break;
            case 3:
                recordList.onRefreshComplete();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            // Each tab colours its own label text_color4 and the other two text_color2, then
            // reloads from page 1 for its status.
            case R.id.huoqi_yigou_btn:
                investedText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color4));
                processingText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color2));
                redeemedText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color2));
                status = 1;
                pageNo = 1;
                loadRecords();
                break;
            case R.id.huoqi_chulizhong_btn:
                investedText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color2));
                processingText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color4));
                redeemedText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color2));
                status = 3;
                pageNo = 1;
                loadRecords();
                break;
            case R.id.huoqi_shuhui_btn:
                investedText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color2));
                processingText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color2));
                redeemedText.setTextColor(getApplicationContext().getResources().getColor(R.color.text_color4));
                status = 2;
                pageNo = 1;
                loadRecords();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context, handlerHolder and userInfoService must exist before onResume calls loadRecords.
        // setupRecordList creates the adapter that message 4 writes into.
        context = this;
        titleText.setText("零钱计划");
        loadingHelper = AnimatedProgressDialog.create(context);
        gson = new Gson();
        utils = new Utils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userInfoService = new UserInfoServiceImpl(context);
        setupRecordList();
        setupRefresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including the first after onCreate, reloads the first
        // page of the current tab.
        pageNo = 1;
        loadRecords();
    }
}
