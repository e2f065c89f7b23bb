/*
 * Shows a paged, pull-to-refresh list of scattered-bid projects for one zone, and lets the user
 * re-sort it by rate or by time. onCreate builds the helpers, initData reads the intent extras,
 * and initViews wires the refresh layout and adapter before starting an automatic refresh.
 * requestList builds its query from the shared fields sortType, pageNumber, flag and monthType,
 * and its response goes to PartitionResponseCallback. Each sort click changes sortType and resets
 * pageNumber to 1 before refreshing. Sort clicks are ignored while a refresh or load-more is still
 * running.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.ScatteredPartitionTypeListAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterdProductListBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * YPLAN
 * <p>
 * 专区项目类型列表
 */
@ContentView(R.layout.activity_scattered_partition_type_list)
public class ScatteredPartitionTypeListActivity extends BaseActivity {

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    @ViewInject(R.id.tv_top_content)
    TextView topContent;
    @ViewInject(R.id.ll_sort_lay)
    LinearLayout sortLayout;
    @ViewInject(R.id.txt_default)
    private TextView defaultSortText;               // 综合排序
    @ViewInject(R.id.txt_apr)
    private TextView aprSortText;                   // 利率排序
    @ViewInject(R.id.apr_img)
    private ImageView aprSortImage;                 // 利率排序图片
    @ViewInject(R.id.txt_time)
    private TextView timeSortText;                  // 时间排序
    @ViewInject(R.id.time_img)
    private ImageView timeSortImage;                // 时间排序图片
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;

    Context context;
    UserInfoService tokenService;
    private HttpUtilsForYPlan httpUtils;
    Gson gson;
    Utils utils;
    ProcessCheckUtil processCheckUtil;
    ScatterdProductListBean productListBean;
    ScatteredPartitionTypeListAdapter adapter;

    /**
     * Page index sent as "page"; within this class it is only ever reset to 1, before each
     * sort-triggered refresh.
     */
    int pageNumber = 1;
    /**
     * Sort code sent as "type": "99" is the combined order, "1" and "2" are the two rate
     * directions, and "3" and "4" are the two time directions, as onClick cycles them.
     */
    private String sortType = "99";       // 排序方式
    /**
     * Sent as "monthType" only when flag is not "1"; in that case initData replaces this default
     * with the monthType intent extra.
     */
    private String monthType = "99";        // 相对专区排序方式
    /**
     * Only the value "1" shows the risk notice and leaves monthType out of the request; any other
     * value takes the zone path.
     */
    String flag = "0";                 // 是否是内散标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        tokenService = new UserInfoServiceImpl(this);
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        utils = new Utils();
        processCheckUtil = new ProcessCheckUtil(context);

