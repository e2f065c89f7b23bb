/*
 * Lists the user's points history in a paged RecyclerView, with a header that shows the point
 * total. Each request posts the verify code and the current page and passes the reply to
 * MyPointsRequestCallback. updateData then replaces or appends rows by page and sets the load-more
 * state. Pull-to-refresh, load-more, header clicks and scrolling each go to a small listener class
 * given this activity. page, pointsInfo, adapter and the request and update methods are
 * package-visible so those classes can reach them.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.DiscoveryMarketActivity;
import com.bellerix.yplan.adapter.MyPointsAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.MypointsBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.CalculatingRecyclerViewRollingDistance;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_points)
public class MyPointsActivity extends BaseActivity {

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backImage;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.v_top_line)
    View topLineView;

    MyPointsAdapter adapter;
    private String verifyCode;

    private UserInfoService userService;
    private HttpUtilsForYPlan httpUtils;
    GsonUtils gsonUtils;
    private View headerView;
    private ImageView headerBackImage;
    MypointsBean pointsInfo;
    @ViewInject(R.id.statusBarView)
    View statusBarView;
    Context context;
    private TextView pointsText;
    private TextView ruleText;

    /**
     * The adapter starts empty and rows arrive only through updateData. The header is inflated
     * here by hand, so its back and rule views get listeners directly: xUtils binds only the
     * activity layout.
     */
    private void initAdapter() {
        adapter = new MyPointsAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(new MyPointsLoadMoreListener(this), recyclerView);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_points, null);
        View view = LayoutInflater.from(this).inflate(R.layout.my_points_em, null);
        headerBackImage = headerView.findViewById(R.id.iv_back);
        pointsText = headerView.findViewById(R.id.my_point);
        ruleText = headerView.findViewById(R.id.guize);
        ruleText.setOnClickListener(new MyPointsRuleClickListener(this));
        headerBackImage.setOnClickListener(new MyPointsBackClickListener(this));
        adapter.setHeaderView(headerView);
        adapter.setEmptyView(view);
        // Keeps the header shown alongside the empty view, so the point total stays visible when
        // there are no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new com.bellerix.yplan.widget.LoadMoreFooterView());
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(new MyPointsRefreshListener(this));
        refreshLayout.setHeaderHeight(44.0F);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        recyclerView.setAdapter(adapter);
        statusBarView.getLayoutParams().height = StatusBarUtlis.getStatusBarHeight(this);
        // autoRefresh runs only after the adapter is attached, so the first reply has a list to
        // fill.
        refreshLayout.autoRefresh();
    }

    /**
     * page is sent as it stands; this method never changes it, so the caller must set the page
     * number first.
     */
    final void requestPoints() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", verifyCode);
        map.put("page", page);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.pointsList, map, new MyPointsRequestCallback(this));
    }

    /**
     * Page 1 replaces the list. Later pages append, and a null or empty later page ends load-more.
     * The point total is refreshed on every page.
     */
    final void updateData() {
        // pointsInfo must already hold the reply, since this line dereferences it before either
        // branch.
        pointsText.setText(pointsInfo.getIntegral());
        if (page == 1) {
            adapter.setNewData(pointsInfo.getData_list());
            // Only page 1 ends the pull-to-refresh animation; later pages settle the load-more
            // footer instead.
            refreshLayout.finishRefresh();
        } else {
            if (pointsInfo.getData_list() != null) {
                adapter.addData(pointsInfo.getData_list());
            }
            // Example: page 3 with 5 rows appends them, and loadMoreComplete lets the next scroll
            // to the end ask again. Page 4 with 0 rows calls loadMoreEnd, and the footer stops
            // asking.
            if (pointsInfo.getData_list() == null || pointsInfo.getData_list().size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Load-more triggers once the list scrolls to within 1 item of its end.
        adapter.setPreLoadNumber(1);
    }


    CalculatingRecyclerViewRollingDistance rollingDistance;
    int page = 1;

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new PointsScrollListener(this));

    }

    @Event({R.id.iv_back_top, 2131297706, R.id.goshop})
    private void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.goshop:
                MobclickAgent.onEvent(context, EventCodes.d4Qjfsckk);
                // The Umeng event above is logged on every tap, but navigation happens only after
                // a reply with a non-empty shop URL has been stored.
                if (pointsInfo != null && !TextUtils.isEmpty(pointsInfo.getShop_url())) {
                    Intent intent = new Intent(context, DiscoveryMarketActivity.class);
                    // With shop_url S, code C, weixin W and sign G, the URL becomes
                    // S/index.php/Mobile/User/login/dz/C/weixin/W/sign/G. The parts are joined
                    // with no encoding.
                    intent.putExtra("url", pointsInfo.getShop_url() + "/index.php/Mobile/User/login" + "/dz/" + verifyCode + "/weixin/" + pointsInfo.getWeixin() + "/sign/" + pointsInfo.getShop_sign());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(this);
        context = this;
        userService = new UserInfoServiceImpl(this);
        verifyCode = userService.getVerifyCode();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        // The scroll listener is added before the layout manager and adapter exist; it only fires
        // once the list actually scrolls.
        addScrollListener();
        initViews();
        // Must follow initViews, which installs the LinearLayoutManager that this cast reads;
        // before that, getLayoutManager returns null.
        rollingDistance = new CalculatingRecyclerViewRollingDistance((LinearLayoutManager) recyclerView.getLayoutManager());
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-积分记录页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-积分记录页");
    }
}
