/*
 * Lists the transfer items of one partition, whose id comes from the "dpeId" intent extra, in a
 * RecyclerView inside a SmartRefreshLayout with three sortable headers. onCreate builds the
 * helpers and then calls initViews, which wires the refresh, load-more and item listeners and
 * schedules the first refresh. loadData posts the verify code, the current sort code, the page and
 * the partition id, and hands the reply to AssignmentPartitionListCallback.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.AssignmentPartitionTypeListAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterZrListInfoForList;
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

@ContentView(R.layout.activity_assignment_partition_type_list)
public class AssignmentPartitionTypeListActivity extends BaseActivity {
    @ViewInject(R.id.tv_header_title)
    TextView headerTitle;
    @ViewInject(R.id.txt_buy_time)
    private TextView buyTimeText;
    @ViewInject(R.id.time_img)
    private ImageView timeIcon;
    @ViewInject(R.id.txt_expire_money)
    private TextView expireMoneyText;
    @ViewInject(R.id.money_img)
    private ImageView moneyIcon;
    @ViewInject(R.id.txt_apr)
    private TextView aprText;
    @ViewInject(R.id.apr_img)
    private ImageView aprIcon;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;

    Context context;
    UserInfoService dataService;
    Gson gson;
    private HttpUtilsForYPlan httpUtils;
    Utils  utils;
    ProcessCheckUtil processCheckUtil;
    ScatterZrListInfoForList scatterListInfo;
    AssignmentPartitionTypeListAdapter  adapter;
    /**
     * Read from the "dpeId" extra and sent as "repaytypenum"; getStringExtra returns null when the
     * extra is absent.
     */
    private String partitionId;

    /**
     * A 1-based page number, sent as an Integer, whereas type is sent as a String. Every header
     * click resets it to 1.
     */
    int page = 1;
    /**
     * The sort code sent to the server: 1 and 2 belong to the ll_buy header, 3 and 4 to ll_expire,
     * and 5 and 6 to ll_apr. The first code of each pair gets the down icon.
     */
    private int type = 5;
    /**
     * The code last applied. It starts at 5 because it copies type at field initialization, and
     * clicks compare against it to decide whether to flip within a pair.
     */
    private int sortType = type;
    private String searchKey = "";
    private String sortField = "0";

    private void initViews() {
        refreshLayout.setEnableRefresh(true);
        // Load-more is off on the layout because the adapter's load-more listener, set below,
        // drives paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new AssignmentPartitionRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AssignmentPartitionTypeListAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(new AssignmentPartitionLoadMoreListener(this), recyclerView);
        adapter.setBuyListener(new ProductItemClickListener(this));
        // Inflated with no parent, and its title text is replaced before it becomes the adapter's
        // empty view.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_product_new, null);
        TextView titleText = (TextView) emptyView.findViewById(R.id.tv_title);
        titleText.setText("暂无散标转让");
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);

        // The first load is an auto-refresh delayed by 500 ms, which goes through the refresh
        // listener rather than calling loadData directly.
        refreshLayout.autoRefresh(500);
    }

    /**
     * All three icons are reset to default before one is marked, so at most one shows a direction.
     * For example, 4 leaves time and apr at default and gives money the up icon, and a code
     * outside 1 to 6 leaves all three at default.
     */
    public void updateSortIcons(int type){
        moneyIcon.setBackgroundResource(R.mipmap.ic_sortord_default);
        timeIcon.setBackgroundResource(R.mipmap.ic_sortord_default);
        aprIcon.setBackgroundResource(R.mipmap.ic_sortord_default);
        switch (type){
            case 1:
                timeIcon.setBackgroundResource(R.mipmap.ic_sortord_down);
                break;
            case 2:
                timeIcon.setBackgroundResource(R.mipmap.ic_sortord_up);
                break;
            case 3:
                moneyIcon.setBackgroundResource(R.mipmap.ic_sortord_down);
                break;
            case 4:
                moneyIcon.setBackgroundResource(R.mipmap.ic_sortord_up);
                break;
            case 5:
                aprIcon.setBackgroundResource(R.mipmap.ic_sortord_down);
                break;
            case 6:
                aprIcon.setBackgroundResource(R.mipmap.ic_sortord_up);
                break;
        }
    }

    @Event({R.id.iv_header_left, R.id.ll_buy, R.id.ll_expire, R.id.ll_apr})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.ll_buy:
                // Tapping the same header toggles within its pair. From the initial sortType of 5,
                // a tap here gives 1, the next tap gives 2, and the one after gives 1 again.
                if(sortType == 1){
                    type = 2;
                }else {
                    type = 1;
                }
                updateSortIcons(type);
                // type and page change before the refresh is scheduled, and loadData reads type,
                // not sortType, so sortType can be updated afterwards.
                page = 1;
                refreshLayout.autoRefresh(500);
                sortType=type;
                // Only the clicked header's text turns orange; the other two go back to
                // black_666666.
                expireMoneyText.setTextColor(getResources().getColor(R.color.black_666666));
                aprText.setTextColor(getResources().getColor(R.color.black_666666));
                buyTimeText.setTextColor(getResources().getColor(R.color.orange_FF7700));
                break;
            case R.id.ll_expire:
                // The same toggle for the expire header: 3 unless 3 is already applied, in which
                // case 4.
                if(sortType==3){
                    type = 4;
                }else {
                    type = 3;
                }
                updateSortIcons(type);
                page = 1;
                refreshLayout.autoRefresh(500);
                sortType=type;
                expireMoneyText.setTextColor(getResources().getColor(R.color.orange_FF7700));
                aprText.setTextColor(getResources().getColor(R.color.black_666666));
                buyTimeText.setTextColor(getResources().getColor(R.color.black_666666));
                break;
            case R.id.ll_apr:
                // Because sortType starts at 5, the first tap on this header gives 6.
                if(sortType == 5){
                    type = 6;
                }else {
                    type = 5;
                }
                updateSortIcons(type);
                page = 1;
                refreshLayout.autoRefresh(500);
                sortType=type;
                expireMoneyText.setTextColor(getResources().getColor(R.color.black_666666));
                aprText.setTextColor(getResources().getColor(R.color.orange_FF7700));
                buyTimeText.setTextColor(getResources().getColor(R.color.black_666666));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and the helpers are assigned before initViews, which uses context for the layout
        // manager and the inflater.
        context = this;
        dataService = new UserInfoServiceImpl(this);
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        utils = new Utils();
        processCheckUtil = new ProcessCheckUtil(context);
        // Read before initViews so the id is set before the refresh that initViews schedules.
        partitionId = getIntent().getStringExtra("dpeId");
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("Y2-ZR-列表页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-ZR-列表页");
        MobclickAgent.onResume(this);
    }

    void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", dataService.getVerifyCode());
        params.put("type", type + "");
        params.put("page", page);
        params.put("repaytypenum", partitionId);
        // The request key comes from ObjectKeys.disperseObjectKey, and the reply is handled by
        // AssignmentPartitionListCallback bound to this activity.
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeTransListMore, params, new AssignmentPartitionListCallback(this));
    }
}
