/*
 * Shows a product's creditor entries in a list that loads one page at a time over HTTP GET, using
 * the product id, type and title from the launching intent. onCreate wires up the pull-to-refresh
 * list and starts the first load. loadCreditorList sends the request, and DingcunCreditorCallback
 * receives the response. Every UI change goes through handlerMessage as a numbered message: 10000
 * shows the loading dialog, 10001 hides it, 10002 and 10003 end a failed load, and 0 renders the
 * page held in result and advances page.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunCreditorAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunCreditorItem;
import com.bellerix.yplan.model.DingcunCreditorResult;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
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
 * 定存债权页面
 */
@ContentView(R.layout.activity_dingcun_creditor)
public class DingcunCreditorActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{


    @ViewInject(R.id.tv_header_title)
    TextView titleView;

    @ViewInject(R.id.creditor_list)
    PullToRefreshListView creditorListView;
    DingcunCreditorAdapter adapter;

    HandlerUtils.HandlerHolder handlerHolder;

    private AnimatedProgressDialog loadingDialog;
    private UserInfoService memberService;
    private String memberToken;

    Gson gson;
    /**
     * Next page to request, starting at 1. It advances only after a page is shown, so a failed
     * request is retried with the same number.
     */
    private int page = 1;
    /**
     * Holds the parsed response that message 0 renders, so it must be set before that message
     * arrives.
     */
    DingcunCreditorResult result;
    private List<DingcunCreditorItem> items;
    private String productId;
    private String investType;
    private String title;
    private Utils utils;


    @Event(R.id.iv_header_left)
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_header_left:
                finish();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        productId=getIntent().getStringExtra("id");
        investType=getIntent().getStringExtra("type");
        title=getIntent().getStringExtra("title");
        titleView.setText(title);
        loadingDialog = AnimatedProgressDialog.create(DingcunCreditorActivity.this);
        utils=new Utils();
        gson=new Gson();
        memberService=new UserInfoServiceImpl(this);
        memberToken=memberService.getVerifyCode();
        adapter=new DingcunCreditorAdapter(DingcunCreditorActivity.this,null);
        // Only pulling past the bottom of the list fires the refresh listener; pulling at the top
        // does nothing.
        creditorListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        creditorListView.setOnRefreshListener(new DingcunCreditorRefreshListener(this));
        creditorListView.setAdapter(adapter);
        creditorListView.setOnItemClickListener(new DingcunCreditorItemClickListener(this));
        loadCreditorList();

    }

    final void loadCreditorList(){
        // When the connectivity check fails, no request is made; message 10003 only closes the
        // pull-to-refresh indicator and shows no toast.
        if(ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this)){
            // The path carries the product id, member token, type and page as segments; for
            // example, page 2 ends the path with /page/2.
            String url= "https://www.lender.example/papic"+"/Member/Freeze/investList"+"/id/"+productId+"/mm/"+memberToken+"/type/"+investType+"/page/"+page;
            // Posted before the request starts, so the loading dialog is up while the request
            // runs.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30000);
           x.http().request(HttpMethod.GET,params,new DingcunCreditorCallback(DingcunCreditorActivity.this));
        }else{
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what){
            case 0:
                creditorListView.onRefreshComplete();
                // Page 1 replaces the adapter contents, and later pages are appended to the
                // current list. For example, the first load shows page 1 and sets page to 2; the
                // next pull from the end then requests page 2 and appends it.
                if(DingcunCreditorActivity.this.page==1){
                    adapter.setItems(result.getData_list());
                }else{
                    items=adapter.getItems();
                    items.addAll(result.getData_list());
                    adapter.setItems(items);
                }
                handlerHolder.sendEmptyMessage(10001);
                DingcunCreditorActivity.this.page++;
                break;
            case 10000:
                loadingDialog.showSafely(DingcunCreditorActivity.this);
                break;
            case 10001:
                loadingDialog.dismissSafely(DingcunCreditorActivity.this);
                break;
            // There is no break here, so a 10002 also runs the 10003 branch and closes the refresh
            // indicator after the toast.
            case 10002:
                loadingDialog.dismissSafely(DingcunCreditorActivity.this);
                utils.Toast("网络连接失败",DingcunCreditorActivity.this);
            case 10003:
                creditorListView.onRefreshComplete();
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view and session on pause; onResume starts them again.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
