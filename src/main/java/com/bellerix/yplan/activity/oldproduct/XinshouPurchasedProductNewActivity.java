/*
 * Lists the member's purchased items for one product, with three filter tabs, a sort popup and
 * pull-to-refresh at both ends. onResume resets page to 1 and calls requestPurchaseList. That
 * method cancels any request still in flight, builds a GET URL from the member code, statusFilter,
 * page and sortType, and keeps the new Cancelable. Results return as numbered messages to
 * handlerMessage. There, 10001 replaces the adapter data on page 1 or appends on later pages, then
 * advances page. A tab click switches statusFilter, resets page and the popup mode, and fetches
 * again; clicking the tab that is already active opens the sort popup instead.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.XinshouPurchasedNewAdapater;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunbaoPurchaseProductRecordNewInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.PullRecyclerView;
import com.bellerix.yplan.widget.dialog.SortPopup;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_dingcunbao_purchased_product_new)
public class XinshouPurchasedProductNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    /**
     * Each tab branch ignores a click that comes within 500 ms of the last accepted one. For
     * example, clicks at 1000, 1300 and 1600 ms: the first and third are handled and the second is
     * dropped.
     */
    @Event({R.id.iv_header_left, R.id.dingcun_purchased_product_business_record_btn, R.id.rl_screen1, R.id.rl_screen3, R.id.txt_screen2})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.dingcun_purchased_product_business_record_btn:
                openActivity(DingcunbaoRecordNewActivity.class, null);
                break;
            case R.id.rl_screen1:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    // Tab rl_screen1 maps to status "1", rl_screen3 to "2" and txt_screen2 to "3".
                    // sortType is read back from the popup after setMode rather than assigned
                    // directly, so the URL carries the popup's own value.
                    if (!statusFilter.equals("1")) {
                        resetScreenColors();
                        screen1Text.setTextColor(Color.parseColor("#ff7700"));
                        screen1Icon.setBackground(getResources().getDrawable(R.mipmap.immediately_buy_icon));
                        screen3Icon.setBackground(getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                        statusFilter = "1";
                        page = 1;
                        screenPopup.setMode(1);
                        sortType = screenPopup.getMode();
                        requestPurchaseList();
                    } else screenPopup.show(findViewById(R.id.rl_screen1));
                } break;

            case R.id.rl_screen3:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (!statusFilter.equals("2")) {
                        resetScreenColors();
                        screen3Text.setTextColor(Color.parseColor("#ff7700"));
                        screen1Icon.setBackground(getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                        screen3Icon.setBackground(getResources().getDrawable(R.mipmap.immediately_buy_icon));
                        statusFilter  = "2";
                        page = 1;
                        // Unlike the other two tabs, this tab puts the popup in mode 3.
                        screenPopup.setMode(3);
                        sortType = screenPopup.getMode();
                        requestPurchaseList();
                    } else screenPopup.show(findViewById(R.id.rl_screen3));
                } break;

            case R.id.txt_screen2:
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (!statusFilter.equals("3")) {
                        resetScreenColors();
                        screen2Text.setTextColor(Color.parseColor("#ff7700"));
                        // For status "3" both icons are set to the grey version; only the text is
                        // highlighted.
                        screen1Icon.setBackground(getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                        screen3Icon.setBackground(getResources().getDrawable(R.mipmap.immediately_buy_grey_icon));
                        statusFilter = "3";
                        page = 1;
                        screenPopup.setMode(1);
                        sortType = screenPopup.getMode();
                        requestPurchaseList();
                    }else screenPopup.show(findViewById(R.id.txt_screen2));
                }
                break;
        }
    }

    @ViewInject(R.id.recycle)
    PullRecyclerView recyclerView;
    /**
     * Starts at 0, so the first tab click always passes the 500 ms gate.
     */
    private long lastClickTime;
    private LinearLayoutManager layoutManager;
    private SortPopup.SortListener screenListener;
    SortPopup screenPopup;
    @ViewInject(R.id.sort)
    RelativeLayout sortLayout;

    Context context;
    @ViewInject(R.id.txt_screen1)
    TextView screen1Text;
    @ViewInject(R.id.txt_screen2)
    TextView screen2Text;
    @ViewInject(R.id.txt_screen3)
    TextView screen3Text;
    @ViewInject(R.id.img_screen1)
    ImageView screen1Icon;
    @ViewInject(R.id.img_screen3)
    ImageView screen3Icon;

    //跟新adapter
    public void initRecyclerView() {
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        screenListener = new XinshouPurchasedPeriodListener(XinshouPurchasedProductNewActivity.this);
        screenPopup = new SortPopup(context, screenListener);

        adapter = new XinshouPurchasedNewAdapater(context, "", "", "", null, statusFilter, new XinshouPurchasedTabListener(this));
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.getRefreshableView().addOnScrollListener(new XinshouPurchasedScrollListener(this));
    }

    /**
     * Holds the URL of the most recent request.
     */
    private String requestUrl = "";
    public void requestPurchaseList() {
        // Cancelling the previous request keeps a slower, older response from overwriting the list
        // after a newer one. The overridden onCancelled posts nothing, so a cancelled request
        // sends no message.
        if (listRequest != null) {
            listRequest.cancel();
            listRequest = null;
        }
        if (ConnectionNetWorkUtil.isConnectInternet(XinshouPurchasedProductNewActivity.this)) {
            // Example: member code "abc", status "2", page 1 and sort 2 give
            // ".../privilegeLockList/mm/abc/status/2/page/1/sort/2".
            requestUrl = "https://www.lending-platform.example/papic/" + "Member/Freeze/privilegeLockList" + "/mm/" + memberCode + "/status/" + statusFilter + "/page/" + page + "/sort/" + sortType;
            handlerHolder.sendEmptyMessage(10000);

            RequestParams params = new RequestParams(requestUrl);
            params.setConnectTimeout(30000);
            listRequest = x.http().request(HttpMethod.GET, params, new XinshouPurchaseRecordCallback(this) {
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancelled above for a newer request, which reports for itself.
                }
            });
        } else handlerHolder.sendEmptyMessage(10003);
    }

    /**
     * Defaults to 0, but onResume and every tab change set it to 1 before they request.
     */
    int page;

    public void resetScreenColors() {
        screen1Text.setTextColor(Color.parseColor("#8190a7"));
        screen2Text.setTextColor(Color.parseColor("#8190a7"));
        screen3Text.setTextColor(Color.parseColor("#8190a7"));
    }

    public void setupRefresh() {
        recyclerView.setOnRefreshListener(new XinshouPurchasedRefreshListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) { //接受消息
            case 10000: // show loading
                // The check keeps a second show from being stacked on the dialog that onCreate
                // already opened.
                if (!loadingDialog.isShowing())
                    loadingDialog.showSafely(XinshouPurchasedProductNewActivity.this);
                break;

            // info must hold the parsed response before 10001 arrives.
            case 10001: // list loaded
                recyclerView.onRefreshComplete();

                //设置
                if (page == 1) {
                    // Page 1 passes the totals and the list together with the current
                    // statusFilter. Later pages append to the adapter's own list, notify the
                    // adapter and nudge the view 20 px.
                    adapter.updateData(info.getInvestTotal(), info.getBuyCopies(), info.getDepositIncome(), info.getDeposit_list(), statusFilter);
                } else {
                    adapter.getData().addAll(info.getDeposit_list());
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollBy(0, 20);
                }
                //滑动处理
                if (scrollOffset > Utils.dip2px(context, 175) && page == 1) {
                    Log.e("TAG", "scrollby");
                    LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager());
                    linearLayoutManager.scrollToPositionWithOffset(1, Utils.dip2px(context, 46));
                    Log.e("TAG", "totalDy 赋值");
                    scrollOffset = Utils.dip2px(context, 175);
                } page++;
                loadingDialog.dismissSafely(XinshouPurchasedProductNewActivity.this); break;

            // 10003 (no network) and 10002 (response error) are handled the same way: end the
            // refresh, hide the dialog and show the network-failure toast.
            case 10003: // no network
                recyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(XinshouPurchasedProductNewActivity.this);
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;

            case 10002: // response error
                recyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(XinshouPurchasedProductNewActivity.this);
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;

            default:
                break;
        }
    }

    private AnimatedProgressDialog loadingDialog;
    //公共类
    HandlerUtils.HandlerHolder handlerHolder;
    private XinshouPurchasedNewAdapater adapter;
    private Callback.Cancelable listRequest;
    DingcunbaoPurchaseProductRecordNewInfo info;

    Gson gson;
    private UserInfoService userService;
    private String memberCode;
    /**
     * "1" matches the first tab, which the layout presumably shows as active; sortType 2 is used
     * until a tab click replaces it with the popup's mode.
     */
    String statusFilter = "1";
    /**
     * Measured in pixels, so it is compared with dip2px values and never with raw dp.
     */
    int scrollOffset = 0;
    int sortType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //属性初始化
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        // Shown at once because the first request is only made in onResume; the guard in case
        // 10000 then skips a second show.
        loadingDialog.showSafely(this);

        //用户数据
        userService = new UserInfoServiceImpl(XinshouPurchasedProductNewActivity.this);
        memberCode = userService.getVerifyCode();
        gson = new Gson();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        titleView.setText("新手宝");
        // The button is hidden, although its click branch still opens the record activity.
        businessRecordButton.setVisibility(View.GONE);
        statusFilter = "1";

        //refresh
        setupRefresh();
        initRecyclerView();
    }

    @ViewInject(R.id.dingcun_purchased_product_business_record_btn)
    private RelativeLayout businessRecordButton;

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so the two analytics calls form a
        // pair.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // The member code is read again on every resume, so a return to this screen requests with
        // the currently stored code. The list restarts from page 1, and any request still in
        // flight is cancelled by requestPurchaseList.
        userService = new UserInfoServiceImpl(XinshouPurchasedProductNewActivity.this);
        memberCode = userService.getVerifyCode();
        gson = new Gson();
        page = 1;
        requestPurchaseList();
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
