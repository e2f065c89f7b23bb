/*
 * Lists one product's purchase records, 20 per page. onCreate reads productId, creates the
 * HandlerHolder, sets up the pull-to-refresh list, hooks up ListRefreshListener, and posts
 * RefreshIndicatorRunnable to run 500 ms later. loadPurchaseRecords sends a GET for pageIndex,
 * pageSize and productId that is answered by DingcunBaoInvestmentCallback. handlerMessage then
 * merges investments on code 0, or stops the refresh and toasts on 10002 or 10003.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.HuoqiBuyRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.HuoqiNewBuyInfo;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 定存宝投资记录
 */
@ContentView(R.layout.activity_dingcunbao_investment)
public class DingcunBaoInvestmentActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.dingcun_investment_list)
    PullToRefreshListView listView;
    @ViewInject(R.id.dingcunrecord_listview_null)
    private RelativeLayout emptyLayout;

    private HuoqiBuyRecordAdapter investmentAdapter;
    /**
     * The next page to request. It is advanced only after code 0 has been handled; failure codes
     * leave it unchanged, so the next load asks for the same page.
     */
    int pageIndex = 1;
    private int pageSize = 20;
    private String productId;
    /**
     * The rows for the current page; they must be set before code 0 is posted, because
     * handlerMessage reads them.
     */
    List<HuoqiNewBuyInfo> investments;
    HandlerUtils.HandlerHolder handlerHolder;
    Gson gson = new Gson();

    @Event(R.id.iv_header_left)
    private void onClick(View view) {
        if (view.getId() == R.id.iv_header_left) {
            finish();
        }
    }

    public void setupListView() {
        // BOTH turns on pull-down and pull-up gestures for the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(investmentAdapter);

        new Handler().postDelayed(new RefreshIndicatorRunnable(this), 500);
    }

    public void loadPurchaseRecords() {
        // Offline, only 10003 is posted, which stops the refresh indicator and shows the failure
        // toast.
        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this)) {
            String url = "https://www.lending-site.example/papic/Member/Deposit/newBuy/page/" + pageIndex + "/pageCount/" + pageSize + "/productId/" + productId;
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new DingcunBaoInvestmentCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    public void setRefreshListener() {
        listView.setOnRefreshListener(new ListRefreshListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 0) {
            listView.onRefreshComplete();
            // Page 1 replaces the adapter with a new one over investments; later pages append to
            // the existing adapter's item list.
            if (pageIndex == 1) {
                investmentAdapter = new HuoqiBuyRecordAdapter(this, investments);
                listView.setAdapter(investmentAdapter);
            } else {
                investmentAdapter.getItems().addAll(investments);
            }
            // && binds tighter than ||, so the empty view shows when page 1 is empty, or when a
            // later page is empty and nothing has been loaded. For example, page 2 returning 0
            // rows while 20 are shown keeps the empty view hidden.
            if (pageIndex == 1 && investments.size() == 0 || (investments.size() == 0
                    && investmentAdapter.getItems().size() == 0)) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
            investmentAdapter.notifyDataSetChanged();
            pageIndex++;
        } else if (msg.what == 10002 || msg.what == 10003) {
            listView.onRefreshComplete();
            new Utils().Toast("网络连接失败", getApplicationContext());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getStringExtra("productId");
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        setupListView();
        setRefreshListener();
    }
}
