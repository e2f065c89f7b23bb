/*
 * Shows one information zone: a header with the zone's icon, title and description, above a paged
 * article list. onCreate wires the views and starts a pull-to-refresh. InformationLoadMoreListener
 * calls loadData, and ArticleInfoCallback applies each reply to the page field, the adapter, the
 * header and the refresh layout. TitleScrollListener fades the title bar in as the list scrolls,
 * using the rolling distance calculator created here.
 */
package com.bellerix.yplan.activity.Information;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.InformationAreaAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.InformationBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.CalculatingRecyclerViewRollingDistance;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_information_area)
public class InformationAreaActivity extends BaseActivity {


    /**
     * Views read by ArticleInfoCallback and TitleScrollListener are package-private so that those
     * classes in this package can reach them.
     */
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backTopView;
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.v_top_line)
    View topLineView;
    @ViewInject(R.id.statusBarView)
    View statusBarView;

    /**
     * Holds the last parsed page; ArticleInfoCallback overwrites it on every reply.
     */
    InformationBean information;

    private String userToken;
    private UserInfoService accountService;
    private HttpUtilsForYPlan httpUtils;
    GsonUtils gsonUtils;

    InformationAreaAdapter adapter;
    View headerView;

    private ImageView backView;
    ConstraintLayout contentLayout;
    ConstraintLayout emptyLayout;
    CalculatingRecyclerViewRollingDistance rollingDistanceCalculator;

    /**
     * Page to request next. It is shared with InformationLoadMoreListener, which raises it, and
     * with ArticleInfoCallback, which lowers it on failure.
     */
    int page = 1;
    private String infoId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        accountService = new UserInfoServiceImpl(this);
        userToken = accountService.getVerifyCode();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        // infoId is the zone id from the intent; in this class it only names the analytics page.
        infoId = getIntent().getStringExtra("id");
        initView();
        // This is created after initView because the cast relies on the LinearLayoutManager that
        // initView sets.
        rollingDistanceCalculator = new CalculatingRecyclerViewRollingDistance((LinearLayoutManager) recyclerView.getLayoutManager());
        // The refresh starts last, once the adapter and the listeners exist.
        refreshLayout.autoRefresh();
    }

    private void initAdapter() {
        adapter = new InformationAreaAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(new InformationLoadMoreListener(this), recyclerView);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_information_area, null);
        contentLayout = headerView.findViewById(R.id.cl_content);
        emptyLayout = headerView.findViewById(R.id.cl_emtpty);
        // The header starts with its content hidden and its empty layout shown;
        // ArticleInfoCallback swaps them when data arrives.
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        backView = headerView.findViewById(R.id.iv_back);
        backView.setOnClickListener(new BackClickListener(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_hot_focus, null);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_msg);
        emptyTextView.setText("暂无相关文章");
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(headerView);
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new InformationAreaRefreshListener(this));
        refreshLayout.setHeaderHeight(44.0F);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TitleScrollListener(this));
        // The status bar spacer is sized to the real status bar height so that the title bar sits
        // below it.
        statusBarView.getLayoutParams().height = StatusBarUtlis.getStatusBarHeight(this);
    }

    /**
     * Clicks bound here act only when the view id is iv_back_top, which closes the screen; any
     * other id does nothing.
     */
    @Event({2131297159, 2131297706})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd must get the same name, built from infoId, to pair up.
        MobclickAgent.onPageStart("Y3-RD-" + infoId + "专区页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y3-RD-" + infoId + "专区页");
    }

    void loadData() {
        HashMap<String, Object> body = new HashMap<>();
        // page is sent as it stands, so callers must raise it before asking for a next page.
        body.put("page", page);
        body.put("id", getIntent().getStringExtra("id"));
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getHotPointZoneDealPage, body, new ArticleInfoCallback(this));
    }
}
