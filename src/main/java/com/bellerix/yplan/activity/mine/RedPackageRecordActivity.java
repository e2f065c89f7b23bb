/*
 * Shows the user's red-packet records in a paged, pull-to-refresh list that can be filtered by
 * status and by packet type. onCreate wires the services, builds the list, then schedules the
 * first load. requestRedPackets posts the phone, status, type and page to the server, and a
 * callback object receives the reply. Results reach handlerMessage, which either replaces the list
 * (page 1) or appends to it and updates the adapter's load-more state. The two filter popups and
 * setFilter share the status, type and pageIndex fields, so any filter change restarts from page
 * 1.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.ExchangeRedActivity;
import com.bellerix.yplan.adapter.PopupWindowAdapter;
import com.bellerix.yplan.adapter.RedPackageRecordAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.RedPacketInfo;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.ScreenUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_redpack_record)
public class RedPackageRecordActivity extends BaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    private LayoutInflater inflater;

    Context context;
    HandlerUtils.HandlerHolder handlerHolder;

    private UserInfoService userService;
    private HttpUtilsForYPlan httpUtils;
    private String phone;
    Gson gson;

    /**
     * The latest batch of records, read only by handlerMessage as the data for the current
     * pageIndex; it may be null.
     */
    List<RedPacketInfo> redPackets;

    private boolean refreshing = false;
    long lastRequestTime;

    private PopupWindowAdapter popupAdapter;


    /**
     * Pages start at 1, and handlerMessage treats 1 as a full refresh rather than an append.
     */
    int pageIndex = 1;
    /**
     * Starts as "1" and "99", matching the entries first checked in the status popup (unused) and
     * the type popup (all packets).
     */
    String status = "1";
    String type = "99";


    private View popupView;
    private ListView popupListView;

    PopupWindow popupWindow;

    /**
     * Both lists are filled on their popup's first opening only, so later openings reuse the same
     * beans and whatever check values they hold.
     */
    List<PopupWindowBean> typeItems = new ArrayList<>();
    List<PopupWindowBean> statusItems = new ArrayList<>();
    private OnShareClickListener shareListener;

    @ViewInject(R.id.redpack_listview)
    private RecyclerView recyclerView;
    RedPackageRecordAdapter adapter;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.fundrecord_date_btn)
    private RelativeLayout statusBtn;
    @ViewInject(R.id.fundrecord_product_btn)
    private RelativeLayout productBtn;

    @ViewInject(R.id.redpack_head_layout)
    private RelativeLayout headLayout;

    @ViewInject(R.id.fundrecord_date_triangle_img)
    ImageView statusTriangleImg;
    @ViewInject(R.id.fundrecord_product_triangle_img)
    ImageView productTriangleImg;

    @ViewInject(R.id.fundrecord_date_btn_title)
    TextView statusTitleText;
    @ViewInject(R.id.fundrecord_product_btn_title)
    TextView productTitleText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // phone must be set here, before setupRecyclerView, because the adapter constructor
        // receives it.
        userService = new UserInfoServiceImpl(this);
        phone = userService.getVerifyCode();
        gson = new Gson();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        inflater = LayoutInflater.from(RedPackageRecordActivity.this);

        headLayout.setOnClickListener(this);

        httpUtils = new HttpUtilsForYPlan(context);


        refreshLayout.setEnableRefresh(true);
        // Created before setupRecyclerView, which hands it to the adapter; in the opposite order
        // the adapter would get null.
        shareListener = new RedPackageShareListener(this);
        setupRecyclerView();

        initView();

        // Runs last so the adapter and refresh listener exist before the first load is scheduled.
        autoRefresh();

    }

    private void initView() {
    }

    public void autoRefresh()
    {
        // Waits 500 ms, then runs a task that is given this activity, so the first load starts
        // after the screen is set up.
        new Handler().postDelayed(new RedPackageRefreshTask(this), 500);
    }

    public void requestRedPackets()
    {
        HashMap<String, Object> params = new HashMap<>();
        // The server gets the current filter and page, so callers must set status, type and
        // pageIndex before calling this.
        params.put("mm", phone);
        params.put("status", status);
        params.put("type", type);
        params.put("page", pageIndex);

        // Sent without a loading indicator; the reply goes to RedPackageRecordCallback, which is
        // given this activity.
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getRedPackets, params,
                new RedPackageRecordCallback(this));
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with an empty list, so the empty view shows until handlerMessage
        // supplies data.
        adapter = new RedPackageRecordAdapter((RelativeLayout) findViewById(R.id.redpack_record_mainLayout),
                new ArrayList<>(), this, shareListener, phone, this);

        adapter.setEmptyView(createEmptyView());
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more and pull-to-refresh each get a listener object built around this activity,
        // which is how they reach its paging state.
        adapter.setOnLoadMoreListener(new RedPackageLoadMoreListener(this), recyclerView);
        refreshLayout.setOnRefreshListener(new RedPackageRefreshListener(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * xUtils routes clicks on these ids here, and this method forwards them to onClick; ids with
     * no case in onClick, such as refreshLayout, do nothing.
     */
    @Event(value = {R.id.iv_header_helpcenter, R.id.iv_header_left, R.id.fundrecord_date_btn, R.id.fundrecord_product_btn,
            R.id.refreshLayout})
    private void setOncleck(View v){
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.fundrecord_date_btn: // 状态选择
                showStatusPopup(statusBtn);
                break;
            case R.id.fundrecord_product_btn: // 类型选择
                showTypePopup(productBtn);
                break;
            case R.id.iv_header_helpcenter:
                intent = new Intent(RedPackageRecordActivity.this,ExchangeRedActivity.class);
                intent.putExtra("from", "red_packet");
                startActivity(intent);
                break;
        }
    }

    /**
     * 状态筛选框
     */
    private void showStatusPopup(View v) {
        // Status ids sent to the server: unused is "1", used is "3", expired is "4".
        if (statusItems.size() == 0) {
            PopupWindowBean item1 = new PopupWindowBean();
            PopupWindowBean item2 = new PopupWindowBean();
            PopupWindowBean item3 = new PopupWindowBean();

            item1.setName("未使用");
            item1.setId("1");
            item1.setCheck("1");
            item2.setName("已使用");
            item2.setId("3");
            item2.setCheck("0");
            item3.setName("已到期");
            item3.setId("4");
            item3.setCheck("0");

            statusItems.add(item1);
            statusItems.add(item2);
            statusItems.add(item3);
        }
        // A new view and PopupWindow are built on every opening, and popupWindow always points at
        // the most recent one.
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow,null);
        popupListView = (ListView) popupView.findViewById(R.id.popup_listView);
        // Full-width and full-height with focusable set to true, so the popup takes input while it
        // is shown.
        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupAdapter = new PopupWindowAdapter(statusItems, this);
        popupListView.setAdapter(popupAdapter);
        popupAdapter.notifyDataSetChanged();
        popupWindow.setOnDismissListener(new RedPackageArrowDismissListener(this));
        popupListView.setOnItemClickListener(new RedPackageStatusItemClickListener(this));
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        showPopupAsDropDown(popupWindow, v, 0, 0);

        // The arrow flips to the "less" icon while the popup is open; the dismiss listener is
        // given this activity.
        statusTriangleImg.setBackgroundResource(R.drawable.ic_expand_less);
    }


    /**
     * 类型筛选框
     */

    private void showTypePopup(View v) {
        // Type ids: all is "99", rate-boost coupon "2", cash "1", earnings "4", share "-1", and
        // all starts checked.
        if (typeItems.size() == 0) {
            PopupWindowBean item0 = new PopupWindowBean();
            PopupWindowBean item1 = new PopupWindowBean();
            PopupWindowBean item2 = new PopupWindowBean();
            PopupWindowBean item3 = new PopupWindowBean();
            PopupWindowBean item4 = new PopupWindowBean();


            item0.setName("全部红包");
            item0.setId("99");
            item0.setCheck("1");

            item1.setName("加息券");
            item1.setId("2");
            item1.setCheck("0");
            item2.setName("现金红包");
            item2.setId("1");
            item2.setCheck("0");
            item3.setName("收益红包");
            item3.setId("4");
            item3.setCheck("0");
            item4.setName("分享红包");
            item4.setId("-1");
            item4.setCheck("0");

            typeItems.add(item0);
            typeItems.add(item1);
            typeItems.add(item2);
            typeItems.add(item3);
            typeItems.add(item4);
        }
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow,null);
        popupListView = (ListView) popupView.findViewById(R.id.popup_listView);
        popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);


        popupAdapter = new PopupWindowAdapter(typeItems, this);
        popupListView.setAdapter(popupAdapter);
        popupAdapter.notifyDataSetChanged();
        popupWindow.setOnDismissListener(new RedPackageDismissListener(this));
        popupListView.setOnItemClickListener(new RedPackageItemClickListener(this));
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

        showPopupAsDropDown(popupWindow, v, 0, 0);

        productTriangleImg.setBackgroundResource(R.drawable.ic_expand_less_black_24dp);



    }

    /**
     * The x and y values are offsets from the anchor's bottom-left corner, and all shown callers
     * pass 0, 0.
     */
    public static void showPopupAsDropDown(PopupWindow view, View parent, int x, int y){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // On API 24 and later, the height is what remains below the anchor on the screen; for
            // example, a 1920 px screen with the anchor's bottom at 400 gives 1520 px.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            view.setHeight(height);
            view.showAsDropDown(parent, x, y);
        }else{
            view.showAsDropDown(parent, x, y);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed to onPageStart here must match the one passed to onPageEnd in
        // onPause, so that Umeng pairs the two calls.
        MobclickAgent.onPageStart("Y4-我的红包页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-我的红包页");
        MobclickAgent.onPause(this);
    }

    /**
     * The first argument becomes type and the second becomes status; the page is reset to 1 so
     * handlerMessage replaces the list instead of appending to it.
     */
    void setFilter(String newDateTitle, String newProductTitle) {
        pageIndex = 1;
        type = newDateTitle;
        status = newProductTitle;

        requestRedPackets();

    }

    @Override
    public void handlerMessage(Message msg) { // 部分handler事件
        switch (msg.what) {
            // A 10001 message means new data is in redPackets.
            case 10001:
                // On page 1 the list is replaced (null is passed straight through) and the
                // pull-to-refresh spinner is stopped.
                if (pageIndex == 1) {
                    adapter.setNewData(redPackets);
                    refreshLayout.finishRefresh();
                } else {
                    // On later pages, a non-empty batch re-arms load-more, and an empty or null
                    // batch marks the end of the data.
                    if (redPackets != null && redPackets.size() > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    // Appending happens after the load-more state is set; a null batch is skipped,
                    // while an empty one is still passed to addData.
                    if (redPackets != null) {
                        adapter.addData(redPackets);
                    }
                }
                break;
            // Codes 10002 and 10003 show the same "network connection failed" toast and leave the
            // list and pageIndex as they were.
            case 10002:
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
            case 10003:
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
        }
    }

    /**
     * 空数据页面
     */
    private View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.no_data_null, null, false);
        TextView txt = view.findViewById(R.id.text);
        txt.setText("暂无红包");

        // The empty view fills the screen minus 110 dp for the header and filter bar; for example,
        // if dip2px returns 330, a 1920 px screen leaves 1590 px.
        int contentHeight = ScreenUtils.getScreenHeight(this) - Utils.dip2px(this, 110);
        int contentWidth = ScreenUtils.getScreenWidth(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        view.setLayoutParams(params);

        return view;
    }


    /**
     * Implemented by RedPackageShareListener and passed to the adapter, which reports a packet's
     * share details through it.
     */
    public interface OnShareClickListener {
        public void onShareClicked(String title, String thumb, String desc, String url, String id);
    }

}
