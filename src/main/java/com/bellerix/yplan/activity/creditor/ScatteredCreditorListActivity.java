/*
 * Screen that shows a paged list of scattered creditor items for the productId passed in its
 * intent. initViews builds the adapter with an empty view and a load-more footer, binds the
 * refresh, load-more and item listeners, and starts a refresh after 500 ms. requestList sends the
 * current page with a fixed page size of 10. handlerMessage then reads listBean, replacing the
 * list when page is 1 and otherwise appending items or ending load-more. Any exception while
 * handling a message is printed and reported to Bugly rather than thrown.
 */
package com.bellerix.yplan.activity.creditor;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.ScatterdCreditorAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterdCreditorListBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_scattered_creditor_list)
public class ScatteredCreditorListActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    Context context;
    HandlerUtils.HandlerHolder handlerHolder;
    Utils utils;
    private HttpUtilsForYPlan httpUtils;
    GsonUtils gsonUtils;
    Gson gson;
    ScatterdCreditorListBean listBean;
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;
    @ViewInject(R.id.scatter_recycle)
    private RecyclerView recycleView;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private String defaultValue = "99";

    /**
     * Page sent by requestList; handlerMessage treats 1 as a refresh and any higher value as
     * load-more.
     */
    int page = 1;


    private HashMap<String, Object> params = new HashMap<>();
    private String productId = "";
    UserInfoService userService;

    // 请求列表数据
    final void requestList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dealId", productId);
        map.put("page", page);
        map.put("mm", userService.getVerifyCode());
        // Page size is fixed at 10, and dealId carries productId.
        map.put("pageSize", "10");
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.getZoneStandardInfos, map, new ScatteredCreditorHttpCallback(this));
    }


    @ViewInject(R.id.time_img)
    ImageView timeImage;

    String dpeId;
    /**
     * Four ids are bound here, but only the header back button does anything; taps on the others
     * fall through the switch.
     */
    @Event({R.id.time_img, R.id.refreshLayout, R.id.search_product_txt, R.id.iv_header_left})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }

    ProcessCheckUtil processChecker;

    /**
     * adapterListener must already be set, because bindListeners hands it to the adapter.
     */
    public void initViews() {
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScatterdCreditorAdapter(new ArrayList<>());
        recycleView.setAdapter(adapter);
        // This view is what the adapter displays while the list has no items.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_product_new,null,false);

        TextView textView= view.findViewById(R.id.tv_title);
        textView.setText("等待散标开放");
        adapter.setEmptyView(view);
        LoadMoreFooterView footer = new LoadMoreFooterView();
        adapter.setLoadMoreView(footer);
        bindListeners();
        // Starts the first refresh after a 500 ms delay instead of loading directly.
        refreshLayout.autoRefresh(500);
    }


    public void bindListeners() {
        adapter.setListener(adapterListener);
        refreshLayout.setOnRefreshListener(new ScatteredCreditorRefreshListener(this));
        adapter.setOnLoadMoreListener(new ScatteredCreditorLoadMoreListener(this), recycleView);
    }

    private ScatterdCreditorAdapter.SelectListener adapterListener;

    private void initAdapterListener() {
        adapterListener = new ScatteredCreditorItemListener(this);
    }
    ScatterdCreditorAdapter adapter;

    @Override
    public void handlerMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    // Page 1 replaces the data, even with a null list, and reports the refresh as
                    // successful.
                    if (page == 1) {
                        //刷新
                        adapter.setNewData(listBean.getList());
                        refreshLayout.finishRefresh(true);
                    } else {
                        // On a later page an empty result, or one with no list, ends load-more.
                        // Otherwise loading is marked complete and the items are appended.
                        if (listBean.getList() == null || listBean.getList().size() == 0) {
                            //到底了
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                            adapter.addData(listBean.getList());
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            // Any exception, such as listBean being null, is printed and sent to Bugly as a caught
            // exception, and the message is then dropped.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        utils = new Utils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userService = new UserInfoServiceImpl(context);
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(context);
        gsonUtils = new GsonUtils();
        // getStringExtra returns null when the extra is missing, which replaces the "" default,
        // and requestList then sends a null dealId.
        productId = getIntent().getStringExtra("productId");
        processChecker = new ProcessCheckUtil(context);
        setTitle();
        // Must run before initViews, because bindListeners passes adapterListener to the adapter.
        initAdapterListener();
        initViews();

    }

    private void setTitle() {
        titleText.setText("散标债权");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Umeng page timing ends here and starts in onResume under the same page name.
        MobclickAgent.onPageEnd("Y2-KT-散标债权列表页");
    }

    //页面统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-KT-散标债权列表页");
    }
}