        // initData runs before initViews, so flag and monthType are set before the delayed auto
        // refresh leads to the first request.
        initData();
        initViews();
    }

    /**
     * 数据初始化
     */
    private void initData() {

        // A missing "flag" extra falls back to "0", so only an explicit "1" selects the notice
        // branch.
        flag = getIntent().getStringExtra("flag") == null ? "0" : getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            topContent.setVisibility(View.VISIBLE);
            topContent.setText("此专区内散标为标的信用等级较低的散标项目，此类项目也是通过风控部核查，但风控评分较低，投资人可根据项目详情自行评估是否投资，风险自担，请谨慎出借。");
        } else {
            monthType = getIntent().getStringExtra("monthType");
            topContent.setVisibility(View.GONE);
        }
        headerTitle.setText(getIntent().getStringExtra("name"));

    }

    /**
     * 页面控件初始化
     */
    private void initViews() {

        // Pull-down refresh stays on, but the layout's own load-more is off; paging instead comes
        // from the adapter's load-more listener attached to the RecyclerView.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new PartitionRefreshListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScatteredPartitionTypeListAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(new PartitionLoadMoreListener(this), recyclerView);
        adapter.setListener(new PartitionItemClickHandler(this));

        // The empty view is inflated with no parent and handed to the adapter, which shows it
        // whenever the list has no items.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_product_new, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("暂无散标债权");
        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);

        // The first load starts 500 ms later through the same refresh listener that a pull gesture
        // uses, not by calling requestList directly.
        refreshLayout.autoRefresh(500);
    }

    @Event({R.id.iv_header_left, R.id.ll_apr, R.id.ll_time, R.id.txt_default})
    private void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_header_left:
                finish();
                break;

            case R.id.ll_apr:

                // This guard stops a sort change from firing a second request while one is in
                // flight, and keeps the page counter from being reset under a running load-more.
                if (refreshLayout.getState() != RefreshState.Refreshing && !adapter.isLoading()) {
                    // Repeated rate taps cycle "99" to "2" (down icon), then "1" (up icon), then
                    // back to "2". Arriving from a time sort also lands on "2" and greys out the
                    // time controls.
                    if (TextUtils.equals("1", sortType)) {
                        sortType = "2";
                        aprSortImage.setBackgroundResource(R.mipmap.ic_sortord_down);
                    } else if (TextUtils.equals("2", sortType)) {
                        sortType = "1";
                        aprSortImage.setBackgroundResource(R.mipmap.ic_sortord_up);
                    } else {
                        sortType = "2";
                        aprSortImage.setBackgroundResource(R.mipmap.ic_sortord_down);
                        aprSortText.setTextColor(getResources().getColor(R.color.orange_FF7700));
                        defaultSortText.setTextColor(getResources().getColor(R.color.black_666666));
                        timeSortText.setTextColor(getResources().getColor(R.color.black_666666));
                        timeSortImage.setBackgroundResource(R.mipmap.ic_sortord_default);
                    }

                    // The new order starts again at page 1, so results from the old order are not
                    // appended after it.
                    pageNumber = 1;
                    refreshLayout.autoRefresh();
                }
                break;

            case R.id.ll_time:

                if (refreshLayout.getState() != RefreshState.Refreshing && !adapter.isLoading()) {
                    // The time sort mirrors the rate sort with "3" and "4": the first tap or a
                    // switch from another sort selects "4" and resets the rate and default
                    // controls.
                    if (TextUtils.equals("3", sortType)) {
                        sortType = "4";
                        timeSortImage.setBackgroundResource(R.mipmap.ic_sortord_down);
                    } else if (TextUtils.equals("4", sortType)) {
                        sortType = "3";
                        timeSortImage.setBackgroundResource(R.mipmap.ic_sortord_up);
                    } else {
                        sortType = "4";
                        timeSortImage.setBackgroundResource(R.mipmap.ic_sortord_down);
                        timeSortText.setTextColor(getResources().getColor(R.color.orange_FF7700));

                        aprSortImage.setBackgroundResource(R.mipmap.ic_sortord_default);
                        defaultSortText.setTextColor(getResources().getColor(R.color.black_666666));
                        aprSortText.setTextColor(getResources().getColor(R.color.black_666666));

                    }

                    pageNumber = 1;
                    refreshLayout.autoRefresh();
                }
                break;

            case R.id.txt_default:

                if (refreshLayout.getState() != RefreshState.Refreshing && !adapter.isLoading()) {
                    // Tapping the combined sort while it is already selected does nothing, so no
                    // redundant refresh is issued.
                    if (!TextUtils.equals("99", sortType)) {
                        sortType = "99";
                        defaultSortText.setTextColor(getResources().getColor(R.color.orange_FF7700));

                        aprSortImage.setBackgroundResource(R.mipmap.ic_sortord_default);
                        timeSortImage.setBackgroundResource(R.mipmap.ic_sortord_default);
                        aprSortText.setTextColor(getResources().getColor(R.color.black_666666));
                        timeSortText.setTextColor(getResources().getColor(R.color.black_666666));

                        pageNumber = 1;
                        refreshLayout.autoRefresh();
                    }
                }
                break;

            default:
                break;
        }
    }

    final void requestList() {

        HashMap<String, Object> param = new HashMap<>();
        // "mm" carries the verify code from the user-info service on every request.
        param.put("mm", tokenService.getVerifyCode());
        param.put("type", sortType);
        param.put("page", pageNumber);
        param.put("flag", flag);
        // The flag "1" zone takes no month filter, so the key is left out rather than sent empty.
        if (!"1".equals(flag)) {
            param.put("monthType", monthType);
        }

        // The request is sent without a loading dialog, because the refresh header or load-more
        // footer already shows progress.
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeList, param, new PartitionResponseCallback(this));
    }

}
