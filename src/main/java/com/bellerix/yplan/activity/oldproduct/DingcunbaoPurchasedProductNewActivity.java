/*
 * Shows the user's purchased fixed-deposit records as a paged pull-to-refresh list with three
 * filter tabs. onResume reads the member code, resets pageNo to 1 and calls requestData, which
 * cancels any running request, builds a GET URL from memberCode, filterType, pageNo and sortMode,
 * and posts 10000 to show the loading dialog. handlerMessage handles 10001 by filling or extending
 * the adapter from recordInfo, then advancing pageNo and clearing recordInfo; 10002 and 10003 only
 * close the refresh and dialog and toast. Tapping the tab that is already active opens sortPopup;
 * any other tab goes through PurchasedTabListener.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunPurchasedNewAdapater;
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

/**
 * 已购定存宝: the user's old fixed-deposit holdings, filtered by filterType ("1" redeem, "2" buy,
 * "3" sort) and sorted by sortMode. The list is reloaded from page 1 on every resume.
 */
@ContentView(R.layout.activity_dingcunbao_purchased_product_new)
public class DingcunbaoPurchasedProductNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.recycle)
    PullRecyclerView recyclerView;
    @ViewInject(R.id.sort)
    RelativeLayout stickyLayout;
    @ViewInject(R.id.txt_screen1)
    TextView redeemTabText;
    @ViewInject(R.id.txt_screen2)
    TextView sortTabText;
    @ViewInject(R.id.txt_screen3)
    TextView buyTabText;
    @ViewInject(R.id.img_screen1)
    ImageView firstIcon;
    @ViewInject(R.id.img_screen3)
    ImageView secondIcon;

    Context context;
    HandlerUtils.HandlerHolder handlerHolder;
    private AnimatedProgressDialog loadingDialog;
    private DingcunPurchasedNewAdapater adapter;
    /**
     * Handle of the running list request, kept so requestData can cancel it before sending
     * another.
     */
    private Callback.Cancelable listRequest;
    /**
     * Read once by message 10001 and then set to null; while it is null, 10001 only stops the
     * refresh and dismisses the dialog.
     */
    DingcunbaoPurchaseProductRecordNewInfo recordInfo;
    SortPopup sortPopup;
    Gson gson;
    private String memberCode;

    long lastClickTime;
    /**
     * Starts at "1", so the redeem tab opens sortPopup on its first tap; the value goes into the
     * URL's status segment and to the adapter.
     */
    String filterType = "1";
    /**
     * Sort code sent in the URL's sort segment; 2 is the starting value.
     */
    int sortMode = 2;
    /**
     * Page to request next; message 10001 increments it after each applied page and onResume
     * resets it to 1.
     */
    int pageNo = 1;
    /**
     * Compared with 175 dp after a first page loads; above that the list is repositioned and this
     * value is set back to 175 dp.
     */
    int scrollY = 0;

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
                // Tapping the tab that is already active opens the sort popup; otherwise the tab
                // listener switches to this filter.
                if ("1".equals(filterType)) sortPopup.show(view);
                else new PurchasedTabListener(this).onRedeemClick();
                break;
            case R.id.txt_screen2:
                if ("3".equals(filterType)) sortPopup.show(view);
                else new PurchasedTabListener(this).onSortClick();
                break;
            case R.id.rl_screen3:
                if ("2".equals(filterType)) sortPopup.show(view);
                else new PurchasedTabListener(this).onBuyClick();
                break;
        }
    }

    public void resetTabColors() {
        redeemTabText.setTextColor(Color.parseColor("#8190a7"));
        sortTabText.setTextColor(Color.parseColor("#8190a7"));
        buyTabText.setTextColor(Color.parseColor("#8190a7"));
    }

    public void requestData() {
        // Cancelling first means at most one list request is in flight at a time.
        if (listRequest != null) {
            listRequest.cancel();
            listRequest = null;
        }
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            // Example: filterType "1", pageNo 1 and sortMode 2 give a URL ending in
            // /status/1/page/1/sort/2.
            String url = "https://www.deposit-app.example/papic/Member/Freeze/depositList/mm/" + memberCode
                    + "/status/" + filterType + "/page/" + pageNo + "/sort/" + sortMode;
            // Posted before the request is sent so the loading dialog shows while it runs.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(url);
            params.setConnectTimeout(30000);
            listRequest = x.http().request(HttpMethod.GET, params, new PurchasedRequestCallback(this) {
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancelled above for a newer request, which reports for itself.
                }
            });
        } else handlerHolder.sendEmptyMessage(10003);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // Checked so a second 10000 while the dialog is up does not show it again.
                if (!loadingDialog.isShowing())
                    loadingDialog.showSafely(this);
                break;
            case 10001:
                recyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(this);
                // With no new data, the method stops here after closing the refresh and dialog,
                // and pageNo is not advanced.
                if (recordInfo == null) break;
                // Page 1 replaces the adapter's totals and list together with the current filter;
                // later pages append to the existing list.
                if (pageNo == 1) {
                    adapter.refreshData(recordInfo.getInvestTotal(), recordInfo.getBuyCopies(), recordInfo.getDepositIncome(),
                            recordInfo.getDeposit_list(), filterType);
                } else {
                    adapter.getData().addAll(recordInfo.getDeposit_list());
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollBy(0, 20);
                }
                // After a first-page reload, a list that had been scrolled past 175 dp is placed
                // at item 1 with a 46 dp offset, and scrollY is set back to 175 dp.
                if (scrollY > Utils.dip2px(context, 175) && pageNo == 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(1, Utils.dip2px(context, 46));
                    scrollY = Utils.dip2px(context, 175);
                }
                // Advanced only after a page has been applied.
                pageNo++;
                // Cleared so a later 10001 without new data does not apply the same page again.
                recordInfo = null;
                break;
            // 10002 and 10003 are handled alike: stop refreshing, close the dialog and toast
            // 网络连接失败.
            case 10002:
                recyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(this);
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
            case 10003:
                recyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(this);
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        // Shown at once; it is closed by message 10001, 10002 or 10003 from the first requestData
        // in onResume.
        loadingDialog.showSafely(this);
        // handlerHolder must exist before onResume runs requestData, which posts to it.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        gson = new Gson();
        titleView.setText("定存宝");

        // BOTH enables pull-down and pull-up, and both are passed to PurchasedRefreshListener.
        recyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setOnRefreshListener(new PurchasedRefreshListener(this));
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        sortPopup = new SortPopup(context, new SortSelectListener(this));
        // The adapter starts with empty totals and a null list until the first page arrives; it is
        // also given a PurchasedTabListener for tab clicks inside the list.
        adapter = new DingcunPurchasedNewAdapater(context, "", "", "", null, filterType, new PurchasedTabListener(this));
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.getRefreshableView().addOnScrollListener(new ScrollVisibilityListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        UserInfoService userService = new UserInfoServiceImpl(this);
        // memberCode is read on every resume, before requestData builds the URL from it.
        memberCode = userService.getVerifyCode();
        // Every return to the screen reloads from page 1, so the next 10001 replaces the list
        // instead of appending.
        pageNo = 1;
        requestData();
        // requestData runs before super.onResume(); its results reach handlerMessage later as
        // messages.
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
