/*
 * Lists the user's purchased free-deposit holdings in a pull-to-refresh RecyclerView, filtered
 * from three tabs by status "1", "3" or "2" and loaded one page at a time. loadProducts cancels
 * any running request and builds a GET URL from memberCode, statusFilter and page; its callback's
 * results come back as handler messages. Message 10001 reads productRecord, replaces the adapter
 * data for page 1 or appends it for later pages, then advances page. Tab changes and later resumes
 * reset page to 1 before loading, so page names the next page to fetch. The adapter, scroll
 * listener, refresh listener and delayed runnable each receive this activity.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DingcunPurchasedFreeNewAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.DingcunbaoFreePurchaseProductRecordNewInfo;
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

@ContentView(R.layout.activity_dingcunbao_free_purchased_product_new)
public class DingcunbaoFreePurchasedProductNewActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.recycle)
    PullRecyclerView pullRecyclerView;


    /**
     * Page number of the next request; message 10001 increments it after each successful load.
     */
    int page;
    private DingcunPurchasedFreeNewAdapter adapter;
    /**
     * Handle of the request in flight, kept so loadProducts can cancel it.
     */
    private Callback.Cancelable listRequest;
    private String requestUrl = "";

    Gson gson;
    DingcunbaoFreePurchaseProductRecordNewInfo productRecord;

    private UserInfoService userService;
    private String memberCode;
    @ViewInject(R.id.txt_screen1)
    TextView screen1;
    @ViewInject(R.id.txt_screen2)
    TextView screen2;
    @ViewInject(R.id.txt_screen3)
    TextView screen3;
    @ViewInject(R.id.sort)
    RelativeLayout sort;
    HandlerUtils.HandlerHolder handlerHolder;
    Context context;
    private AnimatedProgressDialog loadingDialog;

    /**
     * Time of the last accepted tab click, used for the 500 ms debounce.
     */
    private long lastClickTime;

    String statusFilter = "1";//筛选状态，1--持有中

    @Event(value = {R.id.iv_header_left, R.id.dingcun_purchased_product_business_record_btn,
            R.id.txt_screen1, R.id.txt_screen2, R.id.txt_screen3, R.id.dingcun_purchaseproduct_immediately_btn}, type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.dingcun_purchased_product_business_record_btn://记录
                openActivity(DingcunbaoFreeRecordNewActivity.class, null);
                break;
            case R.id.txt_screen1:

                // Ignores a tab tap within 500 ms of the last accepted one; taps at 0 and 300 ms
                // run only the first. The time is updated before the same-tab check, so re-tapping
                // the selected tab still restarts the window.
                if ((System.currentTimeMillis() - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (statusFilter.equals("1")) {//持有中
                        return;
                    }
                    resetScreenColors();
                    screen1.setTextColor(Color.parseColor("#ff7700"));
                    statusFilter = "1";//持有中
                    // A tab change starts again from page 1, so the new status replaces the list
                    // instead of appending to it.
                    page = 1;
                    loadProducts();
                }
                break;
            case R.id.txt_screen2:
                if ((System.currentTimeMillis() - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (statusFilter.equals("3")) {
                        return;
                    }
                    resetScreenColors();
                    screen2.setTextColor(Color.parseColor("#ff7700"));
                    statusFilter = "3";
                    page = 1;
                    loadProducts();
                }
                break;
            case R.id.txt_screen3:
                if ((System.currentTimeMillis() - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (statusFilter.equals("2")) {
                        return;
                    }
                    resetScreenColors();
                    screen3.setTextColor(Color.parseColor("#ff7700"));
                    statusFilter = "2";
                    page = 1;
                    loadProducts();
                }
                break;
            case R.id.dingcun_purchaseproduct_immediately_btn:

                break;
        }
    }

    public void setupList() {
        pullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with empty totals, no rows and the current filter; message 10001
        // fills it.
        adapter = new DingcunPurchasedFreeNewAdapter(context, "", "", "", null, statusFilter, new DingcunbaoFreePurchasedTabListener(this));
        pullRecyclerView.getRefreshableView().setAdapter(adapter);
        pullRecyclerView.getRefreshableView().addOnScrollListener(new DingcunbaoFreePurchasedScrollListener(this));

        // 延迟加载数据
        new Handler().postDelayed(new DingcunbaoFreeRefreshRunnable(this), 500);
    }

    /**
     * Scroll distance in pixels that message 10001 compares with 175 dp and clamps to 175 dp.
     */
    int scrollOffset = 0;

    public void loadProducts() {
        // Cancelling first keeps at most one list request running, so results for an old tab or
        // page cannot be applied over a newer request.
        if (listRequest != null) {
            listRequest.cancel();
            listRequest = null;
        }
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            // Reads statusFilter and page as they stand, so callers set both before calling.
            requestUrl = "https://www.deposit-app.example/papic/Member/Freeze/freeList"
                    + "/mm/" + memberCode + "/status/" + statusFilter + "/page/" + page;
            Log.e("TAG", "status = " + statusFilter + ", page = " + page);
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(requestUrl);
            params.setConnectTimeout(30 * 1000);
            listRequest = x.http().request(HttpMethod.GET, params, new FreePurchasedRecordCallback(this) {
                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancelled above for a newer request, which reports for itself.
                }
            });
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    public void resetScreenColors() {
        screen1.setTextColor(Color.parseColor("#8190a7"));
        screen2.setTextColor(Color.parseColor("#8190a7"));
        screen3.setTextColor(Color.parseColor("#8190a7"));
    }

    public void setupRefresh() {
        pullRecyclerView.setOnRefreshListener(new FreePurchasedRefreshListener(this));
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                // The loader may already be up from onCreate, so it is not shown twice.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.showSafely(this);
                }
                break;
            case 10001:
                pullRecyclerView.onRefreshComplete();
                // 根据数据集控制购买按钮置灰
                if (productRecord.getTmp() == 0) {
                    // A tmp of 0 gets the greyed background and text; any other value gets the
                    // buyable background.
                    buyButton.setBackgroundResource(R.mipmap.dingcun_huoqi_list_unbuy_btn);
                    buyText.setTextColor(getResources().getColor(R.color.text_color2));
                } else {
                    buyButton.setBackgroundResource(R.mipmap.dingcun_huoqi_list_buy_btn);
                    buyText.setTextColor(getResources().getColor(R.color.text_shallow_grey));
                }
                // Page 1 replaces the totals and rows; later pages append rows and nudge the list
                // down by 20 px.
                if (page == 1) {
                    adapter.updateData(productRecord.getInvestTotal(), productRecord.getBuyCopies(), productRecord.getFreeIncome(),
                            productRecord.getFree_list(), statusFilter);
                } else {
                    adapter.getData().addAll(productRecord.getFree_list());
                    adapter.notifyDataSetChanged();
                    pullRecyclerView.scrollBy(0, 10 * 2);
                }
                // After a page-1 load, if the list had scrolled past 175 dp, it is placed at item
                // 1, 46 dp from the top, and scrollOffset is set to exactly 175 dp to match.
                // dip2px converts these dp values to pixels for the screen.
                if (scrollOffset > Utils.dip2px(context, 175.0F) && page == 1) {
                    Log.e("TAG", "scrollby");
                    LinearLayoutManager layoutManager = (LinearLayoutManager) pullRecyclerView.getRefreshableView().getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(1, Utils.dip2px(context, 46));
                    Log.e("TAG", "totalDy 赋值");
                    scrollOffset = Utils.dip2px(context, 175.0F);
                }
                // Advances only after a successful load, so a failed request leaves page unchanged
                // for the next attempt.
                page += 1;
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                pullRecyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(this);
                new Utils().Toast("网络连接失败", this.getApplicationContext());
                break;
            // Handled the same way as 10002.
            case 10003:
                pullRecyclerView.onRefreshComplete();
                loadingDialog.dismissSafely(this);
                new Utils().Toast("网络连接失败", this.getApplicationContext());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);
        // Shown before any request; the first 10001, 10002 or 10003 dismisses it.
        loadingDialog.showSafely(this);
        // Must exist before any load posts messages through it.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        setupRefresh();
        setupList();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    /**
     * False until the first resume, so the resume right after onCreate sends no list request;
     * later resumes reload page 1 of the current tab.
     */
    private boolean loaded = false;

    @Override
    public void onResume() {
        // memberCode is first set here, after onCreate has scheduled the delayed runnable;
        // loadProducts reads it into the URL.
        userService = new UserInfoServiceImpl(this);
        memberCode = userService.getVerifyCode();
        gson = new Gson();
        if (loaded) {
            page = 1;
            loadProducts();
        }
        loaded = true;
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    /**
     * Buy label and button that message 10001 recolours from productRecord.getTmp().
     */
    @ViewInject(R.id.dingcun_purchaseproduct_immediately_txt)
    private TextView buyText;
    @ViewInject(R.id.dingcun_purchaseproduct_immediately_btn)
    private RelativeLayout buyButton;
}
